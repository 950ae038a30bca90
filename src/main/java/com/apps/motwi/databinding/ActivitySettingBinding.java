/*
 * Gives typed access to the settings screen's views and holds the Activitysetting instance the
 * layout is bound to. The constructor fills seventeen final view fields once. setData is
 * implemented by a subclass that writes mData, and getData returns it. The static inflate and bind
 * overloads build the binding from the activity_setting resource or attach it to an existing root.
 * Each delegates to a deprecated form that takes a component.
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
import com.apps.motwi.ui.activity.Activitysetting;

/**
 * Views of activity_setting.xml that have an id, and the screen the layout belongs to.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    /**
     * mainLayout is typed as a CoordinatorLayout, so calls specific to that layout need no cast.
     */
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final RelativeLayout relDeleTeAcc;
    @NonNull
    public final RelativeLayout relLanguage;
    @NonNull
    public final RelativeLayout relMapTheme;
    @NonNull
    public final RelativeLayout relNotification;
    @NonNull
    public final RelativeLayout relinfo;
    /**
     * An AppCompat SwitchCompat rather than the framework Switch. Its checked state is read and
     * set through the usual CompoundButton calls.
     */
    @NonNull
    public final SwitchCompat switchLiveTrackToFriend;
    @NonNull
    public final TextView tvAppLanguage;
    @NonNull
    public final TextView tvAppLanguageLbl;
    @NonNull
    public final TextView tvDeleTeAcc;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvLiveTRackFriend;
    @NonNull
    public final TextView tvMapTheme;
    @NonNull
    public final TextView tvMapThemeLbl;
    @NonNull
    public final TextView tvNotication;
    @NonNull
    public final TextView txtTitle;

    /**
     * Written by the subclass in setData and read by getData; it stays null until set.
     */
    @Bindable
    protected Activitysetting mData;

    /**
     * Views are assigned in parameter order, so the subclass must pass them in exactly this
     * sequence.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, CoordinatorLayout mainLayout, RelativeLayout relDeleTeAcc, RelativeLayout relLanguage, RelativeLayout relMapTheme, RelativeLayout relNotification, RelativeLayout relinfo, SwitchCompat switchLiveTrackToFriend, TextView tvAppLanguage, TextView tvAppLanguageLbl, TextView tvDeleTeAcc, TextView tvInfo, TextView tvLiveTRackFriend, TextView tvMapTheme, TextView tvMapThemeLbl, TextView tvNotication, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.mainLayout = mainLayout;
        this.relDeleTeAcc = relDeleTeAcc;
        this.relLanguage = relLanguage;
        this.relMapTheme = relMapTheme;
        this.relNotification = relNotification;
        this.relinfo = relinfo;
        this.switchLiveTrackToFriend = switchLiveTrackToFriend;
        this.tvAppLanguage = tvAppLanguage;
        this.tvAppLanguageLbl = tvAppLanguageLbl;
        this.tvDeleTeAcc = tvDeleTeAcc;
        this.tvInfo = tvInfo;
        this.tvLiveTRackFriend = tvLiveTRackFriend;
        this.tvMapTheme = tvMapTheme;
        this.tvMapThemeLbl = tvMapThemeLbl;
        this.tvNotication = tvNotication;
        this.txtTitle = txtTitle;
    }

    /**
     * Abstract: the concrete binding supplies the body that stores the screen instance.
     */
    public abstract void setData(@Nullable Activitysetting Data);

    @Nullable
    public Activitysetting getData() {
        // Returns the last stored instance, or null.
        return mData;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated layout to root only when attachToRoot is true.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view is left unattached.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_setting, because the lookup uses that layout id
        // before the cast.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
