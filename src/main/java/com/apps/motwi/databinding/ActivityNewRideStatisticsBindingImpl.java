/*
 * Connects the views of the ride statistics screen to a binding object. A static table gives each
 * view id a slot number. The library's mapBindings walks the inflated layout and fills an array by
 * those slots. The private constructor then casts each slot to its view type and hands the views
 * to the base class. The binding has no variables and observes no fields, so its one dirty flag
 * only records whether the empty binding pass has run: invalidateAll sets it, requestRebind
 * schedules executeBindings, and executeBindings clears it.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;

      /**
       * Adds no behaviour beyond locating views and keeping the pending-binding flag for this
       * layout.
       */
      public class ActivityNewRideStatisticsBindingImpl extends ActivityNewRideStatisticsBinding  {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings;
     * mapBindings receives this null table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Slot 0 is left out because mapBindings
     * puts the root view there, so the ids fill slots 1 to 80.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rootLayout lands in slot 1, which the constructor casts to LinearLayout. Changing a
        // number here must be matched by the index the constructor reads, or a view of another
        // type is cast and creation fails.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.constarint2, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(com.apps.motwi.R.id.layoutDetail, 4);
        sViewsWithIds.put(R.id.rlTotalKm, 5);
        sViewsWithIds.put(R.id.imgTotalKm, 6);
        sViewsWithIds.put(R.id.txtTotalKm, 7);
        sViewsWithIds.put(R.id.text_totalDistance, 8);
        sViewsWithIds.put(R.id.rlTotalTrip, 9);
        sViewsWithIds.put(R.id.imgTotalTrip, 10);
        sViewsWithIds.put(R.id.txtTotalTrip, 11);
        sViewsWithIds.put(R.id.textTotalRide, 12);
        sViewsWithIds.put(R.id.chartLayout, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.tabScrollView, 14);
        sViewsWithIds.put(R.id.LabelKilometer, 15);
        sViewsWithIds.put(R.id.viewKM, 16);
        sViewsWithIds.put(R.id.LabelAvgspeed, 17);
        sViewsWithIds.put(R.id.viewSpeed, 18);
        sViewsWithIds.put(R.id.llFuelConsumtion, 19);
        sViewsWithIds.put(R.id.LabelFuelConsumtion, 20);
        sViewsWithIds.put(R.id.viewFuelCons, 21);
        sViewsWithIds.put(R.id.viewtop, 22);
        sViewsWithIds.put(com.apps.motwi.R.id.frameChart, 23);
        sViewsWithIds.put(R.id.txtLabel, 24);
        sViewsWithIds.put(R.id.progressChart, 25);
        sViewsWithIds.put(R.id.mChartSpeed, 26);
        sViewsWithIds.put(R.id.mLineChartFuelCons, 27);
        sViewsWithIds.put(R.id.mBarChart, 28);
        sViewsWithIds.put(R.id.labelDays, 29);
        sViewsWithIds.put(R.id.labelWeek, 30);
        sViewsWithIds.put(R.id.labelMonth, 31);
        sViewsWithIds.put(R.id.textLastRide, 32);
        sViewsWithIds.put(R.id.textLastRideDate, 33);
        sViewsWithIds.put(R.id.layoutData, 34);
        sViewsWithIds.put(R.id.llBottom0, 35);
        sViewsWithIds.put(R.id.LabelRideingDistance0, 36);
        sViewsWithIds.put(R.id.textRidingDistance0, 37);
        sViewsWithIds.put(R.id.textKm0, 38);
        sViewsWithIds.put(com.apps.motwi.R.id.llDuration0, 39);
        sViewsWithIds.put(R.id.LabelRideingTime0, 40);
        sViewsWithIds.put(R.id.textRidingTime0, 41);
        sViewsWithIds.put(R.id.texthr0, 42);
        sViewsWithIds.put(R.id.LabelAvgSpeed0, 43);
        sViewsWithIds.put(R.id.textavgSpeed0, 44);
        sViewsWithIds.put(R.id.textKm_h0, 45);
        sViewsWithIds.put(R.id.LabelMaxSpeed0, 46);
        sViewsWithIds.put(R.id.textmaxTime0, 47);
        sViewsWithIds.put(R.id.texthr20, 48);
        sViewsWithIds.put(R.id.llBottom1, 49);
        sViewsWithIds.put(R.id.LabelRideingDistance, 50);
        sViewsWithIds.put(R.id.textRidingDistance, 51);
        sViewsWithIds.put(R.id.textKm, 52);
        sViewsWithIds.put(R.id.llDuration, 53);
        sViewsWithIds.put(R.id.LabelRideingTime, 54);
        sViewsWithIds.put(R.id.textRidingTime, 55);
        sViewsWithIds.put(R.id.texthr, 56);
        sViewsWithIds.put(com.apps.motwi.R.id.LabelRidingFuelCons, 57);
        sViewsWithIds.put(R.id.textRidingFuelCons, 58);
        sViewsWithIds.put(R.id.textFuelCons, 59);
        sViewsWithIds.put(R.id.llBottom2, 60);
        sViewsWithIds.put(R.id.LabelMaxSpeed, 61);
        sViewsWithIds.put(R.id.textmaxTime, 62);
        sViewsWithIds.put(R.id.texthr2, 63);
        sViewsWithIds.put(R.id.LabelAvgSpeed, 64);
        sViewsWithIds.put(R.id.textavgSpeed, 65);
        sViewsWithIds.put(R.id.textKm_h, 66);
        sViewsWithIds.put(com.apps.motwi.R.id.lastView3, 67);
        sViewsWithIds.put(R.id.close_layout, 68);
        sViewsWithIds.put(R.id.ivClose, 69);
        sViewsWithIds.put(R.id.alert_layouts, 70);
        sViewsWithIds.put(R.id.ivAlert, 71);
        sViewsWithIds.put(R.id.iv_badge, 72);
        sViewsWithIds.put(R.id.deviceLayout, 73);
        sViewsWithIds.put(R.id.text_device_name, 74);
        sViewsWithIds.put(R.id.arrow, 75);
        sViewsWithIds.put(R.id.constraint1, 76);
        sViewsWithIds.put(R.id.text_adddevice_name, 77);
        sViewsWithIds.put(R.id.expandableLayout, 78);
        sViewsWithIds.put(com.apps.motwi.R.id.yourVehicle, 79);
        sViewsWithIds.put(R.id.rec_devices, 80);
    }

    /**
     * Public entry point for the library. 81 is the array size: the root slot plus the 80 mapped
     * ids. mapBindings fills each slot with the view found for its id, so the size must stay one
     * larger than the highest slot number.
     */
    public ActivityNewRideStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and passes the views to the base constructor in the order of its
     * parameters, not in slot order: bindings[64] goes first, bindings[43] second, and so on. The
     * 0 is the count of observed local fields, which matches onFieldChange never reacting. Each
     * cast throws ClassCastException at creation if the view under that id has another type, for
     * example if slot 14 did not hold a HorizontalScrollView.
     */
    private ActivityNewRideStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.ImageView) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[68]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[73]
            , (com.apps.motwi.utility.customviews.ExpandableLayout) bindings[78]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[67]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[19]
            , (com.github.mikephil.charting.charts.BarChart) bindings[28]
            , (com.github.mikephil.charting.charts.LineChart) bindings[26]
            , (com.github.mikephil.charting.charts.LineChart) bindings[27]
            , (android.widget.ProgressBar) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[80]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[14]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[79]
            );
        // Must come after super, since MainCordi is assigned there. This line clears the tag the
        // layout gave that view.
        this.MainCordi.setTag(null);
        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding later
        // finds the binding for the view.
        setRootTag(root);
        // Marks the binding pending so that one binding pass runs after construction.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag in the mapping below. The write happens under the lock so
     * that a concurrent executeBindings cannot interleave with it. The constructor relies on this
     * method to queue the first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock the writers use. The result is true from construction
     * until executeBindings runs, because the field starts with every bit set and invalidateAll
     * sets bit 0.
     */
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
     * The layout declares no variables: nothing is stored, and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observables are registered and there is no change to react
     * to. False means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * With no expressions to evaluate, the pass only resets the flag to 0 under the lock. After
     * that, hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
