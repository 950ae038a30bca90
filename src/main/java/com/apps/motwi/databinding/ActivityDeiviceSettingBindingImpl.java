/*
 * Concrete binding for the device settings layout. A static table assigns each view with an id a
 * slot, mapBindings fills a 29-slot array from the root, and the private constructor casts those
 * slots into the base class's fields. No value is ever bound into a view and no field is observed.
 * The dirty flags therefore only say whether a rebind is pending, and executeBindings clears them
 * without touching any view.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityDeiviceSettingBindingImpl extends ActivityDeiviceSettingBinding  {

    /**
     * Null because no other layout is included through this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 28 are assigned here and slot 0 is the root CoordinatorLayout, which is why the
     * public constructor asks for 29 slots. Some ids resolve through com.app.mbpConnect.R instead
     * of this module's R, and a slot whose id is absent from the layout stays null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbarLayout, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.back_image, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.label_ignitionCut, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.img_ignitionCut, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvignitionStatus, 6);
        sViewsWithIds.put(R.id.label_live_to_friend, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.img_live_to_friend, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvFriendStus, 9);
        sViewsWithIds.put(R.id.label_antyTheft, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.img_antyTheft, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvAntyThefStstus, 12);
        sViewsWithIds.put(R.id.label_notification, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.img_notufucation, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvNotificatioSttus, 15);
        sViewsWithIds.put(R.id.tvAllNotification, 16);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switchAllNotification, 17);
        sViewsWithIds.put(R.id.tvLiveTRackFriend, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switchLiveTrackToFriend, 19);
        sViewsWithIds.put(R.id.tvAntyTheftAlaram, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switchAntyTheftAlaram, 21);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvVibrationAlaram, 22);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvMovingAlaram, 23);
        sViewsWithIds.put(R.id.relShareVehicleLocation, 24);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvShareLocation, 25);
        sViewsWithIds.put(R.id.imRightArrow, 26);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvIgnistionToggol, 27);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_msg_onoff, 28);
    }

    /**
     * -1 sets every bit, so a rebind is pending from construction until executeBindings zeroes the
     * flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityDeiviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before super, because the base constructor needs the view
        // references it stores. Chaining through the private constructor lets the array exist
        // first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDeiviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed fields. The casts below follow the
        // base constructor's parameter order, not slot order; for example, bindings[26], the right
        // arrow image, is passed third.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root view's existing tag before setRootTag records this binding on the root
        // view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending and schedules it, so the first executeBindings pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use, so
                // the flag is set, read and cleared consistently.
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
        // Id 3 is the data variable, and anything other than a RidesDetailsActivity or null throws
        // ClassCastException here. Every other id returns false.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.RidesDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.RidesDetailsActivity Data) {
        // Stores the activity without setting a dirty flag or requesting a rebind, because
        // executeBindings never reads it.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since no expression writes to the views. Afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
