/*
 * Concrete binding for the emergency-contact row: it finds the layout's views once, then copies
 * the contact's name, email and country nicename into three edit fields whenever the record or the
 * whole binding is marked dirty. mapBindings gathers the views into a 51-slot array. Slots 4 to 50
 * are found through the static id table, and slots 0 to 3 are the root and the three edit fields.
 * A dirty-flag word guarded by the instance lock links the steps: setData and invalidateAll set a
 * bit and request a rebind, and executeBindings later reads and clears that word, reading and
 * writing text only when bit 0x1 or 0x2 was set.
 */
package com.apps.motwi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.mbpConnect.R;

public class RawEmergencyContactItemBindingImpl extends RawEmergencyContactItemBinding {

    /**
     * No included layouts, so no views are reached through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 4 to 50 of the array filled by mapBindings. Slots 0 to 3 are
     * absent: they hold the four views whose tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the private constructor reads for that view.
        // Changing one without the other hands a view to the wrong field or makes its cast fail.
        sViewsWithIds.put(R.id.addLayout, 4);
        sViewsWithIds.put(com.apps.motwi.R.id.primary, 5);
        sViewsWithIds.put(com.apps.motwi.R.id.ivAdd, 6);
        sViewsWithIds.put(com.apps.motwi.R.id.txtPrimaryContacts, 7);
        sViewsWithIds.put(R.id.txtEdit, 8);
        sViewsWithIds.put(R.id.txtSave, 9);
        sViewsWithIds.put(com.apps.motwi.R.id.txtRemove, 10);
        sViewsWithIds.put(R.id.txtCancel, 11);
        sViewsWithIds.put(com.apps.motwi.R.id.text_count, 12);
        sViewsWithIds.put(com.apps.motwi.R.id.dataLayout, 13);
        sViewsWithIds.put(com.apps.motwi.R.id.layout1, 14);
        sViewsWithIds.put(com.apps.motwi.R.id.innerLayout1, 15);
        sViewsWithIds.put(R.id.text_fullname, 16);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_fullname_label, 17);
        sViewsWithIds.put(com.apps.motwi.R.id.view7, 18);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_plate_label, 19);
        sViewsWithIds.put(com.apps.motwi.R.id.text_plate_no, 20);
        sViewsWithIds.put(R.id.view1, 21);
        sViewsWithIds.put(com.apps.motwi.R.id.lineOwnName, 22);
        sViewsWithIds.put(com.apps.motwi.R.id.layout2, 23);
        sViewsWithIds.put(com.apps.motwi.R.id.innerLayout2, 24);
        sViewsWithIds.put(R.id.txt_Country_label, 25);
        sViewsWithIds.put(com.apps.motwi.R.id.text_country, 26);
        sViewsWithIds.put(R.id.view2, 27);
        sViewsWithIds.put(com.apps.motwi.R.id.linecntry, 28);
        sViewsWithIds.put(com.apps.motwi.R.id.layout3, 29);
        sViewsWithIds.put(com.apps.motwi.R.id.innerLayout3, 30);
        sViewsWithIds.put(com.apps.motwi.R.id.txt_primaryphone_label, 31);
        sViewsWithIds.put(com.apps.motwi.R.id.text_primaryphone_layout, 32);
        sViewsWithIds.put(com.apps.motwi.R.id.text_countryNo, 33);
        sViewsWithIds.put(com.apps.motwi.R.id.text_contactno, 34);
        sViewsWithIds.put(com.apps.motwi.R.id.view4, 35);
        sViewsWithIds.put(com.apps.motwi.R.id.linephone, 36);
        sViewsWithIds.put(com.apps.motwi.R.id.layout4, 37);
        sViewsWithIds.put(com.apps.motwi.R.id.innerLayout4, 38);
        sViewsWithIds.put(R.id.txt_email, 39);
        sViewsWithIds.put(com.apps.motwi.R.id.text_emailvalue, 40);
        sViewsWithIds.put(com.apps.motwi.R.id.view5, 41);
        sViewsWithIds.put(com.apps.motwi.R.id.imgMenu, 42);
        sViewsWithIds.put(com.apps.motwi.R.id.llMenu, 43);
        sViewsWithIds.put(com.apps.motwi.R.id.llEdit, 44);
        sViewsWithIds.put(com.apps.motwi.R.id.imgEdit, 45);
        sViewsWithIds.put(com.apps.motwi.R.id.lblEdit, 46);
        sViewsWithIds.put(R.id.lineEdit, 47);
        sViewsWithIds.put(com.apps.motwi.R.id.llDelete, 48);
        sViewsWithIds.put(com.apps.motwi.R.id.imgDelete, 49);
        sViewsWithIds.put(com.apps.motwi.R.id.lblDelete, 50);
    }

    /**
     * mapBindings walks the root's view tree into a 51-element array, one slot for each index from
     * 0 to 50, and the private constructor unpacks that array.
     */
    public RawEmergencyContactItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type and passes the slots in the parent's parameter order with
     * 0 observed local fields. For example, bindings[4] becomes addLayout, bindings[1] becomes
     * edtFullname and bindings[0] becomes mainLayout.
     */
    private RawEmergencyContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[49]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[45]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[50]
            , (com.google.android.material.textview.MaterialTextView) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[36]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[18]
            );
        // The tags on the root layout and the three edit fields only served to locate them while
        // mapping, so they are cleared once the fields hold the views.
        this.edtCountryName.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFullname.setTag(null);
        this.mainLayout.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Sets the initial dirty bit so that the first pass writes the current mData, still null
        // at this point, into the fields.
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
        if (3 == variableId) {
            setData((com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts null and stays null when Data or Data.userCountry is null. For
        // example, a record with a name and email but no userCountry fills those two fields and
        // passes null for the country.
        java.lang.String dataUserCountryNicename = null;
        com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo Data = mData;
        java.lang.String dataEmail = null;
        java.lang.String dataName = null;
        com.apps.motwi.model.emergency_contacts_numbers.UserCountry dataUserCountry = null;

        // The 0x3 mask covers both bits, 0x1 from setData and 0x2 from invalidateAll. When neither
        // bit is set, the pass reads nothing and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Data != null) {
                    // read Data.userCountry
                    dataUserCountry = Data.getUserCountry();
                    // read Data.email
                    dataEmail = Data.getEmail();
                    // read Data.name
                    dataName = Data.getName();
                }


                // userCountry is checked separately because a non-null record can still lack a
                // country.
                if (dataUserCountry != null) {
                    // read Data.userCountry.nicename
                    dataUserCountryNicename = dataUserCountry.getNicename();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The values go to the adapter as they are, null included. All three come from the
            // single read of mData made at the start of this pass.
            TextViewBindingAdapter.setText(this.edtCountryName, dataUserCountryNicename);
            TextViewBindingAdapter.setText(this.edtEmail, dataEmail);
            TextViewBindingAdapter.setText(this.edtFullname, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
