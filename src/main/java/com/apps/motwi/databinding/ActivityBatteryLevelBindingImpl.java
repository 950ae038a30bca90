/*
 * Binds the battery level screen's views to the parent's fields and tracks whether a rebind is
 * pending. A static table gives each view id a slot, and the constructor looks the views up once
 * into an 11-slot array, passes them to the parent's fields and keeps the root RelativeLayout
 * apart. A dirty-flag long, guarded by this object's lock, marks a pending rebind: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view. The
 * BatteryLevelActivity variable, id 3, is only stored.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.BatteryLevelActivity;
import com.google.android.material.button.MaterialButton;

public class ActivityBatteryLevelBindingImpl extends ActivityBatteryLevelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 must agree with the casts in the private constructor, and slot 0 is left
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relative_layout_signal, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.iv_battery, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.progress_bar, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_nodata, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_battery_level, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBatteryLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent arguments are in field order, not slot order: cardview is read from slot 3 but
        // passed first, and closeImage from slot 2 is passed second.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (MaterialButton) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root to this binding after its own tag is cleared.
        setRootTag(root);
        // Invalidates only after every view field is set, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2, like any nonzero value, keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Id 3 selects the data variable: setVariable(3, activity) stores it and returns true,
        // while any other id returns false and leaves mData unchanged.
        if (3 == variableId) {
            setData((BatteryLevelActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable BatteryLevelActivity Data) {
        // A plain assignment: no bit is set and no rebind is requested, and executeBindings reads
        // nothing from mData.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the only effect a rebind has in this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
