/*
 * Declares the center phone number screen's binding type: every view of
 * activity_center_phone_number is a final public field, and one bindable CenterPhoneNumberActivity
 * variable is held for the layout. Callers get instances through the static inflate and bind
 * methods. Overloads without a component fall through to the ones that take DataBindingUtil's
 * default component, and those cast what ViewDataBinding returns for this layout. A subclass
 * supplies the views through the protected constructor and implements setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.CenterPhoneNumberActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A convenience class to access both the import declarations and the views
 * inside `activity_center_phone_number.xml`.
 */
public abstract class ActivityCenterPhoneNumberBinding extends ViewDataBinding {

  /**
   * Takes views that are already found and stores each once in its final field. The two
   * MaterialButtons, btnRequest and tapToRetry, and the two RelativeLayouts, mainLayout and
   * relativeLayout, differ only by parameter position, so swapped arguments still compile but bind
   * the wrong view.
   */
  protected ActivityCenterPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnRequest, CardView cardview, ImageView closeImage,
      TextInputLayout edtNumber, EditText inputNumber, LinearLayout lnrLayoutnumber,
      RelativeLayout mainLayout, RelativeLayout relativeLayout, MaterialButton tapToRetry,
      TextView textRemove, TextView txtForgotInfo, TextView txtNoData, TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.edtNumber = edtNumber;
    this.inputNumber = inputNumber;
    this.lnrLayoutnumber = lnrLayoutnumber;
    this.mainLayout = mainLayout;
    this.relativeLayout = relativeLayout;
    this.tapToRetry = tapToRetry;
    this.textRemove = textRemove;
    this.txtForgotInfo = txtForgotInfo;
    this.txtNoData = txtNoData;
    this.txtTile = txtTile;
  }

  /**
   * Returns the last value passed to setData, or null until then.
   */
  public CenterPhoneNumberActivity getData() {
    return mData;
  }

  /**
   * Each subclass decides whether storing the activity also requests a rebind.
   */
  public abstract void setData(@Nullable CenterPhoneNumberActivity data);

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  /**
   * edtNumber is the TextInputLayout wrapper, while the typed text lives in the EditText field
   * inputNumber.
   */
  @NonNull
  public final TextInputLayout edtNumber;

  @NonNull
  public final EditText inputNumber;

  @NonNull
  public final LinearLayout lnrLayoutnumber;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textRemove;

  @NonNull
  public final TextView txtForgotInfo;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTile;

  @Bindable
  @Nullable
  protected CenterPhoneNumberActivity mData;

  @NonNull
  public static ActivityCenterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCenterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Casts what inflateInternal builds for activity_center_phone_number to this type;
    // _bindingComponent may be null.
    return (ActivityCenterPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_center_phone_number, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityCenterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCenterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // root is null and attachToRoot false, so the returned binding's root has no parent until the
    // caller adds it.
    return (ActivityCenterPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_center_phone_number, null, false, _bindingComponent);
  }

  /**
   * Binds an existing view instead of inflating one, and that view must be the root of
   * activity_center_phone_number.
   */
  public static ActivityCenterPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCenterPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityCenterPhoneNumberBinding)bind(_bindingComponent, view, R.layout.activity_center_phone_number);
  }
}
