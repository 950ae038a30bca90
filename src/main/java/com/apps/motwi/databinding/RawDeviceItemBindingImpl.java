/*
 * Concrete binding for raw_device_item that finds its six views, stores a Device and tracks a
 * dirty bit set. Construction maps the views, tags the root and marks everything dirty.
 * setVariable routes id 3 to setData, which only stores the value. executeBindings then clears the
 * flags without writing to any view, so once a pass has run, hasPendingBindings returns false
 * until invalidateAll is called again.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mbpConnect.R;
import com.apps.motwi.model.devices.Device;

public class RawDeviceItemBindingImpl extends RawDeviceItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgVehicle, 1);
    sViewsWithIds.put(com.apps.motwi.R.id.imgNext, 2);
    sViewsWithIds.put(com.apps.motwi.R.id.llDevicedata, 3);
    sViewsWithIds.put(R.id.textTitle, 4);
    sViewsWithIds.put(com.apps.motwi.R.id.txtDesc, 5);
  }

  public RawDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RawDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot numbers in sViewsWithIds, not parameter order: imgNext is slot 2 and
    // imgVehicle is slot 1. Changing a slot above without changing the matching cast puts the
    // wrong view in a field.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.constraint1.setTag(null);
    // Tags the root with this binding so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is flag 1 in the mapping below, so a pending pass exists even though data (0x1L) is
        // not marked.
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
    // Id 3 is the only variable this binding accepts; any other id returns false and leaves mData
    // unchanged.
    if (3 == variableId) {
      setData((com.apps.motwi.model.devices.Device) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable Device Data) {
    // Stores the value only; it sets no dirty bit and requests no rebind.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every flag, making hasPendingBindings false; no view is written here.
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
