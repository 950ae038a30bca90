/*
 * Gives typed access to the forgot password screen's views and holds the ForgotPasswordActivity
 * the layout is bound to. The constructor fills thirty final view fields once. setData is left to
 * a subclass, which writes mData, and getData reads it back. The static inflate and bind overloads
 * create the binding from the activity_forgot_password resource or attach it to a root that is
 * already inflated. Each of them ends in one of the deprecated forms that take a component.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.ForgotPasswordActivity;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_forgot_password.xml that have an id, and the screen the layout belongs to.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final ImageView backPressed;
    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final MaterialButton btnNextStep;
    @NonNull
    public final MaterialButton btnSubmit;
    /**
     * btnSwitch is typed as a CardView, not a button, so callers get card methods and attach any
     * click handling to the card itself.
     */
    @NonNull
    public final CardView btnSwitch;
    @NonNull
    public final MaterialButton btnTryAnother;
    @NonNull
    public final RelativeLayout chooseOptionLayout;
    @NonNull
    public final EditText edtEmail;
    /**
     * endLine, and firstLine below, are typed only as View, so anything beyond base view calls
     * needs a cast.
     */
    @NonNull
    public final View endLine;
    @NonNull
    public final TextView enterForgotTitle;
    @NonNull
    public final View firstLine;
    @NonNull
    public final ImageView imLogoImage;
    @NonNull
    public final RelativeLayout layoutCreateAccount;
    @NonNull
    public final LinearLayout layoutInputEmail;
    @NonNull
    public final ConstraintLayout layoutOr;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final RelativeLayout termsCondition;
    @NonNull
    public final TextView textEmailOrPhone;
    @NonNull
    public final TextView textInfo;
    @NonNull
    public final TextView textLoginTitle;
    @NonNull
    public final TextView textRecieveCodeInfo;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titletxt;
    @NonNull
    public final TextView txtCancel;
    @NonNull
    public final TextView txtEmail;
    @NonNull
    public final TextView txtOr;
    @NonNull
    public final TextView txtPhone;
    @NonNull
    public final TextView txtShareLink;
    @NonNull
    public final TextView txtTimeleft2;

    @Bindable
    protected ForgotPasswordActivity mData;

    /**
     * Views arrive already cast and are assigned in parameter order. Swapping two arguments of the
     * same type, such as two TextViews, would still compile but would put the wrong views in the
     * fields.
     */
    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backLayout, ImageView backPressed, MaterialButton btnContinue, MaterialButton btnNextStep, MaterialButton btnSubmit, CardView btnSwitch, MaterialButton btnTryAnother, RelativeLayout chooseOptionLayout, EditText edtEmail, View endLine, TextView enterForgotTitle, View firstLine, ImageView imLogoImage, RelativeLayout layoutCreateAccount, LinearLayout layoutInputEmail, ConstraintLayout layoutOr, ScrollView scrollview, RelativeLayout termsCondition, TextView textEmailOrPhone, TextView textInfo, TextView textLoginTitle, TextView textRecieveCodeInfo, TextView title, TextView titletxt, TextView txtCancel, TextView txtEmail, TextView txtOr, TextView txtPhone, TextView txtShareLink, TextView txtTimeleft2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLayout = backLayout;
        this.backPressed = backPressed;
        this.btnContinue = btnContinue;
        this.btnNextStep = btnNextStep;
        this.btnSubmit = btnSubmit;
        this.btnSwitch = btnSwitch;
        this.btnTryAnother = btnTryAnother;
        this.chooseOptionLayout = chooseOptionLayout;
        this.edtEmail = edtEmail;
        this.endLine = endLine;
        this.enterForgotTitle = enterForgotTitle;
        this.firstLine = firstLine;
        this.imLogoImage = imLogoImage;
        this.layoutCreateAccount = layoutCreateAccount;
        this.layoutInputEmail = layoutInputEmail;
        this.layoutOr = layoutOr;
        this.scrollview = scrollview;
        this.termsCondition = termsCondition;
        this.textEmailOrPhone = textEmailOrPhone;
        this.textInfo = textInfo;
        this.textLoginTitle = textLoginTitle;
        this.textRecieveCodeInfo = textRecieveCodeInfo;
        this.title = title;
        this.titletxt = titletxt;
        this.txtCancel = txtCancel;
        this.txtEmail = txtEmail;
        this.txtOr = txtOr;
        this.txtPhone = txtPhone;
        this.txtShareLink = txtShareLink;
        this.txtTimeleft2 = txtTimeleft2;
    }

    /**
     * Abstract: the subclass decides how storing the activity affects pending bindings.
     */
    public abstract void setData(@Nullable ForgotPasswordActivity Data);

    @Nullable
    public ForgotPasswordActivity getData() {
        return mData;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_forgot_password. root supplies layout parameters and becomes the
        // parent only when attachToRoot is true.
        return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
    }

    public static ActivityForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be this layout's root, because the lookup uses that layout id and the
        // result is cast to this binding type.
        return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
    }
}
