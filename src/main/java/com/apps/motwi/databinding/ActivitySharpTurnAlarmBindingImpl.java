/*
 * Connects the sharp turn alarm layout to its binding. A 44-slot array is filled with the root and
 * 43 views found by id, then each slot is cast and passed in the parent's parameter order. The
 * constructor clears the root's tag, attaches the binding to the root and marks it dirty. Dirty
 * flags, guarded by locking on the binding, are set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports which state they are in. The activity given
 * through setVariable with id 1 or through setActivity is only stored.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySharpTurnAlarmBindingImpl extends ActivitySharpTurnAlarmBinding {

    /**
     * null tells mapBindings there are no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 43 with no gaps or repeats, so each slot below 44 is filled by one view;
     * ids from two resource classes are compared as plain integers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.apps.motwi.R.id.relative_layout, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.close_image, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_noData, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.text__title, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.mainLayout, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_turnoff_on, 8);
        sViewsWithIds.put(com.apps.motwi.R.id.textView3, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switch_move, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.expandableLayout, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.setting_layout, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.text_waySettings, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.radioGroup, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_GPRS, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_gprs_sms, 16);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_phonecall, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_gprs_phonecall, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.text_select_radious, 19);
        sViewsWithIds.put(com.apps.motwi.R.id.lnr_layout, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.above_progress_layout, 22);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress, 23);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar, 24);
        sViewsWithIds.put(com.apps.motwi.R.id.max_progress, 25);
        sViewsWithIds.put(com.apps.motwi.R.id.min_progress, 26);
        sViewsWithIds.put(com.app.mbpConnect.R.id.lnr_layout2, 27);
        sViewsWithIds.put(com.apps.motwi.R.id.text_select_speed_limit, 28);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress2, 29);
        sViewsWithIds.put(com.apps.motwi.R.id.above_progress_layout2, 30);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress2, 31);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar2, 32);
        sViewsWithIds.put(com.apps.motwi.R.id.max_progress2, 33);
        sViewsWithIds.put(com.apps.motwi.R.id.min_progress2, 34);
        sViewsWithIds.put(com.apps.motwi.R.id.lnr_layout3, 35);
        sViewsWithIds.put(com.apps.motwi.R.id.text_select_detect_time, 36);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress3, 37);
        sViewsWithIds.put(com.apps.motwi.R.id.above_progress_layout3, 38);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress3, 39);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar3, 40);
        sViewsWithIds.put(com.apps.motwi.R.id.max_progress3, 41);
        sViewsWithIds.put(com.apps.motwi.R.id.min_progress3, 42);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_save, 43);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySharpTurnAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the root slot plus the 43 mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivitySharpTurnAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters, which are in name order, not slot order: the
        // first three are bindings[22], [30] and [38] for the three above-progress layouts, then
        // btnSave from bindings[43], and the radio buttons come as 15, 18, 16, 17, each matching
        // the id mapped to that slot.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.google.android.material.button.MaterialButton) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.SeekBar) bindings[32]
            , (android.widget.SeekBar) bindings[40]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root RelativeLayout, kept here because no parent parameter receives it;
        // relativeLayout in the parent is slot 1, a different view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the mapping step relied on to find the root.
        this.rootLayout.setTag(null);
        // Lets the root view lead back to this binding.
        setRootTag(root);
        // Ensures the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the lock shared with hasPendingBindings and executeBindings; the nonzero
        // value replaces the all-ones start set by the field initializer.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any flag bit remains, that is from invalidateAll until the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is handled; the cast throws ClassCastException for an object of another type,
        // while null passes through.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.SharpTurnAlarmActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.SharpTurnAlarmActivity Activity) {
        // Stored as is; no flag is set, so this call causes no rebind.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was told of zero local fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags completes a rebind; this method writes to no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
