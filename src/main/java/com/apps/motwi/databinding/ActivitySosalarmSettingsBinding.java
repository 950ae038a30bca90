/*
 * Exposes the views of the activity_sosalarm_settings layout as typed, final, non-null fields.
 * These include a RadioGroup with three RadioButtons, a Switch, an ExpandableLayout, a settings
 * RelativeLayout, several TextViews, and request and retry buttons. The concrete subclass passes
 * the located views through the protected constructor, and every static factory hands this layout
 * id to ViewDataBinding. A bindable SOSAlarmSettingActivity reference is held in mActivity, set by
 * the subclass's setActivity and returned by getActivity.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.SOSAlarmSettingActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySosalarmSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  /**
   * A custom view from the app's customviews package; the subclass casts slot 11 to this type, so
   * the layout must declare that class at that id.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton radioButtonGPRS;

  @NonNull
  public final RadioButton radioButtonGprsSms;

  @NonNull
  public final RadioButton radioButtonPhonecall;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * A platform android.widget.Switch; the subclass casts slot 10 to exactly this class, so a
   * different switch widget in the layout would fail the cast.
   */
  @NonNull
  public final Switch switchMove;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTurnoffOn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textWaySettings;

  @NonNull
  public final TextView txtNoData;

  /**
   * Null until setActivity receives a value; this class never assigns it itself.
   */
  @Bindable
  protected SOSAlarmSettingActivity mActivity;

  /**
   * Arguments are stored in the fields of the same name, so callers must keep this parameter
   * order; the subclass matches each one to a bindings slot, for example btnRequest with slot 18.
   */
  protected ActivitySosalarmSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnRequest, CardView cardview, ImageView closeImage,
      ExpandableLayout expandableLayout, LinearLayout mainLayout, RadioButton radioButtonGPRS,
      RadioButton radioButtonGprsSms, RadioButton radioButtonPhonecall, RadioGroup radioGroup,
      RelativeLayout relativeLayout, RelativeLayout settingLayout, Switch switchMove,
      MaterialButton tapToRetry, TextView textTitle, TextView textTurnoffOn, TextView textView3,
      TextView textWaySettings, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.expandableLayout = expandableLayout;
    this.mainLayout = mainLayout;
    this.radioButtonGPRS = radioButtonGPRS;
    this.radioButtonGprsSms = radioButtonGprsSms;
    this.radioButtonPhonecall = radioButtonPhonecall;
    this.radioGroup = radioGroup;
    this.relativeLayout = relativeLayout;
    this.settingLayout = settingLayout;
    this.switchMove = switchMove;
    this.tapToRetry = tapToRetry;
    this.textTitle = textTitle;
    this.textTurnoffOn = textTurnoffOn;
    this.textView3 = textView3;
    this.textWaySettings = textWaySettings;
    this.txtNoData = txtNoData;
  }

  /**
   * Abstract so the concrete binding chooses how to store the variable; the implementation shown
   * only assigns mActivity.
   */
  public abstract void setActivity(@Nullable SOSAlarmSettingActivity Activity);

  @Nullable
  public SOSAlarmSettingActivity getActivity() {
    // Returns null if no activity has been set, or if null was set.
    return mActivity;
  }

  @NonNull
  public static ActivitySosalarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and goes through the deprecated overload, so both paths reach
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySosalarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters, as LayoutInflater defines.
    return ViewDataBinding.<ActivitySosalarmSettingsBinding>inflateInternal(inflater, R.layout.activity_sosalarm_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySosalarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned view has not been added to
    // any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySosalarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout parameters are applied, and the caller must
    // attach the root view itself.
    return ViewDataBinding.<ActivitySosalarmSettingsBinding>inflateInternal(inflater, R.layout.activity_sosalarm_settings, null, false, component);
  }

  public static ActivitySosalarmSettingsBinding bind(@NonNull View view) {
    // Passes the default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySosalarmSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding that belongs to this layout id on the view; the cast
    // assumes the view came from activity_sosalarm_settings.
    return (ActivitySosalarmSettingsBinding)bind(component, view, R.layout.activity_sosalarm_settings);
  }
}
