/*
 * Concrete binding for the signal strength layout. The public constructor collects the tree into
 * an eleven-slot array with mapBindings, and the private one casts the slots into the ten view
 * fields of the parent. A dirty flag under the instance lock records pending work: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 * Setting the data variable stores a reference and nothing more.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

 public class ActivityGsmsingnalStrengthBindingImpl extends ActivityGsmsingnalStrengthBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids mapped to slots 1 through 10, with slot 0 reserved for the root, so
        // relative_layout is bindings[1] and txt_signal is bindings[10].
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relative_layout_signal, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.iv_signal, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.progress_bar, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_nodata, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_signal, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityGsmsingnalStrengthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGsmsingnalStrengthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: bindings[3], the card view, comes
        // first, and bindings[4], txtTile, comes last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a RelativeLayout kept privately; its tag is cleared, then setRootTag records
        // this binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer is in place by now; invalidateAll replaces
        // it with 0x2 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the lock because a long field written without volatile or
                // synchronisation may be seen half-written by another thread.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs; setData sets no flag, so
            // afterwards it stays false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 selects the data variable; any other id returns false without side effects, and a
        // wrong type fails the cast.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.GSMSingnalStrengthActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.GSMSingnalStrengthActivity Data) {
        // Only the field is assigned; no dirty bit and no requestRebind follow.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, in line with the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
