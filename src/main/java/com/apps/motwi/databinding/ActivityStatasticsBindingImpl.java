/*
 * Connects the statistics layout's views to the fields of ActivityStatasticsBinding and holds a
 * StatasticsActivity as its data variable. sViewsWithIds gives mapBindings a slot for each view
 * with an id in a 24-entry array, with slot 0 kept for the root CoordinatorLayout. The private
 * constructor casts the slots into the superclass constructor in that constructor's parameter
 * order. mDirtyFlags, guarded by the object's lock, tracks a pending rebind: invalidateAll sets it
 * and requests a pass, and executeBindings clears it without touching any view.
 */
package com.apps.motwi.databinding;

import android.view.View;

import com.app.mbpConnect.R;

public class ActivityStatasticsBindingImpl extends ActivityStatasticsBinding  {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot index. Slots 1 to 23 are used here, and slot 0 is taken by the
     * root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_image, 1);
        // Unlike most entries, which use the imported R class, this one and a few others take the
        // id from the app package's R class. Either way, the value must match the id on the view
        // in the inflated layout.
        sViewsWithIds.put(com.apps.motwi.R.id.textView24, 2);
        sViewsWithIds.put(R.id.iv_filter, 3);
        sViewsWithIds.put(R.id.tapToRetry, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.time_relativeLayout, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_time_Title, 7);
        sViewsWithIds.put(R.id.constraint1, 8);
        sViewsWithIds.put(R.id.runtime_checkbox, 9);
        sViewsWithIds.put(R.id.ideltime_checkbox, 10);
        sViewsWithIds.put(R.id.mChart, 11);
        sViewsWithIds.put(com.apps.motwi.R.id.speed_relativeLayout, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_speed_Title, 13);
        sViewsWithIds.put(R.id.constraint2, 14);
        sViewsWithIds.put(R.id.average_checkbox, 15);
        sViewsWithIds.put(R.id.maximum_checkbox, 16);
        sViewsWithIds.put(R.id.mChartSpeed, 17);
        sViewsWithIds.put(com.apps.motwi.R.id.distance_relativeLayout, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_distance_Title, 19);
        sViewsWithIds.put(R.id.mChartDistance, 20);
        sViewsWithIds.put(com.apps.motwi.R.id.piechart_relativeLayout, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_Title, 22);
        sViewsWithIds.put(R.id.mChartPiechart, 23);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    public ActivityStatasticsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 24 is the array size and must exceed the highest slot in sViewsWithIds by one, or a
        // mapped view would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityStatasticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. Slot 15, the average_checkbox view, is the first
        // argument because averageCheckbox is the first view parameter. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.LineChart) bindings[11]
            , (com.github.mikephil.charting.charts.LineChart) bindings[20]
            , (com.github.mikephil.charting.charts.PieChart) bindings[23]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            );
        // The root sits in slot 0 and is cast to CoordinatorLayout, so the layout's root must be
        // of that type.
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        // After the root's layout tag is cleared, this stores the binding on root so it can be
        // looked up later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any previous bits with a single one; hasPendingBindings treats any
                // non-zero value as pending.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 selects the data variable; any other id leaves it untouched and returns false.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.StatasticsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@androidx.annotation.Nullable com.apps.motwi.ui.activity.StatasticsActivity Data) {
        // Only stores the reference; no rebind is requested, so the views stay as they are.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings returns false until the binding is
            // invalidated again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
