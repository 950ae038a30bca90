/*
 * Concrete binding for the activation login layout. A static table maps thirteen view IDs to slots
 * 1 to 13, mapBindings gathers the views into a 14-slot array, and the private constructor passes
 * slots 1 to 13 to the base class. It keeps slot 0, the root RelativeLayout, in its own field.
 * Dirty flags start fully set, invalidateAll marks a rebind as pending, and executeBindings only
 * clears them. setData stores the data variable but no view shows it.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityLoginForActivationBindingImpl extends ActivityLoginForActivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginlayout, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imLogoImage, 2);
        sViewsWithIds.put(R.id.text_login_title, 3);
        sViewsWithIds.put(R.id.textContinueActivation1, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_input_email, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_email, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_input_passowrd, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_passowrd, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_forgotpassword, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_submit, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_create_Account, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.textContinueActivation, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.terms_condition, 13);
    }

    /**
     * -1 sets every bit, so a rebind counts as pending from construction; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginForActivationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 to 13; a smaller count would leave no slot for the higher IDs in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityLoginForActivationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // btnSubmit comes first but sits in slot 10.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[8]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removing the root's tag before setRootTag lets the root hold this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only id 3 maps to the data variable; every other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.DeviceActivationLoginActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.DeviceActivationLoginActivity Data) {
        // This is a plain assignment: no dirty bit is set and no rebind is requested, so setData
        // alone changes nothing on screen.
        this.mData = Data;
    }

    /**
     * Executes pending data bindings.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all pending work under the same lock that invalidateAll and
            // hasPendingBindings use; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
