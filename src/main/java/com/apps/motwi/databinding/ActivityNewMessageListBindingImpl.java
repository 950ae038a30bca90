/*
 * Binds the views of one inflated layout to typed fields, with no data variables and no binding
 * expressions. A static table maps view resource ids to slots of a 27-slot array that mapBindings
 * fills from the inflated tree, and the private constructor hands those slots to the parent class
 * in a fixed order. One dirty flag tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Because nothing
 * is bound or observed, a rebind pass only resets that flag.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;

public class ActivityNewMessageListBindingImpl extends ActivityNewMessageListBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings finds views only through
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are array slots; slot 0 is kept for the root view, so
     * numbering starts at 1. For example, R.id.edtSearch goes to slot 6, which the constructor
     * casts to EditText.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.innerLayout, 1);
        sViewsWithIds.put(R.id.toolNewChat, 2);
        sViewsWithIds.put(R.id.back_imageNC, 3);
        sViewsWithIds.put(R.id.ivBackNC, 4);
        sViewsWithIds.put(R.id.txtTitleNC, 5);
        sViewsWithIds.put(R.id.edtSearch, 6);
        sViewsWithIds.put(R.id.btn_search, 7);
        sViewsWithIds.put(R.id.rootReltive, 8);
        sViewsWithIds.put(R.id.txtFrienTitile, 9);
        sViewsWithIds.put(R.id.rec_friends, 10);
        sViewsWithIds.put(R.id.text_nodata, 11);
        sViewsWithIds.put(R.id.tapToRetry, 12);
        sViewsWithIds.put(R.id.linBottomFriend, 13);
        sViewsWithIds.put(R.id.search_layout, 14);
        sViewsWithIds.put(R.id.edt_search, 15);
        sViewsWithIds.put(R.id.iv_close, 16);
        sViewsWithIds.put(com.apps.motwi.R.id.top_constraint, 17);
        sViewsWithIds.put(R.id.drawer_image, 18);
        sViewsWithIds.put(R.id.txt_title, 19);
        sViewsWithIds.put(R.id.txtSupport, 20);
        sViewsWithIds.put(R.id.constraint1, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.ivGroup, 22);
        sViewsWithIds.put(R.id.textCreateGroup, 23);
        sViewsWithIds.put(R.id.constraint2, 24);
        sViewsWithIds.put(com.apps.motwi.R.id.ivdFriend, 25);
        sViewsWithIds.put(R.id.textNewFriends, 26);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the first
     * executeBindings; afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 27 is one root slot plus the 26 ids mapped in the static table, so a new
        // mapped id needs both a slot and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are positional and many share a type, so a swapped pair of slots would still
     * compile but bind the wrong view. The local field count of 0 means no observable fields are
     * tracked.
     */
    private ActivityNewMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the plain tag on the root layout, then setRootTag links this binding to the root
        // view so binding lookups on it return this object; invalidateAll then schedules the first
        // pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags, which hasPendingBindings and executeBindings also
        // read and write under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values need to be pushed to views, so the pass only marks the binding clean;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
