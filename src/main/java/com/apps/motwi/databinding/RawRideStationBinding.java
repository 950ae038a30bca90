/*
 * Declares the abstract binding for the raw_ride_station layout, holding references to its views
 * and a bindable RideStations model. A subclass finds the views and passes them through the
 * protected constructor, which stores each in a final field, and the subclass also supplies
 * setData. Callers get an instance from inflate or bind, which pass the layout id to the data
 * binding library.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.model.rides.RideStations;

public abstract class RawRideStationBinding extends ViewDataBinding {
    /**
     * Each view field is public, final and annotated non-null, and is assigned once in the
     * constructor.
     */
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final RecyclerView recPhoto;
    @NonNull
    public final TextView rideRoutlablm;
    @NonNull
    public final TextView textrStartTime;
    @NonNull
    public final TextView txtAddress;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtNo;
    @NonNull
    public final ImageView viewMerge;
    @Bindable
    protected RideStations mData;

    /**
     * Views are passed by position. The five TextView parameters share a type, so swapping two of
     * them compiles but puts the wrong views in those fields.
     */
    protected RawRideStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llName, RecyclerView recPhoto, TextView rideRoutlablm, TextView textrStartTime
        , TextView txtAddress, TextView txtName, TextView txtNo, ImageView viewMerge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llName = llName;
        this.recPhoto = recPhoto;
        this.rideRoutlablm = rideRoutlablm;
        this.textrStartTime = textrStartTime;
        this.txtAddress = txtAddress;
        this.txtName = txtName;
        this.txtNo = txtNo;
        this.viewMerge = viewMerge;
    }
    public abstract void setData(@Nullable RideStations Data);
    /**
     * Returns mData as it stands, which is null until a subclass stores a station.
     */
    @Nullable
    public RideStations getData() {
        return mData;
    }
    @NonNull
    public static RawRideStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawRideStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated row.
        return ViewDataBinding.inflateInternal(inflater, R.layout.raw_ride_station, root, attachToRoot, component);
    }
    @NonNull
    public static RawRideStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawRideStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<RawRideStationBinding>inflateInternal(inflater, R.layout.raw_ride_station, null, false, component);
    }
    public static RawRideStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RawRideStationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from raw_ride_station rather than inflating a new one.
        // The result is cast from the library's general return type.
        return (RawRideStationBinding)bind(component, view, R.layout.raw_ride_station);
    }
}
