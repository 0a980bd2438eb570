/*
 * Serializable response whose payload holds a code, a primitive success flag that defaults to
 * false, and a data string.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.io.Serializable;

public class VerifyOperationBean  extends BaseBean implements Serializable {
    public Payload payload;
    public static class Payload  implements Serializable{

        public String code;

        public boolean success;
        public String data;
    }
}
