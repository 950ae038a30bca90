/*
 * Gives typed access to raw_media_group.xml: a card and two image views held in final fields. The
 * static inflate and bind overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads ask ViewDataBinding to
 * inflate or bind R.layout.raw_media_group and return the result as this type. No bindable
 * variable exists, so the views are filled by code that reads these fields.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Views of raw_media_group.xml that have an id, in the fields the callers read.
 */
public abstract class RawMediaGroupBinding extends ViewDataBinding {
    /**
     * The constructor takes views in the order cardImg, imgMedia, imgTrip, which differs from
     * their slot numbers in the implementation.
     */
    @NonNull
    public final CardView cardImg;
    @NonNull
    public final ImageView imgMedia;
    @NonNull
    public final ImageView imgTrip;

    /**
     * _localFieldCount is the number of observed fields; the implementation passes 0.
     */
    protected RawMediaGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardImg, ImageView imgMedia, ImageView imgTrip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImg = cardImg;
        this.imgMedia = imgMedia;
        this.imgTrip = imgTrip;
    }

    @NonNull
    public static RawMediaGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMediaGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource id fixed here decides which layout is inflated, whatever overload the
        // caller used.
        return ViewDataBinding.<RawMediaGroupBinding>inflateInternal(inflater, R.layout.raw_media_group, root, attachToRoot, component);
    }

    @NonNull
    public static RawMediaGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawMediaGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return ViewDataBinding.<RawMediaGroupBinding>inflateInternal(inflater, R.layout.raw_media_group, null, false, component);
    }

    public static RawMediaGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawMediaGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against R.layout.raw_media_group and casts the result to this type.
        return (RawMediaGroupBinding)bind(component, view, R.layout.raw_media_group);
    }
}
