/*
 * Exposes the views of the cell_user_list layout as typed final fields. The row is built around a
 * SwipeLayout from the daimajia swipe library and a CircleImageView from the hdodenhof library,
 * with switch, checkbox and image controls. Unlike the activity bindings, it declares no bindable
 * variable, so callers work on the view fields directly. Instances come from the inflate
 * overloads, which build the layout, or from bind, which wraps a view already built from it. In
 * both cases ViewDataBinding creates the concrete subclass, and that subclass assigns every field
 * exactly once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CellUserListBinding extends ViewDataBinding {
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

  @NonNull
  public final CheckBox check1;

  @NonNull
  public final ConstraintLayout contRaw;

  @NonNull
  public final CircleImageView imageUser;

  /**
   * A LinearLayoutCompat, not an ImageView; imgOn below has the same type.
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
   * The swipe container, typed from the com.daimajia.swipe library.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView txtName;

  /**
   * Holds an ImageView even though the name starts with txt.
   */
  @NonNull
  public final ImageView txtRemove;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserRole;

  /**
   * Arguments come in field order; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected CellUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static CellUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. Adapters usually pass their
    // parent this way so the row is not attached twice.
    return ViewDataBinding.<CellUserListBinding>inflateInternal(inflater, R.layout.cell_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static CellUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the row with no parent and no layout parameters from one.
    return ViewDataBinding.<CellUserListBinding>inflateInternal(inflater, R.layout.cell_user_list, null, false, component);
  }

  public static CellUserListBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from cell_user_list, because that layout id picks
    // the binding class.
    return (CellUserListBinding)bind(component, view, R.layout.cell_user_list);
  }
}
