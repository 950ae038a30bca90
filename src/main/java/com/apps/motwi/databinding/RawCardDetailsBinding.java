/*
 * Declares the eight view fields of the raw_card_details layout and a Card variable. Static
 * factories inflate that layout or bind a view already inflated from it. Overloads without a
 * component fetch DataBindingUtil's default one and forward to the deprecated overloads, which
 * call ViewDataBinding's inflateInternal or bind.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.payment.Card;

public abstract class RawCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnGooglePay;

  @NonNull
  public final ConstraintLayout cardPaymnt;

  @NonNull
  public final CheckBox checkCard;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ConstraintLayout layoutLinear;

  @NonNull
  public final TextView txtCardNum;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtdot;

  /**
   * The Card last stored by setData, null until set; getData returns the same reference.
   */
  @Bindable
  protected Card mData;

  /**
   * Every view is passed in by the subclass and kept in a final field, so a different view set
   * means constructing a new binding.
   */
  protected RawCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnGooglePay, ConstraintLayout cardPaymnt, CheckBox checkCard,
      ImageView ivCard, ConstraintLayout layoutLinear, TextView txtCardNum, TextView txtDelete,
      TextView txtdot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGooglePay = btnGooglePay;
    this.cardPaymnt = cardPaymnt;
    this.checkCard = checkCard;
    this.ivCard = ivCard;
    this.layoutLinear = layoutLinear;
    this.txtCardNum = txtCardNum;
    this.txtDelete = txtDelete;
    this.txtdot = txtdot;
  }

  public abstract void setData(@Nullable Card Data);

  @Nullable
  public Card getData() {
    return mData;
  }

  @NonNull
  public static RawCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false it is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RawCardDetailsBinding>inflateInternal(inflater, R.layout.raw_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static RawCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller has to add the returned root to a container.
    return ViewDataBinding.<RawCardDetailsBinding>inflateInternal(inflater, R.layout.raw_card_details, null, false, component);
  }

  public static RawCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view against raw_card_details and casts it to this type.
    return (RawCardDetailsBinding)bind(component, view, R.layout.raw_card_details);
  }
}
