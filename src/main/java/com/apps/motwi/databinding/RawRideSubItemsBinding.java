/*
 * Gives typed access to raw_ride_sub_items.xml: three text views for distance, end time and start
 * time, plus a bindable Ride. setData is left to the implementation, and getData returns whatever
 * Ride that implementation last stored, or null before any. The static inflate and bind overloads
 * without a component supply DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads call ViewDataBinding with R.layout.raw_ride_sub_items and return the
 * result as this type.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.rides.Ride;

/**
 * Views of raw_ride_sub_items.xml that have an id, in the fields the callers read.
 */
public abstract class RawRideSubItemsBinding extends ViewDataBinding {
    /**
     * Final fields, each assigned once from the matching constructor argument.
     */
    @NonNull
    public final TextView txtDistance;
    @NonNull
    public final TextView txtEndTime;
    @NonNull
    public final TextView txtStartTime;

    @Bindable
    protected Ride mData;

    /**
     * Views must be passed in the order distance, end time, start time, matching the field order.
     */
    protected RawRideSubItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtDistance, TextView txtEndTime, TextView txtStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtDistance = txtDistance;
        this.txtEndTime = txtEndTime;
        this.txtStartTime = txtStartTime;
    }

    /**
     * Abstract, so the implementation decides whether storing a Ride also marks the views dirty.
     */
    public abstract void setData(@Nullable Ride Data);

    /**
     * Returns the stored Ride as is; reading it starts no binding pass.
     */
    @Nullable
    public Ride getData() {
        return mData;
    }

    @NonNull
    public static RawRideSubItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawRideSubItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every inflate overload builds raw_ride_sub_items.
        return ViewDataBinding.<RawRideSubItemsBinding>inflateInternal(inflater, R.layout.raw_ride_sub_items, root, attachToRoot, component);
    }

    @NonNull
    public static RawRideSubItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawRideSubItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root detached and without parent layout
        // params.
        return ViewDataBinding.<RawRideSubItemsBinding>inflateInternal(inflater, R.layout.raw_ride_sub_items, null, false, component);
    }

    public static RawRideSubItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawRideSubItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds raw_ride_sub_items to an existing view and casts the result to this type.
        return (RawRideSubItemsBinding)bind(component, view, R.layout.raw_ride_sub_items);
    }
}
