/*
 * Binds the raw_my_billing_item_mbp layout to a Result value from the invoice billing model. It
 * exposes final references to the layout's image views, text views and root ConstraintLayout. The
 * static inflate and bind methods route through ViewDataBinding with this layout id, which returns
 * the concrete subclass. That subclass supplies the views through the protected constructor and
 * implements setData. The bound Result lives in mData and is read back with getData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.invoice_billing.Result;

public abstract class RawMyBillingItemMbpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPaySts;

  @NonNull
  public final ImageView ivArraow;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView txtCardNo;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateActivated;

  @NonNull
  public final TextView txtImei;

  @NonNull
  public final TextView txtPaid;

  @NonNull
  public final TextView txtPlanType;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceVal;

  @NonNull
  public final TextView txtReceiptId;

  @NonNull
  public final TextView txtVehicleName;

  /**
   * Written only by the subclass's setData. It stays null until then, and getData hands it back as
   * is.
   */
  @Bindable
  protected Result mData;

  /**
   * The concrete subclass passes the views it found here, in the same order as these parameters.
   * Swapping two arguments of the same type would compile but would bind the wrong view.
   */
  protected RawMyBillingItemMbpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPaySts, ImageView ivArraow, ConstraintLayout mainLayout, TextView txtCardNo,
      TextView txtCode, TextView txtDate, TextView txtDateActivated, TextView txtImei,
      TextView txtPaid, TextView txtPlanType, TextView txtPrice, TextView txtPriceVal,
      TextView txtReceiptId, TextView txtVehicleName) {
    // The subclass passes 0 here because it watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPaySts = imgPaySts;
    this.ivArraow = ivArraow;
    this.mainLayout = mainLayout;
    this.txtCardNo = txtCardNo;
    this.txtCode = txtCode;
    this.txtDate = txtDate;
    this.txtDateActivated = txtDateActivated;
    this.txtImei = txtImei;
    this.txtPaid = txtPaid;
    this.txtPlanType = txtPlanType;
    this.txtPrice = txtPrice;
    this.txtPriceVal = txtPriceVal;
    this.txtReceiptId = txtReceiptId;
    this.txtVehicleName = txtVehicleName;
  }

  /**
   * Whether storing the value also triggers a rebind is left to the subclass.
   */
  public abstract void setData(@Nullable Result data);

  @Nullable
  public Result getData() {
    return mData;
  }

  @NonNull
  public static RawMyBillingItemMbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which stays null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawMyBillingItemMbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<RawMyBillingItemMbpBinding>inflateInternal(inflater, R.layout.raw_my_billing_item_mbp, root, attachToRoot, component);
  }

  @NonNull
  public static RawMyBillingItemMbpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawMyBillingItemMbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the new root is created detached and without container layout
    // parameters.
    return ViewDataBinding.<RawMyBillingItemMbpBinding>inflateInternal(inflater, R.layout.raw_my_billing_item_mbp, null, false, component);
  }

  public static RawMyBillingItemMbpBinding bind(@NonNull View view) {
    // Binds to a view already inflated from raw_my_billing_item_mbp rather than creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawMyBillingItemMbpBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view from another layout makes the cast fail.
    return (RawMyBillingItemMbpBinding)bind(component, view, R.layout.raw_my_billing_item_mbp);
  }
}
