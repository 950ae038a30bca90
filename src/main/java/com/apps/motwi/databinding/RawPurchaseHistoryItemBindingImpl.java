/*
 * Builds the purchase-history row binding by locating 29 views in the inflated layout and passing
 * them to the superclass. The root layout sits at slot 0, and the other 28 are found by id in
 * slots 1 to 28. setData only stores the SubscriptionInformation for getData, and executeBindings
 * only clears the dirty flags, so binding writes nothing to the views. Every method that touches
 * mDirtyFlags does so under the instance lock.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;

public class RawPurchaseHistoryItemBindingImpl extends RawPurchaseHistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots run 1 to 28 without gaps,
        // leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.lblSubscription, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.circular_determinative_pb, 3);
        sViewsWithIds.put(com.apps.motwi.R.id.circular_determinative_pb1, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.progress_tv, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.progress_tv1, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.progress_tv2, 7);
        sViewsWithIds.put(com.apps.motwi.R.id.tvCompleted, 8);
        sViewsWithIds.put(R.id.constraint1, 9);
        sViewsWithIds.put(com.apps.motwi.R.id.lblInstalledOn, 10);
        sViewsWithIds.put(com.apps.motwi.R.id.intalledOnName, 11);
        sViewsWithIds.put(com.apps.motwi.R.id.lblSubscriptionPlan, 12);
        sViewsWithIds.put(R.id.subscriptionPlanValue, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.lblSimIccid, 14);
        sViewsWithIds.put(R.id.SimIccidValue, 15);
        sViewsWithIds.put(com.apps.motwi.R.id.lblSimActivationDate, 16);
        sViewsWithIds.put(com.apps.motwi.R.id.SimActivationDateValue, 17);
        sViewsWithIds.put(com.apps.motwi.R.id.lblSimExpDate, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.SimExpDateValue, 19);
        sViewsWithIds.put(com.apps.motwi.R.id.lblAutorenew, 20);
        sViewsWithIds.put(com.apps.motwi.R.id.switchAutoRenewLayout, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.switchAutoRenew, 22);
        sViewsWithIds.put(R.id.txtOffEmergency, 23);
        sViewsWithIds.put(R.id.txtOnEmergency, 24);
        sViewsWithIds.put(com.apps.motwi.R.id.lblExpireWarning, 25);
        sViewsWithIds.put(com.apps.motwi.R.id.expireWarningDay, 26);
        sViewsWithIds.put(com.apps.motwi.R.id.ivWarning, 27);
        sViewsWithIds.put(com.apps.motwi.R.id.btnActiveNow, 28);
    }

    public RawPurchaseHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 29 is the largest slot, 28, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private RawPurchaseHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so slot numbers jump about. The first three
        // arguments are slots 17, 19 and 15, for SimActivationDateValue, SimExpDateValue and
        // SimIccidValue.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.apps.motwi.utility.customviews.CustomProgressBar) bindings[3]
            , (com.jackandphantom.circularprogressbar.CircleProgressbar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.daasuu.cat.CountAnimationTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Switch) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // Only the root's tag is cleared here; the other 28 views were found by id, not by tag.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and queues a pass; that pass only clears the flags again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor, this replaces the field's initial all-ones value
                // with 0x2, so hasPendingBindings is true until executeBindings runs.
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
        // Only id 3 is accepted; other ids return false, and a value that is not a
        // SubscriptionInformation throws ClassCastException.
        if (3 == variableId) {
            setData((com.apps.motwi.model.managesubscription.SubscriptionInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.managesubscription.SubscriptionInformation Data) {
        // No dirty bit is set and no rebind is queued, so this call leaves hasPendingBindings
        // unchanged.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because the superclass was given 0 observed local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the bits set by invalidateAll; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
