/*
 * Exposes every view of the activity_forward_message layout as a public final field, so screen
 * code can reach views without calling findViewById. A concrete subclass finds the views and hands
 * them to the protected constructor, which stores each one once. The static inflate and bind
 * helpers fill in DataBindingUtil's default component when none is given, then hand off to
 * ViewDataBinding. That call inflates or attaches R.layout.activity_forward_message and returns
 * the binding typed as this class.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because finding the views is left to a subclass; this class only holds the views it is
 * given.
 */
public abstract class ActivityForwardMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout backImage;

  @NonNull
  public final ImageView btnAddChat;

  @NonNull
  public final FloatingActionButton btnSendMessage;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ConstraintLayout constraint2;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final CircleImageView imProfile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivdFriend;

  @NonNull
  public final LinearLayout linearRecycle;

  @NonNull
  public final LinearLayout linearRecycleSupport;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar pbLoadingCommon;

  @NonNull
  public final RecyclerView recMessages;

  /**
   * Top-level CoordinatorLayout of the screen; the implementation fills it from slot 0 of its
   * bindings array.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout rowFG;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ConstraintLayout supportLayout;

  @NonNull
  public final TextView textCreateGroup;

  @NonNull
  public final TextView textNewFriends;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtFrienTitile;

  @NonNull
  public final TextView txtSupport;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View vieww;

  /**
   * Parameters follow the field order of this class, and a subclass must pass its views in exactly
   * this order. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityForwardMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RelativeLayout backImage, ImageView btnAddChat,
      FloatingActionButton btnSendMessage, ConstraintLayout constraint1,
      ConstraintLayout constraint2, EditText edtSearch, CircleImageView imProfile, ImageView ivBack,
      ImageView ivClose, ImageView ivGroup, ImageView ivOnlineStatus, ImageView ivdFriend,
      LinearLayout linearRecycle, LinearLayout linearRecycleSupport, TextView noData,
      ProgressBar pbLoadingCommon, RecyclerView recMessages, CoordinatorLayout rootLayout,
      RelativeLayout rowFG, LinearLayout searchLayout, ConstraintLayout supportLayout,
      TextView textCreateGroup, TextView textNewFriends, TextView tvDate, TextView tvLastMsg,
      TextView tvUserName, TextView txtFrienTitile, TextView txtSupport, TextView txtTitle,
      View view, View vieww) {
    // Passes the component, root view and field count to ViewDataBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here and is final, so the same view instance stays in place for
    // the life of the binding.
    this.appbar = appbar;
    this.backImage = backImage;
    this.btnAddChat = btnAddChat;
    this.btnSendMessage = btnSendMessage;
    this.constraint1 = constraint1;
    this.constraint2 = constraint2;
    this.edtSearch = edtSearch;
    this.imProfile = imProfile;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivGroup = ivGroup;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivdFriend = ivdFriend;
    this.linearRecycle = linearRecycle;
    this.linearRecycleSupport = linearRecycleSupport;
    this.noData = noData;
    this.pbLoadingCommon = pbLoadingCommon;
    this.recMessages = recMessages;
    this.rootLayout = rootLayout;
    this.rowFG = rowFG;
    this.searchLayout = searchLayout;
    this.supportLayout = supportLayout;
    this.textCreateGroup = textCreateGroup;
    this.textNewFriends = textNewFriends;
    this.tvDate = tvDate;
    this.tvLastMsg = tvLastMsg;
    this.tvUserName = tvUserName;
    this.txtFrienTitile = txtFrienTitile;
    this.txtSupport = txtSupport;
    this.txtTitle = txtTitle;
    this.view = view;
    this.vieww = vieww;
  }

  @NonNull
  public static ActivityForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, using the default component. It routes through the deprecated
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot arguments work as they do in LayoutInflater.inflate: the parent
    // supplies layout parameters, and with attachToRoot true the new view is also added to it.
    return ViewDataBinding.<ActivityForwardMessageBinding>inflateInternal(inflater, R.layout.activity_forward_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root view comes back detached, and
    // its XML layout parameters are not resolved against any parent.
    return ViewDataBinding.<ActivityForwardMessageBinding>inflateInternal(inflater, R.layout.activity_forward_message, null, false, component);
  }

  public static ActivityForwardMessageBinding bind(@NonNull View view) {
    // For a view that is already inflated; supplies the default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForwardMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding tied to this layout id and view, then casts the result
    // to this type.
    return (ActivityForwardMessageBinding)bind(component, view, R.layout.activity_forward_message);
  }
}
