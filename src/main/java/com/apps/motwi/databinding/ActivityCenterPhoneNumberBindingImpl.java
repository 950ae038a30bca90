/*
 * Binds the center phone number screen's views to the parent's fields and tracks whether a rebind
 * is pending. A static table gives each view id a slot, and the constructor looks the views up
 * once into a 14-slot array, passes them to the parent's fields and keeps the root RelativeLayout
 * apart. A dirty-flag long, guarded by this object's lock, marks a pending rebind: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without writing to any view. The
 * CenterPhoneNumberActivity variable, id 3, is only stored.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.ui.activity.CenterPhoneNumberActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityCenterPhoneNumberBindingImpl extends ActivityCenterPhoneNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 must agree with the casts in the private constructor, and slot 0 is kept
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_noData, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.mainLayout, 7);
        sViewsWithIds.put(R.id.txtForgotInfo, 8);
        sViewsWithIds.put(R.id.lnr_layoutnumber, 9);
        sViewsWithIds.put(R.id.edt_number, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_number, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_remove, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCenterPhoneNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCenterPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent arguments are in field order, not slot order: btnRequest is read from slot 13 but
        // passed first, and tapToRetry from slot 5 is passed ninth.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[13]
            , (CardView) bindings[3]
            , (ImageView) bindings[2]
            , (TextInputLayout) bindings[10]
            , (EditText) bindings[11]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (MaterialButton) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root to this binding once its own tag is cleared.
        setRootTag(root);
        // Comes last, so the scheduled rebind runs only after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2, like any nonzero value, keeps hasPendingBindings true until
                // executeBindings resets it.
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
        // setVariable(3, activity) stores the activity and returns true, while any other id
        // returns false and leaves mData unchanged; a non-null value of another type under id 3
        // throws ClassCastException.
        if (3 == variableId) {
            setData((CenterPhoneNumberActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CenterPhoneNumberActivity Data) {
        // Stores the value only: no dirty bit is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, since no view value depends on mData.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
