/*
 * One page of orders: total pages and elements, the current page number and size, and the element
 * list. Each element gives the order id, status, description, work type names, close and publish
 * times, merchant id, and the workers as ids with avatar urls.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean extends BaseBean {


    public String responseAt;
    public PayloadDTO payload;

    public static class PayloadDTO implements Serializable {
        public Integer totalPages;
        public Integer totalElements;
        public Integer currentPageNum;
        public Integer currentPageSize;
        public List<ElementListDTO> elementList;

        public static class ElementListDTO implements Serializable{
            public String orderId;
            public Integer orderStatus;
            public String projectDescription;
            public List<String> projectWorkTypeNames;
            public String willCloseAt;
            public String publishedAt;
            public String merchantId;
            public List<WorkerInfos> workerInfos;

            public static class WorkerInfos implements Serializable{
                public String workerId;
                public String avatarUrl;
            }
        }
    }
}
