/*
 * Connects the splash layout's views to the fields of ActivitySplashBinding and holds a
 * SplashActivity as its data variable. The static table sViewsWithIds tells mapBindings which slot
 * of a 38-entry array each view with an id goes into, and slot 0 is kept for the root
 * ConstraintLayout. The private constructor then casts each slot into the superclass constructor.
 * mDirtyFlags, read and written under the object's lock, records whether a rebind is pending:
 * invalidateAll sets it and requests a pass, and executeBindings clears it. No view reads the data
 * variable, so a binding pass only clears the flag.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them and does no include lookup.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array. The slots here run from 1 to 37, so
     * together with the root in slot 0 they fill the 38 entries requested in the public
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gd_center, 1);
        sViewsWithIds.put(R.id.gd_right, 2);
        sViewsWithIds.put(R.id.gd_left, 3);
        sViewsWithIds.put(R.id.slid_up, 4);
        sViewsWithIds.put(R.id.slid_down, 5);
        sViewsWithIds.put(R.id.imageViewSmall, 6);
        sViewsWithIds.put(R.id.imageViewTop, 7);
        sViewsWithIds.put(R.id.llLogin, 8);
        // Ids come from two R classes. Each value must equal the id a view carries in the inflated
        // layout, or its slot is not filled.
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_input_email, 9);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_email, 10);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_input_passowrd, 11);
        sViewsWithIds.put(com.app.mbpConnect.R.id.input_passowrd, 12);
        sViewsWithIds.put(com.app.mbpConnect.R.id.ivShowPwd, 13);
        sViewsWithIds.put(com.app.mbpConnect.R.id.btn_submit, 14);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_forgotpassword, 15);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layoutOr, 16);
        sViewsWithIds.put(R.id.firstLine, 17);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txtOr, 18);
        sViewsWithIds.put(R.id.endLine, 19);
        sViewsWithIds.put(com.app.mbpConnect.R.id.layout_create_Account, 20);
        sViewsWithIds.put(R.id.imageView, 21);
        sViewsWithIds.put(R.id.centerView, 22);
        sViewsWithIds.put(R.id.imgMorbidelliText, 23);
        sViewsWithIds.put(R.id.textLayout, 24);
        sViewsWithIds.put(R.id.text_login_title, 25);
        sViewsWithIds.put(R.id.text_ecur, 26);
        sViewsWithIds.put(R.id.llSmallStripeBottom, 27);
        sViewsWithIds.put(R.id.viewCenter, 28);
        sViewsWithIds.put(R.id.imgSloganRight, 29);
        sViewsWithIds.put(R.id.llImgSloganLeft, 30);
        sViewsWithIds.put(R.id.imgSloganLeft, 31);
        sViewsWithIds.put(com.app.mbpConnect.R.id.tapToRetry, 32);
        sViewsWithIds.put(com.app.mbpConnect.R.id.progressBar, 33);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_taptoretry, 34);
        sViewsWithIds.put(com.app.mbpConnect.R.id.txt_loading, 35);
        sViewsWithIds.put(R.id.txt_from, 36);
        sViewsWithIds.put(R.id.imageBottom, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the filled array, which the
        // private constructor consumes. The 38 is the slot count and must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 14, the btn_submit view, goes first as a MaterialButton. The 0 is the
        // count of observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[33]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[28]
            );
        // Slot 0 holds the root view itself, which mapBindings fills without an entry in
        // sViewsWithIds.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root. setRootTag then stores this binding on root, so a
        // later lookup of the binding from the view finds this instance.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, so any earlier bits collapse
                // to this single bit; any non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so a check
            // cannot see a half-done update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted and routed to setData. Any other id returns false, so the caller
        // knows this binding has no variable by that id.
        if (3 == variableId) {
            setData((com.apps.motwi.ui.activity.SplashActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.ui.activity.SplashActivity Data) {
        // Only stores the reference. It neither touches mDirtyFlags nor requests a rebind, so the
        // views do not change when the data is replaced.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because a local field count of 0 means no observable fields are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass here, which makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
