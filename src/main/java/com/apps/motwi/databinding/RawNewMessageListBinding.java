/*
 * Binds the raw_new_message_list row layout to a Friend value. It holds final references to the
 * row's circular user image, a second image, a divider view, the root ConstraintLayout and two
 * text views. The inflate and bind factories delegate to ViewDataBinding with this layout id to
 * obtain the concrete subclass, which fills the fields and implements setData. The bound Friend is
 * kept in mData and returned by getData.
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

public abstract class RawNewMessageListBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout rawFG;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUserName;

  /**
   * Set by the subclass's setData. It is null until the first call.
   */
  @Bindable
  protected Friend mData;

  /**
   * The subclass supplies the mapped views in this exact order. The divider is typed as a plain
   * View.
   */
  protected RawNewMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imageUser, ImageView imageView3, View line, ConstraintLayout rawFG,
      TextView txtName, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageUser = imageUser;
    this.imageView3 = imageView3;
    this.line = line;
    this.rawFG = rawFG;
    this.txtName = txtName;
    this.txtUserName = txtUserName;
  }

  /**
   * The concrete version stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setData(@Nullable Friend data);

  @Nullable
  public Friend getData() {
    return mData;
  }

  @NonNull
  public static RawNewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawNewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<RawNewMessageListBinding>inflateInternal(inflater, R.layout.raw_new_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static RawNewMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawNewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<RawNewMessageListBinding>inflateInternal(inflater, R.layout.raw_new_message_list, null, false, component);
  }

  public static RawNewMessageListBinding bind(@NonNull View view) {
    // Binds an already-inflated raw_new_message_list view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawNewMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout makes this cast throw ClassCastException.
    return (RawNewMessageListBinding)bind(component, view, R.layout.raw_new_message_list);
  }
}
