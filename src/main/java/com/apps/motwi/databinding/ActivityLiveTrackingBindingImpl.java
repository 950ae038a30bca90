/*
 * Binds the live tracking layout to its views. The static table assigns each tagged view ID a
 * slot, mapBindings fills a 13-slot array from the root view, and the private constructor casts
 * those slots into the view fields the superclass holds. A long of dirty flags records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it. The one accepted
 * variable, the LiveTrackingActivity, is stored but never read, so a rebind writes nothing to the
 * views.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivityLiveTrackingBindingImpl extends ActivityLiveTrackingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Slots run 1 to 12 and slot 0 is left for the root view. IDs come from two different R
        // classes, so each entry must name the R class that declares that ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_noData, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(R.id.text__title, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.mainLayout, 7);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_turnoff_on, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.switch_move, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.expandableLayout, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_save, 12);
    }

    private long mDirtyFlags = -1L;

    public ActivityLiveTrackingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must be one more than the highest slot in sViewsWithIds (12), or the array
        // has no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityLiveTrackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order.
        // bindings[0], the root, becomes rootLayout, and the 0 means no observable local fields
        // are tracked.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.Switch) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // Clearing the root's tag before setRootTag lets the root carry this binding instead.
        // invalidateAll runs last so the first rebind is scheduled only after every field is
        // assigned.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id changes nothing and returns false so the
        // caller knows it was not accepted.
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.LiveTrackingActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.LiveTrackingActivity Activity) {
        this.mActivity = Activity;
    }

    /**
     * Executes pending data bindings.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
