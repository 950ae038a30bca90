/*
 * Declares typed, non-null references to the views of the activity_new_ride_statistics layout,
 * plus the static entry points that create a binding for that layout or attach one to an existing
 * view. Each inflate overload without a component delegates to its deprecated counterpart with
 * DataBindingUtil's default component, and those call ViewDataBinding.inflateInternal with the
 * layout id; bind follows the same pattern for a view that is already inflated. The class is
 * abstract: a subclass gathers the views and passes them in order to the protected constructor,
 * which stores each one exactly once in a final field. The views include text views, layout
 * containers, a bar chart, two line charts, a recycler view and a progress bar.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ActivityNewRideStatisticsBinding extends ViewDataBinding {
  /**
   * Every field here is public and final and is set only in the constructor, so callers read views
   * directly and cannot replace one after binding. The NonNull marking means a view is expected
   * for each field.
   */
  @NonNull
  public final TextView LabelAvgSpeed;

  @NonNull
  public final TextView LabelAvgSpeed0;

  @NonNull
  public final TextView LabelAvgspeed;

  @NonNull
  public final TextView LabelFuelConsumtion;

  @NonNull
  public final TextView LabelKilometer;

  @NonNull
  public final TextView LabelMaxSpeed;

  @NonNull
  public final TextView LabelMaxSpeed0;

  @NonNull
  public final TextView LabelRideingDistance;

  @NonNull
  public final TextView LabelRideingDistance0;

  @NonNull
  public final TextView LabelRideingTime;

  @NonNull
  public final TextView LabelRideingTime0;

  @NonNull
  public final TextView LabelRidingFuelCons;

  @NonNull
  public final ConstraintLayout MainCordi;

  @NonNull
  public final RelativeLayout alertLayouts;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final RelativeLayout closeLayout;

  /**
   * Typed as NestedScrollView, so scrolling calls are available on it without a cast.
   */
  @NonNull
  public final NestedScrollView constarint2;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final FrameLayout frameChart;

  @NonNull
  public final RelativeLayout imgTotalKm;

  @NonNull
  public final RelativeLayout imgTotalTrip;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView labelDays;

  @NonNull
  public final TextView labelMonth;

  @NonNull
  public final TextView labelWeek;

  /**
   * This field and the view fields near the end are typed as plain View, so only base View
   * methods, such as visibility changes, work without a cast.
   */
  @NonNull
  public final View lastView3;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout llBottom0;

  @NonNull
  public final LinearLayout llBottom1;

  @NonNull
  public final LinearLayout llBottom2;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llDuration0;

  @NonNull
  public final LinearLayout llFuelConsumtion;

  /**
   * The bar chart and the two line charts come from the imported charting library; this class only
   * holds references and sets no chart data or styling.
   */
  @NonNull
  public final BarChart mBarChart;

  @NonNull
  public final LineChart mChartSpeed;

  @NonNull
  public final LineChart mLineChartFuelCons;

  @NonNull
  public final ProgressBar progressChart;

  /**
   * Only the reference is held here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView recDevices;

  @NonNull
  public final RelativeLayout rlTotalKm;

  @NonNull
  public final RelativeLayout rlTotalTrip;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as HorizontalScrollView, so horizontal scroll calls can be made on it directly.
   */
  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final TextView textAdddeviceName;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textFuelCons;

  @NonNull
  public final TextView textKm;

  @NonNull
  public final TextView textKm0;

  @NonNull
  public final TextView textKmH;

  @NonNull
  public final TextView textKmH0;

  @NonNull
  public final TextView textLastRide;

  @NonNull
  public final TextView textLastRideDate;

  @NonNull
  public final TextView textRidingDistance;

  @NonNull
  public final TextView textRidingDistance0;

  @NonNull
  public final TextView textRidingFuelCons;

  @NonNull
  public final TextView textRidingTime;

  @NonNull
  public final TextView textRidingTime0;

  @NonNull
  public final TextView textTotalDistance;

  @NonNull
  public final TextView textTotalRide;

  @NonNull
  public final TextView textavgSpeed;

  @NonNull
  public final TextView textavgSpeed0;

  @NonNull
  public final TextView texthr;

  @NonNull
  public final TextView texthr0;

  @NonNull
  public final TextView texthr2;

  @NonNull
  public final TextView texthr20;

  @NonNull
  public final TextView textmaxTime;

  @NonNull
  public final TextView textmaxTime0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTotalKm;

  @NonNull
  public final TextView txtTotalTrip;

  @NonNull
  public final View viewFuelCons;

  @NonNull
  public final View viewKM;

  @NonNull
  public final View viewSpeed;

  @NonNull
  public final View viewtop;

  @NonNull
  public final TextView yourVehicle;

  /**
   * Every view arrives as a separate positional argument, and many share a type such as TextView,
   * so the caller's argument order must match this parameter list exactly. Two swapped TextView
   * arguments would compile and silently bind the wrong views.
   */
  protected ActivityNewRideStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView LabelAvgSpeed, TextView LabelAvgSpeed0, TextView LabelAvgspeed,
      TextView LabelFuelConsumtion, TextView LabelKilometer, TextView LabelMaxSpeed,
      TextView LabelMaxSpeed0, TextView LabelRideingDistance, TextView LabelRideingDistance0,
      TextView LabelRideingTime, TextView LabelRideingTime0, TextView LabelRidingFuelCons,
      ConstraintLayout MainCordi, RelativeLayout alertLayouts, ImageView arrow,
      ConstraintLayout chartLayout, RelativeLayout closeLayout, NestedScrollView constarint2,
      ConstraintLayout constraint1, LinearLayout deviceLayout, ExpandableLayout expandableLayout,
      FrameLayout frameChart, RelativeLayout imgTotalKm, RelativeLayout imgTotalTrip,
      ImageView ivAlert, ImageView ivBadge, ImageView ivClose, TextView labelDays,
      TextView labelMonth, TextView labelWeek, View lastView3, LinearLayout layoutData,
      LinearLayout layoutDetail, LinearLayout llBottom0, LinearLayout llBottom1,
      LinearLayout llBottom2, LinearLayout llDuration, LinearLayout llDuration0,
      LinearLayout llFuelConsumtion, BarChart mBarChart, LineChart mChartSpeed,
      LineChart mLineChartFuelCons, ProgressBar progressChart, RecyclerView recDevices,
      RelativeLayout rlTotalKm, RelativeLayout rlTotalTrip, LinearLayout rootLayout,
      HorizontalScrollView tabScrollView, TextView textAdddeviceName, TextView textDeviceName,
      TextView textFuelCons, TextView textKm, TextView textKm0, TextView textKmH,
      TextView textKmH0, TextView textLastRide, TextView textLastRideDate,
      TextView textRidingDistance, TextView textRidingDistance0, TextView textRidingFuelCons,
      TextView textRidingTime, TextView textRidingTime0, TextView textTotalDistance,
      TextView textTotalRide, TextView textavgSpeed, TextView textavgSpeed0, TextView texthr,
      TextView texthr0, TextView texthr2, TextView texthr20, TextView textmaxTime,
      TextView textmaxTime0, TextView titleText, TextView txtLabel, TextView txtTotalKm,
      TextView txtTotalTrip, View viewFuelCons, View viewKM, View viewSpeed, View viewtop,
      TextView yourVehicle) {
    // The parent gets the binding component, the root view and the number of observable fields the
    // subclass tracks, which is the subclass's choice.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name; these are the only
    // writes, because the fields are final.
    this.LabelAvgSpeed = LabelAvgSpeed;
    this.LabelAvgSpeed0 = LabelAvgSpeed0;
    this.LabelAvgspeed = LabelAvgspeed;
    this.LabelFuelConsumtion = LabelFuelConsumtion;
    this.LabelKilometer = LabelKilometer;
    this.LabelMaxSpeed = LabelMaxSpeed;
    this.LabelMaxSpeed0 = LabelMaxSpeed0;
    this.LabelRideingDistance = LabelRideingDistance;
    this.LabelRideingDistance0 = LabelRideingDistance0;
    this.LabelRideingTime = LabelRideingTime;
    this.LabelRideingTime0 = LabelRideingTime0;
    this.LabelRidingFuelCons = LabelRidingFuelCons;
    this.MainCordi = MainCordi;
    this.alertLayouts = alertLayouts;
    this.arrow = arrow;
    this.chartLayout = chartLayout;
    this.closeLayout = closeLayout;
    this.constarint2 = constarint2;
    this.constraint1 = constraint1;
    this.deviceLayout = deviceLayout;
    this.expandableLayout = expandableLayout;
    this.frameChart = frameChart;
    this.imgTotalKm = imgTotalKm;
    this.imgTotalTrip = imgTotalTrip;
    this.ivAlert = ivAlert;
    this.ivBadge = ivBadge;
    this.ivClose = ivClose;
    this.labelDays = labelDays;
    this.labelMonth = labelMonth;
    this.labelWeek = labelWeek;
    this.lastView3 = lastView3;
    this.layoutData = layoutData;
    this.layoutDetail = layoutDetail;
    this.llBottom0 = llBottom0;
    this.llBottom1 = llBottom1;
    this.llBottom2 = llBottom2;
    this.llDuration = llDuration;
    this.llDuration0 = llDuration0;
    this.llFuelConsumtion = llFuelConsumtion;
    this.mBarChart = mBarChart;
    this.mChartSpeed = mChartSpeed;
    this.mLineChartFuelCons = mLineChartFuelCons;
    this.progressChart = progressChart;
    this.recDevices = recDevices;
    this.rlTotalKm = rlTotalKm;
    this.rlTotalTrip = rlTotalTrip;
    this.rootLayout = rootLayout;
    this.tabScrollView = tabScrollView;
    this.textAdddeviceName = textAdddeviceName;
    this.textDeviceName = textDeviceName;
    this.textFuelCons = textFuelCons;
    this.textKm = textKm;
    this.textKm0 = textKm0;
    this.textKmH = textKmH;
    this.textKmH0 = textKmH0;
    this.textLastRide = textLastRide;
    this.textLastRideDate = textLastRideDate;
    this.textRidingDistance = textRidingDistance;
    this.textRidingDistance0 = textRidingDistance0;
    this.textRidingFuelCons = textRidingFuelCons;
    this.textRidingTime = textRidingTime;
    this.textRidingTime0 = textRidingTime0;
    this.textTotalDistance = textTotalDistance;
    this.textTotalRide = textTotalRide;
    this.textavgSpeed = textavgSpeed;
    this.textavgSpeed0 = textavgSpeed0;
    this.texthr = texthr;
    this.texthr0 = texthr0;
    this.texthr2 = texthr2;
    this.texthr20 = texthr20;
    this.textmaxTime = textmaxTime;
    this.textmaxTime0 = textmaxTime0;
    this.titleText = titleText;
    this.txtLabel = txtLabel;
    this.txtTotalKm = txtTotalKm;
    this.txtTotalTrip = txtTotalTrip;
    this.viewFuelCons = viewFuelCons;
    this.viewKM = viewKM;
    this.viewSpeed = viewSpeed;
    this.viewtop = viewtop;
    this.yourVehicle = yourVehicle;
  }

  @NonNull
  public static ActivityNewRideStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated tree is added to root;
    // when false, root only supplies layout parameters, following LayoutInflater's usual rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object, and the non-deprecated overload above routes through this
   * one with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityNewRideStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the statistics layout and returns its binding; the type argument
    // fixes the return type, so no cast is needed.
    return ViewDataBinding.<ActivityNewRideStatisticsBinding>inflateInternal(inflater, R.layout.activity_new_ride_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewRideStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // The variant without a parent, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewRideStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent layout parameters are applied and the
    // view is left unattached, so the caller must place it in a hierarchy.
    return ViewDataBinding.<ActivityNewRideStatisticsBinding>inflateInternal(inflater, R.layout.activity_new_ride_statistics, null, false, component);
  }

  public static ActivityNewRideStatisticsBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewRideStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce, and the result is cast to this
    // type, so the view must come from activity_new_ride_statistics.
    return (ActivityNewRideStatisticsBinding)bind(component, view, R.layout.activity_new_ride_statistics);
  }
}
