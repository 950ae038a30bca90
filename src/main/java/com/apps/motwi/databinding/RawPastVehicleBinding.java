/*
 * Declares the view references and factory methods for the past-vehicle row layout, with a
 * nullable Result as its one bindable variable. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.raw_past_vehicle. Those without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A subclass supplies setData, and
 * getData returns whatever mData holds.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.device_transfer_history.Result;

public abstract class RawPastVehicleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView transType;

  @NonNull
  public final TextView txtTrnsDate;

  @NonNull
  public final TextView txtTrnsID;

  /**
   * Set only through the subclass's setData; getData returns it unchanged, null included.
   */
  @Bindable
  protected Result mData;

  /**
   * Each view argument is stored as given. The subclass constructor passes them in this order from
   * its mapped bindings array, so the two must change together.
   */
  protected RawPastVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, TextView textTitle, ImageView transType, TextView txtTrnsDate,
      TextView txtTrnsID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.textTitle = textTitle;
    this.transType = transType;
    this.txtTrnsDate = txtTrnsDate;
    this.txtTrnsID = txtTrnsID;
  }

  public abstract void setData(@Nullable Result Data);

  @Nullable
  public Result getData() {
    return mData;
  }

  @NonNull
  public static RawPastVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawPastVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to the inflater unchanged, so attachToRoot true adds the
    // row to root.
    return ViewDataBinding.<RawPastVehicleBinding>inflateInternal(inflater, R.layout.raw_past_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static RawPastVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawPastVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<RawPastVehicleBinding>inflateInternal(inflater, R.layout.raw_past_vehicle, null, false, component);
  }

  @NonNull
  public static RawPastVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawPastVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from raw_past_vehicle and casts the result to this type.
    return (RawPastVehicleBinding)bind(component, view, R.layout.raw_past_vehicle);
  }
}
