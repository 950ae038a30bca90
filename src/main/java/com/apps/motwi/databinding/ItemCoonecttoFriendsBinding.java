/*
 * Exposes the views of the item_coonectto_friends layout as public fields and holds one bindable
 * Friend in mData. Every inflate overload ends in inflateInternal with that layout id, and every
 * bind overload ends in ViewDataBinding.bind. The overloads without a component fill it in from
 * DataBindingUtil's default. Writing mData and scheduling the rebind is left to the subclass's
 * setData, while getData only reads the field back.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.friends.Friend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCoonecttoFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containtMiddelLAy;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView txtUserName;

  /**
   * Null until setData is called; the subclass's executeBindings reads it to fill the name and
   * picture.
   */
  @Bindable
  protected Friend mData;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the views arrive
   * in the order the subclass casts them from its bindings array.
   */
  protected ItemCoonecttoFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containtMiddelLAy, CircleImageView imageUser, ImageView imageView3,
      ImageView ivOnlineStatus, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containtMiddelLAy = containtMiddelLAy;
    this.imageUser = imageUser;
    this.imageView3 = imageView3;
    this.ivOnlineStatus = ivOnlineStatus;
    this.txtUserName = txtUserName;
  }

  /**
   * The shown implementation stores the value in mData, flags it dirty, notifies listeners under
   * id 3 and requests a rebind.
   */
  public abstract void setData(@Nullable Friend data);

  @Nullable
  public Friend getData() {
    // Returns whatever setData last stored, with no copy.
    return mData;
  }

  @NonNull
  public static ItemCoonecttoFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoonecttoFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters and the caller adds the
    // view itself, which is what a list adapter needs.
    return ViewDataBinding.<ItemCoonecttoFriendsBinding>inflateInternal(inflater, R.layout.item_coonectto_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoonecttoFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoonecttoFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemCoonecttoFriendsBinding>inflateInternal(inflater, R.layout.item_coonectto_friends, null, false, component);
  }

  public static ItemCoonecttoFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoonecttoFriendsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, and the cast relies on that view having been inflated from
    // item_coonectto_friends.
    return (ItemCoonecttoFriendsBinding)bind(component, view, R.layout.item_coonectto_friends);
  }
}
