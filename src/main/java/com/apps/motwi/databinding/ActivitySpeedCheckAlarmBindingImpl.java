/*
 * Concrete binding for the speed-check alarm layout. A static table maps each view id to a slot in
 * the array that mapBindings fills from the inflated tree, and the constructor casts those slots
 * into the typed fields of the superclass. The dirty-flag lifecycle is: invalidateAll sets a flag
 * and calls requestRebind, and executeBindings later clears it. No binding expression writes to a
 * view, so the activity variable is only stored.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

@SuppressWarnings("unchecked")
public class ActivitySpeedCheckAlarmBindingImpl extends ActivitySpeedCheckAlarmBinding  {

    /**
     * Null because this layout pulls in no included layouts that would need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its index in the bindings array. Some ids are resolved from
     * another package's R class, so those ids must also exist in the merged resources.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
        sViewsWithIds.put(com.app.mbpConnect.R.id.radioButton_gprs_phonecall, 18);
        sViewsWithIds.put(R.id.text_select_accelerate, 19);
        sViewsWithIds.put(R.id.lnr_layout, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress, 21);
        sViewsWithIds.put(R.id.above_progress_layout, 22);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress, 23);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar, 24);
        sViewsWithIds.put(R.id.max_progress, 25);
        sViewsWithIds.put(R.id.min_progress, 26);
        sViewsWithIds.put(com.app.mbpConnect.R.id.lnr_layout2, 27);
        sViewsWithIds.put(R.id.text_select_speed_limit, 28);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress2, 29);
        sViewsWithIds.put(R.id.above_progress_layout2, 30);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress2, 31);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar2, 32);
        sViewsWithIds.put(R.id.max_progress2, 33);
        sViewsWithIds.put(R.id.min_progress2, 34);
        sViewsWithIds.put(R.id.lnr_layout3, 35);
        sViewsWithIds.put(R.id.text_select_detect_time, 36);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress3, 37);
        sViewsWithIds.put(R.id.above_progress_layout3, 38);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress3, 39);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar3, 40);
        sViewsWithIds.put(R.id.max_progress3, 41);
        sViewsWithIds.put(R.id.min_progress3, 42);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_save, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // starts with all bits set so that the first check reports pending bindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySpeedCheckAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 44-slot array using sViewsWithIds.
        // The count must be one more than the highest index in the table (43), or the last view
        // would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedCheckAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast slot must
        // line up with the matching superclass parameter: for example, bindings[22], which holds
        // R.id.above_progress_layout, becomes aboveProgressLayout.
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
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root view. mapBindings fills it even though the root has no entry in
        // sViewsWithIds.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which data binding uses to identify the layout while it maps the
        // views.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so a later bind(view) call on the same root returns
        // this object instead of creating another.
        setRootTag(root);
        // Marks the binding dirty during construction so that the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of the activity variable
        if (1 == variableId) {
            // A variable of the wrong type throws ClassCastException here. A null variable is
            // accepted and clears the activity.
            setActivity((com.apps.motwi.ui.activity.SpeedCheckAlarmActivity) variable);
        }
        else {
            // Reporting false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.SpeedCheckAlarmActivity Activity) {
        // Only stores the reference. It does not set a dirty flag or request a rebind, because no
        // view reads this variable.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the constructor registered no observable fields that could
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock. No view is updated, so a rebind costs almost
        // nothing.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
