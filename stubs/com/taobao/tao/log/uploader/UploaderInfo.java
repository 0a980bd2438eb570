// Stand-in for the TLog file uploader's description.
package com.taobao.tao.log.uploader;

public class UploaderInfo {
    public String type;
}
