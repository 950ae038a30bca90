/*
 * Implements the panic-button binding by finding each view of the inflated layout and handing it
 * to the abstract parent's constructor. The static table assigns view ids to slots 1 to 41, and
 * mapBindings fills a 42-slot array from the view tree. The private constructor then casts every
 * slot positionally into the parent's parameter list. Slot 0 becomes the root CoordinatorLayout.
 * The only data variable, with id 3, is stored without scheduling work, and executeBindings just
 * clears the dirty flags because the layout has no expressions.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.mbpConnect.R;

public class ActivityPanicButtonBindingImpl extends ActivityPanicButtonBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index. Every index must be below the array size of 42 and must agree with
     * the cast at the matching constructor position.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        // The table mixes com.app.mbpConnect.R, which is imported, with fully qualified
        // com.apps.motwi.R ids; only the integer value is used for matching.
        sViewsWithIds.put(com.apps.motwi.R.id.top_constraint, 2);
        sViewsWithIds.put(R.id.back_image, 3);
        sViewsWithIds.put(R.id.ivArraow, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.relativeLayout, 6);
        sViewsWithIds.put(R.id.swtchView, 7);
        sViewsWithIds.put(R.id.txtActivePanic, 8);
        sViewsWithIds.put(R.id.switchLiveLayout, 9);
        sViewsWithIds.put(R.id.switch2, 10);
        sViewsWithIds.put(R.id.txtOff, 11);
        sViewsWithIds.put(R.id.txtOn, 12);
        sViewsWithIds.put(R.id.switchPanicButton, 13);
        sViewsWithIds.put(R.id.txtInfo, 14);
        sViewsWithIds.put(R.id.rec_contacts, 15);
        sViewsWithIds.put(com.apps.motwi.R.id.llContact1, 16);
        sViewsWithIds.put(com.apps.motwi.R.id.txtOwnerName, 17);
        sViewsWithIds.put(R.id.txtCountry, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.txtPhone, 19);
        sViewsWithIds.put(com.apps.motwi.R.id.txtEmail, 20);
        sViewsWithIds.put(com.apps.motwi.R.id.txtAddContact, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.llContact2, 22);
        sViewsWithIds.put(com.apps.motwi.R.id.txtOwnerName2, 23);
        sViewsWithIds.put(com.apps.motwi.R.id.txtCountry2, 24);
        sViewsWithIds.put(com.apps.motwi.R.id.txtPhone2, 25);
        sViewsWithIds.put(com.apps.motwi.R.id.txtEmail2, 26);
        sViewsWithIds.put(com.apps.motwi.R.id.clBottomSheet, 27);
        sViewsWithIds.put(com.apps.motwi.R.id.titleAddContact, 28);
        sViewsWithIds.put(R.id.imgClose, 29);
        sViewsWithIds.put(com.apps.motwi.R.id.labelOwnerName, 30);
        sViewsWithIds.put(com.apps.motwi.R.id.edtOwnerName, 31);
        sViewsWithIds.put(com.apps.motwi.R.id.lblCountry, 32);
        sViewsWithIds.put(R.id.edtCountry, 33);
        sViewsWithIds.put(com.apps.motwi.R.id.lblPhoneNo, 34);
        sViewsWithIds.put(com.apps.motwi.R.id.edtCountryCode, 35);
        sViewsWithIds.put(com.apps.motwi.R.id.edtPhone, 36);
        sViewsWithIds.put(com.apps.motwi.R.id.lblEmail, 37);
        sViewsWithIds.put(R.id.edtEmail, 38);
        sViewsWithIds.put(R.id.btnSave, 39);
        sViewsWithIds.put(R.id.text_nodata, 40);
        sViewsWithIds.put(R.id.tapToRetry, 41);
    }

    public ActivityPanicButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor because the this(...) call must come
        // first. The size 42 is the highest index, 41 for tapToRetry, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityPanicButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument sits where the parent constructor expects that field. For example,
        // R.id.btnSave maps to 39, so bindings[39] is cast to MaterialButton and passed third,
        // which is the btnSave parameter. Slot 0 is passed as root, and the leading 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[33]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[36]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Switch) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Switch) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            );
        // this.root is the CoordinatorLayout field filled from slot 0, not the View parameter. Its
        // tag is cleared before setRootTag stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned. It overwrites the all-ones starting value of
        // mDirtyFlags with 0x2 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Sets bit 0x2 under the lock, then asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the shared lock. It returns true from construction until
     * executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is recognised, and any other id returns false without side effects. A
     * non-null value for id 3 that is not a PanicButtonActivity fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.PanicButtonActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, null included, without touching mDirtyFlags, so this call queues no
     * rebind.
     */
    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.PanicButtonActivity Data) {
        this.mData = Data;
    }

    /**
     * No observed fields are registered, so no change ever reports that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, the rebind only resets the flags to 0, and
     * hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
