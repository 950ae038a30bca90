/*
 * Abstract data binding for the activity_speed_check_alarm layout: it holds one final reference
 * per view that has an id, plus one @Bindable SpeedCheckAlarmActivity variable. Callers get an
 * instance through the static inflate or bind factories. The overloads without a component pass
 * DataBindingUtil's default component, and the overloads with a component hand the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass finds the views and passes
 * them to the protected constructor, so every view field is set exactly once and never reassigned.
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
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.ui.activity.SpeedCheckAlarmActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySpeedCheckAlarmBinding extends ViewDataBinding {
    /**
     * The fields without a suffix, with suffix 2 and with suffix 3 form three parallel groups
     * (lnrLayout, linearProgress, aboveProgressLayout, textProgress, seekBar, minProgress,
     * maxProgress). A change to one group's views usually needs the same change to the other two.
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

    /**
     * The four radio buttons belong to radioGroup in the layout, so checking one unchecks the
     * others.
     */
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
    public final TextView textSelectAccelerate;

    @NonNull
    public final TextView textSelectDetectTime;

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
     * Starts as null and is written only through the subclass's setActivity. getActivity returns
     * whatever was last stored.
     */
    @Bindable
    protected SpeedCheckAlarmActivity mActivity;

    /**
     * Each argument is a view the subclass has already looked up and cast. _localFieldCount is the
     * number of observable fields the subclass tracks, and the view parameters must stay in this
     * exact order because the subclass passes them by position.
     */
    protected ActivitySpeedCheckAlarmBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout aboveProgressLayout,
            RelativeLayout aboveProgressLayout2, RelativeLayout aboveProgressLayout3,
            MaterialButton btnSave, CardView cardview, ImageView closeImage,
            ExpandableLayout expandableLayout, LinearLayout linearProgress,
            LinearLayout linearProgress2, LinearLayout linearProgress3, LinearLayout lnrLayout,
            LinearLayout lnrLayout2, LinearLayout lnrLayout3, LinearLayout mainLayout,
            TextView maxProgress, TextView maxProgress2, TextView maxProgress3, TextView minProgress,
            TextView minProgress2, TextView minProgress3, RadioButton radioButtonGPRS,
            RadioButton radioButtonGprsPhonecall, RadioButton radioButtonGprsSms,
            RadioButton radioButtonPhonecall, RadioGroup radioGroup, RelativeLayout relativeLayout,
            SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, RelativeLayout settingLayout,
            Switch switchMove, MaterialButton tapToRetry, TextView textProgress,
            TextView textProgress2, TextView textProgress3, TextView textSelectAccelerate,
            TextView textSelectDetectTime, TextView textSelectSpeedLimit, TextView textTitle,
            TextView textTurnoffOn, TextView textView3, TextView textWaySettings, TextView txtNoData) {
        // The super call has to come first. It records the root and binding component that the
        // inflate and bind helpers later rely on.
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
        this.textSelectAccelerate = textSelectAccelerate;
        this.textSelectDetectTime = textSelectDetectTime;
        this.textSelectSpeedLimit = textSelectSpeedLimit;
        this.textTitle = textTitle;
        this.textTurnoffOn = textTurnoffOn;
        this.textView3 = textView3;
        this.textWaySettings = textWaySettings;
        this.txtNoData = txtNoData;
    }

    /**
     * Implemented by the generated subclass. Passing null clears the stored activity.
     */
    public abstract void setActivity(@Nullable SpeedCheckAlarmActivity activity);

    @Nullable
    public SpeedCheckAlarmActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivitySpeedCheckAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpeedCheckAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySpeedCheckAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySpeedCheckAlarmBinding>inflateInternal(inflater, com.apps.motwi.R.layout.activity_speed_check_alarm, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySpeedCheckAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySpeedCheckAlarmBinding>inflateInternal(inflater, com.apps.motwi.R.layout.activity_speed_check_alarm, null, false, component);
    }

    @NonNull
    public static ActivitySpeedCheckAlarmBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySpeedCheckAlarmBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivitySpeedCheckAlarmBinding)bind(component, view, com.apps.motwi.R.layout.activity_speed_check_alarm);
    }
}
