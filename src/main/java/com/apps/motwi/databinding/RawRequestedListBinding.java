/*
 * Declares the view references and factory methods for the requested-list row layout: 16 views
 * plus a nullable Result from the friendrequest model package as its one bindable variable. Every
 * inflate and bind overload resolves to R.layout.raw_requested_list, passing
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass implements setData
 * and performs the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.friendrequest.Result;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RawRequestedListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomWrapper1;

  /**
   * Typed as LinearLayout, not as a Button, so callers get a container view.
   */
  @NonNull
  public final LinearLayout btnReSend;

  @NonNull
  public final LinearLayout btnRequest;

  @NonNull
  public final CardView deleteReq;

  /**
   * CircleImageView extends ImageView, so ImageView methods can be used on this field.
   */
  @NonNull
  public final CircleImageView imProfile;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final RelativeLayout rowFG;

  @NonNull
  public final RelativeLayout swipe;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRequested;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtTransferTime;

  @NonNull
  public final TextView txtUserName;

  /**
   * Set through the subclass's setData and returned unchanged by getData; null is allowed.
   */
  @Bindable
  protected Result mData;

  /**
   * Views arrive sorted by field name and are stored as given. A subclass must pass them in
   * exactly this order, because neighbouring parameters share types and a swap, such as
   * bottomWrapper1 with btnReSend, would still compile.
   */
  protected RawRequestedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomWrapper1, LinearLayout btnReSend, LinearLayout btnRequest,
      CardView deleteReq, CircleImageView imProfile, ImageView imgClock, ImageView imgClose,
      LinearLayout llTimer, ConstraintLayout nameLayout, RelativeLayout rowFG, RelativeLayout swipe,
      TextView txtName, TextView txtRequested, TextView txtResend, TextView txtTransferTime,
      TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomWrapper1 = bottomWrapper1;
    this.btnReSend = btnReSend;
    this.btnRequest = btnRequest;
    this.deleteReq = deleteReq;
    this.imProfile = imProfile;
    this.imgClock = imgClock;
    this.imgClose = imgClose;
    this.llTimer = llTimer;
    this.nameLayout = nameLayout;
    this.rowFG = rowFG;
    this.swipe = swipe;
    this.txtName = txtName;
    this.txtRequested = txtRequested;
    this.txtResend = txtResend;
    this.txtTransferTime = txtTransferTime;
    this.txtUserName = txtUserName;
  }

  /**
   * Abstract, so the implementing class decides whether storing the value also queues a rebind.
   */
  public abstract void setData(@Nullable Result Data);

  @Nullable
  public Result getData() {
    return mData;
  }

  @NonNull
  public static RawRequestedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawRequestedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through to the inflater; with attachToRoot true, the row is added
    // to root.
    return ViewDataBinding.<RawRequestedListBinding>inflateInternal(inflater, R.layout.raw_requested_list, root, attachToRoot, component);
  }

  @NonNull
  public static RawRequestedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawRequestedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must add the returned root view itself.
    return ViewDataBinding.<RawRequestedListBinding>inflateInternal(inflater, R.layout.raw_requested_list, null, false, component);
  }

  @NonNull
  public static RawRequestedListBinding bind(@NonNull View view) {
    // Binds a view already inflated from raw_requested_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RawRequestedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for the layout id raw_requested_list is cast to this
    // type.
    return (RawRequestedListBinding)bind(component, view, R.layout.raw_requested_list);
  }
}
