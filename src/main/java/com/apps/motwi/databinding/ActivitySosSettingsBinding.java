/*
 * Exposes the views of the activity_sos__settings_ layout as typed, final, non-null fields: three
 * rows that each pair a LinearLayout, TextInputLayout, EditText and clear ImageView, plus title
 * and info texts, a close image, a card, and save and retry buttons. The concrete subclass fills
 * these fields through the protected constructor once it has located each view. All of the static
 * inflate and bind factories pass the same layout id to ViewDataBinding. One bindable
 * SOSAlarmSettingActivity reference sits in mActivity; the subclass's setActivity writes it, and
 * getActivity reads it back.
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
import com.apps.motwi.ui.activity.SOSAlarmSettingActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySosSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextInputLayout edtNumber;

  @NonNull
  public final TextInputLayout edtNumber2;

  @NonNull
  public final TextInputLayout edtNumber3;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageClear2;

  @NonNull
  public final ImageView imageClear3;

  @NonNull
  public final EditText inputNumber;

  @NonNull
  public final EditText inputNumber2;

  @NonNull
  public final EditText inputNumber3;

  @NonNull
  public final LinearLayout lnrLayoutlnumber1;

  @NonNull
  public final LinearLayout lnrLayoutlnumber2;

  @NonNull
  public final LinearLayout lnrLayoutlnumber3;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialButton tapToRetry;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTile;

  @NonNull
  public final TextView txtenterInfo;

  /**
   * Stays null until a caller passes an activity to setActivity; nothing in this class assigns it
   * directly.
   */
  @Bindable
  protected SOSAlarmSettingActivity mActivity;

  /**
   * Each view argument is stored in the field of the same name, so callers must keep this exact
   * order; the subclass lines it up with slots of its bindings array, such as btnSave with slot
   * 21.
   */
  protected ActivitySosSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSave, CardView cardview, ImageView closeImage, TextInputLayout edtNumber,
      TextInputLayout edtNumber2, TextInputLayout edtNumber3, ImageView imageClear,
      ImageView imageClear2, ImageView imageClear3, EditText inputNumber, EditText inputNumber2,
      EditText inputNumber3, LinearLayout lnrLayoutlnumber1, LinearLayout lnrLayoutlnumber2,
      LinearLayout lnrLayoutlnumber3, RelativeLayout mainLayout, RelativeLayout relativeLayout,
      MaterialButton tapToRetry, TextView txtNoData, TextView txtTile, TextView txtenterInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cardview = cardview;
    this.closeImage = closeImage;
    this.edtNumber = edtNumber;
    this.edtNumber2 = edtNumber2;
    this.edtNumber3 = edtNumber3;
    this.imageClear = imageClear;
    this.imageClear2 = imageClear2;
    this.imageClear3 = imageClear3;
    this.inputNumber = inputNumber;
    this.inputNumber2 = inputNumber2;
    this.inputNumber3 = inputNumber3;
    this.lnrLayoutlnumber1 = lnrLayoutlnumber1;
    this.lnrLayoutlnumber2 = lnrLayoutlnumber2;
    this.lnrLayoutlnumber3 = lnrLayoutlnumber3;
    this.mainLayout = mainLayout;
    this.relativeLayout = relativeLayout;
    this.tapToRetry = tapToRetry;
    this.txtNoData = txtNoData;
    this.txtTile = txtTile;
    this.txtenterInfo = txtenterInfo;
  }

  /**
   * Left abstract so the concrete binding decides how the variable is kept; the one shown here
   * only assigns mActivity.
   */
  public abstract void setActivity(@Nullable SOSAlarmSettingActivity Activity);

  @Nullable
  public SOSAlarmSettingActivity getActivity() {
    // May return null if setActivity was never called or was called with null.
    return mActivity;
  }

  @NonNull
  public static ActivitySosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and goes through the deprecated overload, so both paths reach
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, attachToRoot true adds the new tree to root, while false
    // uses root only to work out layout parameters.
    return ViewDataBinding.<ActivitySosSettingsBinding>inflateInternal(inflater, R.layout.activity_sos__settings_, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySosSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the three-argument form, but with no parent, so the view that is returned is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no layout parameters from a parent,
    // and the caller has to add it to a hierarchy.
    return ViewDataBinding.<ActivitySosSettingsBinding>inflateInternal(inflater, R.layout.activity_sos__settings_, null, false, component);
  }

  public static ActivitySosSettingsBinding bind(@NonNull View view) {
    // Supplies the default component and hands off to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySosSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding tied to this layout id on the given view; the cast
    // relies on the view having been inflated from activity_sos__settings_.
    return (ActivitySosSettingsBinding)bind(component, view, R.layout.activity_sos__settings_);
  }
}
