// Stand-in for the HA plugin start config (a application, b context, c app id, d app secret,
// e device id, f channel, g ttid, h nick, i debug).
package com.alibaba.ha.protocol;

import android.app.Application;
import android.content.Context;

public class a {
    public Application a;
    public Context b;
    public String c, d, e, f, g, h;
    public boolean i;
}
