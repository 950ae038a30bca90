/*
 * Binds one transfer-request row. The constructor locates eleven views, hands ten of them to the
 * base class, and marks the binding dirty. setData stores a Result and sets bit 0x1, and
 * executeBindings then writes the Result's vehicle name into textDeviceTitle. That text view is
 * the only one this class fills from the data. mDirtyFlags is guarded by this object's lock while
 * setData and executeBindings hand work to each other.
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
 * Binds raw_transfer_request.xml: maps its views into the fields of RawTransferRequestBinding.
 */
public class RawTransferRequestBindingImpl extends RawTransferRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views are found by id into slots 1 to 8 and 10. Slot 9 has no entry here;
        // mapBindings fills it without an id, and the constructor passes it as textDeviceTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 1);
        sViewsWithIds.put(R.id.bottom_wrapper1, 2);
        sViewsWithIds.put(R.id.acceptReq, 3);
        sViewsWithIds.put(R.id.txtAccept, 4);
        sViewsWithIds.put(R.id.deleteReq, 5);
        sViewsWithIds.put(R.id.txtDelete, 6);
        sViewsWithIds.put(R.id.rowFG, 7);
        sViewsWithIds.put(R.id.txtUSername, 8);
        sViewsWithIds.put(R.id.txtArrow, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RawTransferRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, 0 to 10; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RawTransferRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical order, not slot order. For
        // example, acceptReq is slot 3, swipe is slot 1 and textDeviceTitle is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.daimajia.swipe.SwipeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the title have their tags cleared; the title is the one view
        // executeBindings writes.
        this.textDeviceTitle.setTag(null);
        setRootTag(root);
        // Leaves flag 0x2 set, so the first pass writes the title even before any Result is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment: any earlier bits are dropped, and the invalidation bit alone
                // rewrites the title.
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
        // 3 is the data variable id. Any other id returns false, and a value that is not a Result
        // fails the cast.
        if (3 == variableId) {
            setData((com.apps.motwi.model.treansfer_request.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.treansfer_request.Result Data) {
        // The field is written first; the flag update follows under the lock.
        this.mData = Data;
        synchronized(this) {
            // Setting data right after construction turns 0x2 into 0x3, and either bit rewrites
            // the title.
            mDirtyFlags |= 0x1L;
        }
        // Announces the data property change to listeners of this binding before scheduling the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together, so a setData during the pass sets its bit
            // again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.treansfer_request.Result Data = mData;
        java.lang.String dataVehiclName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Without a Result the title receives null.
                if (Data != null) {
                    // read data.vehiclName
                    dataVehiclName = Data.getVehiclName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever bit 0x1 or 0x2 was set; the other nine views are never written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDeviceTitle, dataVehiclName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
