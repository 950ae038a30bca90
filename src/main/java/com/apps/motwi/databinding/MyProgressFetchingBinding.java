/*
 * Declares the typed view fields and the SplashActivity variable for the my_progress_fetching
 * layout. It also offers static ways to get a binding: inflate the layout, with or without a
 * parent, or bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work through
 * ViewDataBinding. Subclasses supply setData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.SplashActivity;

public abstract class MyProgressFetchingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tapToRetry;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtTaptoretry;

  /**
   * Holds the SplashActivity last given to setData; getData returns it as is, and it may be null.
   */
  @Bindable
  protected SplashActivity mData;

  /**
   * Views arrive already resolved by the subclass and are kept in final fields, so they stay fixed
   * for the life of the binding.
   */
  protected MyProgressFetchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar, TextView tapToRetry, TextView txtLoading,
      TextView txtTaptoretry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.tapToRetry = tapToRetry;
    this.txtLoading = txtLoading;
    this.txtTaptoretry = txtTaptoretry;
  }

  public abstract void setData(@Nullable SplashActivity Data);

  @Nullable
  public SplashActivity getData() {
    return mData;
  }

  @NonNull
  public static MyProgressFetchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When given, root supplies layout params, and attachToRoot decides whether the new view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyProgressFetchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyProgressFetchingBinding>inflateInternal(inflater, R.layout.my_progress_fetching, root, attachToRoot, component);
  }

  @NonNull
  public static MyProgressFetchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyProgressFetchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<MyProgressFetchingBinding>inflateInternal(inflater, R.layout.my_progress_fetching, null, false, component);
  }

  public static MyProgressFetchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProgressFetchingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view is expected to come from my_progress_fetching.
    return (MyProgressFetchingBinding)bind(component, view, R.layout.my_progress_fetching);
  }
}
