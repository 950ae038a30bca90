/*
 * Shows a Notification in a row layout by copying its message and title into two text views.
 * setData stores the object, sets dirty bit 0x1 and queues a rebind; invalidateAll replaces the
 * flags with bit 0x2; executeBindings takes and clears them under the instance lock, then writes
 * the texts when either bit is set. mDirtyFlags is the one piece of state these methods share.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawNotificationItemBindingImpl extends RawNotificationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fg_layout, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
    }

    public RawNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views: index 0 is the root card, 1 and 2 are the tagged text
        // views, and 3 and 4 are the views found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RawNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rowFG.setTag(null);
        this.textView26.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Queues a first bind, so the texts are written even before setData is called, and are
        // then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setData is absorbed into the
                // full-rebind bit.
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
        // Only id 3 is handled; other ids return false and change nothing, while a value of
        // another type fails the cast with ClassCastException.
        if (3 == variableId) {
            setData((com.apps.motwi.model.notifications.Notification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.notifications.Notification Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        // mData is read once, outside the lock; when it is null, both strings stay null and are
        // written as null.
        com.apps.motwi.model.notifications.Notification Data = mData;
        java.lang.String dataMessage = null;

        // Example: flags of 0x2 after invalidateAll or 0x1 after setData both give a nonzero
        // result with mask 0x3, so any pending change rewrites both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Data != null) {
                    // read Data.message
                    dataMessage = Data.getMessage();
                    // read Data.title
                    dataTitle = Data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView26, dataMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
