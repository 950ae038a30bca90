/*
 * Concrete binding for raw_device_transfer that maps a card and four child views into an array and
 * hands them to the base class. The constructor tags the card root and sets the null flag.
 * setVariable passes id 3 to setData, which only stores the Result. executeBindings just clears
 * the flags, so setting a Result marks nothing dirty and leaves the views as inflated.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.device_transfer_history.Result;

public class RawDeviceTransferBindingImpl extends RawDeviceTransferBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Four ids, numbered 1 to 4; slot 0 holds the CardView root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.transType, 1);
    sViewsWithIds.put(com.app.mbpConnect.R.id.txtLblTrnsNo, 2);
    sViewsWithIds.put(R.id.txtTrnsID, 3);
    sViewsWithIds.put(R.id.txtTrnsDate, 4);
  }

  public RawDeviceTransferBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the card plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RawDeviceTransferBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order is txtLblTrnsNo, txtTrnsDate, txtTrnsID, so the date comes from slot 4
    // before the ID from slot 3; these casts must track the table above.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.cardRoot.setTag(null);
    // Tags the card root with this binding so that bind on the same view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 1 (null) is set, which makes hasPendingBindings true until a pass runs.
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
    // Only id 3 is accepted; any other id returns false.
    if (3 == variableId) {
      setData((com.apps.motwi.model.device_transfer_history.Result) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable Result Data) {
    // Stores the Result and does nothing else.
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
      // Clears all flags without touching any view.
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
