/*
 * Concrete binding for raw_new_message_list. It fills the user-name text from the bound Friend's
 * user first name. setData stores the Friend, sets dirty bit 0x1, notifies listeners of property 3
 * and requests a rebind. executeBindings then copies and clears the flags under the lock, reads
 * data.user.fname with null checks at each step and writes it to txtUserName. invalidateAll sets
 * bit 0x2 so the same text write runs even when the data has not changed.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawNewMessageListBindingImpl extends RawNewMessageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are listed here. txtUserName has slot 1, and
        // mapBindings finds it through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.apps.motwi.R.id.imageUser, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtName, 3);
        sViewsWithIds.put(com.apps.motwi.R.id.line, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
    }

    public RawNewMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 root, 1 txtUserName, and 2 through 5 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RawNewMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[2] becomes imageUser, bindings[4] the divider and bindings[1]
        // txtUserName.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Both tagged views have their mapping tags removed after mapping, and setRootTag then
        // ties the root to this binding.
        this.rawFG.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the text write on the next pass even if setData is never called.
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
        // Id 3 is also the property id that setData passes to notifyPropertyChanged.
        if (3 == variableId) {
            setData((com.apps.motwi.model.friends.Friend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.friends.Friend Data) {
        this.mData = Data;
        synchronized(this) {
            // The flag is set inside the lock before requestRebind, so the pass that follows sees
            // it.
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
            // The flags are copied and cleared in one locked step, so a setData that arrives
            // during the pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.friends.Friend data = mData;
        java.lang.String dataUserFname = null;
        com.apps.motwi.model.friends.User dataUser = null;

        // 0x3 covers both the data bit and the invalidate bit. For example, after setData the
        // value 0x1 gives 0x1 & 0x3 = 1, so the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {



                // If data or its user is null, dataUserFname stays null and null is passed to
                // setText.
                if (data != null) {
                    // read data.user
                    dataUser = data.getUser();
                }


                if (dataUser != null) {
                    // read data.user.fname
                    dataUserFname = dataUser.getFname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter call runs under the same 0x3 mask, so an invalidate-only pass still
            // writes the current name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataUserFname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
