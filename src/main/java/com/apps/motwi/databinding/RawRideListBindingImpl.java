/*
 * Concrete binding for the raw_ride_list layout that only resolves views. The constructor maps
 * them into a 54-slot array, hands 53 of them to RawRideListBinding, and keeps the root
 * RelativeLayout itself as mboundView0. No view is written from the ride model. setData stores the
 * ride in mData without touching the dirty flags, and executeBindings just clears mDirtyFlags, so
 * a rebind requested by invalidateAll only makes hasPendingBindings false again.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawRideListBindingImpl extends RawRideListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps every id in the row to its slot. Slot 0 is missing because the root view is found
        // through its binding tag. Slot numbers must stay below the 54 passed to mapBindings.
        sViewsWithIds.put(R.id.llRide, 1);
        sViewsWithIds.put(R.id.check1, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.relMain, 4);
        sViewsWithIds.put(R.id.lite_listrow_map, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.view1, 6);
        sViewsWithIds.put(R.id.loaderblck, 7);
        sViewsWithIds.put(R.id.loaderwhite, 8);
        sViewsWithIds.put(com.app.mbpConnect.R.id.progressBar, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvDate, 10);
        sViewsWithIds.put(R.id.llIsMerge, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTransferTime, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.viewbreaker, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layBottom, 14);
        sViewsWithIds.put(R.id.tv2, 15);
        sViewsWithIds.put(R.id.tvDuration, 16);
        sViewsWithIds.put(R.id.tv1, 17);
        sViewsWithIds.put(R.id.tvDistance, 18);
        sViewsWithIds.put(R.id.tvDistUnit, 19);
        sViewsWithIds.put(R.id.ll_non, 20);
        sViewsWithIds.put(R.id.tv6, 21);
        sViewsWithIds.put(R.id.tvSpeed_non, 22);
        sViewsWithIds.put(R.id.tvSpedUnit_non, 23);
        sViewsWithIds.put(R.id.ll_fuel, 24);
        sViewsWithIds.put(R.id.tv5, 25);
        sViewsWithIds.put(R.id.tvfuel, 26);
        sViewsWithIds.put(R.id.tvfuelUnit, 27);
        sViewsWithIds.put(R.id.tv4, 28);
        sViewsWithIds.put(R.id.tvSpeed, 29);
        sViewsWithIds.put(R.id.tvSpedUnit, 30);
        sViewsWithIds.put(R.id.viewbreaker2, 31);
        sViewsWithIds.put(R.id.img_start, 32);
        sViewsWithIds.put(R.id.img_end, 33);
        sViewsWithIds.put(R.id.viewMerge, 34);
        sViewsWithIds.put(R.id.from_label, 35);
        sViewsWithIds.put(R.id.from_address, 36);
        sViewsWithIds.put(R.id.to_label, 37);
        sViewsWithIds.put(R.id.to_address, 38);
        sViewsWithIds.put(R.id.relMain1, 39);
        sViewsWithIds.put(R.id.tv3, 40);
        sViewsWithIds.put(R.id.tvAvgSpeed, 41);
        sViewsWithIds.put(R.id.llMerge, 42);
        sViewsWithIds.put(R.id.cardMerge, 43);
        sViewsWithIds.put(R.id.edtStopName, 44);
        sViewsWithIds.put(R.id.layoutAddImageSingle, 45);
        sViewsWithIds.put(com.app.mbpConnect.R.id.ivCamera, 46);
        sViewsWithIds.put(R.id.tvAddPhoto, 47);
        sViewsWithIds.put(R.id.constList, 48);
        sViewsWithIds.put(R.id.layoutAddImage, 49);
        sViewsWithIds.put(R.id.ivCamera2, 50);
        sViewsWithIds.put(R.id.tvAddPhoto2, 51);
        sViewsWithIds.put(R.id.recPhoto, 52);
        sViewsWithIds.put(R.id.viewMergeBottom, 53);
    }
    /**
     * The row's root view, bindings[0]; the base class has no field for it, so this class keeps
     * it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    public RawRideListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is one more than the highest slot in sViewsWithIds, which is 53, so every mapped
        // index fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private RawRideListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot in the layout; a mismatch fails with
        // ClassCastException when the row is bound. Arguments follow the base constructor's
        // parameter order, not slot order: card comes from slot 3, while cardMerge comes from slot
        // 43.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[43]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.EditText) bindings[44]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[45]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (com.tuyenmonkey.mkloader.MKLoader) bindings[7]
            , (com.tuyenmonkey.mkloader.MKLoader) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[53]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the binding tag that was used to find the root, after mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // zeroes it.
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
        // Id 3 selects the ride variable. The value is cast before setData, so an object of
        // another type raises ClassCastException; any other id returns false without storing
        // anything.
        if (3 == variableId) {
            setData((com.apps.motwi.model.rides.RideListInfoModel.Ride) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.apps.motwi.model.rides.RideListInfoModel.Ride Data) {
        // Stores the ride for getData only; no flag is set and no rebind is requested here.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the count passed to super is 0, so there is
        // nothing to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a binding pass only zeroes the flags. It uses the same
        // lock as invalidateAll and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
