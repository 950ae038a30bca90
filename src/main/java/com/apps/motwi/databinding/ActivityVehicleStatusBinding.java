/*
 * Exposes the views of the activity_vehicle_status layout as typed final fields and holds one
 * bindable VehicleStatusActivity reference. Callers get an instance from an inflate overload,
 * which builds the layout, or from bind, which attaches to a view already built from that layout.
 * Both paths end in ViewDataBinding, which creates the concrete subclass. That subclass fills
 * every view field once in its constructor, so the view references never change afterward. setData
 * and getData only carry the activity reference.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.VehicleStatusActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityVehicleStatusBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutStatus;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTile;

  /**
   * Written only through setData in the subclass; getData returns whatever was stored last, which
   * is null until the first call.
   */
  @Bindable
  protected VehicleStatusActivity mData;

  /**
   * The view arguments arrive in the same order as the fields. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected ActivityVehicleStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, ImageView closeImage, ImageView ivStatus, ProgressBar progressBar,
      RelativeLayout relativeLayout, RelativeLayout relativeLayoutStatus,
      MaterialButton tapToRetry, TextView textNodata, TextView txtStatus, TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutStatus = relativeLayoutStatus;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.txtStatus = txtStatus;
    this.txtTile = txtTile;
  }

  public abstract void setData(@Nullable VehicleStatusActivity data);

  @Nullable
  public VehicleStatusActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityVehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component that DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters, and the new view tree is
    // not added to it.
    return ViewDataBinding.<ActivityVehicleStatusBinding>inflateInternal(inflater, R.layout.activity_vehicle_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ActivityVehicleStatusBinding>inflateInternal(inflater, R.layout.activity_vehicle_status, null, false, component);
  }

  public static ActivityVehicleStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_vehicle_status, because the layout id
    // passed here picks which binding class is built.
    return (ActivityVehicleStatusBinding)bind(component, view, R.layout.activity_vehicle_status);
  }
}
