/*
 * Wires raw_home_device_item_mbp.xml into RawHomeDeviceItemMbpBinding's fields, with no data
 * expression to evaluate. The constructor gathers the three views, clears the root's tag,
 * registers the binding on the root and marks it dirty. executeBindings has nothing to write and
 * only clears the single dirty bit, so hasPendingBindings turns false after the first pass.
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
 * Binds raw_home_device_item_mbp.xml: maps its views into the fields of RawHomeDeviceItemMbpBinding.
 */
public class RawHomeDeviceItemMbpBindingImpl extends RawHomeDeviceItemMbpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both child views are found by id: textView goes to slot 1 and veiw to slot 2. Slot 0 is
        // the root, which gives the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.veiw, 2);
    }

    public RawHomeDeviceItemMbpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RawHomeDeviceItemMbpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Only the root's tag is cleared, because both child views were found by id.
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1, stands for a full refresh; executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
