package com.branelor.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Opens the album picker with shared settings. The overloads differ in where the result is
 * delivered.
 */
public class PictureSelectorUtils {

    /**
     * 打开相册选择图片
     *
     * @param context        context，一般取 Activity.this
     * @param requestCode    跳转requestCode
     * @param currentCount   当前已选几张图
     * @param maxSelectCount 最多选几张图
     */
    public static void ofImage(Activity context, int requestCode, int currentCount, int maxSelectCount) {
        // maxSelectCount - currentCount is the number still allowed, e.g. 9 and 3 give 6. It is
        // zero or negative once currentCount reaches maxSelectCount and is passed on unchanged.
        // Unlike the other overloads, this one passes false to isEnableCrop and calls
        // minimumCompressSize(1) in place of cropImageWideHigh(320, 320).
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectCount - currentCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(true)
                .isEnableCrop(false)
                .synOrAsy(true)
                .minimumCompressSize(1)
                .forResult(requestCode);
    }

    /**
     * 打开相册选择图片，结果通过回调返回
     *
     * @param context        context，一般取 Activity.this
     * @param currentCount   当前已选几张图
     * @param maxSelectCount 最多选几张图
     * @param listener       回调事件
     */
    public static void ofImage(Activity context, int currentCount, int maxSelectCount, OnResultCallbackListener<LocalMedia> listener) {
        // The result goes to listener, so no requestCode or forResult call is involved.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectCount - currentCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(true)
                .isEnableCrop(true)
                .synOrAsy(true)
                .cropImageWideHigh(320, 320)
                .forResult(listener);
    }

    /**
     * 在 onActivityResult 中调用，取出选择的结果
     * 记得返回后要进行空指针判断
     *
     * @param resultCode 调用onActivityForResult带的 resultCode
     * @param data       调用onActivityForResult带的 data
     * @return 选择的图片，resultCode 不是 RESULT_OK 时为 null
     */
    public static List<LocalMedia> forResult(int resultCode, Intent data) {
        // Any other code, including a cancelled pick, yields null.
        if (resultCode == Activity.RESULT_OK) {
            return PictureSelector.obtainMultipleResult(data);
        }
        return null;

    }

    /**
     * 使用 Fragment 方式来请求的，打开相册选择图片
     *
     * @param context        发起请求的 Fragment
     * @param requestCode    跳转requestCode
     * @param currentCount   当前已选几张图
     * @param maxSelectCount 最多选几张图
     */
    public static void ofImage(Fragment context, int requestCode, int currentCount, int maxSelectCount) {
        // Same settings as the listener overload, but started from a Fragment and keyed by
        // requestCode.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectCount - currentCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(true)
                .isEnableCrop(true)
                .synOrAsy(true)
                .cropImageWideHigh(320, 320)
                .forResult(requestCode);
    }
}
