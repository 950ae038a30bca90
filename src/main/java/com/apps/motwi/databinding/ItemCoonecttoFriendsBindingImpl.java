/*
 * Fills the friend item's views from a Friend. setData stores the value and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and either one schedules executeBindings. That pass follows
 * data.user to fname and to adminUser.fileUrl, checking for null at each step. It writes the name
 * through the TextView adapter and gives loadImageCircle both the last URL and the new one. The
 * URL it wrote is then kept for the next pass, and every read or write of mDirtyFlags happens
 * under the binding's own lock.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ItemCoonecttoFriendsBindingImpl extends ItemCoonecttoFriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only three ids are listed; the root, imageUser and txtUserName, in slots 0 to 2, carry
        // binding expressions and are found through the tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_online_status, 3);
        sViewsWithIds.put(R.id.containtMiddelLAy, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
    }
    /**
     * The root RelativeLayout is kept here because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCoonecttoFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 to 2 are found by tag and 3 to 5 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCoonecttoFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, which leaves each view's tag
        // free once binding is set up.
        this.imageUser.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag the mapping below names null, a full rebind that does not
                // depend on data; because executeBindings tests 0x3, it refreshes every view.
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
        // 3 is the id of the data variable, the same number setData passes to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false, and
        // a non-Friend value throws a ClassCastException.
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
        // Only the flag update below is synchronized; the field itself is written outside the
        // lock.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules executeBindings, so several setData calls before the next
        // frame lead to a single pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a setData that arrives
            // mid-pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.friends.Friend data = mData;
        java.lang.String userAdminUserFileUrl = null;
        com.apps.motwi.model.friends.User dataUser = null;
        com.apps.motwi.model.friends.AdminUser userAdminUser = null;
        java.lang.String userFname = null;

        // For example, setData on a clean binding leaves dirtyFlags at 0x1, and 0x1 & 0x3 is
        // non-zero, so the chain is read; with null data every value stays null and the name and
        // URL are written as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.user
                    dataUser = data.getUser();
                }


                if (dataUser != null) {
                    // read data.user.fname
                    userFname = dataUser.getFname();
                    // read data.user.adminUser
                    userAdminUser = dataUser.getAdminUser();
                }


                if (userAdminUser != null) {
                    // read data.user.adminUser.fileUrl
                    userAdminUserFileUrl = userAdminUser.getFileUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImageCircle gets the URL from the previous pass as well as the new one.
            com.apps.motwi.utility.UtilsKt.loadImageCircle(this.imageUser, mOldDataUserAdminUserFileUrl, userAdminUserFileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, userFname);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL is saved after the views are written, so the next pass passes it as the old
            // value; before the first pass that old value is null.
            mOldDataUserAdminUserFileUrl = userAdminUserFileUrl;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    /**
     * Holds the image URL written by the last pass and stays null until the first pass.
     */
    private  String mOldDataUserAdminUserFileUrl;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
