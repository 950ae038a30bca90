/*
 * Declares the views of raw_home_device_item.xml that carry an id as public final fields, plus a
 * bindable Device the layout can read. The concrete binding must implement setData; getData
 * returns what was last set, or null before any set. The static inflate and bind entry points end
 * in ViewDataBinding with the raw_home_device_item layout id, with the default component filled in
 * by the overloads that do not take one.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.devices.Device;

/**
 * Views of raw_home_device_item.xml that have an id, in the fields the callers read.
 */
public abstract class RawHomeDeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View veiw;

    /**
     * The bound Device; it starts as null and is only assigned through a subclass's setData.
     */
    @Bindable
    protected Device mData;

    /**
     * Stores the three views as passed; _localFieldCount goes on to ViewDataBinding.
     */
    protected RawHomeDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemView, TextView textView, View veiw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
        this.textView = textView;
        this.veiw = veiw;
    }

    /**
     * The subclass decides how the new Device reaches the views.
     */
    public abstract void setData(@Nullable Device Data);

    @Nullable
    public Device getData() {
        // Returns null until setData has been called.
        return mData;
    }

    @NonNull
    public static RawHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates raw_home_device_item into root, attaching only when attachToRoot is true.
        return ViewDataBinding.<RawHomeDeviceItemBinding>inflateInternal(inflater, R.layout.raw_home_device_item, root, attachToRoot, component);
    }

    @NonNull
    public static RawHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attach return a detached item view for the caller to place.
        return ViewDataBinding.<RawHomeDeviceItemBinding>inflateInternal(inflater, R.layout.raw_home_device_item, null, false, component);
    }

    public static RawHomeDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawHomeDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to pick the binding for the view; the result is cast
        // to this type.
        return (RawHomeDeviceItemBinding)bind(component, view, R.layout.raw_home_device_item);
    }
}
