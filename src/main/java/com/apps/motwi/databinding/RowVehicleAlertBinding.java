/*
 * Holds typed references to every view of the row_vehicle_alert layout, plus the AlarmDTO bound to
 * it, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those call ViewDataBinding.inflateInternal, or
 * ViewDataBinding.bind, with R.layout.row_vehicle_alert. The concrete subclass supplies setData
 * and the binding steps, and callers reach views through the public final fields once construction
 * finishes.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.apps.motwi.model.device_alert.AlarmDTO;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that the concrete binding class can map the layout's views and hand them to the
 * constructor, which assigns each final field exactly once.
 */
public abstract class RowVehicleAlertBinding extends ViewDataBinding {
  @NonNull
  public final CardView archiveTask;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout bottomWrapper1;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnMSG;

  @NonNull
  public final MaterialButton btnReject;

  @NonNull
  public final MaterialButton btnRenew;

  @NonNull
  public final CardView delete;

  @NonNull
  public final ConstraintLayout fgLayout;

  @NonNull
  public final FrameLayout frmImageview;

  @NonNull
  public final CircleImageView imageview;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final LinearLayout llUnreadIndicator;

  @NonNull
  public final RelativeLayout rlVehicle;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowFG;

  @NonNull
  public final ImageView selectedCheckbox;

  @NonNull
  public final LinearLayout swipLayout;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final View temoView;

  @NonNull
  public final View tempView1;

  @NonNull
  public final TextView textDeviceNanme;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView txtAlarmname;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDelet;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRead;

  @NonNull
  public final TextView txtUnreadDot;

  @Bindable
  protected AlarmDTO mData;

  protected RowVehicleAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView archiveTask, View bottomView, ConstraintLayout bottomWrapper1,
      MaterialButton btnAccept, MaterialButton btnMSG, MaterialButton btnReject,
      MaterialButton btnRenew, CardView delete, ConstraintLayout fgLayout, FrameLayout frmImageview,
      CircleImageView imageview, ImageView imgDot, ImageView imgVehicle,
      LinearLayout llUnreadIndicator, RelativeLayout rlVehicle, ConstraintLayout rootView,
      LinearLayout rowFG, ImageView selectedCheckbox, LinearLayout swipLayout, SwipeLayout swipe,
      View temoView, View tempView1, TextView textDeviceNanme, TextView tvToday,
      TextView txtAlarmname, TextView txtDate, TextView txtDelet, TextView txtName,
      TextView txtRead, TextView txtUnreadDot) {
    // Passes the binding component, the layout root and the number of observable local fields to
    // ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveTask = archiveTask;
    this.bottomView = bottomView;
    this.bottomWrapper1 = bottomWrapper1;
    this.btnAccept = btnAccept;
    this.btnMSG = btnMSG;
    this.btnReject = btnReject;
    this.btnRenew = btnRenew;
    this.delete = delete;
    this.fgLayout = fgLayout;
    this.frmImageview = frmImageview;
    this.imageview = imageview;
    this.imgDot = imgDot;
    this.imgVehicle = imgVehicle;
    this.llUnreadIndicator = llUnreadIndicator;
    this.rlVehicle = rlVehicle;
    this.rootView = rootView;
    this.rowFG = rowFG;
    this.selectedCheckbox = selectedCheckbox;
    this.swipLayout = swipLayout;
    this.swipe = swipe;
    this.temoView = temoView;
    this.tempView1 = tempView1;
    this.textDeviceNanme = textDeviceNanme;
    this.tvToday = tvToday;
    this.txtAlarmname = txtAlarmname;
    this.txtDate = txtDate;
    this.txtDelet = txtDelet;
    this.txtName = txtName;
    this.txtRead = txtRead;
    this.txtUnreadDot = txtUnreadDot;
  }

  /**
   * Each subclass decides how a new AlarmDTO is stored and whether it triggers a rebind.
   */
  public abstract void setData(@Nullable AlarmDTO data);

  @Nullable
  public AlarmDTO getData() {
    // Returns whatever setData last stored, which is null before the first call or after
    // setData(null).
    return mData;
  }

  @NonNull
  public static RowVehicleAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowVehicleAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_vehicle_alert through data binding and returns its binding object typed as this
    // class.
    return ViewDataBinding.<RowVehicleAlertBinding>inflateInternal(inflater, R.layout.row_vehicle_alert, root, attachToRoot, component);
  }

  @NonNull
  public static RowVehicleAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned row is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowVehicleAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false makes this the same as inflating a standalone
    // row.
    return ViewDataBinding.<RowVehicleAlertBinding>inflateInternal(inflater, R.layout.row_vehicle_alert, null, false, component);
  }

  public static RowVehicleAlertBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVehicleAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated row_vehicle_alert layout, and the cast
    // narrows the general binding to this type.
    return (RowVehicleAlertBinding)bind(component, view, R.layout.row_vehicle_alert);
  }
}
