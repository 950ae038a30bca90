/*
 * Binds the views of this row layout into the fields of its abstract parent. The static table maps
 * 20 view ids to slots 1 to 20 of the array that mapBindings fills, and the root goes in slot 0.
 * The private constructor casts each slot and passes it to the parent constructor. A data object
 * can be stored, but executeBindings writes nothing to the views, and the dirty-flag word only
 * records whether a rebind is pending.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class RawFcmMessageListBindingImpl extends RawFcmMessageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots run from 1 to 20 and
        // slot 0 is left for the root, which is why mapBindings below is given a size of 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.relative_layout, 2);
        sViewsWithIds.put(R.id.rowBG, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rowFG, 5);
        sViewsWithIds.put(R.id.layout1, 6);
        sViewsWithIds.put(R.id.imProfile, 7);
        sViewsWithIds.put(R.id.imProfileBlank, 8);
        sViewsWithIds.put(R.id.iv_online_status, 9);
        sViewsWithIds.put(R.id.txtUName, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvUserName, 12);
        sViewsWithIds.put(R.id.rghtLayt, 13);
        sViewsWithIds.put(R.id.frstTick, 14);
        sViewsWithIds.put(R.id.SecondTick, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvLastMsg, 16);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tvDate, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.countLayout, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtCount, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.checkCard, 20);
    }

    public RawFcmMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns an array of 21 views, indexed as
        // in sViewsWithIds. The private constructor then takes that array apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RawFcmMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order, and
        // bindings[0], the root, is passed as a LinearLayout. If a layout change alters a view's
        // type, its cast fails with ClassCastException during construction. The 0 is the number of
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.CheckBox) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's tag before setRootTag stores this binding on it, so the view can later
        // be mapped back to this object.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag bit this class sets, and any non-zero value makes
                // hasPendingBindings return true.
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
        // 3 is the only variable id accepted, and a value of the wrong type fails the cast. Any
        // other id leaves the state untouched and returns false, so the caller knows it was not
        // handled.
        if (3 == variableId) {
            setData((com.apps.motwi.model.device_alert.AlarmDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.device_alert.AlarmDTO Data) {
        // Only the reference is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from mData.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the same lock that invalidateAll uses marks the pending rebind
        // as done; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
