/*
 * Response holding a name, a phone and an address whose province, city and district each come as a
 * name plus a code, along with a free detail string.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class AnalyzeBean extends BaseBean {


    public Payload payload;

    public static class Payload {

        public String name;
        public String phone;
        public Address address;

        public static class Address {

            public String province;
            public String provinceCode;
            public String city;
            public String cityCode;
            public String district;
            public String districtCode;
            public String detail;
        }
    }
}
