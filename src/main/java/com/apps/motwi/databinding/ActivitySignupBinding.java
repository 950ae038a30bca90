/*
 * Gives typed access to the sign-up form's views: the input fields, a close image, a country name
 * text, two further text views and a confirm button. No variable is declared, so the binding
 * carries views only. The constructor stores fourteen final fields once. The static inflate and
 * bind overloads create or attach the binding from activity_signup, and each delegates to a
 * deprecated form that takes a component.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_signup.xml that have an id, in the fields the callers read.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final ImageView closeImage;
    /**
     * edtEmail is a TextInputLayout, not an edit text, so reading text through it goes via its
     * inner field. inputEmail3 is a separate TextInputEditText field.
     */
    @NonNull
    public final TextInputLayout edtEmail;
    @NonNull
    public final TextInputEditText inputConfirmPwd;
    @NonNull
    public final TextInputEditText inputCountrycode;
    @NonNull
    public final TextInputEditText inputEmail3;
    @NonNull
    public final TextInputEditText inputFirstname;
    @NonNull
    public final TextInputEditText inputLastname;
    @NonNull
    public final TextInputEditText inputMobileno;
    @NonNull
    public final TextInputEditText inputPassowrd;
    @NonNull
    public final TextInputEditText inputUsername;
    @NonNull
    public final TextView textShow;
    @NonNull
    public final TextView textShow2;
    @NonNull
    public final TextView txtCountryname;

    /**
     * Stores each view exactly as passed. The parameter order matches the field list, and a swap
     * between same-typed arguments would not be caught at compile time.
     */
    protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnConfirm, ImageView closeImage, TextInputLayout edtEmail, TextInputEditText inputConfirmPwd, TextInputEditText inputCountrycode, TextInputEditText inputEmail3, TextInputEditText inputFirstname, TextInputEditText inputLastname, TextInputEditText inputMobileno, TextInputEditText inputPassowrd, TextInputEditText inputUsername, TextView textShow, TextView textShow2, TextView txtCountryname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.closeImage = closeImage;
        this.edtEmail = edtEmail;
        this.inputConfirmPwd = inputConfirmPwd;
        this.inputCountrycode = inputCountrycode;
        this.inputEmail3 = inputEmail3;
        this.inputFirstname = inputFirstname;
        this.inputLastname = inputLastname;
        this.inputMobileno = inputMobileno;
        this.inputPassowrd = inputPassowrd;
        this.inputUsername = inputUsername;
        this.textShow = textShow;
        this.textShow2 = textShow2;
        this.txtCountryname = txtCountryname;
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_signup and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the root view.
        return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
    }

    public static ActivitySignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_signup; the result of the lookup is cast to this
        // type.
        return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
    }
}
