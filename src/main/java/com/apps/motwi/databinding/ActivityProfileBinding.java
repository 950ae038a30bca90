/*
 * Holds typed references to the views of the activity_profile layout and two bindable variables, a
 * ProfileActivity and a ProfileViewmodel, for code that inflates or binds that layout. The static
 * inflate and bind methods are the entry points. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which asks
 * ViewDataBinding to inflate R.layout.activity_profile or to bind an existing view. A concrete
 * subclass supplies the views through the protected constructor and implements both abstract
 * setters, so callers receive this type but never construct it directly.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.ProfileActivity;
import com.apps.motwi.viewmodel.ProfileViewmodel;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because finding the views and deciding what setData and setViewmodel do both belong to
 * a subclass; this class only holds the references and the static entry points.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview1;

  @NonNull
  public final CardView cardview2;

  @NonNull
  public final CardView cardview3;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final NestedScrollView displayLayout;

  @NonNull
  public final ImageView drawerImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout motwiidLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final RecyclerView recDevice;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final ImageView tapToRetry;

  @NonNull
  public final TextView textChangeLanguage;

  @NonNull
  public final TextView textChangePassword;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textMotwiID;

  @NonNull
  public final TextView textOtherinfoTitle;

  @NonNull
  public final TextView textUseremail;

  @NonNull
  public final RelativeLayout textUseremailLayout;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textdevice;

  @NonNull
  public final TextView txtAppLangLabel;

  @NonNull
  public final TextView txtNoDevices;

  @NonNull
  public final TextView txtPhoneNumberLabel;

  @NonNull
  public final TextView txtUsermailLabel;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @Bindable
  protected ProfileActivity mData;

  /**
   * Same pattern as mData for the view model; it stays null until setViewmodel stores something.
   */
  @Bindable
  protected ProfileViewmodel mViewmodel;

  /**
   * The three leading arguments go to ViewDataBinding; the rest are views already found in the
   * inflated hierarchy, in the same order as the fields. Several share a type (many are TextView),
   * so a swapped argument would still compile and bind the wrong view.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview1, CardView cardview2, CardView cardview3, ConstraintLayout constraint1,
      NestedScrollView displayLayout, ImageView drawerImage, ImageView editImage,
      LinearLayout motwiidLayout, LinearLayout noDataLayout, ImageView qrImage,
      RecyclerView recDevice, MaterialButton retry, ImageView tapToRetry,
      TextView textChangeLanguage, TextView textChangePassword, TextView textContact,
      TextView textEmail, TextView textLanguage, TextView textMotwiID, TextView textOtherinfoTitle,
      TextView textUseremail, RelativeLayout textUseremailLayout, TextView textUsername,
      TextView textView, TextView textdevice, TextView txtAppLangLabel, TextView txtNoDevices,
      TextView txtPhoneNumberLabel, TextView txtUsermailLabel, CircleImageView userImage, View view1,
      View view2) {
    // The component and root view must reach ViewDataBinding first; the assignments that follow do
    // no lookup and no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.constraint1 = constraint1;
    this.displayLayout = displayLayout;
    this.drawerImage = drawerImage;
    this.editImage = editImage;
    this.motwiidLayout = motwiidLayout;
    this.noDataLayout = noDataLayout;
    this.qrImage = qrImage;
    this.recDevice = recDevice;
    this.retry = retry;
    this.tapToRetry = tapToRetry;
    this.textChangeLanguage = textChangeLanguage;
    this.textChangePassword = textChangePassword;
    this.textContact = textContact;
    this.textEmail = textEmail;
    this.textLanguage = textLanguage;
    this.textMotwiID = textMotwiID;
    this.textOtherinfoTitle = textOtherinfoTitle;
    this.textUseremail = textUseremail;
    this.textUseremailLayout = textUseremailLayout;
    this.textUsername = textUsername;
    this.textView = textView;
    this.textdevice = textdevice;
    this.txtAppLangLabel = txtAppLangLabel;
    this.txtNoDevices = txtNoDevices;
    this.txtPhoneNumberLabel = txtPhoneNumberLabel;
    this.txtUsermailLabel = txtUsermailLabel;
    this.userImage = userImage;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns whatever setData last stored, or null if it was never called or was given null.
   */
  public @Nullable ProfileActivity getData() {
    return mData;
  }

  public @Nullable ProfileViewmodel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Abstract so the subclass decides what storing a new activity does, including whether a rebind
   * is scheduled.
   */
  public abstract void setData(@Nullable ProfileActivity Data);

  public abstract void setViewmodel(@Nullable ProfileViewmodel Viewmodel);

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true the inflated hierarchy is
   * added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding made through these overloads is for
    // activity_profile.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * For a hierarchy with no parent yet: it ends up calling inflateInternal with a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent nothing is attached; the caller must add getRoot() to a window or
    // container itself.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_profile, using the default component.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding looked up by layout id, hence the
    // cast to this type.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
