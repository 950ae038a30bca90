/*
 * Declares the 29 view references and the factory methods for the purchase-history row layout,
 * whose one bindable variable is a nullable SubscriptionInformation. The subclass maps the views
 * from the inflated layout and passes them to the constructor in parameter order. Each inflate and
 * bind overload resolves to R.layout.raw_purchase_history_item, with
 * DataBindingUtil.getDefaultComponent() used where no component is given.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.managesubscription.SubscriptionInformation;
import com.apps.motwi.utility.customviews.CustomProgressBar;
import com.daasuu.cat.CountAnimationTextView;
import com.google.android.material.button.MaterialButton;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

public abstract class RawPurchaseHistoryItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 17 of the subclass's bindings array, matched by its id.
   */
  @NonNull
  public final TextView SimActivationDateValue;

  @NonNull
  public final TextView SimExpDateValue;

  @NonNull
  public final TextView SimIccidValue;

  /**
   * Slot 28, the last entry in the subclass's id map.
   */
  @NonNull
  public final MaterialButton btnActiveNow;

  /**
   * Slots 3 and 4 hold two progress views of different classes; this one comes from the
   * utility.customviews package.
   */
  @NonNull
  public final CustomProgressBar circularDeterminativePb;

  @NonNull
  public final CircleProgressbar circularDeterminativePb1;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final TextView expireWarningDay;

  /**
   * Slot 11; lblInstalledOn at slot 10 precedes it in the id map.
   */
  @NonNull
  public final TextView intalledOnName;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView lblAutorenew;

  @NonNull
  public final TextView lblExpireWarning;

  @NonNull
  public final TextView lblInstalledOn;

  @NonNull
  public final TextView lblSimActivationDate;

  @NonNull
  public final TextView lblSimExpDate;

  @NonNull
  public final TextView lblSimIccid;

  @NonNull
  public final TextView lblSubscription;

  @NonNull
  public final TextView lblSubscriptionPlan;

  /**
   * The root of the row, at slot 0, and the only view whose tag the subclass clears.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView progressTv;

  /**
   * Slot 6, an animated-count text view, between the plain text views at slots 5 and 7.
   */
  @NonNull
  public final CountAnimationTextView progressTv1;

  @NonNull
  public final TextView progressTv2;

  @NonNull
  public final TextView subscriptionPlanValue;

  /**
   * Slot 22; switchAutoRenewLayout takes slot 21.
   */
  @NonNull
  public final Switch switchAutoRenew;

  @NonNull
  public final RelativeLayout switchAutoRenewLayout;

  /**
   * Slot 1, the first view in the id map.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView txtOffEmergency;

  /**
   * Slot 24; txtOffEmergency takes slot 23.
   */
  @NonNull
  public final TextView txtOnEmergency;

  /**
   * Set through the subclass's setData and returned unchanged by getData, null included.
   */
  @Bindable
  protected SubscriptionInformation mData;

  /**
   * Parameters are sorted by field name with capitals first, not by slot. The subclass casts each
   * bindings entry to match this order, so reordering here needs the same change there; many
   * neighbours are TextViews, so a swap would still compile.
   */
  protected RawPurchaseHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView SimActivationDateValue, TextView SimExpDateValue,
      TextView SimIccidValue, MaterialButton btnActiveNow,
      CustomProgressBar circularDeterminativePb, CircleProgressbar circularDeterminativePb1,
      ConstraintLayout constraint1, TextView expireWarningDay, TextView intalledOnName,
      ImageView ivWarning, TextView lblAutorenew, TextView lblExpireWarning,
      TextView lblInstalledOn, TextView lblSimActivationDate, TextView lblSimExpDate,
      TextView lblSimIccid, TextView lblSubscription, TextView lblSubscriptionPlan,
      RelativeLayout mainLayout, TextView progressTv, CountAnimationTextView progressTv1,
      TextView progressTv2, TextView subscriptionPlanValue, Switch switchAutoRenew,
      RelativeLayout switchAutoRenewLayout, LinearLayout topLayout, TextView tvCompleted,
      TextView txtOffEmergency, TextView txtOnEmergency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SimActivationDateValue = SimActivationDateValue;
    this.SimExpDateValue = SimExpDateValue;
    this.SimIccidValue = SimIccidValue;
    this.btnActiveNow = btnActiveNow;
    this.circularDeterminativePb = circularDeterminativePb;
    this.circularDeterminativePb1 = circularDeterminativePb1;
    this.constraint1 = constraint1;
    this.expireWarningDay = expireWarningDay;
    this.intalledOnName = intalledOnName;
    this.ivWarning = ivWarning;
    this.lblAutorenew = lblAutorenew;
    this.lblExpireWarning = lblExpireWarning;
    this.lblInstalledOn = lblInstalledOn;
    this.lblSimActivationDate = lblSimActivationDate;
    this.lblSimExpDate = lblSimExpDate;
    this.lblSimIccid = lblSimIccid;
    this.lblSubscription = lblSubscription;
    this.lblSubscriptionPlan = lblSubscriptionPlan;
    this.mainLayout = mainLayout;
    this.progressTv = progressTv;
    this.progressTv1 = progressTv1;
    this.progressTv2 = progressTv2;
    this.subscriptionPlanValue = subscriptionPlanValue;
    this.switchAutoRenew = switchAutoRenew;
    this.switchAutoRenewLayout = switchAutoRenewLayout;
    this.topLayout = topLayout;
    this.tvCompleted = tvCompleted;
    this.txtOffEmergency = txtOffEmergency;
    this.txtOnEmergency = txtOnEmergency;
  }

  public abstract void setData(@Nullable SubscriptionInformation Data);

  @Nullable
  public SubscriptionInformation getData() {
    return mData;
  }

  @NonNull
  public static RawPurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawPurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; attachToRoot true adds the row to root.
    return ViewDataBinding.<RawPurchaseHistoryItemBinding>inflateInternal(inflater, R.layout.raw_purchase_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static RawPurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawPurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root view is unattached.
    return ViewDataBinding.<RawPurchaseHistoryItemBinding>inflateInternal(inflater, R.layout.raw_purchase_history_item, null, false, component);
  }

  @NonNull
  public static RawPurchaseHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawPurchaseHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view inflated from raw_purchase_history_item and casts the result to this
    // type.
    return (RawPurchaseHistoryItemBinding)bind(component, view, R.layout.raw_purchase_history_item);
  }
}
