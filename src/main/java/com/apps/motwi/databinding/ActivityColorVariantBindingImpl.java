/*
 * Connects the inflated color-variant layout to the view fields declared by its abstract parent. A
 * static table gives every id-bearing view a slot, the public constructor has the library fill a
 * 14-slot array from the root view, and the private constructor casts each slot into the parent's
 * constructor arguments. The top CoordinatorLayout in slot 0 goes to the parent's root field, so
 * no local view field is needed. Dirty flags guard rebinding, but executeBindings only clears
 * them.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityColorVariantBindingImpl extends ActivityColorVariantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 hold the id-bearing views and slot 0 the top view, which is why
        // mapBindings below is given 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.apps.motwi.R.id.relativeLayout, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.clBottomSheet, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.titleAddContact, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imgClose, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.imageVehicle, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.tabScrollView, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.llAddTab, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.viewtop, 8);
        sViewsWithIds.put(com.apps.motwi.R.id.llButtons, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnCancel, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnSave, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_nodata, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 13);
    }

    public ActivityColorVariantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityColorVariantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the parent constructor's parameter order exactly; a swapped pair would
        // throw ClassCastException or put a view in the wrong field.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        // this.root is the parent's field holding slot 0, not the root parameter; its tag is
        // cleared before setRootTag is called with the parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Called last, after the field initializer has run, so the flags end at 2 and the first
        // executeBindings clears them.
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
            // Any nonzero bit counts as pending; after construction the value is 2, and
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is handled; other ids return false without touching mData.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.DeviceInformationActivityMbp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.DeviceInformationActivityMbp Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the parent was told of 0 local fields, so no observed field change asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view reads mData, so a rebind changes
            // nothing on screen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
