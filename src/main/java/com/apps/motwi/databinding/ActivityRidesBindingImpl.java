/*
 * Holds the concrete binding for the rides screen layout. A static table pairs each layout view id
 * with a slot index, and the public constructor lets mapBindings fill a 47-slot array from the
 * inflated view tree. The private constructor then casts those slots to their view types and hands
 * them to the parent binding. Binding state is a single dirty-flag word: invalidateAll sets it and
 * asks for a rebind, and executeBindings clears it without writing to any view.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;
import com.apps.motwi.ui.activity.RidesActivity;

public class ActivityRidesBindingImpl extends ActivityRidesBinding  {

    /**
     * Null because this layout is mapped with no included-layout bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is absent here because mapBindings
     * puts the root view there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.innerRoot, 2);
        // A few ids come from the com.apps.motwi R class and the rest from com.app.mbpConnect.R.
        // The slot number decides where a view lands, whichever R class its id comes from, so each
        // number from 1 to 46 appears exactly once.
        sViewsWithIds.put(com.apps.motwi.R.id.libTop, 3);
        sViewsWithIds.put(R.id.pnCenter, 4);
        sViewsWithIds.put(R.id.pnBottom, 5);
        sViewsWithIds.put(R.id.txt_header, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.titleMerge, 8);
        sViewsWithIds.put(R.id.mergeViewUi, 9);
        sViewsWithIds.put(R.id.ll_filter, 10);
        sViewsWithIds.put(R.id.txt_filter, 11);
        sViewsWithIds.put(R.id.iv_down, 12);
        sViewsWithIds.put(R.id.rec_rides, 13);
        sViewsWithIds.put(R.id.text_nodata, 14);
        sViewsWithIds.put(R.id.tapToRetry, 15);
        sViewsWithIds.put(R.id.pegination, 16);
        sViewsWithIds.put(R.id.count, 17);
        sViewsWithIds.put(R.id.ll_peginaation, 18);
        sViewsWithIds.put(R.id.btn_prev, 19);
        sViewsWithIds.put(R.id.img_prev, 20);
        sViewsWithIds.put(R.id.btn_next, 21);
        sViewsWithIds.put(R.id.img_next, 22);
        sViewsWithIds.put(R.id.rv_pegination, 23);
        sViewsWithIds.put(com.apps.motwi.R.id.lastView3, 24);
        sViewsWithIds.put(com.apps.motwi.R.id.clActionBar, 25);
        sViewsWithIds.put(R.id.drwaer_layout, 26);
        sViewsWithIds.put(R.id.ivClose, 27);
        sViewsWithIds.put(R.id.deviceLayout, 28);
        sViewsWithIds.put(R.id.text_device_name, 29);
        sViewsWithIds.put(R.id.arrow, 30);
        sViewsWithIds.put(R.id.iv_filter, 31);
        sViewsWithIds.put(R.id.alert_layout, 32);
        sViewsWithIds.put(R.id.ivAlert, 33);
        sViewsWithIds.put(R.id.iv_badge, 34);
        sViewsWithIds.put(R.id.constraint1, 35);
        sViewsWithIds.put(R.id.text_adddevice_name, 36);
        sViewsWithIds.put(R.id.expandableLayout, 37);
        sViewsWithIds.put(com.apps.motwi.R.id.yourVehicle, 38);
        sViewsWithIds.put(R.id.rec_devices, 39);
        sViewsWithIds.put(R.id.close_layout, 40);
        sViewsWithIds.put(R.id.appbarMerge, 41);
        sViewsWithIds.put(R.id.back_image, 42);
        sViewsWithIds.put(R.id.ivBack, 43);
        sViewsWithIds.put(R.id.textTitle, 44);
        sViewsWithIds.put(R.id.textSelection, 45);
        sViewsWithIds.put(R.id.textDone, 46);
    }

    public ActivityRidesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array size, one slot for the root plus the 46 listed in sViewsWithIds, so
        // adding an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which leaves onFieldChange nothing to
        // track. Each later cast takes one slot in the parent constructor's parameter order; for
        // example, bindings[32] (alert_layout in the table) arrives as the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[32]
            , (com.google.android.material.appbar.AppBarLayout) bindings[41]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[37]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the tag on innerLayout; setRootTag then tags root with this binding so
        // DataBindingUtil lookups on that view return this object.
        this.innerLayout.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones value with a single bit; any nonzero value makes
            // hasPendingBindings report true until executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        // Only variable id 3 is accepted and cast to RidesActivity, so a non-null object of
        // another type throws ClassCastException. Any other id returns false, so the caller can
        // tell the variable was not taken.
        if (3 == variableId) {
            setData((RidesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable RidesActivity Data) {
        // Only stores the reference: no dirty bit is set and no rebind is requested. Since
        // executeBindings writes nothing, a new value changes no view.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the entire binding pass; hasPendingBindings reports false
        // afterwards until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
