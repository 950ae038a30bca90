/*
 * Declares the battery level screen's binding type, which exposes each view of
 * activity_battery_level as a final public field and holds one bindable BatteryLevelActivity
 * variable. Instances come from the static inflate and bind methods. Each overload without a
 * component passes DataBindingUtil's default component to the overload that takes one, and that
 * overload casts the binding ViewDataBinding returns for this layout. Subclasses hand the views to
 * the protected constructor and implement setData.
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
import com.apps.motwi.ui.activity.BatteryLevelActivity;
import com.google.android.material.button.MaterialButton;

/**
 * A convenience class to access both the import declarations and the views
 * inside `activity_battery_level.xml`.
 */
public abstract class ActivityBatteryLevelBinding extends ViewDataBinding {

  /**
   * Views arrive already looked up, and each is stored once in its final field, so the fields
   * never change for the life of the binding. _localFieldCount goes to the base class as the
   * number of observed fields.
   */
  protected ActivityBatteryLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardview, ImageView closeImage, ImageView ivBattery,
      ProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayoutSignal,
      MaterialButton tapToRetry, TextView textNodata, TextView txtBatteryLevel, TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.ivBattery = ivBattery;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutSignal = relativeLayoutSignal;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.txtBatteryLevel = txtBatteryLevel;
    this.txtTile = txtTile;
  }

  /**
   * Returns the last value given to setData, or null before any call.
   */
  public BatteryLevelActivity getData() {
    return mData;
  }

  /**
   * Each subclass decides what storing the variable does, such as whether it requests a rebind.
   */
  public abstract void setData(@Nullable BatteryLevelActivity data);

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutSignal;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView txtBatteryLevel;

  @NonNull
  public final TextView txtTile;

  @Bindable
  @Nullable
  protected BatteryLevelActivity mData;

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityBatteryLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what inflateInternal builds for activity_battery_level to this type; _bindingComponent
   * may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityBatteryLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityBatteryLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_battery_level, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and unattached, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityBatteryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityBatteryLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_battery_level, null, false, _bindingComponent);
  }

  /**
   * Binds a view that is already inflated instead of inflating one, and that view must be the root
   * of activity_battery_level, whose layout id is passed along.
   */
  public static ActivityBatteryLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryLevelBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityBatteryLevelBinding)bind(_bindingComponent, view, R.layout.activity_battery_level);
  }
}
