/*
 * Fills a device row with a vehicle's plate number, name and profile image. setData stores the
 * device, sets dirty flag 0x1, notifies property 3 and requests a rebind. executeBindings then
 * takes a snapshot of the flags and clears them under the lock. It reads the three device values,
 * or keeps nulls when the device is null, and pushes them to the views. It also remembers the
 * profile value it used, so the next pass can hand the image loader both the previous and the new
 * value.
 */
package com.apps.motwi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.devices.Device;

public class RawDeviceItemTransferToOwenerBindingImpl extends RawDeviceItemTransferToOwenerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only imageView5 needs an id entry; the three views with bound expressions are found by
    // mapBindings through their layout tags.
    sViewsWithIds.put(R.id.imageView5, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // values
  @Nullable
  private java.lang.String mOldDataVehicleProfile;

  public RawDeviceItemTransferToOwenerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root, three tagged views and imageView5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RawDeviceItemTransferToOwenerBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots 1 to 3 are the tagged views usserImage, textView and textPlateNo; slot 4 is imageView5
    // from the id table.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the mapping tags once the views are held, then tags the root with this binding.
    this.mboundView0.setTag(null);
    this.textPlateNo.setTag(null);
    this.textView.setTag(null);
    this.usserImage.setTag(null);
    setRootTag(root);
    // Marks flag 0x2L so the first pass runs even before any device is set; with no device it
    // writes null texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 3 is the only accepted variable; any other id returns false.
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
    this.mData = Data;
    synchronized(this) {
      // Flag 0x1L marks the device as changed; the lock keeps the update from racing with the
      // snapshot in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of property 3 know before the rebind is scheduled.
    notifyPropertyChanged(3);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them in one locked step, so a setData that
      // arrives during this pass sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataVehicleProfile = null;
    java.lang.String dataVehiclePlateNo = null;
    com.apps.motwi.model.devices.Device data = mData;
    java.lang.String dataVehicleName = null;

    // The mask covers both flags. For example, after construction and a setData the flags are
    // 0x2L|0x1L = 0x3L, and one pass handles both.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null device leaves all three values null, so both text views get null text.
        if (data != null) {
          // read data.vehiclePlateNo
          dataVehiclePlateNo = data.getVehiclePlateNo();
          // read data.vehicleProfile
          dataVehicleProfile = data.getVehicleProfile();
          // read data.vehicleName
          dataVehicleName = data.getVehicleName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlateNo, dataVehiclePlateNo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dataVehicleName);
      // Both the profile from the previous pass and the current one go to the loader, which lets
      // it compare them.
      com.apps.motwi.utility.UtilsKt.loadImageCircle(this.usserImage, mOldDataVehicleProfile, dataVehicleProfile);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Saved only after the loader call, so the next pass sees the value used this time as the
      // old one.
      mOldDataVehicleProfile = dataVehicleProfile;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
