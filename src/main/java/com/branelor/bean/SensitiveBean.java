/*
 * Response for a word check: the input, whether it contains sensitive words, and an untyped list
 * of the words found.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SensitiveBean extends BaseBean {
    public String responseAt;
    public Payload payload;

    public static class Payload implements Serializable {
        public String input;
        public Boolean containsSensitiveWord;
        public List<?> sensitiveWordList;
    }
}
