/*
 * Binds the alert filter search screen's views to the parent's fields and tracks whether a rebind
 * is pending. A static table gives each view id a slot, and the constructor looks the views up
 * once into a 17-slot array, passes them to the parent's fields and keeps the root
 * CoordinatorLayout apart. A long of dirty flags, guarded by this object's lock, records a pending
 * rebind: invalidateAll sets it and asks for a rebind, and executeBindings only clears it because
 * no view value comes from a variable. The one variable, an AlertFilterSearchActivity, is set by
 * id through setVariable or directly through setActivity, and is only stored.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mbpConnect.R;
import com.apps.motwi.ui.activity.AlertFilterSearchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public class ActivityAlertFilterSearchBindingImpl extends ActivityAlertFilterSearchBinding  {

    /**
     * With no included layouts, mapBindings has nothing to expand inside this view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with its slot in the bindings array, and slots 1 to 16 must
        // match the casts in the private constructor, or a view is cast to the wrong type and a
        // ClassCastException is thrown.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(com.apps.motwi.R.id.textView, 3);
        sViewsWithIds.put(R.id.constraint1, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_daterange_title, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.fromTitle, 6);
        sViewsWithIds.put(R.id.edt_form, 7);
        sViewsWithIds.put(com.apps.motwi.R.id.toTitle, 8);
        sViewsWithIds.put(R.id.edt_to, 9);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_type, 10);
        sViewsWithIds.put(com.apps.motwi.R.id.textSelectAll, 11);
        sViewsWithIds.put(R.id.linear_recycle, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.rec_alert_filter_type, 14);
        sViewsWithIds.put(R.id.btn_search, 15);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_clear, 16);
    }
    /**
     * The root sits in slot 0, has no entry in the id table and is not exposed as a public field.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityAlertFilterSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: slot 0 for the root plus the sixteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAlertFilterSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the search
        // button is read from slot 15 yet passed third; the 0 means no observed fields, in line
        // with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[2]
            , (MaterialButton) bindings[15]
            , (ConstraintLayout) bindings[4]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[12]
            , (ProgressBar) bindings[13]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding after its own tag has been cleared.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the rebind it schedules finds a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings, so bit 0x2 stays set
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so the flags
        // stay set until then.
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
        // Only id 1 is accepted: setVariable(1, activity) stores it and returns true, while
        // setVariable(3, x) changes nothing and returns false; a non-null value of another type
        // under id 1 throws ClassCastException.
        if (1 == variableId) {
            setActivity((AlertFilterSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AlertFilterSearchActivity Activity) {
        // Stores the activity only: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every bit is the whole rebind here: no view is written, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
