/*
 * Declares typed handles for the connect-to-friends layout: app bar, search row, friends
 * RecyclerView, empty-state text and retry button, each a final field set once by a concrete
 * subclass's constructor. mData holds the activity attached through setData and returned by
 * getData. Every inflate overload ends in inflateInternal with
 * R.layout.activity_connect_to_friends. The bind overloads cast the binding the library produces
 * for an already-inflated view.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.ConnectToFriendsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The concrete subclass supplies setData and the rebind hooks; this class only holds the view
 * references and the factory methods.
 */
public abstract class ActivityConnectToFriendsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView drawerImage;

  /**
   * In the shown subclass this field receives slot 0, the top view of the layout, rather than a
   * nested view.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recFriends;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView txtTitle;

  /**
   * Null until setData runs; the subclass writes it and getData reads it back.
   */
  @Bindable
  protected ConnectToFriendsActivity mData;

  protected ActivityConnectToFriendsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView drawerImage, LinearLayout drawerLayout,
      EditText edtSearch, ImageView ivClose, ImageView ivSearch, RecyclerView recFriends,
      LinearLayout searchLayout, MaterialButton tapToRetry, TextView textNodata,
      ConstraintLayout topConstraint, TextView txtTitle) {
    // The shown subclass passes 0 for _localFieldCount, so the base class tracks no observable
    // fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.drawerImage = drawerImage;
    this.drawerLayout = drawerLayout;
    this.edtSearch = edtSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.recFriends = recFriends;
    this.searchLayout = searchLayout;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.topConstraint = topConstraint;
    this.txtTitle = txtTitle;
  }

  public abstract void setData(@Nullable ConnectToFriendsActivity Data);

  @Nullable
  public ConnectToFriendsActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityConnectToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding the library builds for the inflated view.
    return ViewDataBinding.<ActivityConnectToFriendsBinding>inflateInternal(inflater, R.layout.activity_connect_to_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectToFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectToFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot leave the view detached; the caller must add it to
    // a hierarchy, for example with setContentView.
    return ViewDataBinding.<ActivityConnectToFriendsBinding>inflateInternal(inflater, R.layout.activity_connect_to_friends, null, false, component);
  }

  public static ActivityConnectToFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConnectToFriendsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_connect_to_friends; the layout id
    // tells the library which binding to produce.
    return (ActivityConnectToFriendsBinding)bind(component, view, R.layout.activity_connect_to_friends);
  }
}
