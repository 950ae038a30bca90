/*
 * Holds the views of the activity_mbpanimation layout and the factory methods that produce a
 * binding for it. inflate creates the views from the layout, either under a given parent or
 * detached, and bind wraps a view tree that already exists. Each overload without a component
 * looks up DataBindingUtil's default component and forwards to its deprecated counterpart. The
 * concrete subclass implements setData, which keeps the SplashActivity that getData hands back.
 */
package com.apps.motwi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public abstract class ActivityMbpanimationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tapToRetry;
    @NonNull
    public final ImageView textEcur;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout textLayout;
    @NonNull
    public final TextView textLoginTitle;
    @NonNull
    public final TextView txtFrom;
    @NonNull
    public final TextView txtLoading;
    @NonNull
    public final TextView txtTaptoretry;
    /**
     * Null until the subclass's setData assigns it.
     */
    @Bindable
    protected com.apps.motwi.ui.activity.SplashActivity mData;

    /**
     * The parameter order is fixed and must match the order in which the subclass passes its cast
     * bindings slots. The three non-TextView views come first: imageView, progressBar and then
     * textEcur after tapToRetry.
     */
    protected ActivityMbpanimationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , ProgressBar progressBar
            , TextView tapToRetry
            , ImageView textEcur
            , androidx.constraintlayout.widget.ConstraintLayout textLayout
            , TextView textLoginTitle
            , TextView txtFrom
            , TextView txtLoading
            , TextView txtTaptoretry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.tapToRetry = tapToRetry;
        this.textEcur = textEcur;
        this.textLayout = textLayout;
        this.textLoginTitle = textLoginTitle;
        this.txtFrom = txtFrom;
        this.txtLoading = txtLoading;
        this.txtTaptoretry = txtTaptoretry;
    }

    @NonNull
    public static ActivityMbpanimationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMbpanimationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.activity_mbpanimation is the layout tied to this class; both inflate overloads
        // that take a component and the bind overload below use it.
        return ViewDataBinding.<ActivityMbpanimationBinding>inflateInternal(inflater, R.layout.activity_mbpanimation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMbpanimationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMbpanimationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the new views are not attached; the caller must add the
        // root.
        return ViewDataBinding.<ActivityMbpanimationBinding>inflateInternal(inflater, R.layout.activity_mbpanimation, null, false, component);
    }

    public static ActivityMbpanimationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMbpanimationBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind for this layout id is cast to this type.
        return (ActivityMbpanimationBinding) bind(component, view, R.layout.activity_mbpanimation);
    }

    public abstract void setData(@Nullable com.apps.motwi.ui.activity.SplashActivity Data);

    @Nullable
    public com.apps.motwi.ui.activity.SplashActivity getData() {
        return mData;
    }
}
