/*
 * Wires the forgot-password screen's view tree into its binding object. The static table assigns
 * each view id a slot number. mapBindings walks the root view and fills a 31-slot array with those
 * views, and the private constructor casts each slot into the matching superclass field. Slot 0 is
 * the root RelativeLayout, which this class keeps for itself. The dirty-flag field tracks pending
 * work: invalidateAll sets it and schedules a rebind, and executeBindings only clears it because
 * no view expression is bound. The only variable accepted is id 3, which setData stores without
 * marking anything dirty.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apps.motwi.R;

@SuppressWarnings("unchecked")
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here and looks for
     * nothing beyond the ids in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to the array slot where mapBindings stores that view. For example,
     * btn_submit maps to 11, so that button lands in bindings[11] and is cast to MaterialButton in
     * the super call.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 30 entries using slots 1 to 30, and slot 0 is left for the root view. Together
        // these account for the array size of 31 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 1);
        // Ids come from two R classes, but lookup is by integer value, so each constant must equal
        // the id actually set on a view in the inflated layout.
        sViewsWithIds.put(com.app.mbpConnect.R.id.titletxt, 2);
        sViewsWithIds.put(R.id.enter_forgot_title, 3);
        sViewsWithIds.put(R.id.textRecieveCodeInfo, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.choose_option_layout, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_phone, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_email, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_switch, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_email_or_phone, 9);
        sViewsWithIds.put(R.id.text_login_title, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_submit, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layoutOr, 12);
        sViewsWithIds.put(R.id.firstLine, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtOr, 14);
        sViewsWithIds.put(R.id.endLine, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_create_Account, 16);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_next_step, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.terms_condition, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.backPressed, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imLogoImage, 21);
        sViewsWithIds.put(com.app.mbpConnect.R.id.textInfo, 22);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_input_email, 23);
        sViewsWithIds.put(com.app.mbpConnect.R.id.edtEmail, 24);
        sViewsWithIds.put(R.id.txtShareLink, 25);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_timeleft2, 26);
        sViewsWithIds.put(com.app.mbpConnect.R.id.backLayout, 27);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtCancel, 28);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_Continue, 29);
        sViewsWithIds.put(R.id.btn_tryAnother, 30);
    }
    /**
     * Holds the root RelativeLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 31 must be one more than the highest slot number (30), or mapBindings would
        // have no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding observes no local fields, which agrees with onFieldChange always
        // returning false. The casts must follow the superclass constructor's parameter order
        // exactly, because each argument is matched by position rather than by name.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.EditText) bindings[24]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view so it carries no leftover value after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns the same instance.
        setRootTag(root);
        // Schedules the first binding pass as soon as the object is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flag to 0.
                mDirtyFlags = 0x2L;
        }
        // Posts a rebind rather than running executeBindings on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it, so callers on different threads see a consistent value.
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
        // Only id 3 is handled. For example, setVariable(3, activity) calls setData and returns
        // true, while setVariable(5, x) stores nothing and returns false.
        if (3 == variableId) {
            // If variable is not a ForgotPasswordActivity, the cast throws ClassCastException; a
            // null value passes through unchanged.
            setData((com.apps.motwi.ui.activity.ForgotPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.ForgotPasswordActivity Data) {
        // Only stores the reference and requests no rebind, because executeBindings reads nothing
        // from it.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole pass: it ends the pending state and updates no views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
