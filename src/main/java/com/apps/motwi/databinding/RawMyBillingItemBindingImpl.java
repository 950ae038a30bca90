/*
 * Concrete binding for raw_my_billing_item. It maps the views of an inflated layout into the
 * parent's fields and tracks whether a binding pass is still due through dirty-flag bits.
 * Construction runs mapBindings, hands the views to the parent, tags the root and schedules a
 * first pass. Here, setData only stores the Billing, and executeBindings only clears the flags, so
 * no view is written from the data.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawMyBillingItemBindingImpl extends RawMyBillingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.apps.motwi.R.id.imgPaySts, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtImei, 2);
        sViewsWithIds.put(R.id.txtCode, 3);
        sViewsWithIds.put(R.id.txtReceiptId, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtPlanType, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtCardNo, 6);
        sViewsWithIds.put(R.id.txtPriceVal, 7);
        sViewsWithIds.put(R.id.txtDate, 8);
        sViewsWithIds.put(R.id.txtPrice, 9);
        sViewsWithIds.put(R.id.txtDateActivated, 10);
        sViewsWithIds.put(R.id.txtVehicleName, 11);
        sViewsWithIds.put(R.id.txtPaid, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.ivArraow, 13);
    }

    public RawMyBillingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the thirteen id-mapped views in slots 1
        // through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RawMyBillingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type. For example, bindings[1] goes to imgPaySts,
        // bindings[13] to ivArraow and bindings[0] to mainLayout. The local field count is 0
        // because no observable objects are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag on the root now that mapping has used it. setRootTag then marks the root
        // so a later bind on the same view can find this binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2 alone. That still counts as
                // pending until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and leaves mData unchanged. A
        // wrong object type for id 3 fails the cast with ClassCastException.
        if (3 == variableId) {
            setData((com.apps.motwi.model.purchasehistory.Billing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.purchasehistory.Billing Data) {
        // Only the reference is stored. No flag is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
