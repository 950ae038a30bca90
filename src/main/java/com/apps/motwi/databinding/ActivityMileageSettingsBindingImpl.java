/*
 * Holds the views of the mileage settings screen as typed fields, so callers reach them without
 * searching the view tree. The static table maps each view id to a slot, the public constructor
 * has mapBindings fill a 17-slot array from the inflated root, and the private constructor casts
 * each slot into the superclass. One long of dirty flags, guarded by synchronized(this), tracks
 * pending work: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports
 * it. No layout expressions are bound, so clearing that long is all a rebind does.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityMileageSettingsBindingImpl extends ActivityMileageSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Id-to-slot table read by mapBindings; its ids come from two resource classes, and
        // numbering starts at 1 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.lnr_layoutnumber, 13);
        sViewsWithIds.put(R.id.edt_number, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_mileage, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMileageSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the 16 table entries plus slot 0 for the root, so a new table entry needs the
        // count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMileageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: btn_request is slot
        // 16, so bindings[16] becomes the first MaterialButton. A wrong slot or type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so a later lookup
        // of the root's binding finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.MileageSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.MileageSettingsActivity Activity) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
