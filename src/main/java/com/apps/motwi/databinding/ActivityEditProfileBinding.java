/*
 * Holds typed references to the edit profile screen's views and offers static ways to create or
 * attach such a binding. The inflate overloads without a component argument fetch the default
 * component and delegate to the deprecated ones, which inflate the layout resource. The bind
 * overloads do the same for a view that already exists. The constructor only fills the final
 * fields, so each reference stays fixed for the life of the binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of activity_edit_profile.xml that have an id, in the fields the callers read.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final TextView textContact;
    @NonNull
    public final TextView textFullname;
    @NonNull
    public final TextView textSave;
    @NonNull
    public final TextView textUseremail;
    @NonNull
    public final CircleImageView userImage;

    /**
     * _localFieldCount is passed to the superclass unchanged, and the view arguments are stored as
     * given, in this parameter order.
     */
    protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView ivEdit, TextView textContact, TextView textFullname, TextView textSave, TextView textUseremail, CircleImageView userImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.ivEdit = ivEdit;
        this.textContact = textContact;
        this.textFullname = textFullname;
        this.textSave = textSave;
        this.textUseremail = textUseremail;
        this.userImage = userImage;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // still supplies the layout parameters.
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated root gets no layout parameters from a container and is
        // not attached.
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
    }

    public static ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_edit_profile, because the lookup is keyed on that
        // layout id and the result is cast to this type.
        return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
    }
}
