/*
 * Declares the view references and the Data variable for the activity_rides_details layout, plus
 * static helpers that inflate that layout or bind an existing view and return the matching
 * binding. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads that take it as Object, and those call into ViewDataBinding
 * with R.layout.activity_rides_details. A subclass calls the protected constructor with every view
 * and implements setData, while getData returns mData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.RidesDetailsActivity;
import com.apps.motwi.utility.customviews.CustomMapView;
import com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout;

/**
 * Abstract so the layout-specific subclass supplies setData and the binding pass; instances come
 * from inflate or bind rather than a public constructor.
 */
public abstract class ActivityRidesDetailsBinding extends ViewDataBinding {
  /**
   * The fields down to view8 are non-null final references to the layout's views, each assigned
   * once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView average;

  @NonNull
  public final RoundKornerFrameLayout bottomsheet;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final CustomMapView customMap;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final RelativeLayout relativeLAyout;

  @NonNull
  public final TextView textEndLocation;

  @NonNull
  public final TextView textEndLocationTitle;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textStartLoacation;

  @NonNull
  public final TextView textStartLocationTitle;

  @NonNull
  public final TextView textrStartTime;

  @NonNull
  public final TextView tvbottomStatus;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView view;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view8;

  @Bindable
  protected RidesDetailsActivity mData;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding, then stores each
   * view argument in the field of the same name; the arguments are positional, so callers must
   * pass them in exactly this order.
   */
  protected ActivityRidesDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView average, RoundKornerFrameLayout bottomsheet, ImageView btnPlay,
      RelativeLayout closeLayout, CustomMapView customMap, TextView distance, TextView duration,
      ImageView imageView, ImageView ivClose, TextView maxSpeed, RelativeLayout relativeLAyout,
      TextView textEndLocation, TextView textEndLocationTitle, TextView textEndTime,
      TextView textStartLoacation, TextView textStartLocationTitle, TextView textrStartTime,
      TextView tvbottomStatus, TextView txtTitle, ImageView view, ImageView view2, View view3,
      View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.average = average;
    this.bottomsheet = bottomsheet;
    this.btnPlay = btnPlay;
    this.closeLayout = closeLayout;
    this.customMap = customMap;
    this.distance = distance;
    this.duration = duration;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.maxSpeed = maxSpeed;
    this.relativeLAyout = relativeLAyout;
    this.textEndLocation = textEndLocation;
    this.textEndLocationTitle = textEndLocationTitle;
    this.textEndTime = textEndTime;
    this.textStartLoacation = textStartLoacation;
    this.textStartLocationTitle = textStartLocationTitle;
    this.textrStartTime = textrStartTime;
    this.tvbottomStatus = tvbottomStatus;
    this.txtTitle = txtTitle;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view8 = view8;
  }

  /**
   * Subclasses decide whether storing a new value also schedules a rebind.
   */
  public abstract void setData(@Nullable RidesDetailsActivity Data);

  @Nullable
  public RidesDetailsActivity getData() {
    return mData;
  }

  /**
   * Inflates under root with the default component; when attachToRoot is true the inflated layout
   * is added to root.
   */
  @NonNull
  public static ActivityRidesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityRidesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_rides_details and returns the binding made for
    // it, typed by the explicit generic argument.
    return ViewDataBinding.<ActivityRidesDetailsBinding>inflateInternal(inflater, R.layout.activity_rides_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRidesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, leaving the caller to attach the returned
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityRidesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached from any view group.
    return ViewDataBinding.<ActivityRidesDetailsBinding>inflateInternal(inflater, R.layout.activity_rides_details, null, false, component);
  }

  @NonNull
  public static ActivityRidesDetailsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityRidesDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for that view and layout id to this type; a binding of
    // another class fails the cast.
    return (ActivityRidesDetailsBinding)bind(component, view, R.layout.activity_rides_details);
  }
}
