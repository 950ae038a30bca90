/*
 * Binds the raw_notification_item layout to a Notification value. It exposes final references to
 * the row's CardView, its inner ConstraintLayout and three text views. The static inflate and bind
 * methods hand this layout id to ViewDataBinding, which returns the concrete subclass that fills
 * these fields and implements setData. The bound Notification is stored in mData and read through
 * getData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.notifications.Notification;

public abstract class RawNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fgLayout;

  @NonNull
  public final CardView rowFG;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stays null until the subclass's setData stores a value.
   */
  @Bindable
  protected Notification mData;

  /**
   * The subclass must pass the views in this parameter order. All three text views share a type,
   * so a swap would compile but bind the wrong view.
   */
  protected RawNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fgLayout, CardView rowFG, TextView textView26, TextView txtDate,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgLayout = fgLayout;
    this.rowFG = rowFG;
    this.textView26 = textView26;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  /**
   * The subclass decides what storing the value triggers.
   */
  public abstract void setData(@Nullable Notification data);

  @Nullable
  public Notification getData() {
    return mData;
  }

  @NonNull
  public static RawNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<RawNotificationItemBinding>inflateInternal(inflater, R.layout.raw_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static RawNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<RawNotificationItemBinding>inflateInternal(inflater, R.layout.raw_notification_item, null, false, component);
  }

  public static RawNotificationItemBinding bind(@NonNull View view) {
    // Wraps an existing raw_notification_item view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawNotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view belongs to another layout.
    return (RawNotificationItemBinding)bind(component, view, R.layout.raw_notification_item);
  }
}
