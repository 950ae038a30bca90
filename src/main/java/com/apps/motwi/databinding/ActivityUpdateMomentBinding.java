/*
 * Declares the views of activity_update_moment.xml that carry an id as public final fields, and
 * gives callers static inflate and bind entry points. Each entry point ends in ViewDataBinding
 * with the activity_update_moment layout id, which picks the concrete binding that fills these
 * fields. The overloads without a component argument pass DataBindingUtil's default component;
 * those that take one as an Object are deprecated.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_update_moment.xml that have an id, in the fields the callers read.
 */
public abstract class ActivityUpdateMomentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnShare;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final ImageView closeImage;
    /**
     * Holds the text field for the user's entry; the binding does not read or write its text.
     */
    @NonNull
    public final EditText edtWhtsonyourmind;
    /**
     * The RecyclerView is handed over as it is, with no adapter or layout manager set here.
     */
    @NonNull
    public final RecyclerView recPhotos;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * The root view of the layout, from slot 0 of the bindings array.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView txtTile;

    /**
     * Stores each view as given by the subclass, and passes _localFieldCount, which the subclass
     * sets to 0, on to ViewDataBinding.
     */
    protected ActivityUpdateMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnShare, CardView cardview, ImageView closeImage, EditText edtWhtsonyourmind, RecyclerView recPhotos, RelativeLayout relativeLayout, RelativeLayout rootLayout, TextView txtTile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.cardview = cardview;
        this.closeImage = closeImage;
        this.edtWhtsonyourmind = edtWhtsonyourmind;
        this.recPhotos = recPhotos;
        this.relativeLayout = relativeLayout;
        this.rootLayout = rootLayout;
        this.txtTile = txtTile;
    }

    @NonNull
    public static ActivityUpdateMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUpdateMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is inflated from activity_update_moment into root, and attached to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityUpdateMomentBinding>inflateInternal(inflater, R.layout.activity_update_moment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUpdateMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUpdateMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, so the caller adds it to
        // a view tree.
        return ViewDataBinding.<ActivityUpdateMomentBinding>inflateInternal(inflater, R.layout.activity_update_moment, null, false, component);
    }

    public static ActivityUpdateMomentBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateMomentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to choose the binding class; the result is cast to
        // this type.
        return (ActivityUpdateMomentBinding)bind(component, view, R.layout.activity_update_moment);
    }
}
