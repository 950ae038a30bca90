/*
 * Exposes the five views of the raw_device_transfer layout, with a CardView as its root, and holds
 * one Result from the device transfer history model. Callers get the binding either from an
 * inflate overload, which creates the layout, or from bind, which wraps an already inflated view.
 * Overloads without a component forward DataBindingUtil's default. A subclass implements setData,
 * so whether a new Result reaches the views is decided there; getData returns the stored
 * reference.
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

public abstract class RawDeviceTransferBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView transType;

  @NonNull
  public final TextView txtLblTrnsNo;

  @NonNull
  public final TextView txtTrnsDate;

  @NonNull
  public final TextView txtTrnsID;

  /**
   * Transfer-history Result last passed to setData, or null.
   */
  @Bindable
  protected Result mData;

  /**
   * Stores the card root and the four child views already located by the subclass.
   */
  protected RawDeviceTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView transType, TextView txtLblTrnsNo, TextView txtTrnsDate,
      TextView txtTrnsID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.transType = transType;
    this.txtLblTrnsNo = txtLblTrnsNo;
    this.txtTrnsDate = txtTrnsDate;
    this.txtTrnsID = txtTrnsID;
  }

  public abstract void setData(@Nullable Result data);

  @Nullable
  public Result getData() {
    return mData;
  }

  @NonNull
  public static RawDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates raw_device_transfer; attachToRoot true also adds the card to root.
    return ViewDataBinding.<RawDeviceTransferBinding>inflateInternal(inflater, R.layout.raw_device_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static RawDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent keeps the card detached, and its layout params are not resolved against a
    // parent.
    return ViewDataBinding.<RawDeviceTransferBinding>inflateInternal(inflater, R.layout.raw_device_transfer, null, false, component);
  }

  public static RawDeviceTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawDeviceTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from raw_device_transfer.
    return (RawDeviceTransferBinding)bind(component, view, R.layout.raw_device_transfer);
  }
}
