/*
 * Abstract data binding for the activity_splash layout: it exposes each view with an id as a final
 * field, plus one @Bindable SplashActivity variable named data. Instances come from the static
 * inflate or bind factories, which use DataBindingUtil's default component unless one is supplied
 * and then pass the layout id to ViewDataBinding. A subclass implements setData and passes the
 * views into the protected constructor, where each field is assigned once.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.SplashActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final View centerView;

    @NonNull
    public final View endLine;

    @NonNull
    public final View firstLine;

    @NonNull
    public final Guideline gdCenter;

    @NonNull
    public final Guideline gdLeft;

    @NonNull
    public final Guideline gdRight;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewSmall;

    @NonNull
    public final ImageView imageViewTop;

    @NonNull
    public final ImageView imgMorbidelliText;

    @NonNull
    public final ImageView imgSloganLeft;

    @NonNull
    public final ImageView imgSloganRight;

    /**
     * This input field and inputPassowrd each sit inside their own RelativeLayout wrapper
     * (layoutInputEmail and layoutInputPassowrd). ivShowPwd is a separate image view next to them.
     */
    @NonNull
    public final EditText inputEmail;

    @NonNull
    public final EditText inputPassowrd;

    @NonNull
    public final ImageView ivShowPwd;

    @NonNull
    public final RelativeLayout layoutCreateAccount;

    @NonNull
    public final RelativeLayout layoutInputEmail;

    @NonNull
    public final RelativeLayout layoutInputPassowrd;

    @NonNull
    public final ConstraintLayout layoutOr;

    @NonNull
    public final LinearLayout llImgSloganLeft;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llSmallStripeBottom;

    /**
     * tapToRetry (a TextView) and txtTaptoretry are two different views, so code that shows or
     * hides the retry prompt must pick the right one.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View slidDown;

    @NonNull
    public final View slidUp;

    @NonNull
    public final TextView tapToRetry;

    @NonNull
    public final ImageView textEcur;

    @NonNull
    public final ConstraintLayout textLayout;

    @NonNull
    public final TextView textLoginTitle;

    @NonNull
    public final TextView txtForgotpassword;

    @NonNull
    public final TextView txtFrom;

    @NonNull
    public final TextView txtLoading;

    @NonNull
    public final TextView txtOr;

    @NonNull
    public final TextView txtTaptoretry;

    @NonNull
    public final View viewCenter;

    /**
     * Null until setData stores an activity. getData returns the last value stored.
     */
    @Bindable
    protected SplashActivity mData;

    /**
     * Views arrive already cast, and their order must match the subclass's positional arguments.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnSubmit, View centerView, View endLine, View firstLine,
            Guideline gdCenter, Guideline gdLeft, Guideline gdRight, ImageView imageBottom,
            ImageView imageView, ImageView imageViewSmall, ImageView imageViewTop,
            ImageView imgMorbidelliText, ImageView imgSloganLeft, ImageView imgSloganRight,
            EditText inputEmail, EditText inputPassowrd, ImageView ivShowPwd,
            RelativeLayout layoutCreateAccount, RelativeLayout layoutInputEmail,
            RelativeLayout layoutInputPassowrd, ConstraintLayout layoutOr,
            LinearLayout llImgSloganLeft, LinearLayout llLogin, LinearLayout llSmallStripeBottom,
            ProgressBar progressBar, View slidDown, View slidUp, TextView tapToRetry,
            ImageView textEcur, ConstraintLayout textLayout, TextView textLoginTitle,
            TextView txtForgotpassword, TextView txtFrom, TextView txtLoading, TextView txtOr,
            TextView txtTaptoretry, View viewCenter) {
        // Must run before any field assignment, since a Java constructor calls super first.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.centerView = centerView;
        this.endLine = endLine;
        this.firstLine = firstLine;
        this.gdCenter = gdCenter;
        this.gdLeft = gdLeft;
        this.gdRight = gdRight;
        this.imageBottom = imageBottom;
        this.imageView = imageView;
        this.imageViewSmall = imageViewSmall;
        this.imageViewTop = imageViewTop;
        this.imgMorbidelliText = imgMorbidelliText;
        this.imgSloganLeft = imgSloganLeft;
        this.imgSloganRight = imgSloganRight;
        this.inputEmail = inputEmail;
        this.inputPassowrd = inputPassowrd;
        this.ivShowPwd = ivShowPwd;
        this.layoutCreateAccount = layoutCreateAccount;
        this.layoutInputEmail = layoutInputEmail;
        this.layoutInputPassowrd = layoutInputPassowrd;
        this.layoutOr = layoutOr;
        this.llImgSloganLeft = llImgSloganLeft;
        this.llLogin = llLogin;
        this.llSmallStripeBottom = llSmallStripeBottom;
        this.progressBar = progressBar;
        this.slidDown = slidDown;
        this.slidUp = slidUp;
        this.tapToRetry = tapToRetry;
        this.textEcur = textEcur;
        this.textLayout = textLayout;
        this.textLoginTitle = textLoginTitle;
        this.txtForgotpassword = txtForgotpassword;
        this.txtFrom = txtFrom;
        this.txtLoading = txtLoading;
        this.txtOr = txtOr;
        this.txtTaptoretry = txtTaptoretry;
        this.viewCenter = viewCenter;
    }

    /**
     * Implemented by the generated subclass. null clears the stored activity.
     */
    public abstract void setData(@Nullable SplashActivity data);

    @Nullable
    public SplashActivity getData() {
        return mData;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
