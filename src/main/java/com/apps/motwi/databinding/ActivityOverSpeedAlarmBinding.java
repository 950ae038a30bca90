/*
 * Holds typed references to the views of the activity_over_speed_alarm layout and offers static
 * ways to obtain them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. A concrete
 * subclass passes the located views into the protected constructor, which copies each into a
 * public final field. The one bindable variable is an OverSpeedAlarmActivity, written through the
 * abstract setActivity and read by getActivity. Callers reach the widgets directly through the
 * fields, since this class never touches a view after construction.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

      /**
       * Abstract because setActivity is left to the subclass that maps view ids for this layout.
       */
      public abstract class ActivityOverSpeedAlarmBinding extends androidx.databinding.ViewDataBinding {
        /**
         * The progress widgets come in three parallel sets told apart by suffix (none, 2 and 3).
         * Each set has an aboveProgressLayout, linearProgress, lnrLayout, seekBar, textProgress,
         * minProgress and maxProgress. Code that handles one set by field name must keep the
         * suffixes aligned.
         */
        @NonNull
          public final android.widget.RelativeLayout aboveProgressLayout;
        @NonNull
          public final android.widget.RelativeLayout aboveProgressLayout2;
        @NonNull
          public final android.widget.RelativeLayout aboveProgressLayout3;
        @NonNull
          public final com.google.android.material.button.MaterialButton btnRequest;
        @NonNull
          public final androidx.cardview.widget.CardView cardview;
        @NonNull
          public final android.widget.ImageView closeImage;
        /**
         * Typed as the app's own ExpandableLayout rather than a framework view, so the layout must
         * declare that class for this view.
         */
        @NonNull
          public final com.apps.motwi.utility.customviews.ExpandableLayout expandableLayout;
        @NonNull
          public final android.widget.LinearLayout linearProgress;
        @NonNull
          public final android.widget.LinearLayout linearProgress2;
        @NonNull
          public final android.widget.LinearLayout linearProgress3;
        @NonNull
          public final android.widget.LinearLayout lnrLayout;
        @NonNull
          public final android.widget.LinearLayout lnrLayout2;
        @NonNull
          public final android.widget.LinearLayout lnrLayout3;
        @NonNull
          public final android.widget.LinearLayout mainLayout;
        @NonNull
          public final android.widget.TextView maxProgress;
        @NonNull
          public final android.widget.TextView maxProgress2;
        @NonNull
          public final android.widget.TextView maxProgress3;
        @NonNull
          public final android.widget.TextView minProgress;
        @NonNull
          public final android.widget.TextView minProgress2;
        @NonNull
          public final android.widget.TextView minProgress3;
        /**
         * Each radio button has its own field alongside radioGroup, so a caller can check a button
         * directly or read the group's checked id.
         */
        @NonNull
          public final android.widget.RadioButton radioButtonGPRS;
        @NonNull
          public final android.widget.RadioButton radioButtonGprsSms;
        @NonNull
          public final android.widget.RadioButton radioButtonPhonecall;
        @NonNull
          public final android.widget.RadioGroup radioGroup;
        @NonNull
          public final android.widget.RelativeLayout relativeLayout;
        /**
         * No listener is attached to the SeekBars in this class. Any link from progress to
         * textProgress, minProgress or maxProgress is up to the caller.
         */
        @NonNull
          public final android.widget.SeekBar seekBar;
        @NonNull
          public final android.widget.SeekBar seekBar2;
        @NonNull
          public final android.widget.SeekBar seekBar3;
        @NonNull
          public final android.widget.RelativeLayout settingLayout;
        @NonNull
          public final android.widget.Switch switchMove;
        @NonNull
          public final com.google.android.material.button.MaterialButton tapToRetry;
        @NonNull
          public final android.widget.TextView textProgress;
        @NonNull
          public final android.widget.TextView textProgress2;
        @NonNull
          public final android.widget.TextView textProgress3;
        @NonNull
          public final android.widget.TextView textSelectDetectTime;
        @NonNull
          public final android.widget.TextView textSelectSpeedLimit;
        @NonNull
          public final android.widget.TextView textSelectTimeinterval;
        @NonNull
          public final android.widget.TextView textTitle;
        @NonNull
          public final android.widget.TextView textTurnoffOn;
        @NonNull
          public final android.widget.TextView textView3;
        @NonNull
          public final android.widget.TextView textWaySettings;
        /**
         * txtNoData and tapToRetry are plain fields with no visibility logic in this class; the
         * screen code decides when they show.
         */
        @NonNull
          public final android.widget.TextView txtNoData;
      /**
       * Null until the subclass's setActivity stores it; getActivity returns whatever was stored
       * last.
       */
      @Bindable
        protected com.apps.motwi.ui.activity.OverSpeedAlarmActivity mActivity;

      /**
       * Parameters follow the same order as the fields, and each is stored into the field with the
       * same name. The subclass must pass views in exactly this order. Many neighbours share a
       * type, so a swap would still compile but wire the wrong view, for example seekBar2 into
       * seekBar.
       */
      protected ActivityOverSpeedAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
              , android.widget.RelativeLayout aboveProgressLayout
              , android.widget.RelativeLayout aboveProgressLayout2
              , android.widget.RelativeLayout aboveProgressLayout3
              , com.google.android.material.button.MaterialButton btnRequest
              , androidx.cardview.widget.CardView cardview
              , android.widget.ImageView closeImage
              , com.apps.motwi.utility.customviews.ExpandableLayout expandableLayout
              , android.widget.LinearLayout linearProgress
              , android.widget.LinearLayout linearProgress2
              , android.widget.LinearLayout linearProgress3
              , android.widget.LinearLayout lnrLayout
              , android.widget.LinearLayout lnrLayout2
              , android.widget.LinearLayout lnrLayout3
              , android.widget.LinearLayout mainLayout
              , android.widget.TextView maxProgress
              , android.widget.TextView maxProgress2
              , android.widget.TextView maxProgress3
              , android.widget.TextView minProgress
              , android.widget.TextView minProgress2
              , android.widget.TextView minProgress3
              , android.widget.RadioButton radioButtonGPRS
              , android.widget.RadioButton radioButtonGprsSms
              , android.widget.RadioButton radioButtonPhonecall
              , android.widget.RadioGroup radioGroup
              , android.widget.RelativeLayout relativeLayout
              , android.widget.SeekBar seekBar
              , android.widget.SeekBar seekBar2
              , android.widget.SeekBar seekBar3
              , android.widget.RelativeLayout settingLayout
              , android.widget.Switch switchMove
              , com.google.android.material.button.MaterialButton tapToRetry
              , android.widget.TextView textProgress
              , android.widget.TextView textProgress2
              , android.widget.TextView textProgress3
              , android.widget.TextView textSelectDetectTime
              , android.widget.TextView textSelectSpeedLimit
              , android.widget.TextView textSelectTimeinterval
              , android.widget.TextView textTitle
              , android.widget.TextView textTurnoffOn
              , android.widget.TextView textView3
              , android.widget.TextView textWaySettings
              , android.widget.TextView txtNoData
         ) {
            // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields
            // from it; the view assignments follow only after the base class is ready.
            super(_bindingComponent, _root, _localFieldCount);
              this.aboveProgressLayout = aboveProgressLayout;
              this.aboveProgressLayout2 = aboveProgressLayout2;
              this.aboveProgressLayout3 = aboveProgressLayout3;
              this.btnRequest = btnRequest;
              this.cardview = cardview;
              this.closeImage = closeImage;
              this.expandableLayout = expandableLayout;
              this.linearProgress = linearProgress;
              this.linearProgress2 = linearProgress2;
              this.linearProgress3 = linearProgress3;
              this.lnrLayout = lnrLayout;
              this.lnrLayout2 = lnrLayout2;
              this.lnrLayout3 = lnrLayout3;
              this.mainLayout = mainLayout;
              this.maxProgress = maxProgress;
              this.maxProgress2 = maxProgress2;
              this.maxProgress3 = maxProgress3;
              this.minProgress = minProgress;
              this.minProgress2 = minProgress2;
              this.minProgress3 = minProgress3;
              this.radioButtonGPRS = radioButtonGPRS;
              this.radioButtonGprsSms = radioButtonGprsSms;
              this.radioButtonPhonecall = radioButtonPhonecall;
              this.radioGroup = radioGroup;
              this.relativeLayout = relativeLayout;
              this.seekBar = seekBar;
              this.seekBar2 = seekBar2;
              this.seekBar3 = seekBar3;
              this.settingLayout = settingLayout;
              this.switchMove = switchMove;
              this.tapToRetry = tapToRetry;
              this.textProgress = textProgress;
              this.textProgress2 = textProgress2;
              this.textProgress3 = textProgress3;
              this.textSelectDetectTime = textSelectDetectTime;
              this.textSelectSpeedLimit = textSelectSpeedLimit;
              this.textSelectTimeinterval = textSelectTimeinterval;
              this.textTitle = textTitle;
              this.textTurnoffOn = textTurnoffOn;
              this.textView3 = textView3;
              this.textWaySettings = textWaySettings;
              this.txtNoData = txtNoData;
      }

      /**
       * Implemented by the concrete subclass, which decides whether storing the activity also
       * schedules a rebind.
       */
      public abstract void setActivity(@Nullable com.apps.motwi.ui.activity.OverSpeedAlarmActivity Activity);
          @Nullable
      public com.apps.motwi.ui.activity.OverSpeedAlarmActivity getActivity() {
        return mActivity;
      }

        /**
         * Uses the default component. attachToRoot works as in LayoutInflater.inflate, adding the
         * view to root when true.
         */
        @NonNull
          public static ActivityOverSpeedAlarmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
          return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
          @Deprecated
        public static ActivityOverSpeedAlarmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
          // Pairs the activity_over_speed_alarm resource with this class, so inflateInternal
          // returns the binding the library creates for that layout.
          return androidx.databinding.ViewDataBinding.<ActivityOverSpeedAlarmBinding>inflateInternal(inflater, com.apps.motwi.R.layout.activity_over_speed_alarm, root, attachToRoot, component);
        }
        /**
         * No parent is given, so the view comes back unattached and without parent layout
         * parameters.
         */
        @NonNull
          public static ActivityOverSpeedAlarmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
          return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
          @Deprecated
        public static ActivityOverSpeedAlarmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
          return androidx.databinding.ViewDataBinding.<ActivityOverSpeedAlarmBinding>inflateInternal(inflater, com.apps.motwi.R.layout.activity_over_speed_alarm, null, false, component);
        }
        /**
         * Wraps a view already inflated from activity_over_speed_alarm. The layout id is passed so
         * the library can choose the binding that matches it.
         */
        @NonNull
          public static ActivityOverSpeedAlarmBinding bind(@NonNull android.view.View view) {
          return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
          @Deprecated
        public static ActivityOverSpeedAlarmBinding bind(@NonNull android.view.View view, @Nullable Object component) {
          return (ActivityOverSpeedAlarmBinding)bind(component, view, com.apps.motwi.R.layout.activity_over_speed_alarm);
        }
      }
