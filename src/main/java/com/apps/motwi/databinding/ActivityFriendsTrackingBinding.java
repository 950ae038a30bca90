/*
 * Exposes the five views of the activity_friends_tracking layout as public final fields, filled
 * once by a subclass through the protected constructor. The static inflate and bind helpers fill
 * in DataBindingUtil's default component when none is given. They then hand off to
 * ViewDataBinding, which inflates or attaches R.layout.activity_friends_tracking and returns the
 * binding typed as this class.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityFriendsTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  /**
   * Root of the layout; the implementation fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtNoData;

  /**
   * A subclass must pass the views in this parameter order.
   */
  protected ActivityFriendsTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, CoordinatorLayout rootLayout,
      MaterialButton tapToRetry, TextView tvTitle, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.rootLayout = rootLayout;
    this.tapToRetry = tapToRetry;
    this.tvTitle = tvTitle;
    this.txtNoData = txtNoData;
  }

  @NonNull
  public static ActivityFriendsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, through the default-component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot arguments work as they do in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityFriendsTrackingBinding>inflateInternal(inflater, R.layout.activity_friends_tracking, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityFriendsTrackingBinding>inflateInternal(inflater, R.layout.activity_friends_tracking, null, false, component);
  }

  public static ActivityFriendsTrackingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendsTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id and view, then casts it to this type.
    return (ActivityFriendsTrackingBinding)bind(component, view, R.layout.activity_friends_tracking);
  }
}
