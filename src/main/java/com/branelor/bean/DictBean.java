/*
 * Response carrying dictionary items in five lists: project work duration, settle mode, worker
 * count demand, salary unit and release time. Every item type has the same shape: an id, a group
 * code and name, an item code and name, an untyped item value, a sort order, a remark, creation
 * and update times and a scheme version.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.util.List;

public class DictBean  extends BaseBean {

    public String responseAt;
    public PayloadDTO payload;

    public static class PayloadDTO {
        /**
         * Field names are snake case, unlike the camel case fields in the item types.
         */
        public List<ProjectWorkDurationDTO> project_work_duration;
        public List<ProjectSettleModeDTO> project_settle_mode;
        public List<ProjectWorkerCountDemand> project_worker_count_demand;
        public List<ProjectSalaryUnitDTO> project_salary_unit;
        public List<ProjectReleaseTimeDTO> project_release_time;

        public static class ProjectWorkDurationDTO {
            public String id;
            public String groupCode;
            public String groupName;
            public String itemCode;
            public String itemName;
            /**
             * itemValue is typed Object, so its runtime type must be checked before it is used.
             */
            public Object itemValue;
            /**
             * sortOrder is an Integer wrapper and can be null, so unboxing it without a check can
             * throw.
             */
            public Integer sortOrder;
            /**
             * remark is Object in this type and in ProjectSettleModeDTO but String in the other
             * three item types.
             */
            public Object remark;
            public String createdAt;
            public String updatedAt;
            public Object schemeVersion;
        }

        public static class ProjectSettleModeDTO {
            public String id;
            public String groupCode;
            public String groupName;
            public String itemCode;
            public String itemName;
            public Object itemValue;
            public Integer sortOrder;
            public Object remark;
            public String createdAt;
            public String updatedAt;
            public Object schemeVersion;
        }

        public static class ProjectWorkerCountDemand {
            public String id;
            public String groupCode;
            public String groupName;
            public String itemCode;
            public String itemName;
            public Object itemValue;
            public Integer sortOrder;
            /**
             * From here on, remark is a String.
             */
            public String remark;
            public String createdAt;
            public String updatedAt;
            public Object schemeVersion;
        }

        public static class ProjectSalaryUnitDTO {
            public String id;
            public String groupCode;
            public String groupName;
            public String itemCode;
            public String itemName;
            public Object itemValue;
            public Integer sortOrder;
            public String remark;
            public String createdAt;
            public String updatedAt;
            public Object schemeVersion;
        }

        public static class ProjectReleaseTimeDTO {
            public String id;
            public String groupCode;
            public String groupName;
            public String itemCode;
            public String itemName;
            public Object itemValue;
            public Integer sortOrder;
            public String remark;
            public String createdAt;
            public String updatedAt;
            public Object schemeVersion;
        }
    }
}
