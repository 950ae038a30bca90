/*
 * Concrete binding for the full-screen ride layout. The public constructor walks the inflated tree
 * once with mapBindings and hands the views it finds to the parent class by index. A long dirty
 * flag tracks whether a binding pass is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock. The
 * binding pass writes nothing to any view.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

 public class ActivityFullScreenRideBindingImpl extends ActivityFullScreenRideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root, so
        // back_image lands in bindings[1], tvTitle in [2] and customMap in [3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.mbpConnect.R.id.back_image, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvTitle, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.customMap, 3);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityFullScreenRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers the root slot plus the three registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFullScreenRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.apps.motwi.utility.customviews.CustomMapView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the inflated root carried; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags already holds all ones here;
        // invalidateAll narrows it to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 3 is recognised; any other id leaves the binding untouched and returns
        // false, so the caller knows the variable does not belong to this layout.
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
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
