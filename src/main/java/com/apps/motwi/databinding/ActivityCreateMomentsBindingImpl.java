/*
 * Concrete binding for the create-moments layout. A static table gives each view with an id a slot
 * number. The constructor has mapBindings fill an 8-slot array from the root view, then passes
 * those slots, cast to their widget types, to the base class. Dirty flags record whether a rebind
 * is pending. This binding never reads any value into its views, so executeBindings only clears
 * the flags and setData only stores the activity.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityCreateMomentsBindingImpl extends ActivityCreateMomentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array, and slot 0 belongs to the root
     * RelativeLayout. The size 8 passed to mapBindings must exceed the highest slot here, which is
     * 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 4);
        sViewsWithIds.put(R.id.edt_whtsonyourmind, 5);
        sViewsWithIds.put(R.id.rec_photos, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
    }

    /**
     * Starts with every bit set, so a rebind counts as pending from the moment the object exists
     * until executeBindings zeroes the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreateMomentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCreateMomentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root view's existing tag before setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets. Any non-zero value keeps
                // hasPendingBindings true until executeBindings resets it.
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
        // Variable id 3 is the data variable, and a value of another type throws
        // ClassCastException here. Any other id returns false, so the caller knows the variable
        // was not taken.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.CreateMomentsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.CreateMomentsActivity Data) {
        // Only stores the reference, without setting a dirty flag or requesting a rebind, because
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
}
