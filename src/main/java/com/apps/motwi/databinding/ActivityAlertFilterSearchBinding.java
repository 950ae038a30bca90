/*
 * Abstract binding that exposes typed, final references to the views of the
 * activity_alert_filter_search layout, plus one bindable AlertFilterSearchActivity held in
 * mActivity. A concrete subclass passes the located views to the protected constructor, which
 * stores each one in its matching field. The static inflate and bind factories resolve
 * R.layout.activity_alert_filter_search and delegate to ViewDataBinding, filling in
 * DataBindingUtil's default component when none is given. Afterwards, setActivity supplies the
 * activity and getActivity reads it back.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.AlertFilterSearchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityAlertFilterSearchBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final ImageView backImage;

  public final MaterialButton btnSearch;

  public final ConstraintLayout constraint1;

  public final EditText edtForm;

  public final EditText edtTo;

  public final TextView fromTitle;

  public final LinearLayout linearRecycle;

  public final ProgressBar progressBar;

  public final RecyclerView recAlertFilterType;

  public final TextView textSelectAll;

  public final TextView textView;

  public final TextView toTitle;

  public final TextView txtClear;

  public final TextView txtDaterangeTitle;

  public final TextView txtType;

  /**
   * Bound under the variable id activity (1 in BR); it is null until setActivity runs.
   */
  @Bindable
  protected AlertFilterSearchActivity mActivity;

  /**
   * Stores each view argument unchanged in the field of the same name, so callers must pass views
   * in exactly this parameter order; _localFieldCount goes to the base class.
   */
  protected ActivityAlertFilterSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView backImage, MaterialButton btnSearch,
      ConstraintLayout constraint1, EditText edtForm, EditText edtTo, TextView fromTitle,
      LinearLayout linearRecycle, ProgressBar progressBar, RecyclerView recAlertFilterType,
      TextView textSelectAll, TextView textView, TextView toTitle, TextView txtClear,
      TextView txtDaterangeTitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.backImage = backImage;
    this.btnSearch = btnSearch;
    this.constraint1 = constraint1;
    this.edtForm = edtForm;
    this.edtTo = edtTo;
    this.fromTitle = fromTitle;
    this.linearRecycle = linearRecycle;
    this.progressBar = progressBar;
    this.recAlertFilterType = recAlertFilterType;
    this.textSelectAll = textSelectAll;
    this.textView = textView;
    this.toTitle = toTitle;
    this.txtClear = txtClear;
    this.txtDaterangeTitle = txtDaterangeTitle;
    this.txtType = txtType;
  }

  /**
   * Abstract: how storing the activity affects rebinding is left to the subclass.
   */
  public abstract void setActivity(AlertFilterSearchActivity Activity);

  /**
   * Returns the last activity stored, or null if none has been set.
   */
  public AlertFilterSearchActivity getActivity() {
    return mActivity;
  }

  /**
   * Overload that fills in the default component and forwards to the inflate below.
   */
  public static ActivityAlertFilterSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated view is not
   * added to it.
   */
  @Deprecated
  public static ActivityAlertFilterSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAlertFilterSearchBinding>inflateInternal(inflater, R.layout.activity_alert_filter_search, root, attachToRoot, component);
  }

  public static ActivityAlertFilterSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy.
   */
  @Deprecated
  public static ActivityAlertFilterSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAlertFilterSearchBinding>inflateInternal(inflater, R.layout.activity_alert_filter_search, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout instead of inflating a new one.
   */
  public static ActivityAlertFilterSearchBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlertFilterSearchBinding bind(View view, Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the cast narrows it to
    // this type.
    return (ActivityAlertFilterSearchBinding)bind(component, view, R.layout.activity_alert_filter_search);
  }
}
