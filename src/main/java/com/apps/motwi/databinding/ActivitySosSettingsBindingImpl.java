/*
 * Concrete binding for activity_sos__settings_. It locates 21 identified views plus the root,
 * passes them to the parent's fields, and tracks pending work in a single dirty-flag word. The
 * public constructor runs mapBindings to fill a 22-slot array, using sViewsWithIds to find the
 * slot for each view id, and the private constructor then casts those slots into the superclass.
 * executeBindings updates no view: it only clears the flags, and setActivity only stores the
 * reference.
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
import com.apps.motwi.ui.activity.SOSAlarmSettingActivity;

public class ActivitySosSettingsBindingImpl extends ActivitySosSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array, starting at 1 because slot
        // 0 holds the root. For example, R.id.btn_save maps to 21, so mapBindings places that view
        // in bindings[21], which the private constructor casts to MaterialButton for btnSave.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_noData, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtTile, 6);
        sViewsWithIds.put(com.app.mbpConnect.R.id.mainLayout, 7);
        sViewsWithIds.put(R.id.txtenterInfo, 8);
        sViewsWithIds.put(R.id.lnr_layoutlnumber1, 9);
        sViewsWithIds.put(R.id.edt_number, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_number, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imageClear, 12);
        sViewsWithIds.put(R.id.lnr_layoutlnumber2, 13);
        sViewsWithIds.put(R.id.edt_number2, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_number2, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imageClear2, 16);
        sViewsWithIds.put(R.id.lnr_layoutlnumber3, 17);
        sViewsWithIds.put(R.id.edt_number3, 18);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_number3, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.imageClear3, 20);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_save, 21);
    }
    /**
     * The root RelativeLayout from slot 0; it is kept apart from the parent's fields because the
     * parent has no field for the root.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySosSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 is one more than the highest slot in sViewsWithIds, giving 21
        // mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySosSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked; the casts follow the
        // superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared here; setRootTag then
        // records this binding on the root view so that bind can find it again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call and set mDirtyFlags to all ones;
        // invalidateAll overwrites that with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding ever sets, and any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings later, not right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; for any other id the method returns false and leaves
        // mActivity as it was, which tells the caller the variable does not belong to this layout.
        if (1 == variableId) {
            setActivity((SOSAlarmSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SOSAlarmSettingActivity Activity) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change ever calls for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same monitor that invalidateAll and hasPendingBindings use, so a
            // flag set during a rebind is not lost between the read and the write.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
