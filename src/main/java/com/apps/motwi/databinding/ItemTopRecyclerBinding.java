/*
 * Exposes the twenty views of the item_top_recycler layout as public fields and holds one bindable
 * Friend in mData for a subclass to bind. The views include a swipe container with a removal area,
 * the visible row with picture, name and role, and a navigation area with a switch, toggle groups,
 * a locate button and a check box. Construction just stores each view in its final field. The
 * inflate overloads reach inflateInternal with the item_top_recycler layout id, and the bind
 * overloads reach ViewDataBinding.bind. Overloads without a component use DataBindingUtil's
 * default one.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.friends.Friend;
import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemTopRecyclerBinding extends ViewDataBinding {
  /**
   * A platform Switch, so its checked state can be read or set directly on this field.
   */
  @NonNull
  public final Switch appnotification;

  @NonNull
  public final LinearLayout bottomWrapper1;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnNext;

  /**
   * A CheckBox, so code reading it should use isChecked rather than text.
   */
  @NonNull
  public final CheckBox check1;

  @NonNull
  public final ConstraintLayout contRaw;

  @NonNull
  public final CircleImageView imageUser;

  /**
   * Despite the img prefix, this and imgOn are LinearLayoutCompat containers rather than
   * ImageViews.
   */
  @NonNull
  public final LinearLayoutCompat imgOFF;

  @NonNull
  public final LinearLayoutCompat imgOn;

  @NonNull
  public final ImageView imgRadarOff;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout navigationLayout;

  @NonNull
  public final RelativeLayout removeReq;

  @NonNull
  public final RelativeLayout rowFg;

  /**
   * The swipe container that holds both the removal area in removeReq and the visible row in
   * rowFg.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView txtName;

  /**
   * Typed as an ImageView, so text setters are not available on it despite its name.
   */
  @NonNull
  public final ImageView txtRemove;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserRole;

  /**
   * Null until a subclass's setData stores a value; getData returns it unchanged.
   */
  @Bindable
  protected Friend mData;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the twenty views follow in
   * alphabetical order of field name, and a subclass must pass them in exactly that order.
   */
  protected ItemTopRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch appnotification, LinearLayout bottomWrapper1, ImageView btnLocate, ImageView btnMore,
      ImageView btnNext, CheckBox check1, ConstraintLayout contRaw, CircleImageView imageUser,
      LinearLayoutCompat imgOFF, LinearLayoutCompat imgOn, ImageView imgRadarOff,
      LinearLayout linearLayout, RelativeLayout navigationLayout, RelativeLayout removeReq,
      RelativeLayout rowFg, SwipeLayout swipe, TextView txtName, ImageView txtRemove,
      TextView txtUserName, TextView txtUserRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appnotification = appnotification;
    this.bottomWrapper1 = bottomWrapper1;
    this.btnLocate = btnLocate;
    this.btnMore = btnMore;
    this.btnNext = btnNext;
    this.check1 = check1;
    this.contRaw = contRaw;
    this.imageUser = imageUser;
    this.imgOFF = imgOFF;
    this.imgOn = imgOn;
    this.imgRadarOff = imgRadarOff;
    this.linearLayout = linearLayout;
    this.navigationLayout = navigationLayout;
    this.removeReq = removeReq;
    this.rowFg = rowFg;
    this.swipe = swipe;
    this.txtName = txtName;
    this.txtRemove = txtRemove;
    this.txtUserName = txtUserName;
    this.txtUserRole = txtUserRole;
  }

  /**
   * A subclass decides how the Friend reaches the views; this class only declares the setter and
   * keeps mData.
   */
  public abstract void setData(@Nullable Friend data);

  @Nullable
  public Friend getData() {
    return mData;
  }

  @NonNull
  public static ItemTopRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_top_recycler under root, and with attachToRoot false the caller must add the
    // view itself.
    return ViewDataBinding.<ItemTopRecyclerBinding>inflateInternal(inflater, R.layout.item_top_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<ItemTopRecyclerBinding>inflateInternal(inflater, R.layout.item_top_recycler, null, false, component);
  }

  public static ItemTopRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if its layout is
    // item_top_recycler.
    return (ItemTopRecyclerBinding)bind(component, view, R.layout.item_top_recycler);
  }
}
