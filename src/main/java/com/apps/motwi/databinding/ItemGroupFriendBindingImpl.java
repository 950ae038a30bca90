/*
 * Fills the group-friend row from a Friend. setData stores the value and sets dirty bit 0x1,
 * invalidateAll sets the full-rebind bit 0x2, and each one schedules executeBindings. That pass
 * follows data.user with a null check at each step and reads fname, lname and adminUser.fileUrl.
 * It writes lname into txtRole and fname into txtUserName, then gives loadImageCircle both the
 * previous and the new image URL. The URL it wrote is kept for the next pass. The dirty flags are
 * read and written only inside synchronized blocks on this binding.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ItemGroupFriendBindingImpl extends ItemGroupFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views, in slots 4 to 9, are found by id; imageUser, txtUserName and txtRole,
        // in slots 1 to 3, are found by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.bottom_wrapper1, 4);
        sViewsWithIds.put(R.id.removeReq, 5);
        sViewsWithIds.put(R.id.txtRemove, 6);
        sViewsWithIds.put(R.id.rowFg, 7);
        sViewsWithIds.put(R.id.contRaw, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnMore, 9);
    }

    public ItemGroupFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten slots hold the root, three views found by tag and six found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGroupFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must match the slot mapBindings filled for that view; the root
        // SwipeLayout is slot 0 and goes into the swipe field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to find the bound views once they have been mapped.
        this.imageUser.setTag(null);
        this.swipe.setTag(null);
        this.txtRole.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2; because executeBindings tests the 0x3 mask,
                // the pass then rereads every value.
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
        // Id 3 is the data variable, so only that id is stored; any other id returns false and has
        // no effect.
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
        // Setting data to null is allowed; the next pass then writes null to both text views and
        // passes a null URL.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change under id 3, and the rebind itself waits for the scheduled
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the same lock means a change during the pass raises a new
            // bit, which gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.friends.Friend data = mData;
        java.lang.String userAdminUserFileUrl = null;
        java.lang.String userLname = null;
        com.apps.motwi.model.friends.AdminUser userAdminUser = null;
        com.apps.motwi.model.friends.User dataUser = null;
        java.lang.String userFname = null;

        // For example, a first pass right after construction sees 0x2, then a later setData sees
        // 0x1; both hit the 0x3 mask, so every value is read and written each time.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.user
                    dataUser = data.getUser();
                }


                // All three values come from the same User, so a missing user leaves both text
                // views and the image URL null together.
                if (dataUser != null) {
                    // read data.user.adminUser
                    userAdminUser = dataUser.getAdminUser();
                    // read data.user.lname
                    userLname = dataUser.getLname();
                    // read data.user.fname
                    userFname = dataUser.getFname();
                }


                if (userAdminUser != null) {
                    // read data.user.adminUser.fileUrl
                    userAdminUserFileUrl = userAdminUser.getFileUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImageCircle receives the URL written by the last pass as well as the new one,
            // and txtRole shows lname while txtUserName shows fname.
            com.apps.motwi.utility.UtilsKt.loadImageCircle(this.imageUser, mOldDataUserAdminUserFileUrl, userAdminUserFileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRole, userLname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, userFname);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL is stored after the views are written, so the next pass sees this URL as the
            // old one.
            mOldDataUserAdminUserFileUrl = userAdminUserFileUrl;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so every rebind comes from setData or
        // invalidateAll.
        return false;
    }

    /**
     * Holds the URL written by the last pass and stays null until the first pass.
     */
    private  String mOldDataUserAdminUserFileUrl;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
