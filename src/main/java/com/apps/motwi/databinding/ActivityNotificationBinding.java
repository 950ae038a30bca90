/*
 * Declares typed view handles for the activity_notification layout and the static entry points
 * that produce them. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. A concrete
 * subclass fills the final view fields through the protected constructor. The only bindable
 * variable is a NotificationActivity reference, which the subclass sets and getActivity reads
 * back.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

      public abstract class ActivityNotificationBinding extends androidx.databinding.ViewDataBinding {
        @NonNull
          public final android.widget.ImageView backImage;
        @NonNull
          public final androidx.recyclerview.widget.RecyclerView recNotifications;
        @NonNull
          public final com.google.android.material.button.MaterialButton tapToRetry;
        @NonNull
          public final android.widget.TextView textNodata;
        @NonNull
          public final androidx.constraintlayout.widget.ConstraintLayout topConstraint;
        @NonNull
          public final android.widget.TextView txtTitle;
      /**
       * Null until setActivity runs; only the subclass writes it.
       */
      @Bindable
        protected com.apps.motwi.ui.activity.NotificationActivity mActivity;

      /**
       * Called by the subclass with views it has already located. The parameter order decides
       * which view lands in which field, and _localFieldCount is passed to ViewDataBinding
       * unchanged.
       */
      protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
              , android.widget.ImageView backImage
              , androidx.recyclerview.widget.RecyclerView recNotifications
              , com.google.android.material.button.MaterialButton tapToRetry
              , android.widget.TextView textNodata
              , androidx.constraintlayout.widget.ConstraintLayout topConstraint
              , android.widget.TextView txtTitle
         ) {
            super(_bindingComponent, _root, _localFieldCount);
              this.backImage = backImage;
              this.recNotifications = recNotifications;
              this.tapToRetry = tapToRetry;
              this.textNodata = textNodata;
              this.topConstraint = topConstraint;
              this.txtTitle = txtTitle;
      }

      public abstract void setActivity(@Nullable com.apps.motwi.ui.activity.NotificationActivity Activity);
          @Nullable
      public com.apps.motwi.ui.activity.NotificationActivity getActivity() {
        return mActivity;
      }

        /**
         * Uses the default binding component. When attachToRoot is true the inflated layout is
         * added to root, as with LayoutInflater.
         */
        @NonNull
          public static ActivityNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
          return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
          @Deprecated
        public static ActivityNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
          // Pairs the activity_notification resource with this class, so inflateInternal returns
          // the binding the library creates for that layout.
          return androidx.databinding.ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, com.apps.motwi.R.layout.activity_notification, root, attachToRoot, component);
        }
        /**
         * Inflates with no parent, so no parent layout parameters are applied and the view is
         * returned unattached.
         */
        @NonNull
          public static ActivityNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
          return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
          @Deprecated
        public static ActivityNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
          return androidx.databinding.ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, com.apps.motwi.R.layout.activity_notification, null, false, component);
        }
        /**
         * For a view already inflated from activity_notification, for example after
         * setContentView. The layout id lets the library choose the matching binding.
         */
        @NonNull
          public static ActivityNotificationBinding bind(@NonNull android.view.View view) {
          return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
          @Deprecated
        public static ActivityNotificationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
          return (ActivityNotificationBinding)bind(component, view, com.apps.motwi.R.layout.activity_notification);
        }
      }
