/*
 * Plain public fields with no logic model the worker reply: BaseBean carries the code and message,
 * payload holds the paging counters and a list of entries, and each entry groups one worker's base
 * record, resume and three lists of expected addresses, work types and pictures.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.util.List;

/**
 * A page of workers (list, search, report record) or the one worker of a detail reply.
 */
public class WorkerBean extends BaseBean {

    /**
     * Left null until filled, so it needs a check before use.
     */
    public Payload payload;

    public static class Payload {
        /**
         * The four counters are boxed Integers and may be null; unboxing a null one into an int
         * throws NullPointerException.
         */
        public Integer totalElements;
        public Integer totalPages;
        public Integer currentPageNum;
        public Integer currentPageSize;
        /**
         * May be null as well as empty, so code that loops over it needs both checks; the nested
         * lists below are the same.
         */
        public List<ElementList> elementList;

        public static class ElementList {
            public WorkerBase workerBase;
            public WorkerResume workerResume;
            /**
             * A worker can have several expected addresses, each kept as separate province, city
             * and district strings.
             */
            public List<WorkerResumeExpectedAddressList> workerResumeExpectedAddressList;
            public List<WorkerResumeWorkTypeList> workerResumeWorkTypeList;
            public List<WorkerResumePicList> workerResumePicList;

            public static class WorkerBase {
                public String workerId;
                public String avatarUrl;
            }

            public static class WorkerResume {
                public String realName;
                /** 1 男, 2 女 */
                public Integer gender;
                public String age;
                public String expectedSalaryView;
                /** "person" for one worker, otherwise a team of teamSize */
                public String staffComposition;
                public String staffCompositionItemName;
                /**
                 * A String rather than a number, so any arithmetic on it needs parsing first.
                 */
                public String teamSize;
                public String timeLimitItemName;
                public String workModeItemName;
                public String proficiencyItemName;
                public String settleModeItemName;
                public String selfIntroduction;
            }

            public static class WorkerResumeExpectedAddressList {
                public String province;
                public String city;
                public String district;
            }

            public static class WorkerResumeWorkTypeList {
                public String workTypeName;
            }

            public static class WorkerResumePicList {
                public String fileUrl;
            }
        }
    }
}
