/*
 * Connects the views of the device configuration layout to the typed fields of its binding class
 * and tracks whether a rebind is pending. Construction runs mapBindings once with the id table
 * below and hands the 27 views it finds to the superclass in a fixed argument order. It then
 * clears the root's tag, records itself on the root and schedules a first rebind. A rebind here
 * only clears the dirty bits: the activity is stored, but no view is written from it. mDirtyFlags
 * is shared by invalidateAll, hasPendingBindings and executeBindings, and each of them reads or
 * writes it under the instance lock.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Binds activity_device_configuration.xml: maps its views into the fields of ActivityDeviceConfigurationBinding.
 */
public class ActivityDeviceConfigurationBindingImpl extends ActivityDeviceConfigurationBinding {

    /**
     * Null: no included layouts are mapped, so mapBindings uses only the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which is
     * found without an id, so the 26 entries fill slots 1 to 26.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint1, 1);
        sViewsWithIds.put(R.id.drawerImage, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.notificationImage, 4);
        sViewsWithIds.put(R.id.textAlarms, 5);
        // Worked example: cardviewControlPhone gets slot 6, and bindings[6] is the first view
        // argument passed to the superclass constructor.
        sViewsWithIds.put(R.id.cardviewControlPhone, 6);
        sViewsWithIds.put(R.id.textView11, 7);
        sViewsWithIds.put(R.id.cardviewLivetracking, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.cardviewMileageStatastics, 10);
        sViewsWithIds.put(R.id.textView13, 11);
        sViewsWithIds.put(R.id.cardviewOverspeedAlarm, 12);
        sViewsWithIds.put(R.id.textView14, 13);
        sViewsWithIds.put(R.id.cardviewSharpturnAlarm, 14);
        sViewsWithIds.put(R.id.textView16, 15);
        sViewsWithIds.put(R.id.cardviewSimcardChangealarm, 16);
        sViewsWithIds.put(R.id.textView17, 17);
        sViewsWithIds.put(R.id.cardviewSos, 18);
        sViewsWithIds.put(R.id.textView18, 19);
        sViewsWithIds.put(R.id.cardviewSosAlarm, 20);
        sViewsWithIds.put(R.id.textView19, 21);
        sViewsWithIds.put(R.id.cardviewSpeedcheckAlarm, 22);
        sViewsWithIds.put(R.id.textView20, 23);
        sViewsWithIds.put(R.id.cardviewVibrationAlarm, 24);
        sViewsWithIds.put(R.id.textView21, 25);
        sViewsWithIds.put(R.id.navigationView, 26);
    }

    public ActivityDeviceConfigurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, the root slot plus the 26 id entries, and must equal the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceConfigurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order, so each slot must
        // stay paired with its parameter. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root DrawerLayout, which mapBindings has already read.
        this.drawerLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the flag not tied to the activity variable, and replaces the
                // all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted. The value is cast to the activity type, so an
        // object of another type throws ClassCastException.
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.DeviceConfigurationActivity) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.DeviceConfigurationActivity Activity) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit without updating any view, since no expression values are
            // computed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
