/*
 * Copies one file's bytes into another through an 8 KB buffer, creating the target or truncating
 * it first.
 */
package com.taobao.android.tlog.uploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies src over dst and returns dst.
     */
    public static File copyFile(File src, File dst) throws IOException {
        // Try-with-resources closes both streams even when a read or a write throws.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return dst;
    }
}
