/*
 * Response listing work types. Each has an id, its category id, ancestor ids as strings, a depth,
 * category ancestor ids as integers, a name, a sort order, a sales status, and timestamps.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.util.List;

public class WorkTypeBean extends BaseBean{
    public static class Payload {
        public String id;
        public String categoryId;
        public List<String> ancestorIds;
        public Integer depth;
        public List<Integer> categoryAncestorIds;
        public String name;
        public Integer sortOrder;
        public Integer salesStatus;
        public String updateSalesAt;
        public Object schemeVersion;
        public String createdAt;
        public String updatedAt;
    }

    public String responseAt;
    public List<Payload> payload;
}
