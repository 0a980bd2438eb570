/*
 * Serializable holder for a publish request: order id, picture and work-type lists, description,
 * pay with unit and settlement codes, demand and timing codes, location names each with a code,
 * and contact details. Every String starts as "" and each list as an empty ArrayList, so a fresh
 * bean has no null fields.
 */
package com.branelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishBean implements Serializable {
    String orderId = "";
    List<PublishData.OrderProjectPics> orderProjectPics = new ArrayList<>();
    List<PublishData.ProjectWorkTypes> projectWorkTypes = new ArrayList<>();
    String projectDescription = "";
    String salary = "";
    String salaryUnitCode = "";
    String settleModeCode = "";
    String workerCountDemandCode = "";
    String projectDurationCode = "";
    String releaseTimeCode = "";
    String workerDemand = "";
    String province = "";
    String provinceCode = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String districtCode = "";
    String address = "";
    String contactName = "";
    String contactPhone = "";
    boolean showContactPhone = false;

    public PublishBean() {
    }

    public static class OrderProjectPics implements Serializable {
        String id = "";
        String url = "";
    }

    /**
     * Unlike the other fields, these two are public.
     */
    public static class ProjectWorkTypes implements Serializable {
        public String workCategoryId = "";
        public String workTypeId = "";
    }
}
