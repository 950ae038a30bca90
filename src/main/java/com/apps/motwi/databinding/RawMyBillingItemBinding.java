/*
 * Binds the raw_my_billing_item layout to a Billing value. It keeps final references to the
 * layout's image views, text views and root ConstraintLayout so callers can reach them without
 * looking them up. The static inflate and bind factories pass the layout id to ViewDataBinding,
 * which builds the concrete subclass. That subclass fills these fields through the protected
 * constructor and implements setData. mData holds the bound Billing, and getData reads it back.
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
import com.apps.motwi.model.purchasehistory.Billing;

public abstract class RawMyBillingItemBinding extends ViewDataBinding {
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
   * Holds the value last passed to setData by the subclass. It is null until setData runs, and
   * getData returns it unchanged.
   */
  @Bindable
  protected Billing mData;

  /**
   * The concrete binding calls this after it has located every view. The argument order must match
   * this parameter list, or views end up in the wrong fields.
   */
  protected RawMyBillingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPaySts, ImageView ivArraow, ConstraintLayout mainLayout, TextView txtCardNo,
      TextView txtCode, TextView txtDate, TextView txtDateActivated, TextView txtImei,
      TextView txtPaid, TextView txtPlanType, TextView txtPrice, TextView txtPriceVal,
      TextView txtReceiptId, TextView txtVehicleName) {
    // _localFieldCount tells the base class how many observable fields it tracks. The subclass
    // passes 0.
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
   * The subclass decides whether storing the value also schedules a rebind.
   */
  public abstract void setData(@Nullable Billing data);

  @Nullable
  public Billing getData() {
    return mData;
  }

  @NonNull
  public static RawMyBillingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawMyBillingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<RawMyBillingItemBinding>inflateInternal(inflater, R.layout.raw_my_billing_item, root, attachToRoot, component);
  }

  @NonNull
  public static RawMyBillingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawMyBillingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<RawMyBillingItemBinding>inflateInternal(inflater, R.layout.raw_my_billing_item, null, false, component);
  }

  public static RawMyBillingItemBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere from raw_my_billing_item instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawMyBillingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the base method returns a binding of another type.
    return (RawMyBillingItemBinding)bind(component, view, R.layout.raw_my_billing_item);
  }
}
