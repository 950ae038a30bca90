/*
 * Concrete binding for row_vehicle_alert that finds its 30 views once and passes them to the
 * parent constructor. sViewsWithIds maps each view id to a slot of the array that mapBindings
 * fills. The private constructor casts each slot to its field's type, with slot 0 holding the root
 * ConstraintLayout. mDirtyFlags, read and written under synchronized(this), links invalidateAll,
 * hasPendingBindings and executeBindings. executeBindings only clears those flags, so a binding
 * pass writes nothing into the views.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RowVehicleAlertBindingImpl extends RowVehicleAlertBinding {

    /**
     * No included layouts exist here, so mapBindings reserves no slots for include bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array indexes. Index 0 is left out because it belongs
        // to the root, so the 29 entries plus the root make the 30 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvToday, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.bottom_wrapper1, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.txtDelet, 5);
        sViewsWithIds.put(R.id.archiveTask, 6);
        sViewsWithIds.put(R.id.txtRead, 7);
        sViewsWithIds.put(R.id.swipLayout, 8);
        sViewsWithIds.put(R.id.selectedCheckbox, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rowFG, 10);
        sViewsWithIds.put(R.id.ll_unread_indicator, 11);
        sViewsWithIds.put(R.id.txt_unread_dot, 12);
        sViewsWithIds.put(R.id.fg_layout, 13);
        sViewsWithIds.put(R.id.tempView1, 14);
        sViewsWithIds.put(R.id.text_deviceNanme, 15);
        sViewsWithIds.put(R.id.txtAlarmname, 16);
        sViewsWithIds.put(R.id.imgDot, 17);
        sViewsWithIds.put(R.id.txtDate, 18);
        sViewsWithIds.put(R.id.temoView, 19);
        sViewsWithIds.put(R.id.frmImageview, 20);
        sViewsWithIds.put(R.id.rlVehicle, 21);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imgVehicle, 22);
        sViewsWithIds.put(R.id.imageview, 23);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtName, 24);
        sViewsWithIds.put(R.id.btnMSG, 25);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnAccept, 26);
        sViewsWithIds.put(R.id.btnReject, 27);
        sViewsWithIds.put(R.id.btnRenew, 28);
        sViewsWithIds.put(R.id.bottomView, 29);
    }

    public RowVehicleAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped index, in an array of size 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private RowVehicleAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each cast must match the view type
        // at that slot. For example, R.id.archiveTask maps to 6, so bindings[6] must be the
        // archiveTask CardView, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.daimajia.swipe.SwipeLayout) bindings[2]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the root view's tag before setRootTag records this binding on root, so later
        // lookups on the same view can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with the single 0x2 bit, so any earlier state is dropped
                // before requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. That includes the all-ones start value, before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the "data" variable
        if (3 == variableId) {
            setData((com.apps.motwi.model.device_alert.AlarmDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.device_alert.AlarmDTO Data) {
        // Only stores the value. No dirty flag is set and no rebind is requested, so this call
        // does not refresh the views.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields registered, no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll sets a flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
