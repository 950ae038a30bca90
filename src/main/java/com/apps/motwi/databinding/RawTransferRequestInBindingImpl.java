/*
 * Binds the raw_transfer_request_in layout by finding its eight views through an id-to-slot table
 * and passing them to the abstract base class. A 64-bit dirty mask, guarded by the object's lock,
 * records whether a binding pass is pending. invalidateAll sets the mask and requestRebind
 * schedules the pass; executeBindings then clears it. The data value is only stored and no view is
 * written from it, so each pass only clears the mask.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;
import com.apps.motwi.model.device_transfer_history.Result;

public class RawTransferRequestInBindingImpl extends RawTransferRequestInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven view ids to fixed slots 1 to 7 of the array that mapBindings fills; slot 0 holds
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgVehicle, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.llNext, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.imgRead, 3);
        sViewsWithIds.put(com.apps.motwi.R.id.imgNext, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.llDevicedata, 5);
        sViewsWithIds.put(R.id.textDeviceTitle, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.txtTransId, 7);
    }

    public RawTransferRequestInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 8 covers the root in slot 0 plus the seven slots in the table; any slot
        // index of 8 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RawTransferRequestInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type that the base constructor expects at that position, for
        // example slot 4 becomes imgNext and slot 1 becomes imgVehicle. The table and this order
        // must therefore change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rawManual.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass is scheduled only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with bit 1 alone, so exactly one pending pass
                // is recorded.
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
        // Only variable id 3 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            setData((Result) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable Result Data) {
        // Does not set a dirty bit or request a pass, so a new value alone never triggers
        // executeBindings.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and field changes never
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask under the lock makes hasPendingBindings return false until
            // invalidateAll runs again.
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
