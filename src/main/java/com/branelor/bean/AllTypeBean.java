/*
 * Holds a three-level category response of categories, their second-level categories and the work
 * types under those, and turns each level into WorkModel1, WorkModel2 or WorkModel3 lists for
 * display. Each conversion returns null when its source list is null and otherwise builds one
 * model per element. Names and ids that StringUtils.isNotEmpty rejects become an empty string.
 * trans2Model2 builds each second-level model together with its work-type sublist, while
 * trans2Model3 converts one category's work types on its own with a different categoryId default.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;
import com.branelor.model.WorkModel1;
import com.branelor.model.WorkModel2;
import com.branelor.model.WorkModel3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import quaralix.esaisj.basic_utils.StringUtils;

public class AllTypeBean extends BaseBean {
    /**
     * Returns null, not an empty list, when payload is null; an empty payload gives an empty list.
     */
    public List<WorkModel1> trans2Model1() {
        List<WorkModel1> models = new ArrayList<>();
        if (payload == null) {
            return null;
        }
        for (Payload category : payload) {
            WorkModel1 workModel1 = new WorkModel1();
            workModel1.setItemText(StringUtils.isNotEmpty(category.name) ? category.name : "");
            workModel1.setId(StringUtils.isNotEmpty(category.categoryId) ? category.categoryId : "");
            models.add(workModel1);
        }
        return models;
    }

    public String responseAt;
    public List<Payload> payload;

    /**
     * First-level category: name and categoryId feed a WorkModel1 through trans2Model1, and
     * twoLevelCategory feeds trans2Model2.
     */
    public static class Payload implements Serializable {
        /**
         * Returns null when twoLevelCategory is null. Unlike trans2Model3, the work types it
         * copies never get categoryAncestorIds.
         */
        public List<WorkModel2> trans2Model2() {
            List<WorkModel2> models = new ArrayList<>();
            if (twoLevelCategory == null) {
                return null;
            }
            for (TwoLevelCategory category : twoLevelCategory) {
                WorkModel2 workModel2 = new WorkModel2();
                workModel2.setItemText(StringUtils.isNotEmpty(category.name) ? category.name : "");
                workModel2.setId(StringUtils.isNotEmpty(category.categoryId) ? category.categoryId : "");
                List<WorkModel3> models3 = new ArrayList<>();
                // Work types are copied here with an empty categoryId kept as an empty string. A
                // category without a work type list gets an empty sublist.
                if (category.workTypeList != null) {
                    for (TwoLevelCategory.WorkTypeList workType : category.workTypeList) {
                        WorkModel3 model3 = new WorkModel3();
                        model3.setItemText(StringUtils.isNotEmpty(workType.name) ? workType.name : "");
                        model3.setId(StringUtils.isNotEmpty(workType.id) ? workType.id : "");
                        model3.setWorkCategoryId(StringUtils.isNotEmpty(workType.categoryId) ? workType.categoryId : "");
                        models3.add(model3);
                    }
                }
                // models3 is always a new list, so every WorkModel2 built here gets a non-null
                // sublist, possibly empty.
                workModel2.setItemSublist(models3);
                models.add(workModel2);
            }
            return models;
        }

        public String name;
        public String categoryId;
        public List<TwoLevelCategory> twoLevelCategory;

        public static class TwoLevelCategory implements Serializable {
            /**
             * Returns null when workTypeList is null; a missing categoryId becomes "0" here rather
             * than the empty string used in trans2Model2.
             */
            public List<WorkModel3> trans2Model3() {
                List<WorkModel3> models = new ArrayList<>();
                if (workTypeList == null) {
                    return null;
                }
                for (WorkTypeList workType : workTypeList) {
                    WorkModel3 model3 = new WorkModel3();
                    model3.setItemText(StringUtils.isNotEmpty(workType.name) ? workType.name : "");
                    model3.setId(StringUtils.isNotEmpty(workType.id) ? workType.id : "");
                    // For example, categoryId "12" is kept as "12", while a null or rejected
                    // categoryId gives "0".
                    model3.setWorkCategoryId(StringUtils.isNotEmpty(workType.categoryId) ? workType.categoryId : "0");
                    // setCategoryAncestorIds is called only for a non-null, non-empty list;
                    // otherwise it is not called at all.
                    if(workType.categoryAncestorIds != null && workType.categoryAncestorIds.size() > 0){
                        model3.setCategoryAncestorIds(workType.categoryAncestorIds);
                    }
                    models.add(model3);
                }
                return models;
            }
            public String categoryId;
            public String name;

            public List<String> categoryAncestorIds;
            public List<WorkTypeList> workTypeList;

            /**
             * One work type; of its fields only name, id, categoryId and categoryAncestorIds reach
             * WorkModel3.
             */
            public static class WorkTypeList implements Serializable {
                public Integer sortOrder;
                public String categoryId;
                public String name;
                public Object salesStatus;
                public String updateSalesAt;
                public List<String> categoryAncestorIds;
                public String id;
            }
        }
    }
}
