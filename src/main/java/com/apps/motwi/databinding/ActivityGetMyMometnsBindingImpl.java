/*
 * Concrete binding for the my-moments layout. mapBindings scans the view tree once into a
 * seven-slot array, and the private constructor casts each slot to the type the parent expects.
 * Binding state is a single dirty flag under the instance lock: invalidateAll marks it and calls
 * requestRebind, executeBindings resets it, and hasPendingBindings reads it. The activity variable
 * can be set through setVariable or setActivity, and neither touches a view.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

 public class ActivityGetMyMometnsBindingImpl extends ActivityGetMyMometnsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 holds the root; top_constraint gets slot 1 and
        // text_nodata slot 6.
        sViewsWithIds.put(R.id.top_constraint, 1);
        sViewsWithIds.put(com.app.mbpConnect.R.id.back_image, 2);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_title, 3);
        sViewsWithIds.put(com.app.mbpConnect.R.id.rec_mymoments, 4);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 5);
        sViewsWithIds.put(com.app.mbpConnect.R.id.text_nodata, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityGetMyMometnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root and 1 through 6 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGetMyMometnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are taken out of sequence:
        // bindings[2], the back image, goes first, while bindings[1], the top constraint, goes
        // fifth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; invalidateAll narrows them to 0x2
        // before the first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Java does not guarantee atomic writes to a non-volatile long, so the lock also
                // keeps hasPendingBindings from seeing a torn value.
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
        // Variable id 1 is the only one accepted; a value that is not a GetMyMometnsActivity makes
        // the cast throw ClassCastException.
        if (1 == variableId) {
            setActivity((com.apps.motwi.ui.activity.GetMyMometnsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.apps.motwi.ui.activity.GetMyMometnsActivity Activity) {
        // Only the field changes; the dirty flag stays as it is, so no binding pass follows.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the local field count of 0 given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
