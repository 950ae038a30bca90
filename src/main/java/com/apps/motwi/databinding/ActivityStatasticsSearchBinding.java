/*
 * Declares the view handles and the ChartSearchDialog data variable for the
 * activity_statastics_search layout, plus factories that inflate that layout or bind to an
 * existing view. The overloads without a component argument pass DataBindingUtil's default
 * component to an overload that takes one. Every path ends in inflateInternal or bind with
 * R.layout.activity_statastics_search, which returns a concrete subclass that supplies the views
 * to the constructor and implements setData.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.dialogs.ChartSearchDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposes the views of activity_statastics_search that have ids, plus the bound
 * ChartSearchDialog. Each field is assigned once in the constructor and is marked non-null,
 * so each view must exist in the layout.
 */
public abstract class ActivityStatasticsSearchBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextInputLayout edtFrom;

  @NonNull
  public final TextInputLayout edtTo;

  @NonNull
  public final EditText inputFrom;

  @NonNull
  public final EditText inputToDate;

  @NonNull
  public final LinearLayout lnrLayoutlemail;

  @NonNull
  public final LinearLayout lnrLayoutto;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textReset;

  @NonNull
  public final TextView txtTile;

  /**
   * Holds the dialog given to setData; getData returns it, and it stays null until then.
   */
  @Bindable
  protected ChartSearchDialog mData;

  /**
   * The subclass must pass the views in this parameter order, since each one goes to the field of
   * the same name. _localFieldCount counts the observable fields the base class watches.
   */
  protected ActivityStatasticsSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSearch, CardView cardview, ImageView closeImage,
      TextInputLayout edtFrom, TextInputLayout edtTo, EditText inputFrom, EditText inputToDate,
      LinearLayout lnrLayoutlemail, LinearLayout lnrLayoutto, RelativeLayout relativeLayout,
      TextView textReset, TextView txtTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.edtFrom = edtFrom;
    this.edtTo = edtTo;
    this.inputFrom = inputFrom;
    this.inputToDate = inputToDate;
    this.lnrLayoutlemail = lnrLayoutlemail;
    this.lnrLayoutto = lnrLayoutto;
    this.relativeLayout = relativeLayout;
    this.textReset = textReset;
    this.txtTile = txtTile;
  }

  /**
   * Abstract, so the subclass decides whether setting the data triggers a rebind.
   */
  public abstract void setData(@Nullable ChartSearchDialog Data);

  @Nullable
  public ChartSearchDialog getData() {
    return mData;
  }

  @NonNull
  public static ActivityStatasticsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatasticsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_statastics_search with root as parent and returns its
    // binding; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActivityStatasticsSearchBinding>inflateInternal(inflater, R.layout.activity_statastics_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatasticsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatasticsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the new root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityStatasticsSearchBinding>inflateInternal(inflater, R.layout.activity_statastics_search, null, false, component);
  }

  @NonNull
  public static ActivityStatasticsSearchBinding bind(@NonNull View view) {
    // For a view already inflated from activity_statastics_search; view must be that layout's
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatasticsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class to create, and the cast holds because that class
    // extends this one.
    return (ActivityStatasticsSearchBinding)bind(component, view, R.layout.activity_statastics_search);
  }
}
