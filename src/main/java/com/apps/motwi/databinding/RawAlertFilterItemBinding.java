/*
 * Exposes the two views of the raw_alert_filter_item layout and an AlertFilter variable, plus
 * static factories that inflate the layout or bind an existing view. Each short overload forwards
 * to a deprecated one with DataBindingUtil's default component, and those call into
 * ViewDataBinding.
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
import com.apps.motwi.model.device_alert.AlertFilter;

public abstract class RawAlertFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBox2;

  @NonNull
  public final TextView textFilterType;

  /**
   * The AlertFilter last passed to setData, returned as is by getData; null until set.
   */
  @Bindable
  protected AlertFilter mData;

  /**
   * Stores the views handed in by the subclass in final fields.
   */
  protected RawAlertFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBox2, TextView textFilterType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox2 = checkBox2;
    this.textFilterType = textFilterType;
  }

  public abstract void setData(@Nullable AlertFilter Data);

  @Nullable
  public AlertFilter getData() {
    return mData;
  }

  @NonNull
  public static RawAlertFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new layout is added to root; otherwise it is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawAlertFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RawAlertFilterItemBinding>inflateInternal(inflater, R.layout.raw_alert_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static RawAlertFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawAlertFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<RawAlertFilterItemBinding>inflateInternal(inflater, R.layout.raw_alert_filter_item, null, false, component);
  }

  public static RawAlertFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawAlertFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from raw_alert_filter_item.
    return (RawAlertFilterItemBinding)bind(component, view, R.layout.raw_alert_filter_item);
  }
}
