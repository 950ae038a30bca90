/*
 * Declares the abstract binding for the activity_rides_details2 layout: one public final field per
 * exposed view, plus the bindable RidesDetailsActivity reference mData. The static inflate and
 * bind methods route to ViewDataBinding, which inflates or wraps the view tree and returns an
 * object of this type. That object comes from a subclass, which calls the protected constructor
 * with the located views and implements setData. Callers then read views straight from the fields
 * and pass the data object through setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.RidesDetailsActivity;
import com.apps.motwi.utility.customviews.CustomMapView;
import com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract, so instances are obtained through the inflate and bind factories below rather than by
 * construction.
 */
public abstract class ActivityRidesDetails2Binding extends ViewDataBinding {
  @NonNull
  public final TextView average;

  @NonNull
  public final TextView average2;

  @NonNull
  public final TextView average3;

  /**
   * Some fields use project view classes such as RoundKornerFrameLayout and CustomMapView, so
   * renaming or moving those classes breaks this file's imports.
   */
  @NonNull
  public final RoundKornerFrameLayout bottomsheetMBP;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnChangeMap;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final RelativeLayout btnPauseicon;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final RelativeLayout btnPlayMBP;

  @NonNull
  public final ImageView btnPlayRidem;

  @NonNull
  public final RelativeLayout btnPlayiconSecond;

  @NonNull
  public final TextView btnSpeed2;

  @NonNull
  public final ImageView btnVolume;

  @NonNull
  public final ConstraintLayout chartview;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final CustomMapView customMap;

  /**
   * duration through duration3 are four separate TextView references, as are the other numbered
   * groups such as average, maxSpeed and txtDistance; writing to one member of a group leaves the
   * others untouched.
   */
  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView duration1;

  @NonNull
  public final TextView duration2;

  @NonNull
  public final TextView duration3;

  @NonNull
  public final TextView fuel3;

  @NonNull
  public final ImageView imgAlpha;

  @NonNull
  public final ImageView imgBackPlay;

  @NonNull
  public final ImageView imgChangeMap;

  /**
   * The trip action icons use ShapeableImageView and their labels use MaterialTextView. These
   * still extend ImageView and TextView, so the plain setters work on them.
   */
  @NonNull
  public final ShapeableImageView imgChat;

  @NonNull
  public final ShapeableImageView imgDeletTrip;

  @NonNull
  public final ImageView imgPlayMbp;

  @NonNull
  public final ShapeableImageView imgShareTrip;

  @NonNull
  public final ShapeableImageView imgUndo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout layoutDataElectic;

  @NonNull
  public final LinearLayout layoutDataNew;

  @NonNull
  public final LinearLayout layoutPlayRide;

  @NonNull
  public final LinearLayout layoutRideDetailBottom;

  @NonNull
  public final MaterialTextView lblChat;

  @NonNull
  public final MaterialTextView lblDeletTrip;

  @NonNull
  public final MaterialTextView lblShareTrip;

  @NonNull
  public final MaterialTextView lblUndo;

  /**
   * Declared as plain View, so only View-level operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View lineDltTrip;

  @NonNull
  public final View lineMerge;

  @NonNull
  public final View lineRP1;

  @NonNull
  public final View lineRP2;

  @NonNull
  public final View lineRP3;

  @NonNull
  public final View lineTrip;

  @NonNull
  public final LinearLayout llDeletTrip;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llDuration2;

  @NonNull
  public final LinearLayout llDuration3;

  @NonNull
  public final LinearLayout llEditTrip;

  @NonNull
  public final LinearLayout llRideMenu;

  @NonNull
  public final LinearLayout llSPeed;

  @NonNull
  public final LinearLayout llShareTrip;

  @NonNull
  public final LinearLayout llUndoMerge;

  /**
   * LineChart comes from the MPAndroidChart library; this field only holds the view, so the code
   * using the binding must supply any chart data.
   */
  @NonNull
  public final LineChart mChartSpeed;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView maxSpeed2;

  @NonNull
  public final TextView maxSpeed3;

  @NonNull
  public final MaterialButton mbMoreDetails;

  @NonNull
  public final RelativeLayout menuLayout;

  /**
   * This Toolbar is the AndroidX appcompat widget given by the import, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ProgressBar pbLoadingRD;

  @NonNull
  public final ProgressBar pbStation;

  /**
   * Unlike the two ProgressBar fields above, this SeekBar accepts user drags; this class registers
   * no change listener, so one must be attached by the code using the binding.
   */
  @NonNull
  public final SeekBar progTrip;

  @NonNull
  public final RelativeLayout relativeLAyout;

  @NonNull
  public final RelativeLayout rlDouble;

  @NonNull
  public final RelativeLayout rlForth;

  @NonNull
  public final LinearLayout rlRideAction;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlVoulume;

  /**
   * This class sets no adapter, so the list shows nothing until an adapter is set on it.
   */
  @NonNull
  public final RecyclerView rvStations;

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
  public final ConstraintLayout topar;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripStartTime;

  @NonNull
  public final TextView tvbottomStatus;

  @NonNull
  public final TextView txt2x;

  @NonNull
  public final TextView txt4x;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtDistance2;

  @NonNull
  public final TextView txtDistance3;

  @NonNull
  public final TextView txtFinish;

  @NonNull
  public final TextView txtKm;

  /**
   * Each statistic appears as a value, a txtLbl label and a txtUnit unit TextView across numbered
   * sets. Fuel exists only in the third set, through fuel3, txtLblFuel3 and txtUnitfuel3.
   */
  @NonNull
  public final TextView txtLblAvgSpd;

  @NonNull
  public final TextView txtLblAvgSpd2;

  @NonNull
  public final TextView txtLblAvgSpd3;

  @NonNull
  public final TextView txtLblDistance;

  @NonNull
  public final TextView txtLblDistance2;

  @NonNull
  public final TextView txtLblDistance3;

  @NonNull
  public final TextView txtLblDuration;

  @NonNull
  public final TextView txtLblDuration2;

  @NonNull
  public final TextView txtLblDuration3;

  @NonNull
  public final TextView txtLblFuel3;

  @NonNull
  public final TextView txtLblMxSpd;

  @NonNull
  public final TextView txtLblMxSpd2;

  @NonNull
  public final TextView txtLblMxSpd3;

  @NonNull
  public final TextView txtPlay;

  @NonNull
  public final TextView txtSec;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnitAvgSpeed;

  @NonNull
  public final TextView txtUnitAvgSpeed2;

  @NonNull
  public final TextView txtUnitAvgSpeed3;

  @NonNull
  public final TextView txtUnitDistance;

  @NonNull
  public final TextView txtUnitDistance2;

  @NonNull
  public final TextView txtUnitDistance3;

  @NonNull
  public final TextView txtUnitDuration;

  @NonNull
  public final TextView txtUnitDuration2;

  @NonNull
  public final TextView txtUnitDuration3;

  @NonNull
  public final TextView txtUnitSpeed;

  @NonNull
  public final TextView txtUnitSpeed2;

  @NonNull
  public final TextView txtUnitSpeed3;

  @NonNull
  public final TextView txtUnitfuel3;

  /**
   * view and view2 are ImageViews while view1, view3 and view8 are plain Views, so the names alone
   * don't show which type each has.
   */
  @NonNull
  public final ImageView view;

  @NonNull
  public final View view1;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view8;

  @Bindable
  protected RidesDetailsActivity mData;

  /**
   * Parameters are positional, and many neighbours share a type; average, average2 and average3
   * are all TextView. A subclass that passes arguments in a different order would still compile
   * but fill the wrong fields, so the order must track this list.
   */
  protected ActivityRidesDetails2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView average, TextView average2, TextView average3,
      RoundKornerFrameLayout bottomsheetMBP, ImageView btnBack, RelativeLayout btnChangeMap,
      ImageView btnNext, RelativeLayout btnPauseicon, ImageView btnPlay,
      RelativeLayout btnPlayMBP, ImageView btnPlayRidem, RelativeLayout btnPlayiconSecond,
      TextView btnSpeed2, ImageView btnVolume, ConstraintLayout chartview,
      RelativeLayout closeLayout, CustomMapView customMap, TextView duration, TextView duration1,
      TextView duration2, TextView duration3, TextView fuel3, ImageView imgAlpha,
      ImageView imgBackPlay, ImageView imgChangeMap, ShapeableImageView imgChat,
      ShapeableImageView imgDeletTrip, ImageView imgPlayMbp, ShapeableImageView imgShareTrip,
      ShapeableImageView imgUndo, ImageView ivClose, ImageView ivMenu, LinearLayout layoutData,
      LinearLayout layoutDataElectic, LinearLayout layoutDataNew, LinearLayout layoutPlayRide,
      LinearLayout layoutRideDetailBottom, MaterialTextView lblChat, MaterialTextView lblDeletTrip,
      MaterialTextView lblShareTrip, MaterialTextView lblUndo, View lineDltTrip, View lineMerge,
      View lineRP1, View lineRP2, View lineRP3, View lineTrip, LinearLayout llDeletTrip,
      LinearLayout llDuration, LinearLayout llDuration2, LinearLayout llDuration3,
      LinearLayout llEditTrip, LinearLayout llRideMenu, LinearLayout llSPeed, LinearLayout llShareTrip,
      LinearLayout llUndoMerge, LineChart mChartSpeed, TextView maxSpeed, TextView maxSpeed2,
      TextView maxSpeed3, MaterialButton mbMoreDetails, RelativeLayout menuLayout, Toolbar myToolbar,
      ProgressBar pbLoadingRD, ProgressBar pbStation, SeekBar progTrip, RelativeLayout relativeLAyout,
      RelativeLayout rlDouble, RelativeLayout rlForth, LinearLayout rlRideAction,
      RelativeLayout rlSpeed, RelativeLayout rlTime, RelativeLayout rlVoulume,
      RecyclerView rvStations, TextView textEndLocation, TextView textEndLocationTitle,
      TextView textEndTime, TextView textStartLoacation, TextView textStartLocationTitle,
      TextView textrStartTime, ConstraintLayout topar, TextView tripEndTime, TextView tripStartTime,
      TextView tvbottomStatus, TextView txt2x, TextView txt4x, TextView txtDistance,
      TextView txtDistance2, TextView txtDistance3, TextView txtFinish, TextView txtKm,
      TextView txtLblAvgSpd, TextView txtLblAvgSpd2, TextView txtLblAvgSpd3, TextView txtLblDistance,
      TextView txtLblDistance2, TextView txtLblDistance3, TextView txtLblDuration,
      TextView txtLblDuration2, TextView txtLblDuration3, TextView txtLblFuel3, TextView txtLblMxSpd,
      TextView txtLblMxSpd2, TextView txtLblMxSpd3, TextView txtPlay, TextView txtSec,
      TextView txtStart, TextView txtTitle, TextView txtUnitAvgSpeed, TextView txtUnitAvgSpeed2,
      TextView txtUnitAvgSpeed3, TextView txtUnitDistance, TextView txtUnitDistance2,
      TextView txtUnitDistance3, TextView txtUnitDuration, TextView txtUnitDuration2,
      TextView txtUnitDuration3, TextView txtUnitSpeed, TextView txtUnitSpeed2, TextView txtUnitSpeed3,
      TextView txtUnitfuel3, ImageView view, View view1, ImageView view2, View view3, View view8) {
    // The base constructor receives the binding component, the root view and the count of
    // observable local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.average = average;
    this.average2 = average2;
    this.average3 = average3;
    this.bottomsheetMBP = bottomsheetMBP;
    this.btnBack = btnBack;
    this.btnChangeMap = btnChangeMap;
    this.btnNext = btnNext;
    this.btnPauseicon = btnPauseicon;
    this.btnPlay = btnPlay;
    this.btnPlayMBP = btnPlayMBP;
    this.btnPlayRidem = btnPlayRidem;
    this.btnPlayiconSecond = btnPlayiconSecond;
    this.btnSpeed2 = btnSpeed2;
    this.btnVolume = btnVolume;
    this.chartview = chartview;
    this.closeLayout = closeLayout;
    this.customMap = customMap;
    this.duration = duration;
    this.duration1 = duration1;
    this.duration2 = duration2;
    this.duration3 = duration3;
    this.fuel3 = fuel3;
    this.imgAlpha = imgAlpha;
    this.imgBackPlay = imgBackPlay;
    this.imgChangeMap = imgChangeMap;
    this.imgChat = imgChat;
    this.imgDeletTrip = imgDeletTrip;
    this.imgPlayMbp = imgPlayMbp;
    this.imgShareTrip = imgShareTrip;
    this.imgUndo = imgUndo;
    this.ivClose = ivClose;
    this.ivMenu = ivMenu;
    this.layoutData = layoutData;
    this.layoutDataElectic = layoutDataElectic;
    this.layoutDataNew = layoutDataNew;
    this.layoutPlayRide = layoutPlayRide;
    this.layoutRideDetailBottom = layoutRideDetailBottom;
    this.lblChat = lblChat;
    this.lblDeletTrip = lblDeletTrip;
    this.lblShareTrip = lblShareTrip;
    this.lblUndo = lblUndo;
    this.lineDltTrip = lineDltTrip;
    this.lineMerge = lineMerge;
    this.lineRP1 = lineRP1;
    this.lineRP2 = lineRP2;
    this.lineRP3 = lineRP3;
    this.lineTrip = lineTrip;
    this.llDeletTrip = llDeletTrip;
    this.llDuration = llDuration;
    this.llDuration2 = llDuration2;
    this.llDuration3 = llDuration3;
    this.llEditTrip = llEditTrip;
    this.llRideMenu = llRideMenu;
    this.llSPeed = llSPeed;
    this.llShareTrip = llShareTrip;
    this.llUndoMerge = llUndoMerge;
    this.mChartSpeed = mChartSpeed;
    this.maxSpeed = maxSpeed;
    this.maxSpeed2 = maxSpeed2;
    this.maxSpeed3 = maxSpeed3;
    this.mbMoreDetails = mbMoreDetails;
    this.menuLayout = menuLayout;
    this.myToolbar = myToolbar;
    this.pbLoadingRD = pbLoadingRD;
    this.pbStation = pbStation;
    this.progTrip = progTrip;
    this.relativeLAyout = relativeLAyout;
    this.rlDouble = rlDouble;
    this.rlForth = rlForth;
    this.rlRideAction = rlRideAction;
    this.rlSpeed = rlSpeed;
    this.rlTime = rlTime;
    this.rlVoulume = rlVoulume;
    this.rvStations = rvStations;
    this.textEndLocation = textEndLocation;
    this.textEndLocationTitle = textEndLocationTitle;
    this.textEndTime = textEndTime;
    this.textStartLoacation = textStartLoacation;
    this.textStartLocationTitle = textStartLocationTitle;
    this.textrStartTime = textrStartTime;
    this.topar = topar;
    this.tripEndTime = tripEndTime;
    this.tripStartTime = tripStartTime;
    this.tvbottomStatus = tvbottomStatus;
    this.txt2x = txt2x;
    this.txt4x = txt4x;
    this.txtDistance = txtDistance;
    this.txtDistance2 = txtDistance2;
    this.txtDistance3 = txtDistance3;
    this.txtFinish = txtFinish;
    this.txtKm = txtKm;
    this.txtLblAvgSpd = txtLblAvgSpd;
    this.txtLblAvgSpd2 = txtLblAvgSpd2;
    this.txtLblAvgSpd3 = txtLblAvgSpd3;
    this.txtLblDistance = txtLblDistance;
    this.txtLblDistance2 = txtLblDistance2;
    this.txtLblDistance3 = txtLblDistance3;
    this.txtLblDuration = txtLblDuration;
    this.txtLblDuration2 = txtLblDuration2;
    this.txtLblDuration3 = txtLblDuration3;
    this.txtLblFuel3 = txtLblFuel3;
    this.txtLblMxSpd = txtLblMxSpd;
    this.txtLblMxSpd2 = txtLblMxSpd2;
    this.txtLblMxSpd3 = txtLblMxSpd3;
    this.txtPlay = txtPlay;
    this.txtSec = txtSec;
    this.txtStart = txtStart;
    this.txtTitle = txtTitle;
    this.txtUnitAvgSpeed = txtUnitAvgSpeed;
    this.txtUnitAvgSpeed2 = txtUnitAvgSpeed2;
    this.txtUnitAvgSpeed3 = txtUnitAvgSpeed3;
    this.txtUnitDistance = txtUnitDistance;
    this.txtUnitDistance2 = txtUnitDistance2;
    this.txtUnitDistance3 = txtUnitDistance3;
    this.txtUnitDuration = txtUnitDuration;
    this.txtUnitDuration2 = txtUnitDuration2;
    this.txtUnitDuration3 = txtUnitDuration3;
    this.txtUnitSpeed = txtUnitSpeed;
    this.txtUnitSpeed2 = txtUnitSpeed2;
    this.txtUnitSpeed3 = txtUnitSpeed3;
    this.txtUnitfuel3 = txtUnitfuel3;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view8 = view8;
  }

  /**
   * Implemented by the subclass, which decides how the value is stored and whether views are
   * refreshed.
   */
  public abstract void setData(@Nullable RidesDetailsActivity Data);

  /**
   * Returns whatever was last stored in mData, or null if nothing has been stored.
   */
  @Nullable
  public RidesDetailsActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityRidesDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and passes root and attachToRoot through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRidesDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_rides_details2 from the imported com.apps.motwi R class. With
    // attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent.
    return ViewDataBinding.<ActivityRidesDetails2Binding>inflateInternal(inflater, R.layout.activity_rides_details2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRidesDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRidesDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root without a parent, so it has no
    // parent-derived layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityRidesDetails2Binding>inflateInternal(inflater, R.layout.activity_rides_details2, null, false, component);
  }

  public static ActivityRidesDetails2Binding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRidesDetails2Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id and casts the returned binding to this
    // type.
    return (ActivityRidesDetails2Binding)bind(component, view, R.layout.activity_rides_details2);
  }
}
