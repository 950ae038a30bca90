/*
 * Holds direct references to the eight views of the raw_transfer_request_in layout and a nullable
 * Result value. Static factories create a binding either by inflating that layout or by attaching
 * to a view that already exists. The inflate and bind overloads without a component argument pass
 * the default binding component to their deprecated counterparts, which do the work. The subclass
 * RawTransferRequestInBindingImpl supplies setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.device_transfer_history.Result;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RawTransferRequestInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final CircleImageView imgVehicle;

  @NonNull
  public final LinearLayout llDevicedata;

  @NonNull
  public final RelativeLayout llNext;

  @NonNull
  public final ConstraintLayout rawManual;

  @NonNull
  public final TextView textDeviceTitle;

  @NonNull
  public final TextView txtTransId;

  /**
   * Starts as null and changes only when a subclass assigns it in setData; getData returns it
   * unchanged.
   */
  @Bindable
  protected Result mData;

  /**
   * Assigns each view to the field at the matching position. Callers must keep this exact
   * parameter order, because the types alone cannot tell the two ImageViews or the two TextViews
   * apart.
   */
  protected RawTransferRequestInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNext, ImageView imgRead, CircleImageView imgVehicle, LinearLayout llDevicedata,
      RelativeLayout llNext, ConstraintLayout rawManual, TextView textDeviceTitle,
      TextView txtTransId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNext = imgNext;
    this.imgRead = imgRead;
    this.imgVehicle = imgVehicle;
    this.llDevicedata = llDevicedata;
    this.llNext = llNext;
    this.rawManual = rawManual;
    this.textDeviceTitle = textDeviceTitle;
    this.txtTransId = txtTransId;
  }

  /**
   * Subclasses decide whether storing a new value also marks the binding dirty.
   */
  public abstract void setData(@Nullable Result data);

  @Nullable
  public Result getData() {
    return mData;
  }

  @NonNull
  public static RawTransferRequestInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawTransferRequestInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<RawTransferRequestInBinding>inflateInternal(inflater, R.layout.raw_transfer_request_in, root, attachToRoot, component);
  }

  @NonNull
  public static RawTransferRequestInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawTransferRequestInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<RawTransferRequestInBinding>inflateInternal(inflater, R.layout.raw_transfer_request_in, null, false, component);
  }

  public static RawTransferRequestInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawTransferRequestInBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from raw_transfer_request_in, because this layout id is
    // passed to the lookup and the result is cast to this type.
    return (RawTransferRequestInBinding)bind(component, view, R.layout.raw_transfer_request_in);
  }
}
