// Stand-in for the HA adapter's start config.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public String appKey, appVersion, appSecret, channel, rsaPublicKey, userNick;
    public Application application;
    public Context context;
    public Boolean isAliyunos;
}
