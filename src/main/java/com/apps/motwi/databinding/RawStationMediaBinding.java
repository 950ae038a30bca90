/*
 * Holds the image view of the station media row and offers every way to create this binding:
 * inflating with or without a parent, or binding a view that is already inflated. Each overload
 * ends in ViewDataBinding.inflateInternal or in bind with R.layout.raw_station_media.
 * DataBindingUtil's default component is used unless the caller passes one.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Views of raw_station_media.xml that have an id, in the fields the callers read.
 */
public abstract class RawStationMediaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMedia;

    protected RawStationMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgMedia) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once, from the slot the subclass passes to this constructor.
        this.imgMedia = imgMedia;
    }

    @NonNull
    public static RawStationMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawStationMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RawStationMediaBinding>inflateInternal(inflater, R.layout.raw_station_media, root, attachToRoot, component);
    }

    @NonNull
    public static RawStationMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the component-taking overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawStationMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root to a view hierarchy
        // itself.
        return ViewDataBinding.<RawStationMediaBinding>inflateInternal(inflater, R.layout.raw_station_media, null, false, component);
    }

    public static RawStationMediaBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated from raw_station_media, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawStationMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects that the binding made for this layout is a RawStationMediaBinding.
        return (RawStationMediaBinding)bind(component, view, R.layout.raw_station_media);
    }
}
