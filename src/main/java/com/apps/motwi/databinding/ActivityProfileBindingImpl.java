/*
 * Concrete binding for the profile layout: it collects every view with an id in one pass, hands
 * them to ActivityProfileBinding, and keeps the dirty flag that ViewDataBinding checks before
 * running executeBindings. The static sViewsWithIds table maps each view id to a slot in the array
 * that mapBindings fills, and the private constructor reads those slots back by index. Setting the
 * data or view model only stores the reference, and executeBindings only clears the flag, so this
 * class changes no view content.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must agree with the indexes the private constructor reads: qr_image is put
        // at 32, and the constructor casts bindings[32] to ImageView and passes it as qrImage.
        // Slot 0 is not listed here because it holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_image, 1);
        sViewsWithIds.put(R.id.edit_image, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.textView, 3);
        sViewsWithIds.put(R.id.noDataLayout, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.retry, 5);
        sViewsWithIds.put(R.id.displayLayout, 6);
        sViewsWithIds.put(R.id.constraint1, 7);
        sViewsWithIds.put(R.id.user_image, 8);
        sViewsWithIds.put(R.id.text_username, 9);
        sViewsWithIds.put(com.apps.motwi.R.id.motwiid_layout, 10);
        sViewsWithIds.put(com.apps.motwi.R.id.text_motwiID, 11);
        sViewsWithIds.put(R.id.text_email, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.textdevice, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.cardview1, 14);
        sViewsWithIds.put(R.id.rec_device, 15);
        sViewsWithIds.put(R.id.txt_noDevices, 16);
        sViewsWithIds.put(R.id.tapToRetry, 17);
        sViewsWithIds.put(com.apps.motwi.R.id.text_otherinfo_title, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.cardview2, 19);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_app_lang_label, 20);
        sViewsWithIds.put(R.id.view1, 21);
        sViewsWithIds.put(R.id.txt_phone_number_label, 22);
        sViewsWithIds.put(R.id.text_contact, 23);
        sViewsWithIds.put(R.id.text_language, 24);
        sViewsWithIds.put(R.id.view2, 25);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_usermail_label, 26);
        sViewsWithIds.put(com.apps.motwi.R.id.text_useremail_layout, 27);
        sViewsWithIds.put(R.id.text_useremail, 28);
        sViewsWithIds.put(com.apps.motwi.R.id.cardview3, 29);
        sViewsWithIds.put(R.id.text_ChangePassword, 30);
        sViewsWithIds.put(R.id.text_ChangeLanguage, 31);
        sViewsWithIds.put(R.id.qr_image, 32);
    }

    /**
     * The root CoordinatorLayout, read from slot 0 of the mapped array rather than through
     * sViewsWithIds.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array size: slot 0 for the root plus the 32 slots listed in sViewsWithIds, so
        // a new id needs both a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, matching onFieldChange always returning false. Each
        // cast must match the view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root view's tag; setRootTag then associates this binding with the root so a
        // later bind(view) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it
                // to 0; the same lock guards all three places that touch the flag.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 4 route to the two typed setters; any other id returns false so the caller
        // knows this layout has no such variable. A value of the wrong class fails the cast with
        // ClassCastException.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.ProfileActivity) variable);
        }
        else if (4 == variableId) {
            setViewmodel((com.apps.motwi.viewmodel.ProfileViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.ProfileActivity Data) {
        // Stores the activity only: no dirty flag is set and no rebind is requested, so views do
        // not change.
        this.mData = Data;
    }
    @Override
    public void setViewmodel(@Nullable com.apps.motwi.viewmodel.ProfileViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
