/*
 * Holds typed references to the views of the alarm-message row layout and the AlarmDTO bound to
 * it, with static factories that inflate raw_fcm_message_list or bind to a view already inflated
 * from it. The constructor takes the binding component, the root view, a count of observed local
 * fields and one view for each field, storing each view in a final field. Filling views from the
 * record is left to setData in a subclass, and getData returns whatever was last stored in mData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.device_alert.AlarmDTO;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers hold this abstract type; any updates to views from the record belong to a subclass's
 * setData.
 */
public abstract class RawFcmMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView SecondTick;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RelativeLayout cardview;

  @NonNull
  public final CheckBox checkCard;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout countLayout;

  @NonNull
  public final ImageView frstTick;

  @NonNull
  public final CircleImageView imProfile;

  @NonNull
  public final CircleImageView imProfileBlank;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout rghtLayt;

  /**
   * This is a view field filled from the constructor's root argument, separate from the _root view
   * handed to the base class.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final RelativeLayout rowFG;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtUName;

  /**
   * The bound alarm record; it is null until a subclass's setData stores one.
   */
  @Bindable
  protected AlarmDTO mData;

  /**
   * The arguments after _localFieldCount must follow field order, because each one is copied into
   * the field of the same name.
   */
  protected RawFcmMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView SecondTick, ImageView btnDelete, RelativeLayout cardview, CheckBox checkCard,
      ConstraintLayout constraintLayout, RelativeLayout countLayout, ImageView frstTick,
      CircleImageView imProfile, CircleImageView imProfileBlank, ImageView ivOnlineStatus,
      ConstraintLayout layout1, RelativeLayout relativeLayout, LinearLayout rghtLayt,
      LinearLayout root, LinearLayout rowBG, RelativeLayout rowFG, TextView tvDate,
      TextView tvLastMsg, TextView tvUserName, TextView txtCount, TextView txtUName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SecondTick = SecondTick;
    this.btnDelete = btnDelete;
    this.cardview = cardview;
    this.checkCard = checkCard;
    this.constraintLayout = constraintLayout;
    this.countLayout = countLayout;
    this.frstTick = frstTick;
    this.imProfile = imProfile;
    this.imProfileBlank = imProfileBlank;
    this.ivOnlineStatus = ivOnlineStatus;
    this.layout1 = layout1;
    this.relativeLayout = relativeLayout;
    this.rghtLayt = rghtLayt;
    this.root = root;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.tvDate = tvDate;
    this.tvLastMsg = tvLastMsg;
    this.tvUserName = tvUserName;
    this.txtCount = txtCount;
    this.txtUName = txtUName;
  }

  /**
   * Implementations decide which views the record fills; null is allowed.
   */
  public abstract void setData(@Nullable AlarmDTO Data);

  @Nullable
  public AlarmDTO getData() {
    return mData;
  }

  @NonNull
  public static RawFcmMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawFcmMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RawFcmMessageListBinding>inflateInternal(inflater, R.layout.raw_fcm_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static RawFcmMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawFcmMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RawFcmMessageListBinding>inflateInternal(inflater, R.layout.raw_fcm_message_list, null, false, component);
  }

  /**
   * The view must have been inflated from raw_fcm_message_list, because the binding that is found
   * is cast to this type.
   */
  public static RawFcmMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawFcmMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RawFcmMessageListBinding)bind(component, view, R.layout.raw_fcm_message_list);
  }
}
