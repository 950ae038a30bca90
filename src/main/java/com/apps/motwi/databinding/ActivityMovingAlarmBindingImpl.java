/*
 * Concrete binding for the moving-alarm screen: it finds the 27 id-bearing views plus the root in
 * one pass and hands them to ActivityMovingAlarmBinding. The order of steps is the same as in
 * ActivityMileageSettingsBindingImpl: the table, mapBindings into a 28-slot array, a cast per
 * slot, tagging the root, then invalidateAll to queue the first rebind. Dirty state is one long
 * guarded by synchronized(this), so it can be set, checked and cleared from different threads.
 * Nothing is bound from expressions, so a rebind only resets that long.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityMovingAlarmBindingImpl extends ActivityMovingAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 27 are handed out in table order; slot 0 is kept for the root RelativeLayout,
        // which has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_noData, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.mainLayout, 6);
        sViewsWithIds.put(R.id.text__title, 7);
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
        sViewsWithIds.put(R.id.text_select_radious, 18);
        sViewsWithIds.put(R.id.lnr_layout, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress, 20);
        sViewsWithIds.put(R.id.above_progress_layout, 21);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress, 22);
        sViewsWithIds.put(R.id.iv_indicator, 23);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar, 24);
        sViewsWithIds.put(R.id.max_progress, 25);
        sViewsWithIds.put(R.id.min_progress, 26);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 27);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMovingAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the 27 table entries plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMovingAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order:
        // above_progress_layout (slot 21) comes first, then btn_request (slot 27). A wrong slot or
        // cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the all-ones flag value is already set
        // here; invalidateAll replaces it with 0x2 and requests a rebind, so executeBindings runs
        // once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because only
            // executeBindings sets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false, telling the caller this
        // binding lacks it. A value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.MovingAlarmActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.MovingAlarmActivity Activity) {
        // Stores the reference only; no flag is set and no rebind is requested, so the views do
        // not change.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and a change is never
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
