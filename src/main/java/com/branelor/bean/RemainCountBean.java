/*
 * Response whose payload is a single Integer, possibly null.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class RemainCountBean extends BaseBean {
    public Integer payload;
}
