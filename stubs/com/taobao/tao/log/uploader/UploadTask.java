// Stand-in for a TLog file upload job.
package com.taobao.tao.log.uploader;

import android.content.Context;

import java.util.Map;

public class UploadTask {
    public Context context;
    public Map<String, String> params;
    public String zipDir;
}
