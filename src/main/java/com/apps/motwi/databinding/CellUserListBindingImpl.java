/*
 * Wraps one inflated list-cell layout so its twenty views can be reached as fields, but binds no
 * data to them. The static table gives nineteen view ids each a slot in a twenty-slot array. The
 * public constructor has mapBindings fill that array from the root view, and the private
 * constructor casts each slot to its view type and hands them all to the superclass. Nothing is
 * bound, so executeBindings only clears the dirty flag, and setVariable stores nothing.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class CellUserListBindingImpl extends CellUserListBinding {

    /**
     * With no included layouts, mapBindings builds no nested bindings for this cell.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, and mapBindings stores the view it
     * finds under that id at that index; the ids come from two R classes, this module's and
     * com.app.mbpConnect's.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_wrapper1, 1);
        sViewsWithIds.put(R.id.removeReq, 2);
        sViewsWithIds.put(R.id.txtRemove, 3);
        sViewsWithIds.put(R.id.rowFg, 4);
        sViewsWithIds.put(R.id.contRaw, 5);
        sViewsWithIds.put(R.id.image_user, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtName, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_userName, 8);
        sViewsWithIds.put(R.id.txt_userRole, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.navigationLayout, 11);
        sViewsWithIds.put(R.id.appnotification, 12);
        sViewsWithIds.put(R.id.imgOn, 13);
        sViewsWithIds.put(R.id.imgOFF, 14);
        sViewsWithIds.put(R.id.imgRadarOff, 15);
        sViewsWithIds.put(R.id.btn_locate, 16);
        sViewsWithIds.put(R.id.check1, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnNext, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnMore, 19);
    }

    public CellUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots: slot 0 holds the root and slots 1 to 19 hold the ids listed in
        // sViewsWithIds, so growing the table means growing this size too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CellUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, and the casts must follow the superclass
        // constructor's parameter order; a slot whose view has another type fails with a
        // ClassCastException at inflation.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.CheckBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // setRootTag then records this binding on the root view, so the binding can later be
        // looked up from the view.
        this.swipe.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag used is 0x1, standing for a full rebind, because there is no
                // variable to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a pass is still queued, and executeBindings sets it back to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to write to the views, so the pass only resets the flags,
            // and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ask for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
