/*
 * Response listing areas, each with a code, a name, a numeric level, its parent area code and a
 * sort order.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.util.List;

public class LocBean extends BaseBean {

    public String responseAt;
    public List<Payload> payload;

    public static class Payload {
        public String areaCode;
        public String areaName;
        public Integer areaLevel;
        public String parentAreaCode;
        public Integer sortOrder;
    }
}
