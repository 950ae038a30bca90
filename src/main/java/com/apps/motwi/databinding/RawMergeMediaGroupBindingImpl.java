/*
 * Wires raw_merge_media_group.xml into RawMergeMediaGroupBinding's fields and keeps the
 * RelativeLayout root privately. The public constructor maps four slots and passes the three views
 * with ids to the parent. The private constructor then clears the root's tag, registers the
 * binding and marks one dirty bit. There is no variable to bind, so executeBindings only resets
 * that bit, after which hasPendingBindings returns false.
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
 * Binds raw_merge_media_group.xml: maps its views into the fields of RawMergeMediaGroupBinding.
 */
public class RawMergeMediaGroupBindingImpl extends RawMergeMediaGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imgMedia goes to slot 1, cardImg to 2 and imgTrip to 3. The root takes slot 0, for 4
        // slots in all.
        sViewsWithIds.put(R.id.imgMedia, 1);
        sViewsWithIds.put(R.id.cardImg, 2);
        sViewsWithIds.put(R.id.imgTrip, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RawMergeMediaGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RawMergeMediaGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 2 first, then 1,
        // then 3. Each cast requires the matching view type in the layout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is reachable only through this private field, because it has no id entry.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag 0x1, a full refresh, cleared by executeBindings.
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
            // The result does not depend on variableId; no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write, so the pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
