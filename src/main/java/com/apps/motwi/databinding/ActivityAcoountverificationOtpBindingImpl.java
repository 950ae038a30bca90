/*
 * Concrete binding for the OTP verification layout: it locates the views once, hands them to the
 * abstract parent, and runs the dirty-flag cycle, though it binds no expressions. The static
 * sViewsWithIds table maps each view id to a slot in a 32-entry array that mapBindings fills from
 * the root view, and slot 0 holds the root itself. The private constructor casts those slots into
 * the parent's fields, then invalidateAll marks the binding dirty and requests a rebind. When the
 * rebind runs, executeBindings only clears mDirtyFlags, and setData only stores the activity, so
 * setting it triggers no update.
 */
package com.apps.motwi.databinding;

import android.view.View;

import com.apps.motwi.R;

public class ActivityAcoountverificationOtpBindingImpl extends ActivityAcoountverificationOtpBinding  {

    /**
     * There are no include layouts, so no included bindings need mapping.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to its index in the bindings array; indices 1 to 31 are used,
        // which leaves 0 for the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.centerLayout, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.loginlayout, 3);
        // Keys mix ids from com.apps.motwi.R and com.app.mbpConnect.R; each key must equal the id
        // the inflated view actually carries.
        sViewsWithIds.put(com.app.mbpConnect.R.id.titletxt, 4);
        sViewsWithIds.put(R.id.enter_forgot_title, 5);
        sViewsWithIds.put(R.id.textRecieveCodeInfo, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.choose_option_layout, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_phone, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_email, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_switch, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_email_or_phone, 11);
        sViewsWithIds.put(R.id.text_login_title, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_submit, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layoutOr, 14);
        sViewsWithIds.put(R.id.firstLine, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtOr, 16);
        sViewsWithIds.put(R.id.endLine, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_create_Account, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_next_step, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.terms_condition, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.backPressed, 21);
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imLogoImage, 23);
        sViewsWithIds.put(com.app.mbpConnect.R.id.textInfo, 24);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_input_email, 25);
        sViewsWithIds.put(com.app.mbpConnect.R.id.edt_email, 26);
        sViewsWithIds.put(R.id.txtResend, 27);
        sViewsWithIds.put(com.app.mbpConnect.R.id.backLayout, 28);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtCancel, 29);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_Continue, 30);
        sViewsWithIds.put(R.id.btn_tryAnother, 31);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 32 is the array size: the root at slot 0 plus the 31 indexed views in the table.
     */
    public ActivityAcoountverificationOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields means no observable objects are watched, which is why onFieldChange can
     * return false. Each cast reads the slot the table assigned; for example, backLayout is
     * bindings[28] because R.id.backLayout maps to 28.
     */
    private ActivityAcoountverificationOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[26]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            );
        // Slot 0 is the layout root, kept here because the parent declares no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a complete binding.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.ForgotPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(com.apps.motwi.ui.activity.ForgotPasswordActivity Data) {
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
