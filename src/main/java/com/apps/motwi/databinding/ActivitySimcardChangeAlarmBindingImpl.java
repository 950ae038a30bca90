/*
 * Maps the views of activity_simcard_change_alarm.xml into the typed fields of
 * ActivitySimcardChangeAlarmBinding, and keeps the dirty state for a layout that declares no
 * variables. The public constructor has mapBindings walk the root view and fill a 20-slot array
 * using the id-to-slot table built in the static block. The private constructor then casts each
 * slot into the parent constructor and tags the root. After that, invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings only clears the flag, because it writes no
 * value into any view.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Binds activity_simcard_change_alarm.xml: maps its views into the fields of ActivitySimcardChangeAlarmBinding.
 */
public class ActivitySimcardChangeAlarmBindingImpl extends ActivitySimcardChangeAlarmBinding {

    /**
     * Null because the layout maps no included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id its slot in the bindings array; slots run 1 to 19 and slot 0 is
        // left for the root, so the array size passed to mapBindings must be at least 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(R.id.txt_noData, 4);
        sViewsWithIds.put(R.id.tapToRetry, 5);
        sViewsWithIds.put(R.id.text__title, 6);
        sViewsWithIds.put(R.id.mainLayout, 7);
        sViewsWithIds.put(R.id.text_turnoff_on, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(R.id.switch_move, 10);
        sViewsWithIds.put(R.id.expandableLayout, 11);
        sViewsWithIds.put(R.id.setting_layout, 12);
        sViewsWithIds.put(R.id.text_waySettings, 13);
        sViewsWithIds.put(R.id.radioGroup, 14);
        sViewsWithIds.put(R.id.radioButton_GPRS, 15);
        sViewsWithIds.put(R.id.radioButton_gprs_sms, 16);
        sViewsWithIds.put(R.id.radioButton_phonecall, 17);
        sViewsWithIds.put(R.id.radioButton_gprs_phonecall, 18);
        sViewsWithIds.put(R.id.btn_request, 19);
    }

    public ActivitySimcardChangeAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 20 is one more than the highest slot (19) in sViewsWithIds; a new id at
        // slot 20 would need this number raised, or its index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySimcardChangeAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the parent constructor's parameter order, not slot order: for example
        // bindings[19] goes first as the request button and bindings[0], the root, fills
        // rootLayout; a wrong type in a slot fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared before setRootTag stores this binding on it, so a later bind
        // on the same view can find this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is kept, which is enough to make hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; after executeBindings sets the flags
            // to 0 this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored; the call returns true for every id and
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field, so no change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the same lock as invalidateAll; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
