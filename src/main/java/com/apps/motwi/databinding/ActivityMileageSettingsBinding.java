/*
 * Holds the sixteen views of the activity_mileage_settings layout and the static methods that
 * produce a binding for it. The inflate overloads create the view tree, under a parent or
 * detached, and the bind overloads wrap an existing tree. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones that take a component.
 * The bound variable is a MileageSettingsActivity, set through the abstract setActivity that a
 * concrete subclass supplies and read back through getActivity.
 */
package com.apps.motwi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public abstract class ActivityMileageSettingsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnRequest;
    @NonNull
    public final androidx.cardview.widget.CardView cardview;
    @NonNull
    public final ImageView closeImage;
    /**
     * edtNumber is a TextInputLayout, not an EditText, so its text is reached through the edit
     * field the layout wraps rather than directly.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout edtNumber;
    @NonNull
    public final com.apps.motwi.utility.customviews.ExpandableLayout expandableLayout;
    @NonNull
    public final EditText inputMileage;
    @NonNull
    public final LinearLayout lnrLayoutnumber;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final Switch switchMove;
    @NonNull
    public final com.google.android.material.button.MaterialButton tapToRetry;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textTurnoffOn;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView txtNoData;
    /**
     * Null until setActivity is called on the concrete subclass; getActivity returns it as stored.
     */
    @Bindable
    protected com.apps.motwi.ui.activity.MileageSettingsActivity mActivity;

    /**
     * The sixteen view parameters must arrive in this order. The subclass casts each bindings slot
     * to the matching type before passing it, so reordering here means reordering those casts too.
     */
    protected ActivityMileageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton btnRequest
            , androidx.cardview.widget.CardView cardview
            , ImageView closeImage
            , com.google.android.material.textfield.TextInputLayout edtNumber
            , com.apps.motwi.utility.customviews.ExpandableLayout expandableLayout
            , EditText inputMileage
            , LinearLayout lnrLayoutnumber
            , LinearLayout mainLayout
            , RelativeLayout relativeLayout
            , RelativeLayout settingLayout
            , Switch switchMove
            , com.google.android.material.button.MaterialButton tapToRetry
            , TextView textTitle
            , TextView textTurnoffOn
            , TextView textView3
            , TextView txtNoData
    ) {
        // The base class receives only the component, root and observable field count; the views
        // themselves are kept in the public final fields assigned below.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRequest = btnRequest;
        this.cardview = cardview;
        this.closeImage = closeImage;
        this.edtNumber = edtNumber;
        this.expandableLayout = expandableLayout;
        this.inputMileage = inputMileage;
        this.lnrLayoutnumber = lnrLayoutnumber;
        this.mainLayout = mainLayout;
        this.relativeLayout = relativeLayout;
        this.settingLayout = settingLayout;
        this.switchMove = switchMove;
        this.tapToRetry = tapToRetry;
        this.textTitle = textTitle;
        this.textTurnoffOn = textTurnoffOn;
        this.textView3 = textView3;
        this.txtNoData = txtNoData;
    }

    @NonNull
    public static ActivityMileageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent() as
        // the component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMileageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMileageSettingsBinding>inflateInternal(inflater, R.layout.activity_mileage_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMileageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMileageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: a null parent and attachToRoot false, so the caller must place the
        // returned root view itself.
        return ViewDataBinding.<ActivityMileageSettingsBinding>inflateInternal(inflater, R.layout.activity_mileage_settings, null, false, component);
    }

    public static ActivityMileageSettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMileageSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view with this layout id from the base class and casts it to this
        // type.
        return (ActivityMileageSettingsBinding) bind(component, view, R.layout.activity_mileage_settings);
    }

    /**
     * Abstract so the concrete binding decides what storing the activity does, including whether a
     * rebind follows.
     */
    public abstract void setActivity(@Nullable com.apps.motwi.ui.activity.MileageSettingsActivity Activity);

    @Nullable
    public com.apps.motwi.ui.activity.MileageSettingsActivity getActivity() {
        return mActivity;
    }
}
