package com.branelor;

import android.content.Context;

import com.tencent.smtt.sdk.TbsDownloader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The X5 core's download check, which no test can reach (it asks Tencent's servers). The real one
 * hands the answer to X5's own handler thread, which outlives the test that started the app and
 * commits X5's preferences after Robolectric has reset them, so the next app start waits on it for
 * ever. Here no core is ever due for download.
 */
@Implements(TbsDownloader.class)
public class ShadowTbsDownloader {

    @Implementation
    protected static boolean needDownload(Context context, boolean isOversea) {
        return false;
    }
}
