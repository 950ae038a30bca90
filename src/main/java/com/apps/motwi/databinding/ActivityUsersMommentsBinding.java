/*
 * Declares the views of activity_users_momments.xml that carry an id as public final fields, and
 * gives callers static inflate and bind entry points. Each entry point ends in ViewDataBinding
 * with the activity_users_momments layout id, and the concrete binding fills the fields. The
 * overloads without a component argument use DataBindingUtil's default component; the ones that
 * take one are deprecated.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_users_momments.xml that have an id, in the fields the callers read.
 */
public abstract class ActivityUsersMommentsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView recMymoments;
    /**
     * Handed over as a MaterialButton; no click listener is set here, so callers attach their own.
     */
    @NonNull
    public final MaterialButton tapToRetry;
    @NonNull
    public final TextView textNodata;
    /**
     * The ConstraintLayout inside the root; the root itself has no field in this class.
     */
    @NonNull
    public final ConstraintLayout topConstraint;
    @NonNull
    public final TextView txtTitle;

    /**
     * Keeps each view the subclass passes in, in this parameter order; _localFieldCount goes on to
     * ViewDataBinding, and the subclass passes 0.
     */
    protected ActivityUsersMommentsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RecyclerView recMymoments, MaterialButton tapToRetry, TextView textNodata, ConstraintLayout topConstraint, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.recMymoments = recMymoments;
        this.tapToRetry = tapToRetry;
        this.textNodata = textNodata;
        this.topConstraint = topConstraint;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ActivityUsersMommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUsersMommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated into root and attached only when attachToRoot is true; the
        // binding for the new view is returned.
        return ViewDataBinding.<ActivityUsersMommentsBinding>inflateInternal(inflater, R.layout.activity_users_momments, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUsersMommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument form, so no parent is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUsersMommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller gets a detached view and must add it to a
        // view tree.
        return ViewDataBinding.<ActivityUsersMommentsBinding>inflateInternal(inflater, R.layout.activity_users_momments, null, false, component);
    }

    public static ActivityUsersMommentsBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUsersMommentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding build the matching binding, which is cast to this
        // type.
        return (ActivityUsersMommentsBinding)bind(component, view, R.layout.activity_users_momments);
    }
}
