/*
 * Upload result with success typed as a String, plus id, url, content type and upload time.
 */
package com.branelor.bean;

import com.branelor.base.mvvm.BaseBean;

public class PicBean  extends BaseBean {

    public String success;
    public String id;
    public String url;
    public String contentType; //上传的文件类型
    public String uploadedAt;

}
