/*
 * Gives typed access to raw_moments_picture_item.xml, holding its image view and a bindable
 * Picture. setData is abstract: the implementation stores the picture and schedules a rebind that
 * loads its url into imageviewPicture. getData returns the last picture stored, or null before
 * any. The static inflate and bind overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated versions, which call ViewDataBinding with
 * R.layout.raw_moments_picture_item.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.getMyMoments.Picture;

/**
 * Views of raw_moments_picture_item.xml that have an id, in the fields the callers read.
 */
public abstract class RawMomentsPictureItemBinding extends ViewDataBinding {
    /**
     * Target of the image load in the implementation's executeBindings.
     */
    @NonNull
    public final ImageView imageviewPicture;

    /**
     * Written by the implementation's setData and read on each binding pass; null until set.
     */
    @Bindable
    protected Picture mData;

    protected RawMomentsPictureItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageviewPicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageviewPicture = imageviewPicture;
    }

    /**
     * The implementation assigns mData, marks it dirty and requests a rebind; passing null clears
     * the picture source.
     */
    public abstract void setData(@Nullable Picture Data);

    /**
     * Returns the stored value without triggering any binding work.
     */
    @Nullable
    public Picture getData() {
        return mData;
    }

    @NonNull
    public static RawMomentsPictureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMomentsPictureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed picture-item layout; the component argument is passed through
        // unchanged.
        return ViewDataBinding.<RawMomentsPictureItemBinding>inflateInternal(inflater, R.layout.raw_moments_picture_item, root, attachToRoot, component);
    }

    @NonNull
    public static RawMomentsPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMomentsPictureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is not attached and receives no parent layout params.
        return ViewDataBinding.<RawMomentsPictureItemBinding>inflateInternal(inflater, R.layout.raw_moments_picture_item, null, false, component);
    }

    public static RawMomentsPictureItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawMomentsPictureItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the moments picture layout to an existing view and casts the result to this type.
        return (RawMomentsPictureItemBinding)bind(component, view, R.layout.raw_moments_picture_item);
    }
}
