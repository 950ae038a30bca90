/*
 * Declares the friend-request row binding: one final field for each view in the raw_friend_request
 * layout, set once by the constructor from views a subclass supplies, plus a bindable
 * RequestedFriend whose setter the subclass provides. The static inflate and bind methods are the
 * entry points. Each ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.raw_friend_request and casts the result to this type. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.requestedfriends.RequestedFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RawFriendRequestBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomWrapper1;
    @NonNull
    public final LinearLayout btnAccept;
    @NonNull
    public final LinearLayout btnReSend;
    @NonNull
    public final LinearLayout btnReject;
    @NonNull
    public final LinearLayout btnRequest;
    @NonNull
    public final CardView deleteReq;
    @NonNull
    public final CircleImageView imProfile;
    @NonNull
    public final ImageView imgClock;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LinearLayout llTimer;
    @NonNull
    public final RelativeLayout rowFG;
    @NonNull
    public final RelativeLayout swipe;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtReject;
    @NonNull
    public final TextView txtRequested;
    @NonNull
    public final TextView txtResend;
    @NonNull
    public final TextView txtTransferTime;
    @NonNull
    public final TextView txtUserName;
    @Bindable
    protected RequestedFriend mData;

    /**
     * The views arrive already found in the inflated tree and are stored in argument order.
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected RawFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomWrapper1, LinearLayout btnAccept, LinearLayout btnReSend
        , LinearLayout btnReject, LinearLayout btnRequest, CardView deleteReq
        , CircleImageView imProfile, ImageView imgClock, ImageView imgClose, LinearLayout llTimer
        , RelativeLayout rowFG, RelativeLayout swipe, TextView txtName, TextView txtReject
        , TextView txtRequested, TextView txtResend, TextView txtTransferTime, TextView txtUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomWrapper1 = bottomWrapper1;
        this.btnAccept = btnAccept;
        this.btnReSend = btnReSend;
        this.btnReject = btnReject;
        this.btnRequest = btnRequest;
        this.deleteReq = deleteReq;
        this.imProfile = imProfile;
        this.imgClock = imgClock;
        this.imgClose = imgClose;
        this.llTimer = llTimer;
        this.rowFG = rowFG;
        this.swipe = swipe;
        this.txtName = txtName;
        this.txtReject = txtReject;
        this.txtRequested = txtRequested;
        this.txtResend = txtResend;
        this.txtTransferTime = txtTransferTime;
        this.txtUserName = txtUserName;
    }
    /**
     * Each implementation decides whether storing a new value also schedules a rebind.
     */
    public abstract void setData(@Nullable RequestedFriend Data);
    @Nullable
    public RequestedFriend getData() {
        // Returns null until setData has been called with a value.
        return mData;
    }
    @NonNull
    public static RawFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated row is added to root. In either case, a non-null
        // root supplies layout parameters.
        return ViewDataBinding.<RawFriendRequestBinding>inflateInternal(inflater, R.layout.raw_friend_request, root, attachToRoot, component);
    }
    @NonNull
    public static RawFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RawFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RawFriendRequestBinding>inflateInternal(inflater, R.layout.raw_friend_request, null, false, component);
    }
    public static RawFriendRequestBinding bind(@NonNull View view) {
        // For a view already inflated from raw_friend_request; it is bound with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RawFriendRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id, and the cast relies on that
        // lookup returning a RawFriendRequestBinding.
        return (RawFriendRequestBinding)bind(component, view, R.layout.raw_friend_request);
    }
}
