/*
 * Binds the views of a ride details screen whose root is a CoordinatorLayout. A static table maps
 * each listed view id to a slot from 1 to 126. The public constructor has mapBindings fill a
 * 127-entry array from the inflated view tree, and the private constructor casts those entries to
 * their view types and passes them positionally to the superclass, keeping slot 0 as the root.
 * Binding state is one dirty-flag word guarded by the instance lock: invalidateAll sets it and
 * schedules a pass, and executeBindings only clears it. The single variable, a
 * RidesDetailsActivity set through setVariable or setData, is stored without causing a rebind.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.mbpConnect.R;
import com.apps.motwi.ui.activity.RidesDetailsActivity;

/**
 * Concrete binding whose only binding logic is dirty-flag bookkeeping; executeBindings never sets
 * a view property from the Data variable, so views keep whatever the layout and later code give
 * them.
 */
@SuppressWarnings("unchecked")
public class ActivityRidesDetails2BindingImpl extends ActivityRidesDetails2Binding {

    /**
     * Null because this layout maps no included layouts, so mapBindings creates no nested bindings
     * for it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view resource id to that view's slot in the bindings array, read by mapBindings
     * while it walks the view tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads, with slots running 1 to 126 without gaps; ids come
        // from both com.app.mbpConnect.R and com.apps.motwi.R, as written per entry. For example
        // R.id.average goes to slot 69, which the private constructor casts to TextView and passes
        // as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llRideMenu, 1);
        sViewsWithIds.put(R.id.llEditTrip, 2);
        sViewsWithIds.put(R.id.imgChat, 3);
        sViewsWithIds.put(R.id.lblChat, 4);
        sViewsWithIds.put(R.id.lineMerge, 5);
        sViewsWithIds.put(R.id.llUndoMerge, 6);
        sViewsWithIds.put(R.id.imgUndo, 7);
        sViewsWithIds.put(R.id.lblUndo, 8);
        sViewsWithIds.put(R.id.lineTrip, 9);
        sViewsWithIds.put(R.id.llShareTrip, 10);
        sViewsWithIds.put(R.id.imgShareTrip, 11);
        sViewsWithIds.put(R.id.lblShareTrip, 12);
        sViewsWithIds.put(R.id.lineDltTrip, 13);
        sViewsWithIds.put(R.id.llDeletTrip, 14);
        sViewsWithIds.put(com.apps.motwi.R.id.imgDeletTrip, 15);
        sViewsWithIds.put(com.apps.motwi.R.id.lblDeletTrip, 16);
        sViewsWithIds.put(R.id.myToolbar, 17);
        sViewsWithIds.put(com.apps.motwi.R.id.topar, 18);
        sViewsWithIds.put(R.id.close_layout, 19);
        sViewsWithIds.put(R.id.ivClose, 20);
        sViewsWithIds.put(R.id.menu_layout, 21);
        sViewsWithIds.put(R.id.ivMenu, 22);
        sViewsWithIds.put(R.id.txtTitle, 23);
        sViewsWithIds.put(R.id.customMap, 24);
        sViewsWithIds.put(R.id.imgAlpha, 25);
        sViewsWithIds.put(R.id.view1, 26);
        sViewsWithIds.put(R.id.btnPlay, 27);
        sViewsWithIds.put(R.id.btnPlayMBP, 28);
        sViewsWithIds.put(R.id.btnPlayiconSecond, 29);
        sViewsWithIds.put(R.id.imgPlayMbp, 30);
        sViewsWithIds.put(R.id.txtPlay, 31);
        sViewsWithIds.put(R.id.btnPauseicon, 32);
        sViewsWithIds.put(R.id.imgBackPlay, 33);
        sViewsWithIds.put(R.id.btnChangeMap, 34);
        sViewsWithIds.put(R.id.imgChangeMap, 35);
        sViewsWithIds.put(R.id.llSPeed, 36);
        sViewsWithIds.put(R.id.rlForth, 37);
        sViewsWithIds.put(R.id.txt4x, 38);
        sViewsWithIds.put(R.id.rlDouble, 39);
        sViewsWithIds.put(R.id.txt2x, 40);
        sViewsWithIds.put(R.id.pbLoadingRD, 41);
        sViewsWithIds.put(R.id.bottomsheetMBP, 42);
        sViewsWithIds.put(R.id.relativeLAyout, 43);
        sViewsWithIds.put(R.id.view8, 44);
        sViewsWithIds.put(R.id.progTrip, 45);
        sViewsWithIds.put(R.id.rlTime, 46);
        sViewsWithIds.put(R.id.tripStartTime, 47);
        sViewsWithIds.put(R.id.tripEndTime, 48);
        sViewsWithIds.put(R.id.layoutPlayRide, 49);
        sViewsWithIds.put(R.id.rlVoulume, 50);
        sViewsWithIds.put(R.id.btnVolume, 51);
        sViewsWithIds.put(R.id.btnBack, 52);
        sViewsWithIds.put(R.id.rlRideAction, 53);
        sViewsWithIds.put(R.id.btnPlayRidem, 54);
        sViewsWithIds.put(R.id.btnNext, 55);
        sViewsWithIds.put(R.id.rlSpeed, 56);
        sViewsWithIds.put(R.id.btnSpeed2, 57);
        sViewsWithIds.put(R.id.lineRP2, 58);
        sViewsWithIds.put(com.apps.motwi.R.id.duration1, 59);
        sViewsWithIds.put(R.id.layoutData, 60);
        sViewsWithIds.put(R.id.txtLblDistance, 61);
        sViewsWithIds.put(R.id.txtDistance, 62);
        sViewsWithIds.put(R.id.txtUnitDistance, 63);
        sViewsWithIds.put(R.id.llDuration, 64);
        sViewsWithIds.put(R.id.txtLblDuration, 65);
        sViewsWithIds.put(R.id.duration, 66);
        sViewsWithIds.put(R.id.txtUnitDuration, 67);
        sViewsWithIds.put(R.id.txtLblAvgSpd, 68);
        sViewsWithIds.put(R.id.average, 69);
        sViewsWithIds.put(R.id.txtUnitAvgSpeed, 70);
        sViewsWithIds.put(R.id.txtLblMxSpd, 71);
        sViewsWithIds.put(R.id.maxSpeed, 72);
        sViewsWithIds.put(R.id.txtUnitSpeed, 73);
        sViewsWithIds.put(R.id.layoutDataElectic, 74);
        sViewsWithIds.put(R.id.txtLblDistance3, 75);
        sViewsWithIds.put(R.id.txtDistance3, 76);
        sViewsWithIds.put(R.id.txtUnitDistance3, 77);
        sViewsWithIds.put(com.apps.motwi.R.id.llDuration3, 78);
        sViewsWithIds.put(R.id.txtLblDuration3, 79);
        sViewsWithIds.put(R.id.duration3, 80);
        sViewsWithIds.put(R.id.txtUnitDuration3, 81);
        sViewsWithIds.put(R.id.txtLblAvgSpd3, 82);
        sViewsWithIds.put(R.id.average3, 83);
        sViewsWithIds.put(R.id.txtUnitAvgSpeed3, 84);
        sViewsWithIds.put(R.id.txtLblMxSpd3, 85);
        sViewsWithIds.put(R.id.maxSpeed3, 86);
        sViewsWithIds.put(R.id.txtUnitSpeed3, 87);
        sViewsWithIds.put(R.id.txtLblFuel3, 88);
        sViewsWithIds.put(R.id.fuel3, 89);
        sViewsWithIds.put(R.id.txtUnitfuel3, 90);
        sViewsWithIds.put(R.id.layoutDataNew, 91);
        sViewsWithIds.put(R.id.txtLblDistance2, 92);
        sViewsWithIds.put(R.id.txtDistance2, 93);
        sViewsWithIds.put(R.id.txtUnitDistance2, 94);
        sViewsWithIds.put(com.apps.motwi.R.id.llDuration2, 95);
        sViewsWithIds.put(R.id.txtLblDuration2, 96);
        sViewsWithIds.put(R.id.duration2, 97);
        sViewsWithIds.put(com.apps.motwi.R.id.txtUnitDuration2, 98);
        sViewsWithIds.put(R.id.txtLblAvgSpd2, 99);
        sViewsWithIds.put(R.id.average2, 100);
        sViewsWithIds.put(R.id.txtUnitAvgSpeed2, 101);
        sViewsWithIds.put(R.id.txtLblMxSpd2, 102);
        sViewsWithIds.put(R.id.maxSpeed2, 103);
        sViewsWithIds.put(R.id.txtUnitSpeed2, 104);
        sViewsWithIds.put(R.id.lineRP1, 105);
        sViewsWithIds.put(com.apps.motwi.R.id.layoutRideDetailBottom, 106);
        sViewsWithIds.put(R.id.txtStart, 107);
        sViewsWithIds.put(R.id.text_startLoacation, 108);
        sViewsWithIds.put(R.id.textrStartTime, 109);
        sViewsWithIds.put(R.id.chartview, 110);
        sViewsWithIds.put(R.id.txt_km, 111);
        sViewsWithIds.put(R.id.mChartSpeed, 112);
        sViewsWithIds.put(R.id.txt_sec, 113);
        sViewsWithIds.put(R.id.mb_more_details, 114);
        sViewsWithIds.put(R.id.lineRP3, 115);
        sViewsWithIds.put(R.id.rvStations, 116);
        sViewsWithIds.put(R.id.txtFinish, 117);
        sViewsWithIds.put(R.id.text_EndLocation, 118);
        sViewsWithIds.put(R.id.textEndTime, 119);
        sViewsWithIds.put(R.id.pbStation, 120);
        sViewsWithIds.put(R.id.view, 121);
        sViewsWithIds.put(com.apps.motwi.R.id.text_startLocation_title, 122);
        sViewsWithIds.put(R.id.view2, 123);
        sViewsWithIds.put(com.apps.motwi.R.id.text_endLocationTitle, 124);
        sViewsWithIds.put(R.id.view3, 125);
        sViewsWithIds.put(com.apps.motwi.R.id.tvbottomStatus, 126);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Builds the binding from an inflated root: mapBindings returns an Object array of 127
     * entries, slot 0 for the root plus slots 1 to 126 from sViewsWithIds, and any slot whose view
     * is not found keeps the array's default null.
     */
    public ActivityRidesDetails2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 127, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array from the public constructor, so its size and slot layout always
     * match sViewsWithIds.
     */
    private ActivityRidesDetails2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed positionally, so each slot and cast must line up with the superclass
        // parameter at the same position, e.g. first bindings[69], then bindings[100]; a view of
        // another type in the layout fails here with ClassCastException. The 0 is the count of
        // observed local fields, which matches onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[100]
                , (android.widget.TextView) bindings[83]
                , (com.apps.motwi.utility.relative_round_corner.RoundKornerFrameLayout) bindings[42]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.TextView) bindings[57]
                , (android.widget.ImageView) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[110]
                , (android.widget.RelativeLayout) bindings[19]
                , (com.apps.motwi.utility.customviews.CustomMapView) bindings[24]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[97]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[89]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[35]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
                , (android.widget.ImageView) bindings[30]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.LinearLayout) bindings[74]
                , (android.widget.LinearLayout) bindings[91]
                , (android.widget.LinearLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[106]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[16]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[105]
                , (android.view.View) bindings[58]
                , (android.view.View) bindings[115]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[64]
                , (android.widget.LinearLayout) bindings[95]
                , (android.widget.LinearLayout) bindings[78]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (com.github.mikephil.charting.charts.LineChart) bindings[112]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[103]
                , (android.widget.TextView) bindings[86]
                , (com.google.android.material.button.MaterialButton) bindings[114]
                , (android.widget.RelativeLayout) bindings[21]
                , (androidx.appcompat.widget.Toolbar) bindings[17]
                , (android.widget.ProgressBar) bindings[41]
                , (android.widget.ProgressBar) bindings[120]
                , (android.widget.SeekBar) bindings[45]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[56]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[50]
                , (androidx.recyclerview.widget.RecyclerView) bindings[116]
                , (android.widget.TextView) bindings[118]
                , (android.widget.TextView) bindings[124]
                , (android.widget.TextView) bindings[119]
                , (android.widget.TextView) bindings[108]
                , (android.widget.TextView) bindings[122]
                , (android.widget.TextView) bindings[109]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[126]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[93]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[117]
                , (android.widget.TextView) bindings[111]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[99]
                , (android.widget.TextView) bindings[82]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[92]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[96]
                , (android.widget.TextView) bindings[79]
                , (android.widget.TextView) bindings[88]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[102]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[113]
                , (android.widget.TextView) bindings[107]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[101]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[94]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[90]
                , (android.widget.ImageView) bindings[121]
                , (android.view.View) bindings[26]
                , (android.widget.ImageView) bindings[123]
                , (android.view.View) bindings[125]
                , (android.view.View) bindings[44]
        );
        // Slot 0 holds the root; the cast requires the layout's outermost element to be a
        // CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain view tag now that the view has been placed in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup or bind on that same root finds
        // this instance.
        setRootTag(root);
        // Runs last so every field is set before a pass can run; the dirty field starts with all
        // bits set, and this call narrows it to 0x2 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. The lock keeps the write from interleaving
     * with executeBindings clearing them on another thread, and requestRebind is called outside it
     * so scheduling never happens while this object is locked.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the scheduled pass sets
            // the flags back to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set: right after construction the value 0x2 gives true, and after
     * executeBindings the value 0 gives false. The flags are read under the lock and the answer is
     * returned after leaving it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for id 3, the one variable this binding accepts; any other id is ignored
     * and reported false. A value that is not a RidesDetailsActivity throws ClassCastException on
     * the cast, while null passes and sets the stored value to null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the generated id of the "Data" variable
        if (3 == variableId) {
            setData((RidesDetailsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the activity: no dirty bit is set and no rebind is requested, which fits
     * executeBindings writing nothing from mData; getData then returns this value.
     */
    @Override
    public void setData(@Nullable RidesDetailsActivity Data) {
        this.mData = Data;
    }

    /**
     * Always false, since with zero observed local fields no change can ever require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears every pending flag and does no other work, because no view property here depends on
     * the Data variable; the lock pairs with the ones in invalidateAll and hasPendingBindings.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
