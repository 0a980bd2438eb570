/*
 * Serializable detail of one order. Address, duration, release time, salary unit, settle mode and
 * worker count demand mostly come as a text paired with a ...Code field. Along with these it holds
 * contact data, coordinates, status, timestamps, province, city and district names with codes,
 * pictures, requested work types and the workers on the order.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseBean {


    public Payload payload;

    public static class Payload implements Serializable{

        public String addressName;
        public String orderId;
        public String address;
        public String projectDuration;
        public String projectDurationCode;
        public String releaseTime;
        public String releaseTimeCode;
        public String salary;
        public String salaryUnit;
        public String salaryUnitCode;
        public String settleMode;
        public String settleModeCode;
        public String contactName;
        public String contactPhone;
        public String projectDescription;
        public String workerCountDemand;
        public String workerCountDemandCode;
        /**
         * Longitude and latitude are strings and must be parsed before any numeric use.
         */
        public String projectLongitude;
        public String projectLatitude;
        /**
         * orderStatus and showContactPhone are wrapper types and can be null.
         */
        public Integer orderStatus;
        public Boolean showContactPhone;
        public String createdAt;
        public String publishedAt;
        public String willCloseAt;
        /**
         * closeAt is typed Object, unlike the other timestamps, which are strings.
         */
        public Object closeAt;
        public String city;
        public String cityCode;
        public String province;
        public String provinceCode;
        public String district;
        public String districtCode;
        public String workerDemand;
        public List<OrderProjectPics> orderProjectPics;
        public List<ProjectWorkTypesDTO> projectWorkTypes;
        public List<ProjectWorkersDTO> projectWorkers;

        /**
         * Order picture as an id and url; every nested type is Serializable, so a whole Payload
         * can be serialized.
         */
        public static class OrderProjectPics  implements Serializable{
            public String id;
            public String url;
        }

        public static class ProjectWorkTypesDTO  implements Serializable{
            public String workTypeId;
            public String workTypeName;
            public String workCategoryId;
        }


        /**
         * A worker on the order; gender is an Integer, age is a String and workerTypes is a list
         * of strings.
         */
        public static class ProjectWorkersDTO  implements Serializable{
            public String workerId;
            public String nickName;
            public String workerPhone;
            public String avatarUrl;
            public List<String> workerTypes;
            public String workerLocation;
            public String age;
            public String name;
            public Integer gender;
            public String staffComposition;
            public String selfIntroduction;
        }
    }
}
