/*
 * Binds a Picture to raw_moments_picture_item.xml by passing the picture's url to
 * UtilsKt.loadImage for the image view. The constructor maps two slots, hands the image view to
 * the parent, clears the tags, registers the binding and marks a full refresh. setData stores the
 * picture, sets its dirty bit and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and reloads the image whenever either bit was set.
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
 * Binds raw_moments_picture_item.xml: maps its views into the fields of RawMomentsPictureItemBinding.
 */
public class RawMomentsPictureItemBindingImpl extends RawMomentsPictureItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id. The root and the image view fill slots 0 and 1 of the 2-slot
        // array without an id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private java.lang.String mOldDataUrl;

    public RawMomentsPictureItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RawMomentsPictureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on both views located by mapBindings, the root and the image view.
        this.imageviewPicture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings, so the first pass loads
                // the image even before any Picture is set.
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
        // Accepts only id 3, which matches the id reported in setData; other ids return false and
        // leave mData unchanged.
        if (3 == variableId) {
            setData((com.apps.motwi.model.getMyMoments.Picture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.getMyMoments.Picture Data) {
        this.mData = Data;
        synchronized(this) {
            // OR preserves a pending full refresh: 0x2 | 0x1 gives 0x3, and one pass then handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing in one locked step lets a setData during the load set a new bit
            // for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.motwi.model.getMyMoments.Picture Data = mData;
        java.lang.String dataUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null Picture, dataUrl stays null and null is what loadImage receives.
                if (Data != null) {
                    // read data.url
                    dataUrl = Data.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever either bit was set, so the same url is loaded again after
            // invalidateAll even if the Picture did not change.
            com.apps.motwi.utility.UtilsKt.loadImage(this.imageviewPicture, dataUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
