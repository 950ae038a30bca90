/*
 * Declares typed fields and factory methods for the moving-alarm screen, whose layout holds a
 * switch, an expandable area, a radio group of three radio buttons and a seek bar with three text
 * labels. Callers get an instance only through inflate or bind, and both hand off to
 * ViewDataBinding, which builds the binding for R.layout.activity_moving_alarm and fills every
 * field through the protected constructor. The screen's activity is the one bindable variable: the
 * subclass implements setActivity, and getActivity reads back what it stored.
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
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.MovingAlarmActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityMovingAlarmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboveProgressLayout;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final LinearLayout lnrLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView maxProgress;

  @NonNull
  public final TextView minProgress;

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
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final Switch switchMove;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textSelectRadious;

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
   * Holds whatever setActivity last stored, and is null until it is called.
   */
  @Bindable
  protected MovingAlarmActivity mActivity;

  protected ActivityMovingAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboveProgressLayout, MaterialButton btnRequest, CardView cardview,
      ImageView closeImage, ExpandableLayout expandableLayout, ImageView ivIndicator,
      LinearLayout linearProgress, LinearLayout lnrLayout, LinearLayout mainLayout,
      TextView maxProgress, TextView minProgress, RadioButton radioButtonGPRS,
      RadioButton radioButtonGprsSms, RadioButton radioButtonPhonecall, RadioGroup radioGroup,
      RelativeLayout relativeLayout, SeekBar seekBar, RelativeLayout settingLayout,
      Switch switchMove, MaterialButton tapToRetry, TextView textProgress,
      TextView textSelectRadious, TextView textTitle, TextView textTurnoffOn, TextView textView3,
      TextView textWaySettings, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboveProgressLayout = aboveProgressLayout;
    this.btnRequest = btnRequest;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.expandableLayout = expandableLayout;
    this.ivIndicator = ivIndicator;
    this.linearProgress = linearProgress;
    this.lnrLayout = lnrLayout;
    this.mainLayout = mainLayout;
    this.maxProgress = maxProgress;
    this.minProgress = minProgress;
    this.radioButtonGPRS = radioButtonGPRS;
    this.radioButtonGprsSms = radioButtonGprsSms;
    this.radioButtonPhonecall = radioButtonPhonecall;
    this.radioGroup = radioGroup;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.settingLayout = settingLayout;
    this.switchMove = switchMove;
    this.tapToRetry = tapToRetry;
    this.textProgress = textProgress;
    this.textSelectRadious = textSelectRadious;
    this.textTitle = textTitle;
    this.textTurnoffOn = textTurnoffOn;
    this.textView3 = textView3;
    this.textWaySettings = textWaySettings;
    this.txtNoData = txtNoData;
  }

  /**
   * Abstract so that the concrete binding decides what storing the activity does.
   */
  public abstract void setActivity(@Nullable MovingAlarmActivity activity);

  @Nullable
  public MovingAlarmActivity getActivity() {
    // Returns the stored activity, or null when none has been set.
    return mActivity;
  }

  @NonNull
  public static ActivityMovingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; when attachToRoot is true, the inflated
    // layout is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_moving_alarm and returns the binding made for
    // that layout; the type argument fixes the result type.
    return ViewDataBinding.<ActivityMovingAlarmBinding>inflateInternal(inflater, R.layout.activity_moving_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMovingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root's layout params are not resolved against any
    // container, so the caller must attach the root itself.
    return ViewDataBinding.<ActivityMovingAlarmBinding>inflateInternal(inflater, R.layout.activity_moving_alarm, null, false, component);
  }

  public static ActivityMovingAlarmBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMovingAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, which is why the
    // cast to this type holds.
    return (ActivityMovingAlarmBinding)bind(component, view, R.layout.activity_moving_alarm);
  }
}
