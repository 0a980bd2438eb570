package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;
import com.branelor.model.WorkModel1;
import com.branelor.model.WorkModel2;
import com.branelor.model.WorkModel3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import quaralix.esaisj.basic_utils.StringUtils;

/**
 * Three-level work category tree: top categories hold second-level categories, which list work
 * types. Each trans2Model method turns one level into WorkModel items.
 */
public class AllTypeBean extends BaseBean {
    /**
     * Returns null, not an empty list, when payload is null. An empty name or categoryId becomes
     * an empty string.
     */
    public List<WorkModel1> trans2Model1() {
        List<WorkModel1> mModelists = new ArrayList<>();
        if (payload == null) {
            return null;
        }
        for (Payload onepayload : payload) {
            WorkModel1 workModel1 = new WorkModel1();
            workModel1.setItemText(StringUtils.isNotEmpty(onepayload.name) ? onepayload.name : "");
            workModel1.setId(StringUtils.isNotEmpty(onepayload.categoryId) ? onepayload.categoryId : "");
            mModelists.add(workModel1);
        }
        return mModelists;
    }

    public String responseAt;
    public List<Payload> payload;

    public static class Payload implements Serializable {
        /**
         * Builds the second-level models and nests each one's work types as its sublist. Returns
         * null when twoLevelCategory is null.
         */
        public List<WorkModel2> trans2Model2() {
            List<WorkModel2> mModelists = new ArrayList<>();
            if (twoLevelCategory == null) {
                return null;
            }
            for (TwoLevelCategory onepayload : twoLevelCategory) {
                WorkModel2 workModel2 = new WorkModel2();
                workModel2.setItemText(StringUtils.isNotEmpty(onepayload.name) ? onepayload.name : "");
                workModel2.setId(StringUtils.isNotEmpty(onepayload.categoryId) ? onepayload.categoryId : "");
                List<WorkModel3> mModels3 = new ArrayList<>();
                // Work types are copied here with an empty categoryId kept as an empty string. A
                // category without a work type list gets an empty sublist.
                if (onepayload.workTypeList != null) {
                    for (TwoLevelCategory.WorkTypeList workModel3 : onepayload.workTypeList) {
                        WorkModel3 mModel3 = new WorkModel3();
                        mModel3.setItemText(StringUtils.isNotEmpty(workModel3.name) ? workModel3.name : "");
                        mModel3.setId(StringUtils.isNotEmpty(workModel3.id) ? workModel3.id : "");
                        mModel3.setWorkCategoryId(StringUtils.isNotEmpty(workModel3.categoryId) ? workModel3.categoryId : "");
                        mModels3.add(mModel3);
                    }
                }
                workModel2.setItemSublist(mModels3);
                mModelists.add(workModel2);
            }
            return mModelists;
        }

        public String name;
        public String categoryId;
        public List<TwoLevelCategory> twoLevelCategory;

        public static class TwoLevelCategory implements Serializable {
            /**
             * Returns null when workTypeList is null. An empty categoryId becomes "0" here, unlike
             * the empty string used in trans2Model2.
             */
            public List<WorkModel3> trans2Model3() {
                List<WorkModel3> mModelists = new ArrayList<>();
                if (workTypeList == null) {
                    return null;
                }
                for (WorkTypeList onepayload : workTypeList) {
                    WorkModel3 model3 = new WorkModel3();
                    model3.setItemText(StringUtils.isNotEmpty(onepayload.name) ? onepayload.name : "");
                    model3.setId(StringUtils.isNotEmpty(onepayload.id) ? onepayload.id : "");
                    model3.setWorkCategoryId(StringUtils.isNotEmpty(onepayload.categoryId) ? onepayload.categoryId : "0");
                    // Ancestor ids are passed on only when the list has entries. A null or empty
                    // list leaves setCategoryAncestorIds uncalled.
                    if(onepayload.categoryAncestorIds != null && onepayload.categoryAncestorIds.size() > 0){
                        model3.setCategoryAncestorIds(onepayload.categoryAncestorIds);
                    }
                    mModelists.add(model3);
                }
                return mModelists;
            }
            public String categoryId;
            public String name;

            public List<String> categoryAncestorIds;
            public List<WorkTypeList> workTypeList;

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
