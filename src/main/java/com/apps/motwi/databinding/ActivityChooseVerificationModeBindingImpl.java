/*
 * Connects the inflated choose-verification-mode layout to the typed view fields of its abstract
 * parent binding. A static table gives each id-bearing view a slot number, the public constructor
 * has the library scan the root view into an array of those slots, and the private constructor
 * casts each slot into the parent's fields. Construction ends by setting the dirty flags and
 * requesting a rebind. executeBindings then only clears the flags, because no view reads the
 * stored activity reference.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChooseVerificationModeBindingImpl extends ActivityChooseVerificationModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the top
        // view, so the mapped ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.apps.motwi.R.id.relative_layout, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.close_image, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.lnr_layout, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.radio_email, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.edt_email, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.lnr_layout2, 8);
        sViewsWithIds.put(com.apps.motwi.R.id.radio_mobile, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.edt_mobileNo, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChooseVerificationModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 must exceed the highest slot in sViewsWithIds, which is 11; a smaller size
        // would leave a mapped view with no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChooseVerificationModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0, the top RelativeLayout, has no field in the parent, so it is held here and its
        // tag is cleared before setRootTag is called.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, so the flags hold 2 afterward
        // and hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with those in hasPendingBindings and executeBindings, so a flag write and
        // a read on another thread do not interleave.
        synchronized(this) {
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
        // Only variable id 3 is accepted; any other id returns false and leaves mData unchanged,
        // which tells the caller the layout has no such variable.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.ChooseVerificationModeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.ChooseVerificationModeActivity Data) {
        // Stores the reference only: no flag is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
