/*
 * Response whose payload is a single Boolean result, possibly null.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class CloseOrderBean extends BaseBean {
    public Boolean payload;
}
