/*
 * Declares typed handles for the create-moments layout: share button, card, close image, text
 * input, photo RecyclerView and its layouts, each a final field set once through the constructor
 * by a concrete subclass. mData holds the activity attached through setData and returned by
 * getData. All inflate overloads end in inflateInternal with R.layout.activity_create_moments. The
 * bind overloads cast the binding the library produces for an already-inflated view.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.CreateMomentsActivity;
import com.google.android.material.button.MaterialButton;

/**
 * A subclass supplies setData and the rebind hooks; the final fields fix each view handle for the
 * binding's life.
 */
public abstract class ActivityCreateMomentsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EditText edtWhtsonyourmind;

  @NonNull
  public final RecyclerView recPhotos;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView txtTile;

  /**
   * Null until a subclass's setData stores the activity; getData returns whatever was stored last.
   */
  @Bindable
  protected CreateMomentsActivity mData;

  protected ActivityCreateMomentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnShare, CardView cardview, ImageView closeImage,
      EditText edtWhtsonyourmind, RecyclerView recPhotos, RelativeLayout relativeLayout,
      RelativeLayout rootLayout, TextView txtTile) {
    // _localFieldCount tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.edtWhtsonyourmind = edtWhtsonyourmind;
    this.recPhotos = recPhotos;
    this.relativeLayout = relativeLayout;
    this.rootLayout = rootLayout;
    this.txtTile = txtTile;
  }

  public abstract void setData(@Nullable CreateMomentsActivity Data);

  @Nullable
  public CreateMomentsActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityCreateMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCreateMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only if attachToRoot is true, and returns the
    // binding built for it.
    return ViewDataBinding.<ActivityCreateMomentsBinding>inflateInternal(inflater, R.layout.activity_create_moments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCreateMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view comes back detached and the caller must place it
    // in a hierarchy.
    return ViewDataBinding.<ActivityCreateMomentsBinding>inflateInternal(inflater, R.layout.activity_create_moments, null, false, component);
  }

  public static ActivityCreateMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCreateMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_create_moments; the layout id tells
    // the library which binding to produce.
    return (ActivityCreateMomentsBinding)bind(component, view, R.layout.activity_create_moments);
  }
}
