/*
 * Holds typed references to the views of the activity_rides layout and one bindable variable, a
 * RidesActivity, for code that inflates or binds that layout. The inflate and bind overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the variants
 * that take one, which ask ViewDataBinding to inflate R.layout.activity_rides or to bind an
 * existing view. A concrete subclass finds the views, passes them through the protected
 * constructor and implements setData; callers only ever get this abstract type back.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.RidesActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract because setData and the view lookup come from a subclass; each view field here is final
 * and set exactly once, in the constructor.
 */
public abstract class ActivityRidesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alertLayout;

  @NonNull
  public final AppBarLayout appbarMerge;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout backImage;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout btnPrev;

  @NonNull
  public final LinearLayout clActionBar;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final RelativeLayout drwaerLayout;

  /**
   * ExpandableLayout is the app's own custom view class, so the view in this slot of the layout
   * must be of that class for the subclass's cast to succeed.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RelativeLayout innerRoot;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final View lastView3;

  @NonNull
  public final LinearLayout libTop;

  @NonNull
  public final CardView llFilter;

  @NonNull
  public final CardView llPeginaation;

  @NonNull
  public final View mergeViewUi;

  @NonNull
  public final ConstraintLayout pegination;

  @NonNull
  public final ProgressBar pnBottom;

  @NonNull
  public final ProgressBar pnCenter;

  @NonNull
  public final RecyclerView recDevices;

  @NonNull
  public final RecyclerView recRides;

  /**
   * Distinct from getRoot(): this field holds the ConstraintLayout passed as the root argument,
   * while getRoot() returns the _root view handed to the super constructor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPegination;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textAdddeviceName;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final TextView textSelection;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView titleMerge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final RelativeLayout txtHeader;

  @NonNull
  public final TextView yourVehicle;

  /**
   * The only bindable variable of this layout; it stays null until setData stores an activity.
   */
  @Bindable
  protected RidesActivity mData;

  /**
   * Parameters after _localFieldCount follow the alphabetical order of the fields. A subclass must
   * pass views in exactly this order, because many share a type (TextView, ImageView,
   * LinearLayout) and a swap would compile and silently bind the wrong view.
   */
  protected ActivityRidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout alertLayout, AppBarLayout appbarMerge, ImageView arrow,
      RelativeLayout backImage, LinearLayout btnNext, LinearLayout btnPrev,
      LinearLayout clActionBar, RelativeLayout closeLayout, ConstraintLayout constraint1,
      TextView count, LinearLayout deviceLayout, RelativeLayout drwaerLayout,
      ExpandableLayout expandableLayout, ImageView imgNext, ImageView imgPrev,
      ConstraintLayout innerLayout, RelativeLayout innerRoot, ImageView ivAlert, ImageView ivBack,
      ImageView ivBadge, ImageView ivClose, ImageView ivDown, ImageView ivFilter, View lastView3,
      LinearLayout libTop, CardView llFilter, CardView llPeginaation, View mergeViewUi,
      ConstraintLayout pegination, ProgressBar pnBottom, ProgressBar pnCenter,
      RecyclerView recDevices, RecyclerView recRides, ConstraintLayout root,
      RecyclerView rvPegination, MaterialButton tapToRetry, TextView textAdddeviceName,
      TextView textDeviceName, TextView textDone, TextView textNodata, TextView textSelection,
      TextView textTitle, TextView titleMerge, TextView titleText, TextView txtFilter,
      RelativeLayout txtHeader, TextView yourVehicle) {
    // The component and root view go to ViewDataBinding first; everything after is a plain
    // assignment with no lookup or null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLayout = alertLayout;
    this.appbarMerge = appbarMerge;
    this.arrow = arrow;
    this.backImage = backImage;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.clActionBar = clActionBar;
    this.closeLayout = closeLayout;
    this.constraint1 = constraint1;
    this.count = count;
    this.deviceLayout = deviceLayout;
    this.drwaerLayout = drwaerLayout;
    this.expandableLayout = expandableLayout;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.innerLayout = innerLayout;
    this.innerRoot = innerRoot;
    this.ivAlert = ivAlert;
    this.ivBack = ivBack;
    this.ivBadge = ivBadge;
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivFilter = ivFilter;
    this.lastView3 = lastView3;
    this.libTop = libTop;
    this.llFilter = llFilter;
    this.llPeginaation = llPeginaation;
    this.mergeViewUi = mergeViewUi;
    this.pegination = pegination;
    this.pnBottom = pnBottom;
    this.pnCenter = pnCenter;
    this.recDevices = recDevices;
    this.recRides = recRides;
    // Assigns the field from the root parameter; the separate _root parameter already went to
    // super.
    this.root = root;
    this.rvPegination = rvPegination;
    this.tapToRetry = tapToRetry;
    this.textAdddeviceName = textAdddeviceName;
    this.textDeviceName = textDeviceName;
    this.textDone = textDone;
    this.textNodata = textNodata;
    this.textSelection = textSelection;
    this.textTitle = textTitle;
    this.titleMerge = titleMerge;
    this.titleText = titleText;
    this.txtFilter = txtFilter;
    this.txtHeader = txtHeader;
    this.yourVehicle = yourVehicle;
  }

  /**
   * Returns the activity last passed to setData, or null if none was set.
   */
  public @Nullable RidesActivity getData() {
    return mData;
  }

  /**
   * Abstract so the subclass decides what storing the activity does, including whether a rebind is
   * scheduled.
   */
  public abstract void setData(@Nullable RidesActivity Data);

  @NonNull
  public static ActivityRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated hierarchy is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_rides, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every binding made by these overloads is for activity_rides.
    return ViewDataBinding.<ActivityRidesBinding>inflateInternal(inflater, R.layout.activity_rides, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // For a hierarchy with no parent yet: forwards with the default component and ends in a
    // null-parent, non-attaching inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_rides, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here; the caller adds getRoot() to a window or container itself.
    return ViewDataBinding.<ActivityRidesBinding>inflateInternal(inflater, R.layout.activity_rides, null, false, component);
  }

  public static ActivityRidesBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_rides, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRidesBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding looked up by layout id, hence the
    // cast to this type.
    return (ActivityRidesBinding)bind(component, view, R.layout.activity_rides);
  }
}
