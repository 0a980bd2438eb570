/*
 * Serializable report detail: a name, a violation description and a list of pictures, each given
 * as a file id and file url.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ReportDetailsBean extends BaseBean  implements Serializable {
    public Payload payload;


    public static class Payload implements Serializable {
        public String name;
        public String violationDescription;
        public List<ReportPicInfoList> reportPicInfoList;

        public static class ReportPicInfoList  implements Serializable{
            public String fileId;
            public String fileUrl;
        }
    }
}
