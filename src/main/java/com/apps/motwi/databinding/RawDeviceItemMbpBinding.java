/*
 * Exposes the views of raw_device_item_mbp through the same six field names as the plain device
 * row, but binds a Device from the assignedDevices model package instead. Instances come from an
 * inflate overload, which creates the layout, or from bind, which wraps an existing view of that
 * layout. Overloads without a component argument forward DataBindingUtil's default component. A
 * subclass implements setData, so any view update after a new device is set happens there; getData
 * returns the stored reference as is.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.assignedDevices.Device;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class RawDeviceItemMbpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final CircularImageView imgVehicle;

  @NonNull
  public final LinearLayout llDevicedata;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtDesc;

  /**
   * Holds the assignedDevices Device last given to setData; null until then or after a null is
   * set.
   */
  @Bindable
  protected Device mData;

  /**
   * Stores view references already resolved from the inflated layout; the first three arguments go
   * straight to the base class.
   */
  protected RawDeviceItemMbpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraint1, ImageView imgNext, CircularImageView imgVehicle,
      LinearLayout llDevicedata, TextView textTitle, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint1 = constraint1;
    this.imgNext = imgNext;
    this.imgVehicle = imgVehicle;
    this.llDevicedata = llDevicedata;
    this.textTitle = textTitle;
    this.txtDesc = txtDesc;
  }

  public abstract void setData(@Nullable Device data);

  @Nullable
  public Device getData() {
    return mData;
  }

  @NonNull
  public static RawDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates raw_device_item_mbp; attachToRoot true adds the result to root as well.
    return ViewDataBinding.<RawDeviceItemMbpBinding>inflateInternal(inflater, R.layout.raw_device_item_mbp, root, attachToRoot, component);
  }

  @NonNull
  public static RawDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawDeviceItemMbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view stays detached and the root's layout params are not resolved
    // against a parent.
    return ViewDataBinding.<RawDeviceItemMbpBinding>inflateInternal(inflater, R.layout.raw_device_item_mbp, null, false, component);
  }

  public static RawDeviceItemMbpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawDeviceItemMbpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from raw_device_item_mbp.
    return (RawDeviceItemMbpBinding)bind(component, view, R.layout.raw_device_item_mbp);
  }
}
