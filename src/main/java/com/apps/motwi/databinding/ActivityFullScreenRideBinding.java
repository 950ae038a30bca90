/*
 * Binds the activity_full_screen_ride layout to typed view references: a back image, a custom map
 * view and a title text arrive once through the constructor and stay fixed as final fields. Each
 * static inflate or bind method passes the same layout id to ViewDataBinding. A
 * RidesDetailsActivity can be attached as the bindable data variable through setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.RidesDetailsActivity;
import com.apps.motwi.utility.customviews.CustomMapView;

public abstract class ActivityFullScreenRideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomMapView customMap;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setData stores a value; getData returns whatever was last stored.
   */
  @Bindable
  protected RidesDetailsActivity mData;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the three views come already resolved
   * from the inflated tree.
   */
  protected ActivityFullScreenRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, CustomMapView customMap, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.customMap = customMap;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete subclass; null is accepted and is what getData then returns.
   */
  public abstract void setData(@Nullable RidesDetailsActivity Data);

  @Nullable
  public RidesDetailsActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityFullScreenRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullScreenRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenRideBinding>inflateInternal(inflater, R.layout.activity_full_screen_ride, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullScreenRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must place the root view itself,
    // for example with setContentView(getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullScreenRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenRideBinding>inflateInternal(inflater, R.layout.activity_full_screen_ride, null, false, component);
  }

  public static ActivityFullScreenRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullScreenRideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_full_screen_ride layout.
    return (ActivityFullScreenRideBinding)bind(component, view, R.layout.activity_full_screen_ride);
  }
}
