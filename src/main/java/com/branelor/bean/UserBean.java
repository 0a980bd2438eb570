package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

/**
 * The signed-in merchant: the merchant info reply, also the stored copy of the login reply.
 */
public class UserBean extends BaseBean {

    public PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        public String id;
        public String nickName;
        public String phone;
        public String avatarUrl;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }
    }
}
