/*
 * Gives typed access to eleven views of an enrollment list item through the data-binding base
 * class. These are a worker avatar and name, several TextViews, three ImageViews and a nested
 * RecyclerView. A subclass resolves the views and passes them to the constructor, which stores
 * them unchanged. Text, images and the inner list's adapter are all set by callers through these
 * fields.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemEnrollBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView age;

    @NonNull
    public final ImageView call;

    @NonNull
    public final TextView dt;

    @NonNull
    public final ImageView icSearch;

    @NonNull
    public final TextView place;

    @NonNull
    public final RecyclerView rlv;

    @NonNull
    public final TextView sex;

    @NonNull
    public final ImageView shoucang;

    @NonNull
    public final AppCompatImageView workerAvatar;

    @NonNull
    public final TextView workerName;

    @NonNull
    public final TextView workerWorkTime;

    /**
     * Fields are filled by position, so arguments must follow this exact order, for example age
     * first and rlv sixth. A swap between two views of the same type would compile but bind the
     * wrong view.
     */
    protected ItemEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView age
        , ImageView call
        , TextView dt
        , ImageView icSearch
        , TextView place
        , RecyclerView rlv
        , TextView sex
        , ImageView shoucang
        , AppCompatImageView workerAvatar
        , TextView workerName
        , TextView workerWorkTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.age = age;
        this.call = call;
        this.dt = dt;
        this.icSearch = icSearch;
        this.place = place;
        this.rlv = rlv;
        this.sex = sex;
        this.shoucang = shoucang;
        this.workerAvatar = workerAvatar;
        this.workerName = workerName;
        this.workerWorkTime = workerWorkTime;
    }
}
