/*
 * Maps the views of activity_statastics_search.xml into the typed fields of
 * ActivityStatasticsSearchBinding and accepts one variable, a ChartSearchDialog, through
 * setVariable. mapBindings fills a 13-slot array from the id table in the static block; the root
 * in slot 0 is kept in a private field because the parent has no field for it. invalidateAll sets
 * a dirty bit and requests a rebind, and executeBindings clears the bits without reading the
 * stored variable or writing to any view.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;

/**
 * Binds activity_statastics_search.xml: maps its views into the fields of ActivityStatasticsSearchBinding.
 */
public class ActivityStatasticsSearchBindingImpl extends ActivityStatasticsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 come from this table; slot 0 is the root, which is why 13 is passed to
        // mapBindings.
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(R.id.txtTile, 4);
        sViewsWithIds.put(R.id.lnr_layoutlemail, 5);
        sViewsWithIds.put(R.id.edt_from, 6);
        sViewsWithIds.put(R.id.input_from, 7);
        sViewsWithIds.put(R.id.lnr_layoutto, 8);
        sViewsWithIds.put(R.id.edt_to, 9);
        sViewsWithIds.put(R.id.input_toDate, 10);
        sViewsWithIds.put(R.id.text_reset, 11);
        sViewsWithIds.put(R.id.btn_search, 12);
    }
    /**
     * Holds the root view from slot 0; it is only used to clear its tag in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStatasticsSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStatasticsSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so bindings[12] (the search button) comes
        // first and bindings[4] last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding, so bind on the root
        // view can look it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set without bit 0x1; either bit alone keeps hasPendingBindings true.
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
        // Only id 3 is handled: setVariable(3, dialog) calls setData and returns true, any other
        // id returns false and stores nothing; a value of another type under id 3 throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setData((com.apps.motwi.dialogs.ChartSearchDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.dialogs.ChartSearchDialog Data) {
        // Only keeps the reference: no dirty bit is set and no rebind is requested, which has no
        // effect on the views because executeBindings never reads mData.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes inside the stored dialog never mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit under the lock; mData is not read here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
