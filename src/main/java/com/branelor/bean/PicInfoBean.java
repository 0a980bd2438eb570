/*
 * Serializable pair of a file id and a file url.
 */
package com.branelor.bean;

import java.io.Serializable;

public class PicInfoBean implements Serializable {
    public  String fileId;
    public  String fileUrl;
}
