/*
 * Loads images for the picture selector's previews, folder covers and grid cells with Glide.
 * createGlideEngine lazily makes one instance and returns it on every call; the private
 * constructor keeps callers on that path. A long picture goes to the subsampling view instead of
 * Glide, but only while that view is visible.
 */
package com.branelor.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture selector's image loading, done by Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A long picture goes to the long-image view when the preview shows that one.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
            // ImageSource.uri lets the long-image view decode the picture in tiles itself, instead
            // of Glide loading one whole bitmap.
            longImageView.setImage(ImageSource.uri(url));
        } else {
            loadImage(context, url, imageView);
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid cells are center-cropped so the picture fills the view. Plain
        // loads keep Glide's default scaling.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
