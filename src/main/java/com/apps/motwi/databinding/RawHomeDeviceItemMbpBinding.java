/*
 * Gives typed access to raw_home_device_item_mbp.xml: its three views sit in final fields, and
 * static factories create or attach the binding. Each inflate or bind overload without a component
 * argument fills in DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one. That overload asks ViewDataBinding to inflate or bind this layout resource and
 * returns the result as this type. No bindable variable is declared, so callers work the views
 * directly through the fields.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Views of raw_home_device_item_mbp.xml that have an id, in the fields the callers read.
 */
public abstract class RawHomeDeviceItemMbpBinding extends ViewDataBinding {
    /**
     * Root container of the layout, assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View veiw;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected RawHomeDeviceItemMbpBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemView, TextView textView, View veiw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
        this.textView = textView;
        this.veiw = veiw;
    }

    @NonNull
    public static RawHomeDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawHomeDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RawHomeDeviceItemMbpBinding>inflateInternal(inflater, R.layout.raw_home_device_item_mbp, root, attachToRoot, component);
    }

    @NonNull
    public static RawHomeDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawHomeDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is left unattached and gets no layout params from a
        // parent.
        return ViewDataBinding.<RawHomeDeviceItemMbpBinding>inflateInternal(inflater, R.layout.raw_home_device_item_mbp, null, false, component);
    }

    public static RawHomeDeviceItemMbpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawHomeDeviceItemMbpBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against R.layout.raw_home_device_item_mbp and casts the result to this type.
        return (RawHomeDeviceItemMbpBinding)bind(component, view, R.layout.raw_home_device_item_mbp);
    }
}
