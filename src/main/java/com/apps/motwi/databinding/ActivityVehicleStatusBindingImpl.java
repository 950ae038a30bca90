/*
 * Concrete binding for the vehicle status layout: it walks the inflated tree once, fills the
 * parent's view fields and tracks a dirty flag for rebinding. No layout expression is evaluated,
 * so a rebind only clears the flag. The VehicleStatusActivity reference is stored but never read
 * here. Construction maps views by id into an array, hands the entries to the parent constructor,
 * tags the root and then schedules a first rebind through invalidateAll.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityVehicleStatusBindingImpl extends ActivityVehicleStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root view, so these
        // ten ids fill slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relative_layout_status, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.iv_status, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.progress_bar, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_nodata, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_status, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVehicleStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root at slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVehicleStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The slots are passed in the parent's
        // argument order, so cardview takes slot 3 and txtTile takes slot 4.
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
        // Slot 0 holds the root RelativeLayout. Its tag is cleared before setRootTag ties the root
        // view to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this single bit is set. It replaces the all-ones starting value.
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
        // 3 is the only variable id accepted; any other id leaves the binding untouched and
        // returns false.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.VehicleStatusActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.VehicleStatusActivity Data) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to refresh, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
