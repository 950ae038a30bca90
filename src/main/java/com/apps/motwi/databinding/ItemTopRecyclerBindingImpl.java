/*
 * Holds the views of one friend row with a swipe wrapper, and keeps the name text showing the
 * first name of the Friend's user. The constructor collects the views through mapBindings and
 * marks everything dirty. setData stores the Friend, sets a dirty bit and asks for a rebind, and
 * executeBindings later takes and clears the bits and writes the name. mDirtyFlags is the state
 * these steps share, and it is read and written under the object's lock.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTopRecyclerBindingImpl extends ItemTopRecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the array mapBindings fills; slot 0, the root, and slot 1, the
        // name text, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.apps.motwi.R.id.swipe, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.bottom_wrapper1, 3);
        sViewsWithIds.put(com.apps.motwi.R.id.removeReq, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.txtRemove, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.rowFg, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.contRaw, 7);
        sViewsWithIds.put(com.apps.motwi.R.id.image_user, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtName, 9);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_userRole, 10);
        sViewsWithIds.put(com.apps.motwi.R.id.linearLayout, 11);
        sViewsWithIds.put(com.apps.motwi.R.id.navigationLayout, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.appnotification, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.imgOn, 14);
        sViewsWithIds.put(com.apps.motwi.R.id.imgOFF, 15);
        sViewsWithIds.put(com.apps.motwi.R.id.imgRadarOff, 16);
        sViewsWithIds.put(com.apps.motwi.R.id.btn_locate, 17);
        sViewsWithIds.put(com.apps.motwi.R.id.check1, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnNext, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnMore, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTopRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indexes 0 to 20, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemTopRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot or construction throws ClassCastException;
        // the 0 means no observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.CheckBox) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.daimajia.swipe.SwipeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tags on these two views, which mapBindings used to locate them.
        this.mboundView0.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the name is written even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the full-refresh bit alone.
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
        // Only id 3 is handled; any other id returns false, and a value that is not a Friend
        // throws ClassCastException.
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
            // OR keeps a pending full refresh, so setData right after construction leaves the
            // flags at 0x3.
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
            // Copy then clear under the lock, so a setData landing after this point sets a fresh
            // bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.friends.Friend Data = mData;
        java.lang.String userFirstName = null;
        com.apps.motwi.model.friends.User dataUser = null;

        // Runs on either bit: new Data (0x1) or full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Data or a Friend without a user leaves userFirstName null, so the text
                // view is given null instead of the read throwing.
                if (Data != null) {
                    // read Data.user
                    dataUser = Data.getUser();
                }
            if (dataUser != null) {
                // read Data.user.fname
                userFirstName = dataUser.getFname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, userFirstName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data
        flag 1 (0x2L): null
    flag mapping end*/
}
