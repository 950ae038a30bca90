/*
 * Exposes the views of the activity_vibration_alarm layout as typed final fields and holds one
 * bindable VibrationAlarmActivity reference. The views include a Switch, a RadioGroup with three
 * RadioButton fields, an ExpandableLayout from the app's customviews package and two
 * MaterialButtons. An instance comes from an inflate overload, which builds the layout, or from
 * bind, which wraps a view already built from it. Either way ViewDataBinding creates the concrete
 * subclass, which assigns every view field once in its constructor. After that, only the activity
 * reference changes, through setActivity.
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
import com.apps.motwi.ui.activity.VibrationAlarmActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityVibrationAlarmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  /**
   * Typed as the app's own ExpandableLayout rather than a platform view.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The three radio buttons are separate fields next to radioGroup; nothing here links them to the
   * group in code.
   */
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
   * Written only through setActivity in the subclass; getActivity returns the value stored last,
   * which is null before any call.
   */
  @Bindable
  protected VibrationAlarmActivity mActivity;

  /**
   * The view arguments come in the same order as the fields, which is not the order of the
   * subclass's array slots. _localFieldCount is the number of observable fields the subclass
   * tracks.
   */
  protected ActivityVibrationAlarmBinding(Object _bindingComponent, View _root,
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
   * The parameter is named Activity with a capital letter, which shadows nothing because it is
   * only a parameter name.
   */
  public abstract void setActivity(@Nullable VibrationAlarmActivity Activity);

  @Nullable
  public VibrationAlarmActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityVibrationAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVibrationAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only provides layout parameters and the new tree stays
    // detached from it.
    return ViewDataBinding.<ActivityVibrationAlarmBinding>inflateInternal(inflater, R.layout.activity_vibration_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVibrationAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVibrationAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and takes no layout
    // parameters from one.
    return ViewDataBinding.<ActivityVibrationAlarmBinding>inflateInternal(inflater, R.layout.activity_vibration_alarm, null, false, component);
  }

  public static ActivityVibrationAlarmBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVibrationAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from activity_vibration_alarm, because that layout
    // id selects the binding class.
    return (ActivityVibrationAlarmBinding)bind(component, view, R.layout.activity_vibration_alarm);
  }
}
