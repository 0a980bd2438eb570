/*
 * Response whose payload is a single Boolean, which may be null.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class BooleanBean extends BaseBean {
    public Boolean payload;
}
