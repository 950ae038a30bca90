/*
 * Declares the views of activity_track_vhicle.xml that carry an id as public final fields, and
 * gives callers static inflate and bind entry points. Each entry point ends in ViewDataBinding
 * with the activity_track_vhicle layout id, so the concrete binding class does the view lookup.
 * The overloads without a component argument pass DataBindingUtil's default component, and those
 * that take one are deprecated.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_track_vhicle.xml that have an id, in the fields the callers read.
 */
public abstract class ActivityTrackVhicleBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnGenerate;
    @NonNull
    public final RelativeLayout closeLayout;
    @NonNull
    public final ImageView imgclose;
    /**
     * The layout's root view, passed in from slot 0 of the bindings array.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView txtTitle;
    /**
     * A plain View, so no widget-specific calls are available on it.
     */
    @NonNull
    public final View viewbreaker;

    /**
     * Only stores the views handed in by the subclass; _localFieldCount goes to ViewDataBinding,
     * and the subclass passes 0 for it.
     */
    protected ActivityTrackVhicleBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnGenerate, RelativeLayout closeLayout, ImageView imgclose, ConstraintLayout root, TextView txtTitle, View viewbreaker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGenerate = btnGenerate;
        this.closeLayout = closeLayout;
        this.imgclose = imgclose;
        this.root = root;
        this.txtTitle = txtTitle;
        this.viewbreaker = viewbreaker;
    }

    @NonNull
    public static ActivityTrackVhicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTrackVhicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for the inflated view.
        return ViewDataBinding.<ActivityTrackVhicleBinding>inflateInternal(inflater, R.layout.activity_track_vhicle, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTrackVhicleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the two-argument form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTrackVhicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view detached, so the caller must
        // add it to a view tree itself.
        return ViewDataBinding.<ActivityTrackVhicleBinding>inflateInternal(inflater, R.layout.activity_track_vhicle, null, false, component);
    }

    public static ActivityTrackVhicleBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTrackVhicleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view; the
        // result is cast to this type.
        return (ActivityTrackVhicleBinding)bind(component, view, R.layout.activity_track_vhicle);
    }
}
