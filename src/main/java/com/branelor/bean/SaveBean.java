/*
 * Response carrying an order id, which defaults to an empty string rather than null.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class SaveBean extends BaseBean {

    public Payload payload;

    public static class Payload {
        public String orderId = "";
    }
}
