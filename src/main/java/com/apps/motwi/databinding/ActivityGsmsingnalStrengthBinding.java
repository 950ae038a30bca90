/*
 * Gives typed access to the activity_gsmsingnal_strength layout. Ten views are stored as final
 * fields in one constructor call: a card, close and signal images, a progress bar, two relative
 * layouts, a retry button and three texts. All static inflate and bind methods reach
 * ViewDataBinding with this layout id. setData and getData carry an optional
 * GSMSingnalStrengthActivity as the layout's data variable.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.GSMSingnalStrengthActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityGsmsingnalStrengthBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutSignal;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView txtSignal;

  @NonNull
  public final TextView txtTile;

  /**
   * Remains null until setData runs; getData hands back the stored reference.
   */
  @Bindable
  protected GSMSingnalStrengthActivity mData;

  /**
   * Each of the ten views is final, so the references are fixed for the binding's lifetime; adding
   * or removing a view means changing both this parameter list and the subclass's matching call.
   */
  protected ActivityGsmsingnalStrengthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardview, ImageView closeImage, ImageView ivSignal,
      ProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayoutSignal,
      MaterialButton tapToRetry, TextView textNodata, TextView txtSignal, TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.ivSignal = ivSignal;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutSignal = relativeLayoutSignal;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.txtSignal = txtSignal;
    this.txtTile = txtTile;
  }

  /**
   * The concrete subclass supplies the body; passing null clears the variable.
   */
  public abstract void setData(@Nullable GSMSingnalStrengthActivity Data);

  @Nullable
  public GSMSingnalStrengthActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityGsmsingnalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with DataBindingUtil's default component, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGsmsingnalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, both using
    // R.layout.activity_gsmsingnal_strength.
    return ViewDataBinding.<ActivityGsmsingnalStrengthBinding>inflateInternal(inflater, R.layout.activity_gsmsingnal_strength, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGsmsingnalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false; the caller is responsible for
    // adding getRoot() to a window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGsmsingnalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGsmsingnalStrengthBinding>inflateInternal(inflater, R.layout.activity_gsmsingnal_strength, null, false, component);
  }

  public static ActivityGsmsingnalStrengthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGsmsingnalStrengthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast, so view must be the root of an activity_gsmsingnal_strength
    // layout.
    return (ActivityGsmsingnalStrengthBinding)bind(component, view, R.layout.activity_gsmsingnal_strength);
  }
}
