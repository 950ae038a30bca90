/*
 * Binds the requested-list row layout to a friend-request Result, writing only its friend name
 * into txtUserName, while the other views are looked up and exposed through the base class. The
 * constructor resolves the views into a 16-slot array, clears the lookup tags, and calls
 * invalidateAll, which schedules the first executeBindings pass. setData and invalidateAll set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those
 * bits, then refreshes the text when either bit is set.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawRequestedListBindingImpl extends RawRequestedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slots 0 and 1, the root
        // and txtUserName, are absent because they are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_wrapper1, 2);
        sViewsWithIds.put(R.id.deleteReq, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rowFG, 4);
        sViewsWithIds.put(R.id.imProfile, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtName, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.llTimer, 7);
        sViewsWithIds.put(R.id.imgClock, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTransferTime, 9);
        sViewsWithIds.put(R.id.nameLayout, 10);
        sViewsWithIds.put(R.id.btnReSend, 11);
        sViewsWithIds.put(R.id.txtResend, 12);
        sViewsWithIds.put(R.id.btnRequest, 13);
        sViewsWithIds.put(R.id.txtRequested, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imgClose, 15);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public RawRequestedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RawRequestedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these two views, so the tags are
        // not left on the views.
        this.swipe.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation. executeBindings treats it like a data change,
                // so the name is re-read even if setData was never called.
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
        // Id 3 is the same id that setData announces through notifyPropertyChanged. Any other id
        // returns false and is ignored.
        if (3 == variableId) {
            setData((com.apps.motwi.model.friendrequest.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.apps.motwi.model.friendrequest.Result Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x1 marks the data as changed; setting it before requestRebind ensures the
            // pending pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0,
        // so no field change ever asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setData arriving during
            // this pass sets fresh flags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.friendrequest.Result data = mData;
        java.lang.String dataFriendName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the name stays null, so txtUserName is given null text. Example:
                // after setData(r) the flags are 0x1, 0x1 & 0x3 is nonzero, and r's friend name
                // goes to the view.
                if (data != null) {
                    // read data.friendName
                    dataFriendName = data.getFriendName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataFriendName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
