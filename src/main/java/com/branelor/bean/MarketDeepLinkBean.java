package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

/**
 * The app-market link that opens the worker app's page.
 */
public class MarketDeepLinkBean extends BaseBean {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private String miMarketDeepLink;

        public String getMiMarketDeepLink() {
            return miMarketDeepLink;
        }
    }
}
