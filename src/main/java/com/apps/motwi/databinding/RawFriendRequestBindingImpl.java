/*
 * Concrete binding for the friend-request row. The constructor maps the view tree into the
 * parent's fields, and the one data expression copies the request's source fname into txtUserName.
 * setData stores the object, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings, run later by the base class, takes and clears the flags under the
 * object's lock and updates the text when either bit is set.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawFriendRequestBindingImpl extends RawFriendRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression are listed. Slot 1 is absent because txtUserName
        // is found through its binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.bottom_wrapper1, 2);
        sViewsWithIds.put(R.id.deleteReq, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rowFG, 4);
        sViewsWithIds.put(R.id.imProfile, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtName, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.llTimer, 7);
        sViewsWithIds.put(R.id.imgClock, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTransferTime, 9);
        sViewsWithIds.put(R.id.btnReSend, 10);
        sViewsWithIds.put(R.id.txtResend, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_request, 12);
        sViewsWithIds.put(R.id.txtRequested, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imgClose, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_accept, 15);
        sViewsWithIds.put(R.id.btn_reject, 16);
        sViewsWithIds.put(R.id.txtReject, 17);
    }

    public RawFriendRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, the tagged txtUserName and the 16 views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RawFriendRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order: bindings[0], the root,
        // becomes swipe, and bindings[1] becomes txtUserName.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.swipe.setTag(null);
        // Both views are found through tags during mapping, and the tags are cleared once the
        // views are held in fields.
        this.txtUserName.setTag(null);
        setRootTag(root);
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
        // Id 3 is the only one handled. A value of another type fails the cast with
        // ClassCastException, and an unknown id returns false.
        if (3 == variableId) {
            setData((com.apps.motwi.model.requestedfriends.RequestedFriend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.requestedfriends.RequestedFriend Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 records that the data changed. It is set under the same lock that
            // executeBindings takes when it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 3 changed; the views are refreshed later
        // by the rebind.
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
            // The flags are copied and then zeroed under the lock. A setData that arrives while
            // binding runs therefore sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSource1 = null;
        com.apps.motwi.model.requestedfriends.RequestedFriend data = mData;
        com.apps.motwi.model.requestedfriends.Source dataSource = null;

        // 0x3 covers both the data bit and the invalidate-all bit, so the text is recomputed after
        // a new data object or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

                // This is a null-safe chain: if data or its source is null, dataSource1 stays null
                // and the text view is given null.
                if (data != null) {
                    // read data.source
                    dataSource = data.getSource();
                }

                if (dataSource != null) {
                    // read data.source.fname
                    dataSource1 = dataSource.getFname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setData with a request whose source fname is "abc", the flags are
            // 0x1. Since 0x1 & 0x3 is non-zero, txtUserName is set to abc.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataSource1);
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll narrows this to 0x2 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
