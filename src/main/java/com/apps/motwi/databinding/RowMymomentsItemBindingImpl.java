/*
 * Binds the row_mymoments_item layout and copies fields of a Moment into three of its views.
 * setData stores the value, sets dirty bit 0 and schedules a pass; invalidateAll sets bit 1.
 * executeBindings takes and clears the bits under the object's lock, then reads data.user, its
 * names, adminUser.fileUrl and the caption, stopping at the first null. It sets the caption and
 * the joined name text and passes the old and new avatar URLs to loadImageCircle. The new URL is
 * then kept for the next pass.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.getMyMoments.Moment;

public class RowMymomentsItemBindingImpl extends RowMymomentsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 4 to 9 only; slots 1 to 3 are the imageview, textUserName and textCaption views
     * that executeBindings writes to, and they are found without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rowFG, 5);
        sViewsWithIds.put(R.id.txtDate, 6);
        sViewsWithIds.put(R.id.rec_images, 7);
        sViewsWithIds.put(R.id.text_like, 8);
        sViewsWithIds.put(R.id.text_viewRide, 9);
    }
    /**
     * URL from the previous pass; it is null before the first pass completes.
     */
    private String mOldDataUserAdminUserFileUrl;

    public RowMymomentsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers the root in slot 0 and slots 1 to 9; all ten slots are used by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowMymomentsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CardView, and slot 3 becomes textCaption while slot 2 becomes
        // textUserName, so this order must match the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared on the root and on the three views that receive values.
        this.cardview.setTag(null);
        this.imageview.setTag(null);
        this.textCaption.setTag(null);
        this.textUserName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs even if setData is never called; the views then
        // show the null-data results.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 stays set, and the pass test (mask & 0x3) is still nonzero, so the
                // next executeBindings writes every view.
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
        // Any id other than 3 returns false and the value is ignored.
        if (3 == variableId) {
            setData((Moment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable Moment Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0 is OR-ed in so that a pending bit 1 from invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are notified before the rebind is scheduled.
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
            // Copying and clearing in one locked step means a setData that arrives during the pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserAdminUserFileUrl = null;
        com.apps.motwi.model.getMyMoments.Moment data = mData;
        java.lang.String dataUserFnameDataUserLnameDataCaption = null;
        java.lang.String dataUserLname = null;
        com.apps.motwi.model.getMyMoments.User dataUser = null;
        java.lang.String dataUserFname = null;
        java.lang.String dataCaption = null;
        com.apps.motwi.model.getMyMoments.AdminUser dataUserAdminUser = null;

        // Either bit triggers the full read; for example, a mask of 0x1 after setData gives 0x1 &
        // 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Moment leaves user and caption null, so every later read is skipped.
                if (data != null) {
                    // read data.user
                    dataUser = data.getUser();
                    // read data.caption
                    dataCaption = data.getCaption();
                }


                // When user is null, fname, lname and adminUser all stay null.
                if (dataUser != null) {
                    // read data.user.adminUser
                    dataUserAdminUser = dataUser.getAdminUser();
                    // read data.user.lname
                    dataUserLname = dataUser.getLname();
                    // read data.user.fname
                    dataUserFname = dataUser.getFname();
                }


                // The file URL is read only when adminUser is present; otherwise it stays null.
                if (dataUserAdminUser != null) {
                    // read data.user.adminUser.fileUrl
                    dataUserAdminUserFileUrl = dataUserAdminUser.getFileUrl();
                }


                    // read (data.user.fname) + (" ")
                    dataUserFnameDataUserLnameDataCaption = (dataUserFname) + (" ");


                    // read ((data.user.fname) + (" ")) + (data.user.lname)
                    dataUserFnameDataUserLnameDataCaption = dataUserFnameDataUserLnameDataCaption + dataUserLname;
        }
        // The name is fname, a space and lname; for fname "first" and lname "last" it is "first
        // last". Java concatenation turns a null part into "null", so with no user the text is
        // "null null".
        if ((dirtyFlags & 0x3L) != 0) {

            // The previous URL is passed before the field is updated, so loadImageCircle receives
            // the values from this pass and the one before it.
            com.apps.motwi.utility.UtilsKt.loadImageCircle(this.imageview, mOldDataUserAdminUserFileUrl, dataUserAdminUserFileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCaption, dataCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUserName, dataUserFnameDataUserLnameDataCaption);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Updated only after the image call, so the next pass sees this pass's URL as its old
            // value.
            mOldDataUserAdminUserFileUrl = dataUserAdminUserFileUrl;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
