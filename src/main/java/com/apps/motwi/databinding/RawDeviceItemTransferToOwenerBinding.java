/*
 * Exposes four views of the raw_device_item_transfer_to_owener layout and holds one Device from
 * the devices model package. The root view is not among the public fields. Callers obtain the
 * binding through an inflate overload, which creates the layout, or through bind, which wraps an
 * existing view of it. Component-less overloads pass DataBindingUtil's default component. setData
 * is abstract; the subclass uses it to mark the device dirty and schedule a rebind, while getData
 * returns the stored reference.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.devices.Device;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RawDeviceItemTransferToOwenerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textPlateNo;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CircleImageView usserImage;

  /**
   * Device most recently passed to setData; read by the subclass when it fills the row.
   */
  @Bindable
  protected Device mData;

  /**
   * Keeps the four view references handed in by the subclass after it maps the layout.
   */
  protected RawDeviceItemTransferToOwenerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView5, TextView textPlateNo, TextView textView,
      CircleImageView usserImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.textPlateNo = textPlateNo;
    this.textView = textView;
    this.usserImage = usserImage;
  }

  public abstract void setData(@Nullable Device data);

  @Nullable
  public Device getData() {
    return mData;
  }

  @NonNull
  public static RawDeviceItemTransferToOwenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawDeviceItemTransferToOwenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates raw_device_item_transfer_to_owener under root and adds the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<RawDeviceItemTransferToOwenerBinding>inflateInternal(inflater, R.layout.raw_device_item_transfer_to_owener, root, attachToRoot, component);
  }

  @NonNull
  public static RawDeviceItemTransferToOwenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawDeviceItemTransferToOwenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent keeps the new view detached, and its root layout params are not resolved
    // against a parent.
    return ViewDataBinding.<RawDeviceItemTransferToOwenerBinding>inflateInternal(inflater, R.layout.raw_device_item_transfer_to_owener, null, false, component);
  }

  public static RawDeviceItemTransferToOwenerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawDeviceItemTransferToOwenerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from raw_device_item_transfer_to_owener.
    return (RawDeviceItemTransferToOwenerBinding)bind(component, view, R.layout.raw_device_item_transfer_to_owener);
  }
}
