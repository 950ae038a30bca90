/*
 * Declares the binding for the activity_deivice_setting layout. It holds one final public
 * reference per view with an id, a bindable RidesDetailsActivity slot, and static factories that
 * either inflate the layout or bind an already inflated view. Every factory hands off to
 * ViewDataBinding, which creates the concrete subclass, ActivityDeiviceSettingBindingImpl. That
 * subclass maps the views and passes them to the protected constructor in parameter order. Each
 * field is assigned once there and never changes, so callers reach widgets through the fields
 * directly.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.RidesDetailsActivity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityDeiviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView imRightArrow;

  @NonNull
  public final ImageView imgAntyTheft;

  @NonNull
  public final ImageView imgIgnitionCut;

  @NonNull
  public final ImageView imgLiveToFriend;

  @NonNull
  public final ImageView imgNotufucation;

  @NonNull
  public final TextView labelAntyTheft;

  @NonNull
  public final TextView labelIgnitionCut;

  @NonNull
  public final TextView labelLiveToFriend;

  @NonNull
  public final TextView labelNotification;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RelativeLayout relShareVehicleLocation;

  @NonNull
  public final SwitchCompat switchAllNotification;

  @NonNull
  public final SwitchCompat switchAntyTheftAlaram;

  @NonNull
  public final SwitchCompat switchLiveTrackToFriend;

  @NonNull
  public final TextView textMsgOnoff;

  @NonNull
  public final TextView tvAllNotification;

  @NonNull
  public final TextView tvAntyThefStstus;

  @NonNull
  public final TextView tvAntyTheftAlaram;

  @NonNull
  public final TextView tvFriendStus;

  @NonNull
  public final TextView tvIgnistionToggol;

  @NonNull
  public final TextView tvLiveTRackFriend;

  @NonNull
  public final TextView tvMovingAlaram;

  @NonNull
  public final TextView tvNotificatioSttus;

  @NonNull
  public final TextView tvShareLocation;

  @NonNull
  public final TextView tvVibrationAlaram;

  @NonNull
  public final TextView tvignitionStatus;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the value last given to setData, and getData reads it back. It is null until something
   * sets it.
   */
  @Bindable
  protected RidesDetailsActivity mData;

  /**
   * Parameters are sorted by field name rather than by slot number, and the subclass must cast and
   * pass its slots in exactly this sequence. For example, imRightArrow comes third, right after
   * backImage. A mismatch puts a view in the wrong field or fails its cast. _localFieldCount goes
   * straight to ViewDataBinding as the number of observed fields.
   */
  protected ActivityDeiviceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ImageView backImage, ImageView imRightArrow,
      ImageView imgAntyTheft, ImageView imgIgnitionCut, ImageView imgLiveToFriend,
      ImageView imgNotufucation, TextView labelAntyTheft, TextView labelIgnitionCut,
      TextView labelLiveToFriend, TextView labelNotification, CoordinatorLayout mainLayout,
      RelativeLayout relShareVehicleLocation, SwitchCompat switchAllNotification,
      SwitchCompat switchAntyTheftAlaram, SwitchCompat switchLiveTrackToFriend,
      TextView textMsgOnoff, TextView tvAllNotification, TextView tvAntyThefStstus,
      TextView tvAntyTheftAlaram, TextView tvFriendStus, TextView tvIgnistionToggol,
      TextView tvLiveTRackFriend, TextView tvMovingAlaram, TextView tvNotificatioSttus,
      TextView tvShareLocation, TextView tvVibrationAlaram, TextView tvignitionStatus,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.backImage = backImage;
    this.imRightArrow = imRightArrow;
    this.imgAntyTheft = imgAntyTheft;
    this.imgIgnitionCut = imgIgnitionCut;
    this.imgLiveToFriend = imgLiveToFriend;
    this.imgNotufucation = imgNotufucation;
    this.labelAntyTheft = labelAntyTheft;
    this.labelIgnitionCut = labelIgnitionCut;
    this.labelLiveToFriend = labelLiveToFriend;
    this.labelNotification = labelNotification;
    this.mainLayout = mainLayout;
    this.relShareVehicleLocation = relShareVehicleLocation;
    this.switchAllNotification = switchAllNotification;
    this.switchAntyTheftAlaram = switchAntyTheftAlaram;
    this.switchLiveTrackToFriend = switchLiveTrackToFriend;
    this.textMsgOnoff = textMsgOnoff;
    this.tvAllNotification = tvAllNotification;
    this.tvAntyThefStstus = tvAntyThefStstus;
    this.tvAntyTheftAlaram = tvAntyTheftAlaram;
    this.tvFriendStus = tvFriendStus;
    this.tvIgnistionToggol = tvIgnistionToggol;
    this.tvLiveTRackFriend = tvLiveTRackFriend;
    this.tvMovingAlaram = tvMovingAlaram;
    this.tvNotificatioSttus = tvNotificatioSttus;
    this.tvShareLocation = tvShareLocation;
    this.tvVibrationAlaram = tvVibrationAlaram;
    this.tvignitionStatus = tvignitionStatus;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the subclass decides what storing the activity involves. The subclass's
   * setVariable also routes variable id 3 here.
   */
  public abstract void setData(@Nullable RidesDetailsActivity Data);

  @Nullable
  public RidesDetailsActivity getData() {
    return mData;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated layout is added to root;
   * otherwise root only supplies layout params, following LayoutInflater rules.
   */
  @NonNull
  public static ActivityDeiviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeiviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_deivice_setting and binds it, so the returned object
    // already has every view field filled.
    return ViewDataBinding.<ActivityDeiviceSettingBinding>inflateInternal(inflater, R.layout.activity_deivice_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view unattached, so the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ActivityDeiviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeiviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parentless form but with an explicit component, which is passed through
    // untouched.
    return ViewDataBinding.<ActivityDeiviceSettingBinding>inflateInternal(inflater, R.layout.activity_deivice_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDeiviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeiviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of the base bind to this type, so the view is expected to come from
    // activity_deivice_setting.
    return (ActivityDeiviceSettingBinding)bind(component, view, R.layout.activity_deivice_setting);
  }
}
