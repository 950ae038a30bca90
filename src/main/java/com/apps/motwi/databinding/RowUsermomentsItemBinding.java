/*
 * Holds direct references to the eleven views of the row_usermoments_item layout, including the
 * textEdit view, and a nullable Moment value. Static factories either inflate that layout or bind
 * to a view inflated from it. The overloads without a component argument use the default binding
 * component and forward to the deprecated overloads that take one. RowUsermomentsItemBindingImpl
 * provides setData and fills the caption, name and avatar views from the stored Moment.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.apps.motwi.model.getMyMoments.Moment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowUsermomentsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final CircleImageView imageview;

  @NonNull
  public final RecyclerView recImages;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CardView rowFG;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textViewRide;

  @NonNull
  public final TextView txtDate;

  /**
   * Stays null until a subclass assigns it in setData; getData returns this field unchanged.
   */
  @Bindable
  protected Moment mData;

  /**
   * The constructor assigns views purely by position. The two CardViews and the six TextViews
   * share types, so a reordered argument list would still compile but bind the wrong views.
   */
  protected RowUsermomentsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, CircleImageView imageview, RecyclerView recImages,
      RelativeLayout relativeLayout, CardView rowFG, TextView textCaption, TextView textEdit,
      TextView textLike, TextView textUserName, TextView textViewRide, TextView txtDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.imageview = imageview;
    this.recImages = recImages;
    this.relativeLayout = relativeLayout;
    this.rowFG = rowFG;
    this.textCaption = textCaption;
    this.textEdit = textEdit;
    this.textLike = textLike;
    this.textUserName = textUserName;
    this.textViewRide = textViewRide;
    this.txtDate = txtDate;
  }

  /**
   * The subclass also sets a dirty bit and requests a pass here, so the row's views are refreshed
   * after each call.
   */
  public abstract void setData(@Nullable Moment data);

  @Nullable
  public Moment getData() {
    return mData;
  }

  @NonNull
  public static RowUsermomentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUsermomentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot set, the inflated row is added to root at once; otherwise root is used
    // only for layout parameters.
    return ViewDataBinding.<RowUsermomentsItemBinding>inflateInternal(inflater, R.layout.row_usermoments_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowUsermomentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUsermomentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the returned root has no parent and must be placed by the
    // caller.
    return ViewDataBinding.<RowUsermomentsItemBinding>inflateInternal(inflater, R.layout.row_usermoments_item, null, false, component);
  }

  public static RowUsermomentsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowUsermomentsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from row_usermoments_item, since that layout id is used for
    // the lookup and the result is cast to this type.
    return (RowUsermomentsItemBinding)bind(component, view, R.layout.row_usermoments_item);
  }
}
