/*
 * Builds the sign-up binding from an inflated view tree. mapBindings fills a fifteen-slot array
 * from the id table. The constructor passes fourteen slots to the superclass as typed fields and
 * keeps slot 0, the root RelativeLayout, privately. It then clears the root's tag, records itself
 * on the root and requests a first rebind. There are no variables or observed fields, so a rebind
 * only resets the single dirty flag.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Binds activity_signup.xml: maps its views into the fields of ActivitySignupBinding.
 */
public class ActivitySignupBindingImpl extends ActivitySignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // close_image takes slot 1 and btn_confirm slot 14. Slot 0 is the root, which is found
        // without an id.
        sViewsWithIds.put(R.id.close_image, 1);
        sViewsWithIds.put(R.id.input_firstname, 2);
        sViewsWithIds.put(R.id.input_lastname, 3);
        sViewsWithIds.put(R.id.input_username, 4);
        sViewsWithIds.put(R.id.txt_countryname, 5);
        sViewsWithIds.put(R.id.input_countrycode, 6);
        sViewsWithIds.put(R.id.input_mobileno, 7);
        sViewsWithIds.put(R.id.edt_email, 8);
        sViewsWithIds.put(R.id.input_email3, 9);
        sViewsWithIds.put(R.id.input_passowrd, 10);
        sViewsWithIds.put(R.id.text_show, 11);
        sViewsWithIds.put(R.id.input_confirm_pwd, 12);
        sViewsWithIds.put(R.id.text_show2, 13);
        sViewsWithIds.put(R.id.btn_confirm, 14);
    }
    /**
     * The root is not in the id table and is not exposed as a public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 id entries plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: btn_confirm is slot 14 and the first view argument, so it lands in
        // btnConfirm. edt_email at slot 8 is cast to TextInputLayout, the only input that is not a
        // TextInputEditText.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag set, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it is not tied to any variable.
                mDirtyFlags = 0x1L;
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
            // No value is stored for any id, and true is returned for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
