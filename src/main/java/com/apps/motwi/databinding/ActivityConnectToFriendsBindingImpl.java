/*
 * Connects the inflated connect-to-friends layout to the view fields declared by its abstract
 * parent. A static id-to-slot table lets the library fill a 12-slot array from the root view, and
 * the private constructor casts each slot into the parent's fields. The top view in slot 0 becomes
 * the parent's drawerLayout field. Construction sets the dirty flags and requests a rebind, and
 * executeBindings only clears them, since no view reads the stored activity.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityConnectToFriendsBindingImpl extends ActivityConnectToFriendsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 11 and slot 0 is the top view, giving the 12 passed to mapBindings
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.mbpConnect.R.id.appbar, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.top_constraint, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.drawer_image, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_title, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.search_layout, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.iv_search, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.edt_search, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.iv_close, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rec_friends, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_nodata, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 11);
    }

    public ActivityConnectToFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConnectToFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor; slot 0 is passed as drawerLayout, the
        // third parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // drawerLayout is the top view from slot 0, so its tag is cleared here before setRootTag
        // is called.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, leaving the flags at 2 so the binding reports pending
        // work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only id 3 sets the activity; any other id returns false and changes nothing.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.ConnectToFriendsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.ConnectToFriendsActivity Data) {
        // Only the reference is stored; no flag or rebind follows, and no view reads it.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to 0; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
