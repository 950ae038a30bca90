/*
 * Looks up the card row's views and hands them to RawCardDetailsBinding, but binds no expressions
 * from the Card. setData only keeps the value, and executeBindings only clears the dirty flags.
 * Those flags matter just for hasPendingBindings, which is true from construction until the first
 * pass.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RawCardDetailsBindingImpl extends RawCardDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every non-root view is located by id into slots 1 to 8; slot 0 is the root, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnGooglePay, 1);
        sViewsWithIds.put(com.apps.motwi.R.id.cardPaymnt, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.ivCard, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.checkCard, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.layoutLinear, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtdot, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.txtCardNum, 7);
        sViewsWithIds.put(com.apps.motwi.R.id.txtDelete, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RawCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RawCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view at its slot or construction throws ClassCastException; 0
        // observed fields means onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that it is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which here only clears the flags.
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
        // Id 3 reaches setData; any other id returns false, and a value that is not a Card throws
        // ClassCastException.
        if (3 == variableId) {
            setData((com.apps.motwi.model.payment.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.payment.Card Data) {
        // No dirty bit or rebind is requested, since no view reads the Card.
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
