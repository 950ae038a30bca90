/*
 * Declares the view handles and the StatasticsActivity data variable for the activity_statastics
 * layout, along with static factories that inflate that layout or attach to a view already
 * inflated from it. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_statastics, which creates the concrete subclass. As
 * ActivityStatasticsBindingImpl shows, that subclass's constructor passes every view to this
 * class's constructor in parameter order. The data variable is only stored and read through
 * setData and getData.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.StatasticsActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract because setData and the mapping from slots to fields live in the concrete subclass;
 * callers obtain instances only from inflate or bind.
 */
public abstract class ActivityStatasticsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox averageCheckbox;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ConstraintLayout constraint2;

  @NonNull
  public final RelativeLayout distanceRelativeLayout;

  @NonNull
  public final AppCompatCheckBox ideltimeCheckbox;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Three line charts and one pie chart are exposed. Each field is the chart view itself, left for
   * the caller to configure and fill.
   */
  @NonNull
  public final LineChart mChart;

  @NonNull
  public final LineChart mChartDistance;

  @NonNull
  public final PieChart mChartPiechart;

  @NonNull
  public final LineChart mChartSpeed;

  @NonNull
  public final AppCompatCheckBox maximumCheckbox;

  @NonNull
  public final RelativeLayout piechartRelativeLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox runtimeCheckbox;

  @NonNull
  public final RelativeLayout speedRelativeLayout;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final RelativeLayout timeRelativeLayout;

  @NonNull
  public final TextView txtDistanceTitle;

  @NonNull
  public final TextView txtSpeedTitle;

  @NonNull
  public final TextView txtTimeTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Marked bindable so it can be observed. It stays null until setData runs, and getData returns
   * it as is.
   */
  @Bindable
  protected StatasticsActivity mData;

  /**
   * Each parameter is assigned to the field of the same name, so this order is the contract the
   * subclass's cast list must follow. Swapping two arguments of the same type would wire the wrong
   * view with no error. _localFieldCount is the number of observable fields the base class tracks,
   * and the subclass passes 0.
   */
  protected ActivityStatasticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox averageCheckbox, ImageView backImage, ConstraintLayout constraint1,
      ConstraintLayout constraint2, RelativeLayout distanceRelativeLayout,
      AppCompatCheckBox ideltimeCheckbox, ImageView ivFilter, LineChart mChart,
      LineChart mChartDistance, PieChart mChartPiechart, LineChart mChartSpeed,
      AppCompatCheckBox maximumCheckbox, RelativeLayout piechartRelativeLayout,
      ConstraintLayout rootLayout, AppCompatCheckBox runtimeCheckbox,
      RelativeLayout speedRelativeLayout, MaterialButton tapToRetry, TextView textView24,
      RelativeLayout timeRelativeLayout, TextView txtDistanceTitle, TextView txtSpeedTitle,
      TextView txtTimeTitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageCheckbox = averageCheckbox;
    this.backImage = backImage;
    this.constraint1 = constraint1;
    this.constraint2 = constraint2;
    this.distanceRelativeLayout = distanceRelativeLayout;
    this.ideltimeCheckbox = ideltimeCheckbox;
    this.ivFilter = ivFilter;
    this.mChart = mChart;
    this.mChartDistance = mChartDistance;
    this.mChartPiechart = mChartPiechart;
    this.mChartSpeed = mChartSpeed;
    this.maximumCheckbox = maximumCheckbox;
    this.piechartRelativeLayout = piechartRelativeLayout;
    this.rootLayout = rootLayout;
    this.runtimeCheckbox = runtimeCheckbox;
    this.speedRelativeLayout = speedRelativeLayout;
    this.tapToRetry = tapToRetry;
    this.textView24 = textView24;
    this.timeRelativeLayout = timeRelativeLayout;
    this.txtDistanceTitle = txtDistanceTitle;
    this.txtSpeedTitle = txtSpeedTitle;
    this.txtTimeTitle = txtTimeTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Implemented by the subclass, which only stores the value.
   */
  public abstract void setData(@Nullable StatasticsActivity Data);

  @Nullable
  public StatasticsActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityStatasticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatasticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters for the new root view, but
    // the view is not added to it.
    return ViewDataBinding.<ActivityStatasticsBinding>inflateInternal(inflater, R.layout.activity_statastics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatasticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatasticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent supplies layout parameters.
    return ViewDataBinding.<ActivityStatasticsBinding>inflateInternal(inflater, R.layout.activity_statastics, null, false, component);
  }

  @NonNull
  public static ActivityStatasticsBinding bind(@NonNull View view) {
    // Use this when the layout was inflated elsewhere; view must be the root of
    // activity_statastics.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatasticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which concrete class to create for view, and the cast holds
    // because that class extends this one.
    return (ActivityStatasticsBinding)bind(component, view, R.layout.activity_statastics);
  }
}
