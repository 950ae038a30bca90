/*
 * Typed handle for the activity_get_my_mometns layout: a back image, a recycler view, a retry
 * button, a no-data text, a top constraint container and a title text are set once in the
 * constructor and kept as final fields. Every static inflate or bind entry point ends in
 * ViewDataBinding with the same layout id. A GetMyMometnsActivity can be attached as the bindable
 * activity variable through setActivity, and getActivity reads it back.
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
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.GetMyMometnsActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityGetMyMometnsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView recMymoments;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textNodata;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView txtTitle;

  /**
   * Starts null and holds whatever setActivity last stored.
   */
  @Bindable
  protected GetMyMometnsActivity mActivity;

  /**
   * The parameter order must match the subclass's call, which picks the views out of its bindings
   * array by slot number, not in layout order.
   */
  protected ActivityGetMyMometnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView recMymoments, MaterialButton tapToRetry, TextView textNodata,
      ConstraintLayout topConstraint, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.recMymoments = recMymoments;
    this.tapToRetry = tapToRetry;
    this.textNodata = textNodata;
    this.topConstraint = topConstraint;
    this.txtTitle = txtTitle;
  }

  /**
   * Left to the concrete subclass, which decides whether setting the activity triggers a rebind.
   */
  public abstract void setActivity(@Nullable GetMyMometnsActivity Activity);

  @Nullable
  public GetMyMometnsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityGetMyMometnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; when attachToRoot is true
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetMyMometnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetMyMometnsBinding>inflateInternal(inflater, R.layout.activity_get_my_mometns, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetMyMometnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout_ attributes have nothing to apply to
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetMyMometnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetMyMometnsBinding>inflateInternal(inflater, R.layout.activity_get_my_mometns, null, false, component);
  }

  public static ActivityGetMyMometnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetMyMometnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of this layout, because the lookup is keyed by
    // R.layout.activity_get_my_mometns.
    return (ActivityGetMyMometnsBinding)bind(component, view, R.layout.activity_get_my_mometns);
  }
}
