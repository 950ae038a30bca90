/*
 * Exposes the views of the item_group_friend layout as public fields. They cover a swipe
 * container, a removal area behind the row and the row itself with picture, name and role. One
 * bindable Friend sits in mData, which the subclass's setData writes and getData reads back. The
 * static inflate and bind overloads all reach inflateInternal or ViewDataBinding.bind with the
 * item_group_friend layout id, and they use DataBindingUtil's default component when none is
 * passed.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.friends.Friend;
import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemGroupFriendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomWrapper1;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ConstraintLayout contRaw;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final RelativeLayout removeReq;

  @NonNull
  public final RelativeLayout rowFg;

  /**
   * The swipe container is the layout's root, held in slot 0 of the bindings array.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtUserName;

  /**
   * Null until setData; executeBindings reads the name, role text and picture URL from it.
   */
  @Bindable
  protected Friend mData;

  /**
   * _localFieldCount is the number of observable fields tracked, and the views come in the order
   * the subclass casts them from its bindings array.
   */
  protected ItemGroupFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomWrapper1, ImageView btnMore, ConstraintLayout contRaw,
      CircleImageView imageUser, RelativeLayout removeReq, RelativeLayout rowFg, SwipeLayout swipe,
      TextView txtRemove, TextView txtRole, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomWrapper1 = bottomWrapper1;
    this.btnMore = btnMore;
    this.contRaw = contRaw;
    this.imageUser = imageUser;
    this.removeReq = removeReq;
    this.rowFg = rowFg;
    this.swipe = swipe;
    this.txtRemove = txtRemove;
    this.txtRole = txtRole;
    this.txtUserName = txtUserName;
  }

  /**
   * The shown implementation stores the Friend, sets dirty bit 0x1 and schedules a rebind instead
   * of writing the views at once.
   */
  public abstract void setData(@Nullable Friend data);

  @Nullable
  public Friend getData() {
    return mData;
  }

  @NonNull
  public static ItemGroupFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_group_friend and returns the binding, which is attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemGroupFriendBinding>inflateInternal(inflater, R.layout.item_group_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the view and giving it layout parameters is left to
    // the caller.
    return ViewDataBinding.<ItemGroupFriendBinding>inflateInternal(inflater, R.layout.item_group_friend, null, false, component);
  }

  public static ItemGroupFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from item_group_friend.
    return (ItemGroupFriendBinding)bind(component, view, R.layout.item_group_friend);
  }
}
