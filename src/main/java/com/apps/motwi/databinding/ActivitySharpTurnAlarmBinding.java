/*
 * Declares typed, non-null references to the views of the sharp turn alarm layout, to be filled by
 * a subclass through the protected constructor. The static inflate methods build a binding by
 * inflating R.layout.activity_sharp_turn_alarm, and bind wraps a view already inflated from that
 * layout; both use the default binding component from DataBindingUtil unless one is passed in. The
 * activity reference sits in a bindable field that the subclass stores through setActivity and
 * getActivity reads back.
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
import com.apps.motwi.ui.activity.SharpTurnAlarmActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySharpTurnAlarmBinding extends ViewDataBinding {
    /**
     * Every view field is final and set exactly once in the constructor, and all are marked
     * non-null, so the layout must contain each of these views.
     */
    @NonNull
    public final RelativeLayout aboveProgressLayout;
    @NonNull
    public final RelativeLayout aboveProgressLayout2;
    @NonNull
    public final RelativeLayout aboveProgressLayout3;
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final ImageView closeImage;
    /**
     * ExpandableLayout is an app view class, so the layout must declare that class for the
     * subclass's cast to succeed.
     */
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final LinearLayout linearProgress;
    @NonNull
    public final LinearLayout linearProgress2;
    @NonNull
    public final LinearLayout linearProgress3;
    @NonNull
    public final LinearLayout lnrLayout;
    @NonNull
    public final LinearLayout lnrLayout2;
    @NonNull
    public final LinearLayout lnrLayout3;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView maxProgress;
    @NonNull
    public final TextView maxProgress2;
    @NonNull
    public final TextView maxProgress3;
    @NonNull
    public final TextView minProgress;
    @NonNull
    public final TextView minProgress2;
    @NonNull
    public final TextView minProgress3;
    @NonNull
    public final RadioButton radioButtonGPRS;
    @NonNull
    public final RadioButton radioButtonGprsPhonecall;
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
    public final SeekBar seekBar2;
    @NonNull
    public final SeekBar seekBar3;
    @NonNull
    public final RelativeLayout settingLayout;
    /**
     * This is the platform android.widget.Switch, so the matching view in the layout must be that
     * class and not a compat switch.
     */
    @NonNull
    public final Switch switchMove;
    @NonNull
    public final MaterialButton tapToRetry;
    @NonNull
    public final TextView textProgress;
    @NonNull
    public final TextView textProgress2;
    @NonNull
    public final TextView textProgress3;
    @NonNull
    public final TextView textSelectDetectTime;
    @NonNull
    public final TextView textSelectRadious;
    @NonNull
    public final TextView textSelectSpeedLimit;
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
     * Marked bindable so the library treats it as a layout variable; it starts null and is set by
     * the subclass's setActivity.
     */
    @Bindable
    protected SharpTurnAlarmActivity mActivity;

    /**
     * _localFieldCount is the number of observable fields the binding watches and goes straight to
     * the parent; a subclass must pass the views in exactly this parameter order, since several
     * share a type and a swap would still compile.
     */
    protected ActivitySharpTurnAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout aboveProgressLayout, RelativeLayout aboveProgressLayout2, RelativeLayout aboveProgressLayout3
        , MaterialButton btnSave, CardView cardview, ImageView closeImage, ExpandableLayout expandableLayout
        , LinearLayout linearProgress, LinearLayout linearProgress2, LinearLayout linearProgress3
        , LinearLayout lnrLayout, LinearLayout lnrLayout2, LinearLayout lnrLayout3, LinearLayout mainLayout
        , TextView maxProgress, TextView maxProgress2, TextView maxProgress3, TextView minProgress
        , TextView minProgress2, TextView minProgress3, RadioButton radioButtonGPRS, RadioButton radioButtonGprsPhonecall
        , RadioButton radioButtonGprsSms, RadioButton radioButtonPhonecall, RadioGroup radioGroup
        , RelativeLayout relativeLayout, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3
        , RelativeLayout settingLayout, Switch switchMove, MaterialButton tapToRetry, TextView textProgress
        , TextView textProgress2, TextView textProgress3, TextView textSelectDetectTime, TextView textSelectRadious
        , TextView textSelectSpeedLimit, TextView textTitle, TextView textTurnoffOn, TextView textView3
        , TextView textWaySettings, TextView txtNoData) {
        // The parent has to be set up before any field is assigned, since Java requires the super
        // call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboveProgressLayout = aboveProgressLayout;
        this.aboveProgressLayout2 = aboveProgressLayout2;
        this.aboveProgressLayout3 = aboveProgressLayout3;
        this.btnSave = btnSave;
        this.cardview = cardview;
        this.closeImage = closeImage;
        this.expandableLayout = expandableLayout;
        this.linearProgress = linearProgress;
        this.linearProgress2 = linearProgress2;
        this.linearProgress3 = linearProgress3;
        this.lnrLayout = lnrLayout;
        this.lnrLayout2 = lnrLayout2;
        this.lnrLayout3 = lnrLayout3;
        this.mainLayout = mainLayout;
        this.maxProgress = maxProgress;
        this.maxProgress2 = maxProgress2;
        this.maxProgress3 = maxProgress3;
        this.minProgress = minProgress;
        this.minProgress2 = minProgress2;
        this.minProgress3 = minProgress3;
        this.radioButtonGPRS = radioButtonGPRS;
        this.radioButtonGprsPhonecall = radioButtonGprsPhonecall;
        this.radioButtonGprsSms = radioButtonGprsSms;
        this.radioButtonPhonecall = radioButtonPhonecall;
        this.radioGroup = radioGroup;
        this.relativeLayout = relativeLayout;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.settingLayout = settingLayout;
        this.switchMove = switchMove;
        this.tapToRetry = tapToRetry;
        this.textProgress = textProgress;
        this.textProgress2 = textProgress2;
        this.textProgress3 = textProgress3;
        this.textSelectDetectTime = textSelectDetectTime;
        this.textSelectRadious = textSelectRadious;
        this.textSelectSpeedLimit = textSelectSpeedLimit;
        this.textTitle = textTitle;
        this.textTurnoffOn = textTurnoffOn;
        this.textView3 = textView3;
        this.textWaySettings = textWaySettings;
        this.txtNoData = txtNoData;
    }

    /**
     * Each subclass decides how the reference is kept and whether setting it leads to a rebind.
     */
    public abstract void setActivity(@Nullable SharpTurnAlarmActivity activity);

    /**
     * Returns the value last given to setActivity, or null if none was given.
     */
    @Nullable
    public SharpTurnAlarmActivity getActivity() {
        return mActivity;
    }

    /**
     * Uses the default component; with attachToRoot true the new view is added to root, while a
     * root alone only supplies layout parameters.
     */
    @NonNull
    public static ActivitySharpTurnAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of the overload without a component; inflates the layout and casts the
     * result, which holds only while that layout maps to this binding type.
     */
    @NonNull
    @Deprecated
    public static ActivitySharpTurnAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySharpTurnAlarmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sharp_turn_alarm, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the new root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivitySharpTurnAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit component, always with a null parent and
     * attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivitySharpTurnAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySharpTurnAlarmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sharp_turn_alarm, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivitySharpTurnAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySharpTurnAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library builds the binding for this layout; the cast assumes
        // the result is of this type.
        return (ActivitySharpTurnAlarmBinding)bind(component, view, R.layout.activity_sharp_turn_alarm);
    }
}
