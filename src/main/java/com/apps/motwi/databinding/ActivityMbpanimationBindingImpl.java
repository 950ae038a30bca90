/*
 * Connects the activity_mbpanimation layout to its binding. sViewsWithIds assigns nine view IDs to
 * slots 1 to 9, and mapBindings collects them into a 10-slot array. The constructor passes them to
 * the base class, keeps slot 0 (the root ConstraintLayout) itself, tags the root and schedules a
 * first rebind. Dirty flags guarded by the instance lock report pending work until executeBindings
 * clears them. setVariable accepts only the SplashActivity under id 3.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityMbpanimationBindingImpl extends ActivityMbpanimationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // IDs come from both com.apps.motwi.R and com.app.mbpConnect.R, and each entry must use
        // the R class that declares that ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textLayout, 2);
        sViewsWithIds.put(R.id.text_login_title, 3);
        sViewsWithIds.put(R.id.text_ecur, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.progressBar, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_taptoretry, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_loading, 8);
        sViewsWithIds.put(R.id.txt_from, 9);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMbpanimationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9, one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMbpanimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not slot order: imageView is slot 1,
        // but progressBar, second in the list, is slot 6.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field and the root tag are set, so the first rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.SplashActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.SplashActivity Data) {
        // Stores the activity only; nothing is marked dirty and no rebind is requested.
        this.mData = Data;
    }

    /**
     * Executes pending data bindings.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
