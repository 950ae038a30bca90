/*
 * Declares the views of the activation login layout and the static ways to get a binding for it.
 * inflate builds a new view tree from activity_login_for_activation, while bind attaches to a tree
 * that is already inflated. The overloads without a component argument fetch DataBindingUtil's
 * default component and pass it to the deprecated overloads that take one. A subclass supplies
 * setData, which stores the DeviceActivationLoginActivity that getData returns.
 */
package com.apps.motwi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public abstract class ActivityLoginForActivationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;
    @NonNull
    public final ImageView imLogoImage;
    @NonNull
    public final EditText inputEmail;
    @NonNull
    public final EditText inputPassowrd;
    @NonNull
    public final RelativeLayout layoutCreateAccount;
    @NonNull
    public final RelativeLayout layoutInputEmail;
    @NonNull
    public final RelativeLayout layoutInputPassowrd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loginlayout;
    @NonNull
    public final RelativeLayout termsCondition;
    @NonNull
    public final TextView textContinueActivation;
    @NonNull
    public final TextView textContinueActivation1;
    @NonNull
    public final TextView textLoginTitle;
    @NonNull
    public final TextView txtForgotpassword;
    /**
     * Holds the value passed to setData and read back by getData; it is null until setData runs.
     */
    @Bindable
    protected com.apps.motwi.ui.activity.DeviceActivationLoginActivity mData;

    /**
     * Takes views the subclass has already found, in a fixed order that the subclass's casts of
     * its bindings array must follow. _localFieldCount is the number of observable fields the base
     * class will track.
     */
    protected ActivityLoginForActivationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton btnSubmit
            , ImageView imLogoImage
            , EditText inputEmail
            , EditText inputPassowrd
            , RelativeLayout layoutCreateAccount
            , RelativeLayout layoutInputEmail
            , RelativeLayout layoutInputPassowrd
            , androidx.constraintlayout.widget.ConstraintLayout loginlayout
            , RelativeLayout termsCondition
            , TextView textContinueActivation
            , TextView textContinueActivation1
            , TextView textLoginTitle
            , TextView txtForgotpassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.imLogoImage = imLogoImage;
        this.inputEmail = inputEmail;
        this.inputPassowrd = inputPassowrd;
        this.layoutCreateAccount = layoutCreateAccount;
        this.layoutInputEmail = layoutInputEmail;
        this.layoutInputPassowrd = layoutInputPassowrd;
        this.loginlayout = loginlayout;
        this.termsCondition = termsCondition;
        this.textContinueActivation = textContinueActivation;
        this.textContinueActivation1 = textContinueActivation1;
        this.textLoginTitle = textLoginTitle;
        this.txtForgotpassword = txtForgotpassword;
    }

    @NonNull
    public static ActivityLoginForActivationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginForActivationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginForActivationBinding>inflateInternal(inflater, R.layout.activity_login_for_activation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginForActivationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginForActivationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginForActivationBinding>inflateInternal(inflater, R.layout.activity_login_for_activation, null, false, component);
    }

    /**
     * Works on a view that is already inflated, using the default component. The overload below
     * casts the base bind result to this binding type for this layout id.
     */
    public static ActivityLoginForActivationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginForActivationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginForActivationBinding) bind(component, view, R.layout.activity_login_for_activation);
    }

    /**
     * Implemented by the concrete binding, which decides whether storing the activity marks
     * anything for rebinding.
     */
    public abstract void setData(@Nullable com.apps.motwi.ui.activity.DeviceActivationLoginActivity Data);

    @Nullable
    public com.apps.motwi.ui.activity.DeviceActivationLoginActivity getData() {
        return mData;
    }
}
