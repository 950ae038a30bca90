/*
 * Gives typed access to the SIM card change alarm screen's views: a radio group and four radio
 * buttons, an on/off switch, an expandable section, request and retry buttons, and a no-data text
 * among others. No variable is declared, so the binding carries views only. The constructor stores
 * twenty final fields once. The static inflate and bind overloads create the binding from
 * activity_simcard_change_alarm or attach it to an existing root, delegating to deprecated forms
 * that take a component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.utility.customviews.ExpandableLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_simcard_change_alarm.xml that have an id, in the fields the callers read.
 */
public abstract class ActivitySimcardChangeAlarmBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnRequest;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final ImageView closeImage;
    /**
     * A custom ExpandableLayout from the app's utility package; callers reach its own methods
     * without a cast.
     */
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RadioButton radioButtonGPRS;
    @NonNull
    public final RadioButton radioButtonGprsPhonecall;
    @NonNull
    public final RadioButton radioButtonGprsSms;
    @NonNull
    public final RadioButton radioButtonPhonecall;
    /**
     * The group and the four radio buttons are separate fields, so a caller can check a button
     * directly or read the group's checked id.
     */
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * rootLayout and relativeLayout are both plain RelativeLayouts; only the field names tell them
     * apart.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout settingLayout;
    /**
     * A framework android.widget.Switch, not the AppCompat SwitchCompat used by the settings
     * binding.
     */
    @NonNull
    public final Switch switchMove;
    /**
     * tapToRetry is a second MaterialButton, separate from btnRequest.
     */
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
     * Assigns views in parameter order. Same-typed neighbours, such as the four radio buttons or
     * the three RelativeLayouts, must not be swapped, because the compiler cannot catch it.
     */
    protected ActivitySimcardChangeAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnRequest, CardView cardview, ImageView closeImage, ExpandableLayout expandableLayout, LinearLayout mainLayout, RadioButton radioButtonGPRS, RadioButton radioButtonGprsPhonecall, RadioButton radioButtonGprsSms, RadioButton radioButtonPhonecall, RadioGroup radioGroup, RelativeLayout relativeLayout, RelativeLayout rootLayout, RelativeLayout settingLayout, Switch switchMove, MaterialButton tapToRetry, TextView textTitle, TextView textTurnoffOn, TextView textView3, TextView textWaySettings, TextView txtNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRequest = btnRequest;
        this.cardview = cardview;
        this.closeImage = closeImage;
        this.expandableLayout = expandableLayout;
        this.mainLayout = mainLayout;
        this.radioButtonGPRS = radioButtonGPRS;
        this.radioButtonGprsPhonecall = radioButtonGprsPhonecall;
        this.radioButtonGprsSms = radioButtonGprsSms;
        this.radioButtonPhonecall = radioButtonPhonecall;
        this.radioGroup = radioGroup;
        this.relativeLayout = relativeLayout;
        this.rootLayout = rootLayout;
        this.settingLayout = settingLayout;
        this.switchMove = switchMove;
        this.tapToRetry = tapToRetry;
        this.textTitle = textTitle;
        this.textTurnoffOn = textTurnoffOn;
        this.textView3 = textView3;
        this.textWaySettings = textWaySettings;
        this.txtNoData = txtNoData;
    }

    @NonNull
    public static ActivitySimcardChangeAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySimcardChangeAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_simcard_change_alarm and adds it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivitySimcardChangeAlarmBinding>inflateInternal(inflater, R.layout.activity_simcard_change_alarm, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySimcardChangeAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySimcardChangeAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivitySimcardChangeAlarmBinding>inflateInternal(inflater, R.layout.activity_simcard_change_alarm, null, false, component);
    }

    public static ActivitySimcardChangeAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimcardChangeAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_simcard_change_alarm, because the lookup uses that
        // layout id before the cast.
        return (ActivitySimcardChangeAlarmBinding)bind(component, view, R.layout.activity_simcard_change_alarm);
    }
}
