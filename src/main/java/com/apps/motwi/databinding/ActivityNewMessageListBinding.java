/*
 * Gives typed access to the views of the new-message list layout: a CoordinatorLayout, an
 * AppBarLayout, two EditTexts, a RecyclerView, several image, text and layout views and a
 * MaterialButton. Instances come only from the inflate and bind factories, which let
 * ViewDataBinding build the binding for R.layout.activity_new_message_list and pass each view to
 * the protected constructor. Unlike ActivityMovingAlarmBinding, it declares no bindable variable,
 * so it only exposes views and has no setter to call.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityNewMessageListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backImageNC;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ConstraintLayout constraint2;

  @NonNull
  public final ImageView drawerImage;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final EditText edtSearch1;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final ImageView ivBackNC;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivdFriend;

  @NonNull
  public final LinearLayout linBottomFriend;

  @NonNull
  public final RecyclerView recFriends;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout rootReltive;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textCreateGroup;

  @NonNull
  public final TextView textNewFriends;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final AppBarLayout toolNewChat;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView txtFrienTitile;

  @NonNull
  public final TextView txtSupport;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleNC;

  protected ActivityNewMessageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backImageNC, ImageView btnSearch,
      ConstraintLayout constraint1, ConstraintLayout constraint2, ImageView drawerImage,
      EditText edtSearch, EditText edtSearch1, RelativeLayout innerLayout, ImageView ivBackNC,
      ImageView ivClose, ImageView ivGroup, ImageView ivdFriend, LinearLayout linBottomFriend,
      RecyclerView recFriends, CoordinatorLayout rootLayout, RelativeLayout rootReltive,
      LinearLayout searchLayout, MaterialButton tapToRetry, TextView textCreateGroup,
      TextView textNewFriends, TextView textNodata, AppBarLayout toolNewChat,
      ConstraintLayout topConstraint, TextView txtFrienTitile, TextView txtSupport,
      TextView txtTitle, TextView txtTitleNC) {
    // _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observable fields
    // by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageNC = backImageNC;
    this.btnSearch = btnSearch;
    this.constraint1 = constraint1;
    this.constraint2 = constraint2;
    this.drawerImage = drawerImage;
    this.edtSearch = edtSearch;
    this.edtSearch1 = edtSearch1;
    this.innerLayout = innerLayout;
    this.ivBackNC = ivBackNC;
    this.ivClose = ivClose;
    this.ivGroup = ivGroup;
    this.ivdFriend = ivdFriend;
    this.linBottomFriend = linBottomFriend;
    this.recFriends = recFriends;
    this.rootLayout = rootLayout;
    this.rootReltive = rootReltive;
    this.searchLayout = searchLayout;
    this.tapToRetry = tapToRetry;
    this.textCreateGroup = textCreateGroup;
    this.textNewFriends = textNewFriends;
    this.textNodata = textNodata;
    this.toolNewChat = toolNewChat;
    this.topConstraint = topConstraint;
    this.txtFrienTitile = txtFrienTitile;
    this.txtSupport = txtSupport;
    this.txtTitle = txtTitle;
    this.txtTitleNC = txtTitleNC;
  }

  @NonNull
  public static ActivityNewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot true, the inflated layout
    // becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_new_message_list and returns the binding made for that layout.
    return ViewDataBinding.<ActivityNewMessageListBinding>inflateInternal(inflater, R.layout.activity_new_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and its layout params
    // unresolved, so the caller must add the root to a container itself.
    return ViewDataBinding.<ActivityNewMessageListBinding>inflateInternal(inflater, R.layout.activity_new_message_list, null, false, component);
  }

  public static ActivityNewMessageListBinding bind(@NonNull View view) {
    // Wraps a view tree inflated elsewhere instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding creates for the view, which is what
    // makes the cast to this class hold.
    return (ActivityNewMessageListBinding)bind(component, view, R.layout.activity_new_message_list);
  }
}
