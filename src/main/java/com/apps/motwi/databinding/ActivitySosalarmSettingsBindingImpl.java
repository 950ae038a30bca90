/*
 * Concrete binding for activity_sosalarm_settings. It gathers 18 identified views plus the root
 * into a 19-slot array and passes them on to the parent's fields. mapBindings uses sViewsWithIds
 * to place each view in its slot, and the private constructor casts every slot into the type the
 * superclass expects. A single dirty-flag word records pending work, but executeBindings only
 * resets it, since no view depends on the activity variable here.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.SOSAlarmSettingActivity;

public class ActivitySosalarmSettingsBindingImpl extends ActivitySosalarmSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps view ids to slots, starting at 1 because slot 0 is the root. For example,
        // R.id.text__title maps to 6, so bindings[6] becomes textTitle, and the radioButton_GPRS
        // id maps to 15, which becomes radioButtonGPRS.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_noData, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(R.id.text__title, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.mainLayout, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_turnoff_on, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switch_move, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.expandableLayout, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.setting_layout, 12);
        sViewsWithIds.put(R.id.text_waySettings, 13);
        sViewsWithIds.put(R.id.radioGroup, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_GPRS, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_gprs_sms, 16);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_phonecall, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 18);
    }
    /**
     * The root RelativeLayout taken from slot 0; it is kept here because the parent class has no
     * field for it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySosalarmSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, 18, plus one, leaving room for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySosalarmSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so localFieldCount is 0; the cast order follows the
        // superclass parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has finished with the root's tag, so it is cleared before setRootTag records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set the flags to all ones after the super call; this
        // call replaces them with 0x2 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit ever set; hasPendingBindings reports true while it remains,
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 sets the activity; any other id returns false without touching mActivity.
        if (1 == variableId) {
            setActivity((SOSAlarmSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SOSAlarmSettingActivity Activity) {
        // Only assigns the field: no dirty bit is set and no rebind is queued.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same monitor used by invalidateAll and hasPendingBindings, so
            // concurrent flag updates stay consistent.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
