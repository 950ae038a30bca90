/*
 * Fills the three text views of one ride row from a Ride. setData stores the ride and sets a dirty
 * bit, requestRebind schedules executeBindings, and executeBindings reads distance, end time and
 * start time from the ride and pushes them into the views. mDirtyFlags is the state setData and
 * executeBindings share, always read or written under this object's lock. Bit 0x1 marks a new ride
 * and bit 0x2 a full invalidation, and either one is enough to rewrite all three views.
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
 * Binds raw_ride_sub_items.xml: maps its views into the fields of RawRideSubItemsBinding.
 */
public class RawRideSubItemsBindingImpl extends RawRideSubItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings gets no included layouts and no id-to-slot map for this
        // layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RawRideSubItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4: slot 0 is the root LinearLayout and slots 1 to 3 hold the three text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RawRideSubItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable field of the ride is watched. The text views
        // reach the base constructor in slot order 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the three text views have their tags cleared once mapBindings has placed
        // them in their slots.
        this.mboundView0.setTag(null);
        this.txtStartTime.setTag(null);
        this.txtEndTime.setTag(null);
        this.txtDistance.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding by that view
        // returns this instance.
        setRootTag(root);
        // Sets the invalidation bit so the first pass writes all three views, even before any ride
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. Whatever bits were set before, only the
                // invalidation bit remains, and that bit alone rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the executeBindings call that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id this binding takes. A value that is not a Ride fails the cast
        // with a ClassCastException.
        if (3 == variableId) {
            setData((com.apps.motwi.model.rides.Ride) variable);
        }
        else {
            // Any other id returns false and leaves mData untouched, so the caller can tell the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.rides.Ride Data) {
        // The field is written before the lock is taken; only the flag update happens inside it.
        this.mData = Data;
        synchronized(this) {
            // The OR keeps a pending invalidation. Right after construction the flags go from 0x2
            // to 0x3, and the next pass still writes every view.
            mDirtyFlags |= 0x1L;
        }
        // Announces the data property change to listeners of this binding, then schedules the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setData that arrives during
            // the pass sets its bit again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.rides.Ride Data = mData;
        java.lang.String dataDistanceCovered = null;
        java.lang.String dataEndTime = null;
        java.lang.String dataStartTime = null;

        // 0x3 covers both bits. Flags of 0x1 (new ride), 0x2 (invalidation) or 0x3 all recompute
        // the three strings the same way.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null ride all three strings stay null, and the views then receive null.
                if (Data != null) {
                    // read data.distanceCovered
                    dataDistanceCovered = java.lang.String.valueOf(Data.getDistanceCovered());
                    // read data.endTime
                    dataEndTime = Data.getEndTime();
                    // read data.startTime
                    dataStartTime = Data.getStartTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The distance goes through String.valueOf, while both times are shown exactly as the
            // ride returns them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDistance, dataDistanceCovered);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEndTime, dataEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStartTime, dataStartTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
