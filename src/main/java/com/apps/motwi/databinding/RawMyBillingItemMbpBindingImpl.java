/*
 * Concrete binding for raw_my_billing_item_mbp, built the same way as the other billing row
 * binding. It maps the layout's views into the parent's fields, keeps a dirty-flag word to report
 * pending work, and schedules a first pass on construction. setData keeps the Result reference
 * without requesting a rebind. executeBindings resets the flags and writes nothing to the views.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawMyBillingItemMbpBindingImpl extends RawMyBillingItemMbpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Links each view id to an array slot for mapBindings. Slot 0 is not listed because the
        // root is found by its own tag.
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

    public RawMyBillingItemMbpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: index 0 for the root and 1 through 13 for the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RawMyBillingItemMbpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers set the view order. For example, bindings[0] becomes mainLayout,
        // bindings[2] txtImei and bindings[11] txtVehicleName. 0 observable local fields are
        // declared.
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
        // Removes the root's mapping tag once it has been read. setRootTag then records this
        // binding on the root for later bind calls.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Ensures a pass is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-bits value with 0x2 only, which still reads as
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means a pass has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding handles. Other ids report false, and a value of
        // the wrong type throws on the cast.
        if (3 == variableId) {
            setData((com.apps.motwi.model.invoice_billing.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.invoice_billing.Result Data) {
        // Stores the reference only, without touching the dirty flags or scheduling a pass.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once cleared, hasPendingBindings returns false until the next invalidateAll.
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
