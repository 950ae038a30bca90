/*
 * Declares the abstract binding for the raw_ride_list layout: it holds references to the row's
 * views and a bindable ride model, and offers static factories that inflate or attach to that
 * layout. A subclass resolves the views from the inflated layout and passes them in through the
 * protected constructor, which stores each in a final field. setData is left to the subclass,
 * while getData returns whatever mData currently holds. Callers get an instance through inflate or
 * bind, which hand the layout id to the data binding library, and then supply a ride through
 * setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.model.rides.RideListInfoModel;
import com.google.android.gms.maps.MapView;
import com.tuyenmonkey.mkloader.MKLoader;

public abstract class RawRideListBinding extends ViewDataBinding {
    /**
     * Every view field here is public, final and annotated non-null. Each is assigned exactly once
     * in the constructor, so callers can read it directly after construction.
     */
    @NonNull
    public final CardView card;
    @NonNull
    public final CardView cardMerge;
    @NonNull
    public final CheckBox check1;
    @NonNull
    public final LinearLayout constList;
    @NonNull
    public final EditText edtStopName;
    @NonNull
    public final TextView fromAddress;
    @NonNull
    public final TextView fromLabel;
    @NonNull
    public final ImageView imgEnd;
    @NonNull
    public final ImageView imgStart;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivCamera2;
    @NonNull
    public final LinearLayout layBottom;
    @NonNull
    public final RelativeLayout layoutAddImage;
    @NonNull
    public final RelativeLayout layoutAddImageSingle;
    /**
     * A Google Maps MapView; this class only keeps the reference and calls nothing on it.
     */
    @NonNull
    public final MapView liteListrowMap;
    @NonNull
    public final LinearLayout llFuel;
    @NonNull
    public final LinearLayout llIsMerge;
    @NonNull
    public final LinearLayout llMerge;
    @NonNull
    public final LinearLayout llNon;
    @NonNull
    public final LinearLayout llRide;
    @NonNull
    public final MKLoader loaderblck;
    @NonNull
    public final MKLoader loaderwhite;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recPhoto;
    @NonNull
    public final RelativeLayout relMain;
    @NonNull
    public final RelativeLayout relMain1;
    @NonNull
    public final TextView toAddress;
    @NonNull
    public final TextView toLabel;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tvAddPhoto;
    @NonNull
    public final TextView tvAddPhoto2;
    @NonNull
    public final TextView tvAvgSpeed;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDistUnit;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSpedUnit;
    @NonNull
    public final TextView tvSpedUnitNon;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvSpeedNon;
    @NonNull
    public final TextView tvfuel;
    @NonNull
    public final TextView tvfuelUnit;
    @NonNull
    public final TextView txtTransferTime;
    @NonNull
    public final RelativeLayout view1;
    @NonNull
    public final ImageView viewMerge;
    @NonNull
    public final ImageView viewMergeBottom;
    @NonNull
    public final View viewbreaker;
    @NonNull
    public final View viewbreaker2;
    /**
     * The ride for this row, marked Bindable so the data binding library treats it as the layout's
     * variable; getData reads it back.
     */
    @Bindable
    protected RideListInfoModel.Ride mData;

    /**
     * Views arrive by position, so the subclass's argument list must follow this exact order. The
     * many TextView parameters share a type, so swapping two of them still compiles but puts views
     * into the wrong fields.
     */
    protected RawRideListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, CardView cardMerge, CheckBox check1, LinearLayout constList
        , EditText edtStopName, TextView fromAddress, TextView fromLabel, ImageView imgEnd
        , ImageView imgStart, ImageView ivCamera, ImageView ivCamera2, LinearLayout layBottom
        , RelativeLayout layoutAddImage, RelativeLayout layoutAddImageSingle, MapView liteListrowMap
        , LinearLayout llFuel, LinearLayout llIsMerge, LinearLayout llMerge, LinearLayout llNon
        , LinearLayout llRide, MKLoader loaderblck, MKLoader loaderwhite, ProgressBar progressBar
        , RecyclerView recPhoto, RelativeLayout relMain, RelativeLayout relMain1, TextView toAddress
        , TextView toLabel, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5
        , TextView tv6, TextView tvAddPhoto, TextView tvAddPhoto2, TextView tvAvgSpeed, TextView tvDate
        , TextView tvDistUnit, TextView tvDistance, TextView tvDuration, TextView tvSpedUnit
        , TextView tvSpedUnitNon, TextView tvSpeed, TextView tvSpeedNon, TextView tvfuel, TextView tvfuelUnit
        , TextView txtTransferTime, RelativeLayout view1, ImageView viewMerge, ImageView viewMergeBottom
        , View viewbreaker, View viewbreaker2) {
        // Passes the local observable field count to ViewDataBinding; the view fields are assigned
        // after this call, since Java runs super first.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.cardMerge = cardMerge;
        this.check1 = check1;
        this.constList = constList;
        this.edtStopName = edtStopName;
        this.fromAddress = fromAddress;
        this.fromLabel = fromLabel;
        this.imgEnd = imgEnd;
        this.imgStart = imgStart;
        this.ivCamera = ivCamera;
        this.ivCamera2 = ivCamera2;
        this.layBottom = layBottom;
        this.layoutAddImage = layoutAddImage;
        this.layoutAddImageSingle = layoutAddImageSingle;
        this.liteListrowMap = liteListrowMap;
        this.llFuel = llFuel;
        this.llIsMerge = llIsMerge;
        this.llMerge = llMerge;
        this.llNon = llNon;
        this.llRide = llRide;
        this.loaderblck = loaderblck;
        this.loaderwhite = loaderwhite;
        this.progressBar = progressBar;
        this.recPhoto = recPhoto;
        this.relMain = relMain;
        this.relMain1 = relMain1;
        this.toAddress = toAddress;
        this.toLabel = toLabel;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvAddPhoto = tvAddPhoto;
        this.tvAddPhoto2 = tvAddPhoto2;
        this.tvAvgSpeed = tvAvgSpeed;
        this.tvDate = tvDate;
        this.tvDistUnit = tvDistUnit;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvSpedUnit = tvSpedUnit;
        this.tvSpedUnitNon = tvSpedUnitNon;
        this.tvSpeed = tvSpeed;
        this.tvSpeedNon = tvSpeedNon;
        this.tvfuel = tvfuel;
        this.tvfuelUnit = tvfuelUnit;
        this.txtTransferTime = txtTransferTime;
        this.view1 = view1;
        this.viewMerge = viewMerge;
        this.viewMergeBottom = viewMergeBottom;
        this.viewbreaker = viewbreaker;
        this.viewbreaker2 = viewbreaker2;
    }
    /**
     * Abstract so that the subclass decides how storing a ride affects pending bindings.
     */
    public abstract void setData(@Nullable RideListInfoModel.Ride Data);
    /**
     * Returns mData as it stands, which is null until a subclass stores a ride.
     */
    @Nullable
    public RideListInfoModel.Ride getData() {
        return mData;
    }
    /**
     * Uses the default binding component set through DataBindingUtil, which may be null if none
     * was set.
     */
    @NonNull
    public static RawRideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.raw_ride_list. When attachToRoot is true the new row is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static RawRideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.raw_ride_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is neither attached nor given parent layout parameters.
     */
    @NonNull
    public static RawRideListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawRideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The explicit type argument lets inflateInternal return RawRideListBinding without a
        // cast.
        return ViewDataBinding.<RawRideListBinding>inflateInternal(inflater, R.layout.raw_ride_list, null, false, component);
    }
    /**
     * Binds a view already inflated from raw_ride_list instead of inflating a new one.
     */
    public static RawRideListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RawRideListBinding bind(@NonNull View view, @Nullable Object component) {
        // The library call returns a general ViewDataBinding, hence the cast to this type.
        return (RawRideListBinding)bind(component, view, R.layout.raw_ride_list);
    }
}
