/*
 * Typed access to the activity_live_tracking layout. Thirteen views are given once to the
 * constructor and kept as final fields: a save button, a card, a close image, an expandable
 * layout, a main linear layout, two relative layouts, a switch, a retry button and four texts.
 * Every static inflate and bind method resolves to ViewDataBinding with the same layout id. A
 * LiveTrackingActivity can be attached as the bindable activity variable through setActivity and
 * read back with getActivity.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.LiveTrackingActivity;
import com.apps.motwi.utility.customviews.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityLiveTrackingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Switch switchMove;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTurnoffOn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtNoData;

  /**
   * Holds the last value given to setActivity, and null before that.
   */
  @Bindable
  protected LiveTrackingActivity mActivity;

  /**
   * The thirteen view arguments are assigned in the order they arrive, so a caller must pass them
   * in exactly this sequence; _localFieldCount goes to ViewDataBinding untouched.
   */
  protected ActivityLiveTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSave, CardView cardview, ImageView closeImage,
      ExpandableLayout expandableLayout, LinearLayout mainLayout, RelativeLayout relativeLayout,
      RelativeLayout rootLayout, Switch switchMove, MaterialButton tapToRetry, TextView textTitle,
      TextView textTurnoffOn, TextView textView3, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.expandableLayout = expandableLayout;
    this.mainLayout = mainLayout;
    this.relativeLayout = relativeLayout;
    this.rootLayout = rootLayout;
    this.switchMove = switchMove;
    this.tapToRetry = tapToRetry;
    this.textTitle = textTitle;
    this.textTurnoffOn = textTurnoffOn;
    this.textView3 = textView3;
    this.txtNoData = txtNoData;
  }

  /**
   * Abstract; a concrete subclass stores the activity, and null is allowed.
   */
  public abstract void setActivity(@Nullable LiveTrackingActivity Activity);

  @Nullable
  public LiveTrackingActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument path hands the layout id, parent, attach flag and component to
    // inflateInternal, which builds the binding for this layout.
    return ViewDataBinding.<ActivityLiveTrackingBinding>inflateInternal(inflater, R.layout.activity_live_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ActivityLiveTrackingBinding>inflateInternal(inflater, R.layout.activity_live_tracking, null, false, component);
  }

  public static ActivityLiveTrackingBinding bind(@NonNull View view) {
    // view must already be the root of an inflated activity_live_tracking layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the lookup for R.layout.activity_live_tracking returns a binding
    // of this type.
    return (ActivityLiveTrackingBinding)bind(component, view, R.layout.activity_live_tracking);
  }
}
