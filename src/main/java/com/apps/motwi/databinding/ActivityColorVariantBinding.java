/*
 * Declares typed handles for the color-variant layout: one final field per id-bearing view, filled
 * once through the constructor by a concrete subclass, plus the bindable activity reference mData.
 * The static inflate overloads all end in the library's inflateInternal with
 * R.layout.activity_color_variant. The bind overloads cast the binding the library produces for an
 * existing view. Callers get a binding from inflate or bind, reach views through the fields, and
 * attach the activity through setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.DeviceInformationActivityMbp;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Subclasses supply setData and the rebind hooks; the view fields are final, so each handle is
 * fixed for the life of the binding.
 */
public abstract class ActivityColorVariantBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ImageView imageVehicle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llAddTab;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * This field holds a view of the layout; in the shown subclass it receives slot 0 of the mapped
   * array, the top CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final MaterialTextView titleAddContact;

  @NonNull
  public final View viewtop;

  /**
   * Written only by a subclass's setData and read back by getData; it stays null until setData is
   * called.
   */
  @Bindable
  protected DeviceInformationActivityMbp mData;

  protected ActivityColorVariantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnSave, ConstraintLayout clBottomSheet,
      ImageView imageVehicle, ImageView imgClose, LinearLayout llAddTab, LinearLayout llButtons,
      RelativeLayout relativeLayout, CoordinatorLayout root, HorizontalScrollView tabScrollView,
      MaterialButton tapToRetry, TextView textNodata, MaterialTextView titleAddContact, View viewtop) {
    // _localFieldCount tells the base class how many observable fields to track; the shown
    // subclass passes 0. Inside this constructor, root names the parameter, so this.root is needed
    // to reach the field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clBottomSheet = clBottomSheet;
    this.imageVehicle = imageVehicle;
    this.imgClose = imgClose;
    this.llAddTab = llAddTab;
    this.llButtons = llButtons;
    this.relativeLayout = relativeLayout;
    this.root = root;
    this.tabScrollView = tabScrollView;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.titleAddContact = titleAddContact;
    this.viewtop = viewtop;
  }

  public abstract void setData(@Nullable DeviceInformationActivityMbp Data);

  @Nullable
  public DeviceInformationActivityMbp getData() {
    return mData;
  }

  @NonNull
  public static ActivityColorVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil as the application default; when none has
    // been set, this is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityColorVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityColorVariantBinding>inflateInternal(inflater, R.layout.activity_color_variant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColorVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityColorVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the inflated view gets no parent layout
    // parameters and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityColorVariantBinding>inflateInternal(inflater, R.layout.activity_color_variant, null, false, component);
  }

  public static ActivityColorVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityColorVariantBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to produce for view. The cast holds only when
    // view was inflated from activity_color_variant.
    return (ActivityColorVariantBinding)bind(component, view, R.layout.activity_color_variant);
  }
}
