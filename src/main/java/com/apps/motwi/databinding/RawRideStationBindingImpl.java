/*
 * Maps the nine views of raw_ride_station.xml into RawRideStationBinding's fields and accepts a
 * RideStations value. The public constructor fills nine slots, eight found by id plus the
 * LinearLayout root. The private constructor hands the eight to the parent, clears the root's tag,
 * registers the binding and marks a refresh. Nothing in this class writes to the views:
 * executeBindings only resets the flags, so the text, image and list views are filled through the
 * public fields.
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
 * Binds raw_ride_station.xml: maps its views into the fields of RawRideStationBinding.
 */
public class RawRideStationBindingImpl extends RawRideStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 8 in this order; slot 0 is the root, which gives the count of 9
        // passed to mapBindings.
        sViewsWithIds.put(R.id.txtNo, 1);
        sViewsWithIds.put(R.id.viewMerge, 2);
        sViewsWithIds.put(R.id.rideRoutlablm, 3);
        sViewsWithIds.put(R.id.llName, 4);
        sViewsWithIds.put(R.id.txtName, 5);
        sViewsWithIds.put(R.id.textrStartTime, 6);
        sViewsWithIds.put(R.id.txtAddress, 7);
        sViewsWithIds.put(R.id.recPhoto, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RawRideStationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RawRideStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: llName is slot 4,
        // recPhoto 8, rideRoutlablm 3, textrStartTime 6, txtAddress 7, txtName 5, txtNo 1 and
        // viewMerge 2. A view of a different type in the layout fails its cast here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The root has no id entry, so it stays private; clearing its tag finishes the mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x2. Because executeBindings only zeroes the flags, the pass this
                // schedules does no view work.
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
        // Id 3 is routed to setData; any other id returns false without storing anything.
        if (3 == variableId) {
            setData((com.apps.motwi.model.rides.RideStations) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.rides.RideStations Data) {
        // Stores the reference and nothing more: no dirty bit is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does here, whichever bits were set.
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
