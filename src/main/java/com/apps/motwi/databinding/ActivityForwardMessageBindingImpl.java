/*
 * Wires the forward-message screen's view tree into its binding object. The static table gives 31
 * view ids slot numbers 1 to 31, and mapBindings fills a 32-slot array by walking the root. The
 * private constructor casts every slot, including slot 0, into the superclass fields, with slot 0
 * becoming rootLayout. The layout declares no data variables: setVariable stores nothing, and
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.mbpConnect.R;

@SuppressWarnings("unchecked")
public class ActivityForwardMessageBindingImpl extends ActivityForwardMessageBinding {

    /**
     * No included sub-layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot. For example, rec_messages maps to 27, so the RecyclerView is
     * found in bindings[27] and becomes the recMessages field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table fills slots 1 to 31; slot 0 is the root, which is why mapBindings is asked for
        // 32 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.btn_add_chat, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.edt_search, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        // Ids come from two R classes, but matching is by integer value, so each constant must
        // equal the id set on the corresponding view in the layout.
        sViewsWithIds.put(com.apps.motwi.R.id.linear_recycle_support, 9);
        sViewsWithIds.put(R.id.txtSupport, 10);
        sViewsWithIds.put(R.id.rowFG, 11);
        sViewsWithIds.put(R.id.supportLayout, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.imProfile, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.iv_online_status, 14);
        sViewsWithIds.put(R.id.tvUserName, 15);
        sViewsWithIds.put(R.id.tvLastMsg, 16);
        sViewsWithIds.put(R.id.tvDate, 17);
        sViewsWithIds.put(R.id.constraint1, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.ivGroup, 19);
        sViewsWithIds.put(R.id.textCreateGroup, 20);
        sViewsWithIds.put(R.id.constraint2, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.ivdFriend, 22);
        sViewsWithIds.put(R.id.textNewFriends, 23);
        sViewsWithIds.put(R.id.linear_recycle, 24);
        sViewsWithIds.put(R.id.txtFrienTitile, 25);
        sViewsWithIds.put(R.id.vieww, 26);
        sViewsWithIds.put(R.id.rec_messages, 27);
        sViewsWithIds.put(R.id.btn_sendMessage, 28);
        sViewsWithIds.put(R.id.view, 29);
        sViewsWithIds.put(R.id.no_data, 30);
        sViewsWithIds.put(R.id.pbLoadingCommon, 31);
    }

    public ActivityForwardMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 32 is the highest slot number (31) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityForwardMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to the superclass constructor by position. Here bindings[0] goes
        // in as rootLayout rather than into a separate field, and 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.EditText) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[26]
            );
        // rootLayout is the root view from slot 0, so clearing its tag here acts on the same view
        // that setRootTag then tags.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind on that view finds this instance.
        setRootTag(root);
        // Schedules the first pass as soon as the object is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // flag.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings to run later rather than calling it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock used for every write to it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever the id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
