/*
 * Declares the binding for the activity_device_configuration layout. It holds final public
 * references to its views with ids, including the drawer, the navigation view and a row layout for
 * each alarm or feature. It also holds a bindable DeviceConfigurationActivity and static factories
 * for inflating or binding. The factories go through ViewDataBinding, which builds the concrete
 * subclass. That subclass maps the views into an array and passes them to the protected
 * constructor, which assigns each field once. Callers then hand over the activity with setActivity
 * and reach widgets through the fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.DeviceConfigurationActivity;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityDeviceConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardviewControlPhone;

  @NonNull
  public final RelativeLayout cardviewLivetracking;

  @NonNull
  public final RelativeLayout cardviewMileageStatastics;

  @NonNull
  public final RelativeLayout cardviewOverspeedAlarm;

  @NonNull
  public final RelativeLayout cardviewSharpturnAlarm;

  @NonNull
  public final RelativeLayout cardviewSimcardChangealarm;

  @NonNull
  public final RelativeLayout cardviewSos;

  @NonNull
  public final RelativeLayout cardviewSosAlarm;

  @NonNull
  public final RelativeLayout cardviewSpeedcheckAlarm;

  @NonNull
  public final RelativeLayout cardviewVibrationAlarm;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ImageView drawerImage;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView textAlarms;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the value last passed to the subclass's setActivity, and getActivity reads it back. It
   * is null until something sets it.
   */
  @Bindable
  protected DeviceConfigurationActivity mActivity;

  /**
   * Parameters are sorted by field name, and the subclass must pass its bindings slots in exactly
   * this order. For example, constraint1 comes right after the ten row layouts and before
   * drawerImage. A mismatch stores a view in the wrong field or fails its cast. _localFieldCount
   * goes straight to ViewDataBinding as the number of observed fields.
   */
  protected ActivityDeviceConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cardviewControlPhone,
      RelativeLayout cardviewLivetracking, RelativeLayout cardviewMileageStatastics,
      RelativeLayout cardviewOverspeedAlarm, RelativeLayout cardviewSharpturnAlarm,
      RelativeLayout cardviewSimcardChangealarm, RelativeLayout cardviewSos,
      RelativeLayout cardviewSosAlarm, RelativeLayout cardviewSpeedcheckAlarm,
      RelativeLayout cardviewVibrationAlarm, ConstraintLayout constraint1, ImageView drawerImage,
      DrawerLayout drawerLayout, NavigationView navigationView, ImageView notificationImage,
      TextView textAlarms, TextView textView11, TextView textView12, TextView textView13,
      TextView textView14, TextView textView16, TextView textView17, TextView textView18,
      TextView textView19, TextView textView20, TextView textView21, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewControlPhone = cardviewControlPhone;
    this.cardviewLivetracking = cardviewLivetracking;
    this.cardviewMileageStatastics = cardviewMileageStatastics;
    this.cardviewOverspeedAlarm = cardviewOverspeedAlarm;
    this.cardviewSharpturnAlarm = cardviewSharpturnAlarm;
    this.cardviewSimcardChangealarm = cardviewSimcardChangealarm;
    this.cardviewSos = cardviewSos;
    this.cardviewSosAlarm = cardviewSosAlarm;
    this.cardviewSpeedcheckAlarm = cardviewSpeedcheckAlarm;
    this.cardviewVibrationAlarm = cardviewVibrationAlarm;
    this.constraint1 = constraint1;
    this.drawerImage = drawerImage;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.notificationImage = notificationImage;
    this.textAlarms = textAlarms;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract, so the concrete subclass decides what setting the activity does, while getActivity
   * only returns mActivity.
   */
  public abstract void setActivity(@Nullable DeviceConfigurationActivity Activity);

  @Nullable
  public DeviceConfigurationActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default component. root supplies layout params, and it also becomes the parent when
   * attachToRoot is true, following LayoutInflater rules.
   */
  @NonNull
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component, and inflateInternal inflates activity_device_configuration and
    // returns its binding with every view field assigned.
    return ViewDataBinding.<ActivityDeviceConfigurationBinding>inflateInternal(inflater, R.layout.activity_device_configuration, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the view unattached, so the caller adds the returned root
   * view itself.
   */
  @NonNull
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConfigurationBinding>inflateInternal(inflater, R.layout.activity_device_configuration, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_device_configuration instead of inflating a new
   * copy.
   */
  public static ActivityDeviceConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding from the base bind to this type, so the view is expected to come
    // from activity_device_configuration.
    return (ActivityDeviceConfigurationBinding)bind(component, view, R.layout.activity_device_configuration);
  }
}
