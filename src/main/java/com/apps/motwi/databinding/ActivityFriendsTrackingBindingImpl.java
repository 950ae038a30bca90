/*
 * Wires the friends-tracking screen's view tree into its binding object. mapBindings fills a
 * 5-slot array: root at slot 0 and four views at slots 1 to 4. The private constructor casts all
 * five slots into the superclass fields. There are no variables or expressions, so invalidateAll
 * only sets a dirty flag, and executeBindings only clears it.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.mbpConnect.R;

@SuppressWarnings("unchecked")
public class ActivityFriendsTrackingBindingImpl extends ActivityFriendsTrackingBinding {

    /**
     * No included sub-layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the views. For example, tapToRetry maps to 4, so bindings[4] is cast
        // to MaterialButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.txt_noData, 3);
        sViewsWithIds.put(R.id.tapToRetry, 4);
    }

    public ActivityFriendsTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the highest slot number (4) plus one; slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFriendsTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, and bindings[0] becomes rootLayout; 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root (slot 0) before setRootTag tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass as soon as the object is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero keeps hasPendingBindings true until executeBindings runs.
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
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag; no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
