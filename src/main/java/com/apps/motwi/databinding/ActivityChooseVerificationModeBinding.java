/*
 * Holds typed references to the views of the verification-mode choice layout and a bindable
 * activity variable, plus static factories that create the binding. Every inflate overload ends in
 * inflateInternal with activity_choose_verification_mode, while bind attaches to a view tree that
 * already exists. A concrete subclass supplies setData. The view fields are final and assigned
 * once in the constructor, so each binding refers to the views of a single inflated layout.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.ChooseVerificationModeActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityChooseVerificationModeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtMobileNo;

  @NonNull
  public final LinearLayout lnrLayout;

  @NonNull
  public final LinearLayout lnrLayout2;

  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioMobile;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txtTile;

  /**
   * The activity last passed to setData. getData returns it, and it is null until set.
   */
  @Bindable
  protected ChooseVerificationModeActivity mData;

  /**
   * Views are stored exactly as received, and they must arrive in this parameter order.
   * _localFieldCount is passed straight to the superclass.
   */
  protected ActivityChooseVerificationModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnRequest, CardView cardview, ImageView closeImage,
      EditText edtEmail, EditText edtMobileNo, LinearLayout lnrLayout, LinearLayout lnrLayout2,
      RadioButton radioEmail, RadioButton radioMobile, RelativeLayout relativeLayout,
      TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.edtEmail = edtEmail;
    this.edtMobileNo = edtMobileNo;
    this.lnrLayout = lnrLayout;
    this.lnrLayout2 = lnrLayout2;
    this.radioEmail = radioEmail;
    this.radioMobile = radioMobile;
    this.relativeLayout = relativeLayout;
    this.txtTile = txtTile;
  }

  /**
   * Implemented by the subclass, which stores the value in mData.
   */
  public abstract void setData(@Nullable ChooseVerificationModeActivity data);

  @Nullable
  public ChooseVerificationModeActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityChooseVerificationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil. With attachToRoot true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseVerificationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged to inflateInternal.
    return ViewDataBinding.<ActivityChooseVerificationModeBinding>inflateInternal(inflater, R.layout.activity_choose_verification_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseVerificationModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseVerificationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no parent layout params are applied to the inflated root view.
    return ViewDataBinding.<ActivityChooseVerificationModeBinding>inflateInternal(inflater, R.layout.activity_choose_verification_mode, null, false, component);
  }

  public static ActivityChooseVerificationModeBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseVerificationModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // activity_choose_verification_mode.
    return (ActivityChooseVerificationModeBinding)bind(component, view, R.layout.activity_choose_verification_mode);
  }
}
