/*
 * Connects the views of raw_home_device_item.xml to a Device and shows the device's vehicle name
 * in the text view. The public constructor gathers the views into a three-slot array, passes them
 * to the parent and marks everything dirty. setData stores a new Device, sets its dirty bit and
 * asks for a rebind. executeBindings later takes the flags, clears them and writes the text.
 * mDirtyFlags is the state these steps share, and every read or write of it holds the instance
 * lock.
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
 * Binds raw_home_device_item.xml: maps its views into the fields of RawHomeDeviceItemBinding.
 */
public class RawHomeDeviceItemBindingImpl extends RawHomeDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.veiw, 2);
    }

    public RawHomeDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots. Slot 2 is found through the id in sViewsWithIds; slots 0 and
        // 1, the root and the text view, are not in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RawHomeDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the tags on the two views that were located without an id in sViewsWithIds, so
        // the views no longer carry them after mapping.
        this.itemView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, not all bits. Because executeBindings tests mask 0x3, this
                // alone forces the text to be rewritten: with no Device set, 0x2 & 0x3 = 0x2 and
                // the text becomes null.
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
        // Only id 3 is accepted, the same id setData reports to notifyPropertyChanged. Any other
        // id changes nothing and returns false.
        if (3 == variableId) {
            setData((com.apps.motwi.model.devices.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.devices.Device Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full refresh is not lost: 0x2 | 0x1
            // = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setData that arrives during the rest of
            // this pass sets a fresh bit, which is handled on a later pass rather than erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.devices.Device Data = mData;
        java.lang.String dataVehicleName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null Device leaves dataVehicleName null, so the text view is cleared instead
                // of keeping an older name.
                if (Data != null) {
                    // read data.vehicleName
                    dataVehicleName = Data.getVehicleName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dataVehicleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
