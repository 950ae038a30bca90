/*
 * Declares the binding for the raw_group_lite_item row: six final view fields set once by the
 * constructor, a bindable Friend held for the subclass's setData, and static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.raw_group_lite_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.friends.Friend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RawGroupLiteItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraint1;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final CircleImageView ivUser;
    @NonNull
    public final CircleImageView ivUserBlank;
    @NonNull
    public final TextView txtUName;
    @NonNull
    public final TextView txtUserName;
    @Bindable
    protected Friend mData;

    /**
     * The views are stored in argument order, so a subclass must pass them in exactly this
     * sequence; _localFieldCount goes to the base class.
     */
    protected RawGroupLiteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraint1, ImageView ivRemove, CircleImageView ivUser
        , CircleImageView ivUserBlank, TextView txtUName, TextView txtUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraint1 = constraint1;
        this.ivRemove = ivRemove;
        this.ivUser = ivUser;
        this.ivUserBlank = ivUserBlank;
        this.txtUName = txtUName;
        this.txtUserName = txtUserName;
    }
    /**
     * Each implementation chooses whether storing a Friend also marks the binding dirty.
     */
    public abstract void setData(@Nullable Friend Data);
    @Nullable
    public Friend getData() {
        // Null until setData has stored a value.
        return mData;
    }
    @NonNull
    public static RawGroupLiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawGroupLiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the row is added to root; a non-null root also supplies
        // layout parameters.
        return ViewDataBinding.<RawGroupLiteItemBinding>inflateInternal(inflater, R.layout.raw_group_lite_item, root, attachToRoot, component);
    }
    @NonNull
    public static RawGroupLiteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawGroupLiteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<RawGroupLiteItemBinding>inflateInternal(inflater, R.layout.raw_group_lite_item, null, false, component);
    }
    public static RawGroupLiteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RawGroupLiteItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base lookup for raw_group_lite_item returning a
        // RawGroupLiteItemBinding.
        return (RawGroupLiteItemBinding)bind(component, view, R.layout.raw_group_lite_item);
    }
}
