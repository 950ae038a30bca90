/*
 * Wraps the ride details screen's inflated view tree. The public constructor walks the tree once
 * and collects the root and 23 views found by id into an array, and the private constructor hands
 * those views to the parent class as typed references. A long of dirty flags tracks whether a
 * rebind is pending: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it,
 * and executeBindings clears it, each while locking on the binding itself. The
 * RidesDetailsActivity given through setVariable or setData is only stored, and no view reads from
 * it.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRidesDetailsBindingImpl extends ActivityRidesDetailsBinding {

    /**
     * No other layouts are included, so mapBindings gets null and finds views only through the id
     * map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the ids come from two resource classes,
     * but only the integer value is used as the key.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.app.mbpConnect.R.id.customMap, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.close_layout, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.ivClose, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTitle, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btnPlay, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.bottomsheet, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.imageView, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relativeLAyout, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.view8, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.duration, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.average, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.maxSpeed, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.distance, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.view, 14);
        sViewsWithIds.put(com.apps.motwi.R.id.text_startLocation_title, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_startLoacation, 16);
        sViewsWithIds.put(com.app.mbpConnect.R.id.textrStartTime, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.view2, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.text_endLocationTitle, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_EndLocation, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.textEndTime, 21);
        sViewsWithIds.put(com.app.mbpConnect.R.id.view3, 22);
        sViewsWithIds.put(com.apps.motwi.R.id.tvbottomStatus, 23);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * The array size 24 covers the root at slot 0 plus slots 1 through 23 from sViewsWithIds, so
     * the size has to stay one above the highest slot in the map.
     */
    public ActivityRidesDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityRidesDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the number of observable fields watched; each cast must match the view
        // type at that slot, or construction throws ClassCastException, and the arguments follow
        // the parent's parameter order rather than slot order, so bindings[11] comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.apps.motwi.utility.customviews.CustomMapView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[9]
            );
        // Slot 0 holds the layout root, which is not among the views passed to the parent
        // constructor.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker the mapping step used to find this view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks a rebind as pending so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the write consistent with hasPendingBindings and executeBindings,
        // which lock on the same object.
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs; this
                // replaces the all-ones value the field starts with.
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

    /**
     * Returns true only for variable id 3, after casting the value; null passes the cast, while an
     * object of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.RidesDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only keeps the reference; no dirty flag is set and no rebind is requested.
     */
    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.RidesDetailsActivity Data) {
        this.mData = Data;
    }

    /**
     * Always false because the binding watches no observable fields, matching the 0 passed as the
     * field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written; clearing the flags is all a rebind does here, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
