/*
 * Exposes typed, final references to the views of the activity_acoountverification__otp layout,
 * plus one bindable ForgotPasswordActivity held in mData. A concrete subclass hands the
 * already-located views to the protected constructor, which stores each one in its field, so the
 * references stay fixed for the binding's life. The static inflate and bind factories are the
 * entry points: each resolves the layout id and delegates to ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed. After creation, setData supplies the
 * activity and getData reads it back.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.ForgotPasswordActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityAcoountverificationOtpBinding extends ViewDataBinding {
  public final LinearLayout backLayout;

  public final ImageView backPressed;

  public final MaterialButton btnContinue;

  public final MaterialButton btnNextStep;

  public final MaterialButton btnSubmit;

  public final CardView btnSwitch;

  public final MaterialButton btnTryAnother;

  public final RelativeLayout centerLayout;

  public final RelativeLayout chooseOptionLayout;

  public final EditText edtEmail;

  public final View endLine;

  public final TextView enterForgotTitle;

  public final View firstLine;

  public final ImageView imLogoImage;

  public final RelativeLayout layoutCreateAccount;

  public final LinearLayout layoutInputEmail;

  public final ConstraintLayout layoutOr;

  public final ConstraintLayout loginlayout;

  public final ScrollView scrollview;

  public final RelativeLayout termsCondition;

  public final TextView textEmailOrPhone;

  public final TextView textInfo;

  public final TextView textLoginTitle;

  public final TextView textRecieveCodeInfo;

  public final TextView title;

  public final TextView titletxt;

  public final TextView txtCancel;

  public final TextView txtEmail;

  public final TextView txtOr;

  public final TextView txtPhone;

  public final TextView txtResend;

  @Bindable
  protected ForgotPasswordActivity mData;

  /**
   * Each view argument is stored unchanged in the field of the same name, so callers must pass
   * views in exactly this parameter order; _localFieldCount tells the base class how many
   * observable fields it will track.
   */
  protected ActivityAcoountverificationOtpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backLayout, ImageView backPressed,
      MaterialButton btnContinue, MaterialButton btnNextStep, MaterialButton btnSubmit,
      CardView btnSwitch, MaterialButton btnTryAnother, RelativeLayout centerLayout,
      RelativeLayout chooseOptionLayout, EditText edtEmail, View endLine, TextView enterForgotTitle,
      View firstLine, ImageView imLogoImage, RelativeLayout layoutCreateAccount,
      LinearLayout layoutInputEmail, ConstraintLayout layoutOr, ConstraintLayout loginlayout,
      ScrollView scrollview, RelativeLayout termsCondition, TextView textEmailOrPhone,
      TextView textInfo, TextView textLoginTitle, TextView textRecieveCodeInfo, TextView title,
      TextView titletxt, TextView txtCancel, TextView txtEmail, TextView txtOr, TextView txtPhone,
      TextView txtResend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.backPressed = backPressed;
    this.btnContinue = btnContinue;
    this.btnNextStep = btnNextStep;
    this.btnSubmit = btnSubmit;
    this.btnSwitch = btnSwitch;
    this.btnTryAnother = btnTryAnother;
    this.centerLayout = centerLayout;
    this.chooseOptionLayout = chooseOptionLayout;
    this.edtEmail = edtEmail;
    this.endLine = endLine;
    this.enterForgotTitle = enterForgotTitle;
    this.firstLine = firstLine;
    this.imLogoImage = imLogoImage;
    this.layoutCreateAccount = layoutCreateAccount;
    this.layoutInputEmail = layoutInputEmail;
    this.layoutOr = layoutOr;
    this.loginlayout = loginlayout;
    this.scrollview = scrollview;
    this.termsCondition = termsCondition;
    this.textEmailOrPhone = textEmailOrPhone;
    this.textInfo = textInfo;
    this.textLoginTitle = textLoginTitle;
    this.textRecieveCodeInfo = textRecieveCodeInfo;
    this.title = title;
    this.titletxt = titletxt;
    this.txtCancel = txtCancel;
    this.txtEmail = txtEmail;
    this.txtOr = txtOr;
    this.txtPhone = txtPhone;
    this.txtResend = txtResend;
  }

  /**
   * Abstract: the subclass decides whether storing the activity also schedules a rebind.
   */
  public abstract void setData(ForgotPasswordActivity Data);

  /**
   * Returns whatever setData last stored, or null before the first call.
   */
  public ForgotPasswordActivity getData() {
    return mData;
  }

  /**
   * Convenience overload that fills in DataBindingUtil's default component, so callers need not
   * supply one.
   */
  public static ActivityAcoountverificationOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root and wraps it in this binding; with attachToRoot false, root
   * only supplies layout parameters and the inflated view is not added to it.
   */
  @Deprecated
  public static ActivityAcoountverificationOtpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAcoountverificationOtpBinding>inflateInternal(inflater, R.layout.activity_acoountverification__otp, root, attachToRoot, component);
  }

  /**
   * Parentless variant that fills in the default component and inflates without a root.
   */
  public static ActivityAcoountverificationOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned root view is detached and the
   * caller must add it to a hierarchy.
   */
  @Deprecated
  public static ActivityAcoountverificationOtpBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAcoountverificationOtpBinding>inflateInternal(inflater, R.layout.activity_acoountverification__otp, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated from this layout, such as the activity's content
   * view, instead of inflating it again.
   */
  public static ActivityAcoountverificationOtpBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcoountverificationOtpBinding bind(View view,
      Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the cast narrows
    // it to this type.
    return (ActivityAcoountverificationOtpBinding)bind(component, view, R.layout.activity_acoountverification__otp);
  }
}
