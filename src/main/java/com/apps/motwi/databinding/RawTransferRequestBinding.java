/*
 * Gives callers typed access to the views of a transfer-request row, including the swipe layout
 * with its accept and delete areas, and to the Result the row shows. A subclass fills the ten
 * final view fields once through the constructor and supplies setData. getData returns whatever
 * setData last stored in mData. The static inflate and bind overloads create the binding for
 * R.layout.raw_transfer_request, using DataBindingUtil's default component unless one is passed.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.treansfer_request.Result;

import com.daimajia.swipe.SwipeLayout;

/**
 * Views of raw_transfer_request.xml that have an id, in the fields the callers read.
 */
public abstract class RawTransferRequestBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout acceptReq;
    @NonNull
    public final LinearLayout bottomWrapper1;
    @NonNull
    public final RelativeLayout deleteReq;
    @NonNull
    public final RelativeLayout rowFG;
    /**
     * The swipe container whose bottom wrapper holds the accept and delete areas.
     */
    @NonNull
    public final SwipeLayout swipe;
    @NonNull
    public final TextView textDeviceTitle;
    @NonNull
    public final TextView txtAccept;
    @NonNull
    public final TextView txtArrow;
    @NonNull
    public final TextView txtDelete;
    @NonNull
    public final TextView txtUSername;

    @Bindable
    protected Result mData;

    /**
     * The view parameters come in alphabetical order of the field names. A subclass must pass its
     * slots in this order, not in slot order.
     */
    protected RawTransferRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout acceptReq, LinearLayout bottomWrapper1, RelativeLayout deleteReq, RelativeLayout rowFG, SwipeLayout swipe, TextView textDeviceTitle, TextView txtAccept, TextView txtArrow, TextView txtDelete, TextView txtUSername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptReq = acceptReq;
        this.bottomWrapper1 = bottomWrapper1;
        this.deleteReq = deleteReq;
        this.rowFG = rowFG;
        this.swipe = swipe;
        this.textDeviceTitle = textDeviceTitle;
        this.txtAccept = txtAccept;
        this.txtArrow = txtArrow;
        this.txtDelete = txtDelete;
        this.txtUSername = txtUSername;
    }

    /**
     * The implementation stores the Result in mData, marks it dirty and schedules a rebind so the
     * row's title picks it up.
     */
    public abstract void setData(@Nullable Result Data);

    @Nullable
    public Result getData() {
        // Null until setData is first called, and again after setData(null).
        return mData;
    }

    @NonNull
    public static RawTransferRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawTransferRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component form; the non-deprecated overloads pass the default component here.
        return ViewDataBinding.<RawTransferRequestBinding>inflateInternal(inflater, R.layout.raw_transfer_request, root, attachToRoot, component);
    }

    @NonNull
    public static RawTransferRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RawTransferRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached; the caller adds the returned root to a
        // hierarchy.
        return ViewDataBinding.<RawTransferRequestBinding>inflateInternal(inflater, R.layout.raw_transfer_request, null, false, component);
    }

    public static RawTransferRequestBinding bind(@NonNull View view) {
        // Binds a view already inflated from raw_transfer_request, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawTransferRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects that the binding made for this layout is a RawTransferRequestBinding.
        return (RawTransferRequestBinding)bind(component, view, R.layout.raw_transfer_request);
    }
}
