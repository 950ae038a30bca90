/*
 * Binds the over-speed alarm screen's layout to a typed binding object. A static table maps view
 * ids to array slots, and the public constructor walks the inflated tree to fill a 43-slot array.
 * The private constructor casts each slot to its widget type and passes them to the superclass.
 * Slot 0 is the root RelativeLayout, which has no entry in the table. There are no binding
 * expressions or observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set and clear the flag word without writing to any view.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apps.motwi.R;

public class ActivityOverSpeedAlarmBindingImpl extends ActivityOverSpeedAlarmBinding  {

    /**
     * There are no included layouts, so mapBindings has no include sections to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indices in the bindings array. Indices 1 to 42 must
     * match the casts in the private constructor and stay below the array size of 43 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        // Entries mix ids from com.apps.motwi.R and com.app.mbpConnect.R; mapBindings matches only
        // on the integer id value, whichever class supplies it.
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
        sViewsWithIds.put(R.id.text_select_timeinterval, 18);
        sViewsWithIds.put(R.id.lnr_layout, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress, 20);
        sViewsWithIds.put(R.id.above_progress_layout, 21);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress, 22);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar, 23);
        sViewsWithIds.put(R.id.max_progress, 24);
        sViewsWithIds.put(R.id.min_progress, 25);
        sViewsWithIds.put(com.app.mbpConnect.R.id.lnr_layout2, 26);
        sViewsWithIds.put(R.id.text_select_speed_limit, 27);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress2, 28);
        sViewsWithIds.put(R.id.above_progress_layout2, 29);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress2, 30);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar2, 31);
        sViewsWithIds.put(R.id.max_progress2, 32);
        sViewsWithIds.put(R.id.min_progress2, 33);
        sViewsWithIds.put(R.id.lnr_layout3, 34);
        sViewsWithIds.put(R.id.text_select_detect_time, 35);
        sViewsWithIds.put(com.app.mbpConnect.R.id.linear_progress3, 36);
        sViewsWithIds.put(R.id.above_progress_layout3, 37);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_progress3, 38);
        sViewsWithIds.put(com.app.mbpConnect.R.id.seekBar3, 39);
        sViewsWithIds.put(R.id.max_progress3, 40);
        sViewsWithIds.put(R.id.min_progress3, 41);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 42);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOverSpeedAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor body runs, because Java
        // requires the this(...) call to come first. The size 43 is one more than the highest
        // index, so slot 42 (btn_request) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityOverSpeedAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameter list, and each cast
        // picks the slot the table gave that id. For example, R.id.seekBar maps to 23, so
        // bindings[23] is cast to SeekBar. The 0 is the count of observed local fields, which
        // agrees with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.SeekBar) bindings[31]
            , (android.widget.SeekBar) bindings[39]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is assigned. It also
        // replaces the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    /**
     * Marks bit 0x2 under the lock, then asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Uses the same lock as invalidateAll and executeBindings. It is true right after construction
     * and false once executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted. Any other id changes nothing and returns false, so callers
     * can tell the variable is not declared here. A value for id 1 that is not an
     * OverSpeedAlarmActivity throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.OverSpeedAlarmActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, null included, without touching mDirtyFlags, so this call schedules no
     * rebind.
     */
    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.OverSpeedAlarmActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pending rebind only resets the flags to 0, after
     * which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
