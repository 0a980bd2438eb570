/*
 * Login response whose payload holds a user id, nick name and phone along with merchant info:
 * avatar url, contact phone and merchant id. Unlike most beans here, the nested fields are
 * package-private and are reached through getters and setters.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class LoginBean extends BaseBean {

    /**
     * payload is public and also has a getter and setter, so both ways read and write the same
     * field.
     */
    public PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * Its fields have no access modifier, so code outside com.branelor.bean must go through the
     * accessors.
     */
    public static class PayloadBean {

        String id;
        String nickName;

        String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        MerchantInfo merchantInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public MerchantInfo getMerchantInfo() {
            return merchantInfo;
        }

        public void setMerchantInfo(MerchantInfo merchantInfo) {
            this.merchantInfo = merchantInfo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Merchant data under the user; its three string fields are likewise package-private and
         * exposed only through accessors.
         */
        public static class MerchantInfo {

            String avatarUrl;
            String contactPhone;
            String merchantId;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }
        }
    }
}
