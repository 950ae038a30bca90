/*
 * Declares typed view handles, a data variable and static factories for the activity_panic_button
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_panic_button, and every bind overload ends in the inherited
 * ViewDataBinding.bind with the same layout id. A concrete subclass supplies every view through
 * the protected constructor, which stores each one in a public final field. getData exposes mData,
 * but setData is abstract, so the class can only be used through a subclass.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.PanicButtonActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityPanicButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout backImage;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final MaterialAutoCompleteTextView edtCountry;

  @NonNull
  public final EditText edtCountryCode;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtOwnerName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivArraow;

  @NonNull
  public final MaterialTextView labelOwnerName;

  @NonNull
  public final MaterialTextView lblCountry;

  @NonNull
  public final MaterialTextView lblEmail;

  @NonNull
  public final MaterialTextView lblPhoneNo;

  @NonNull
  public final LinearLayout llContact1;

  @NonNull
  public final LinearLayout llContact2;

  @NonNull
  public final RecyclerView recContacts;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Holds the CoordinatorLayout handed in as root. This is a different thing from the root
   * parameter of the inflate factories, which is the parent ViewGroup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final RelativeLayout switchLiveLayout;

  @NonNull
  public final Switch switchPanicButton;

  @NonNull
  public final ConstraintLayout swtchView;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final MaterialTextView titleAddContact;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView txtActivePanic;

  @NonNull
  public final MaterialTextView txtAddContact;

  @NonNull
  public final MaterialTextView txtCountry;

  @NonNull
  public final MaterialTextView txtCountry2;

  @NonNull
  public final MaterialTextView txtEmail;

  @NonNull
  public final MaterialTextView txtEmail2;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtOff;

  @NonNull
  public final TextView txtOn;

  @NonNull
  public final MaterialTextView txtOwnerName;

  @NonNull
  public final MaterialTextView txtOwnerName2;

  @NonNull
  public final MaterialTextView txtPhone;

  @NonNull
  public final MaterialTextView txtPhone2;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected PanicButtonActivity mData;

  /**
   * Parameter order is the contract with the subclass, which casts array slots by position.
   * Swapping two parameters of the same type, such as txtEmail and txtEmail2, would still compile
   * but attach each field to the other view.
   */
  protected ActivityPanicButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RelativeLayout backImage, MaterialButton btnSave,
      ConstraintLayout clBottomSheet, MaterialAutoCompleteTextView edtCountry, EditText edtCountryCode,
      EditText edtEmail, EditText edtOwnerName, EditText edtPhone, ImageView imgClose, ImageView ivArraow,
      MaterialTextView labelOwnerName, MaterialTextView lblCountry, MaterialTextView lblEmail,
      MaterialTextView lblPhoneNo, LinearLayout llContact1, LinearLayout llContact2,
      RecyclerView recContacts, RelativeLayout relativeLayout, CoordinatorLayout root, Switch switch2,
      RelativeLayout switchLiveLayout, Switch switchPanicButton, ConstraintLayout swtchView,
      MaterialButton tapToRetry, TextView textNodata, MaterialTextView titleAddContact,
      ConstraintLayout topConstraint, TextView txtActivePanic, MaterialTextView txtAddContact,
      MaterialTextView txtCountry, MaterialTextView txtCountry2, MaterialTextView txtEmail,
      MaterialTextView txtEmail2, TextView txtInfo, TextView txtOff, TextView txtOn,
      MaterialTextView txtOwnerName, MaterialTextView txtOwnerName2, MaterialTextView txtPhone,
      MaterialTextView txtPhone2, TextView txtTitle) {
    // _localFieldCount tells the superclass how many observed fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.backImage = backImage;
    this.btnSave = btnSave;
    this.clBottomSheet = clBottomSheet;
    this.edtCountry = edtCountry;
    this.edtCountryCode = edtCountryCode;
    this.edtEmail = edtEmail;
    this.edtOwnerName = edtOwnerName;
    this.edtPhone = edtPhone;
    this.imgClose = imgClose;
    this.ivArraow = ivArraow;
    this.labelOwnerName = labelOwnerName;
    this.lblCountry = lblCountry;
    this.lblEmail = lblEmail;
    this.lblPhoneNo = lblPhoneNo;
    this.llContact1 = llContact1;
    this.llContact2 = llContact2;
    this.recContacts = recContacts;
    this.relativeLayout = relativeLayout;
    this.root = root;
    this.switch2 = switch2;
    this.switchLiveLayout = switchLiveLayout;
    this.switchPanicButton = switchPanicButton;
    this.swtchView = swtchView;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.titleAddContact = titleAddContact;
    this.topConstraint = topConstraint;
    this.txtActivePanic = txtActivePanic;
    this.txtAddContact = txtAddContact;
    this.txtCountry = txtCountry;
    this.txtCountry2 = txtCountry2;
    this.txtEmail = txtEmail;
    this.txtEmail2 = txtEmail2;
    this.txtInfo = txtInfo;
    this.txtOff = txtOff;
    this.txtOn = txtOn;
    this.txtOwnerName = txtOwnerName;
    this.txtOwnerName2 = txtOwnerName2;
    this.txtPhone = txtPhone;
    this.txtPhone2 = txtPhone2;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so each implementation decides how storing the variable affects its own
   * pending-rebind state.
   */
  public abstract void setData(@Nullable PanicButtonActivity data);

  /**
   * Returns whatever setData last stored, or null if setData has not been called.
   */
  @Nullable
  public PanicButtonActivity getData() {
    return mData;
  }

  /**
   * Uses the process-wide default component. With attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the binding component as a plain Object. inflateInternal
   * inflates the given layout id and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPanicButtonBinding>inflateInternal(inflater, R.layout.activity_panic_button, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's top view is attached nowhere.
   */
  @NonNull
  public static ActivityPanicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a standalone inflation. LayoutInflater then has no parent
    // against which to resolve the top view's layout params.
    return ViewDataBinding.<ActivityPanicButtonBinding>inflateInternal(inflater, R.layout.activity_panic_button, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityPanicButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPanicButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can pick the binding that matches this layout. The
    // result is then cast to this class.
    return (ActivityPanicButtonBinding)bind(component, view, R.layout.activity_panic_button);
  }
}
