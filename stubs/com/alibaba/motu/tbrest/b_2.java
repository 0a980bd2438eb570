// Stand-in for the REST sender's settings (a() = instance; j = send over http, d = app id).
package com.alibaba.motu.tbrest;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public Boolean j = Boolean.FALSE;
    public String d;

    public static b_2 a() { return INSTANCE; }
}
