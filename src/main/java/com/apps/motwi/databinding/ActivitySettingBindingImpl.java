/*
 * Holds the settings screen's views. The public constructor collects the root and 16 views found
 * by id into a 17-slot array, and the private constructor casts each slot and passes it to the
 * parent class. A dirty-flag long, guarded by locking on the binding, is set by invalidateAll,
 * checked by hasPendingBindings and cleared by executeBindings. The Activitysetting reference
 * given through setVariable or setData is only stored.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 16; slot 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.app.mbpConnect.R.id.back_image, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTitle, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relMapTheme, 3);
        sViewsWithIds.put(com.apps.motwi.R.id.tvMapThemeLbl, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvMapTheme, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.tvLiveTRackFriend, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switchLiveTrackToFriend, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relLanguage, 8);
        sViewsWithIds.put(com.apps.motwi.R.id.tvAppLanguageLbl, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvAppLanguage, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relNotification, 11);
        sViewsWithIds.put(com.apps.motwi.R.id.tvInfo, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.relinfo, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.tvNotication, 14);
        sViewsWithIds.put(com.apps.motwi.R.id.relDeleTeAcc, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvDeleTeAcc, 16);
    }

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root at 0 and the 16 mapped views, so the size must stay one above
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root in bindings[0] is passed to the parent as a CoordinatorLayout, so the
        // layout's root has to be of that type or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // mainLayout is a field of the parent class; its tag is cleared so the marker used during
        // mapBindings no longer sits on the view.
        this.mainLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Leaves work pending so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value; any nonzero value keeps hasPendingBindings
                // true until executeBindings clears it.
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
        // Id 3 is the only one accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.Activitysetting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.Activitysetting Data) {
        // The reference is stored without marking anything dirty, and executeBindings does not
        // read it.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the same lock as invalidateAll; no view property is set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
