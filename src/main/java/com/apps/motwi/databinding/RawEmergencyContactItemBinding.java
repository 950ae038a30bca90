/*
 * Holds typed references to every view of the emergency-contact row layout and the contact record
 * bound to it, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The constructor takes each view from a subclass and stores it in a
 * final field, so callers reach views through fields instead of id lookups. Writing the record
 * into the views is left to setData in a subclass: RawEmergencyContactItemBindingImpl copies the
 * name, email and country into the three edit fields. getData reads back whatever was last stored
 * in mData.
 */
package com.apps.motwi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Callers hold this abstract type, while the behaviour of setData comes from a subclass such as
 * RawEmergencyContactItemBindingImpl.
 */
public abstract class RawEmergencyContactItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and marked non-null, and each is assigned once in the constructor
   * from the view the subclass found in the inflated layout.
   */
  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final LinearLayout dataLayout;

  /**
   * edtCountryName, edtEmail and edtFullname are the only views whose content
   * RawEmergencyContactItemBindingImpl sets from mData. The remaining fields are exposed for
   * callers to show, hide or wire up themselves.
   */
  @NonNull
  public final EditText edtCountryName;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFullname;

  @NonNull
  public final ShapeableImageView imgDelete;

  @NonNull
  public final ShapeableImageView imgEdit;

  @NonNull
  public final ShapeableImageView imgMenu;

  @NonNull
  public final ConstraintLayout innerLayout1;

  @NonNull
  public final ConstraintLayout innerLayout2;

  @NonNull
  public final ConstraintLayout innerLayout3;

  @NonNull
  public final ConstraintLayout innerLayout4;

  @NonNull
  public final RelativeLayout ivAdd;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView lblDelete;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView lblEdit;

  @NonNull
  public final View lineEdit;

  @NonNull
  public final View lineOwnName;

  @NonNull
  public final View linecntry;

  @NonNull
  public final View linephone;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout primary;

  @NonNull
  public final TextView textContactno;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textCountryNo;

  @NonNull
  public final TextView textEmailvalue;

  @NonNull
  public final TextView textFullname;

  @NonNull
  public final TextView textPlateNo;

  @NonNull
  public final LinearLayout textPrimaryphoneLayout;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCountryLabel;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFullnameLabel;

  @NonNull
  public final TextView txtPlateLabel;

  @NonNull
  public final TextView txtPrimaryContacts;

  @NonNull
  public final TextView txtPrimaryphoneLabel;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view7;

  /**
   * The record currently bound. It is null until setData runs, and null again after setData(null).
   * The implementing setData announces each change to property listeners.
   */
  @Bindable
  protected EmergencyContactNumberInfo mData;

  /**
   * After the binding component, root and count of observed local fields, there is one argument
   * per view, in the same order as the fields. The subclass passes 0 local fields because it
   * observes none of the record's fields.
   */
  protected RawEmergencyContactItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addLayout, LinearLayout dataLayout, EditText edtCountryName,
      EditText edtEmail, EditText edtFullname, ShapeableImageView imgDelete, ShapeableImageView imgEdit,
      ShapeableImageView imgMenu, ConstraintLayout innerLayout1, ConstraintLayout innerLayout2,
      ConstraintLayout innerLayout3, ConstraintLayout innerLayout4, RelativeLayout ivAdd,
      RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3, RelativeLayout layout4,
      com.google.android.material.textview.MaterialTextView lblDelete,
      com.google.android.material.textview.MaterialTextView lblEdit, View lineEdit, View lineOwnName,
      View linecntry, View linephone, LinearLayout llDelete, LinearLayout llEdit,
      LinearLayout llMenu, ConstraintLayout mainLayout, LinearLayout primary, TextView textContactno,
      TextView textCount, TextView textCountry, TextView textCountryNo, TextView textEmailvalue,
      TextView textFullname, TextView textPlateNo, LinearLayout textPrimaryphoneLayout,
      TextView txtCancel, TextView txtCountryLabel, TextView txtEdit, TextView txtEmail,
      TextView txtFullnameLabel, TextView txtPlateLabel, TextView txtPrimaryContacts,
      TextView txtPrimaryphoneLabel, TextView txtRemove, TextView txtSave, View view1, View view2,
      View view4, View view5, View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments only copy references and do not inspect or alter any view.
    this.addLayout = addLayout;
    this.dataLayout = dataLayout;
    this.edtCountryName = edtCountryName;
    this.edtEmail = edtEmail;
    this.edtFullname = edtFullname;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgMenu = imgMenu;
    this.innerLayout1 = innerLayout1;
    this.innerLayout2 = innerLayout2;
    this.innerLayout3 = innerLayout3;
    this.innerLayout4 = innerLayout4;
    this.ivAdd = ivAdd;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.lblDelete = lblDelete;
    this.lblEdit = lblEdit;
    this.lineEdit = lineEdit;
    this.lineOwnName = lineOwnName;
    this.linecntry = linecntry;
    this.linephone = linephone;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llMenu = llMenu;
    this.mainLayout = mainLayout;
    this.primary = primary;
    this.textContactno = textContactno;
    this.textCount = textCount;
    this.textCountry = textCountry;
    this.textCountryNo = textCountryNo;
    this.textEmailvalue = textEmailvalue;
    this.textFullname = textFullname;
    this.textPlateNo = textPlateNo;
    this.textPrimaryphoneLayout = textPrimaryphoneLayout;
    this.txtCancel = txtCancel;
    this.txtCountryLabel = txtCountryLabel;
    this.txtEdit = txtEdit;
    this.txtEmail = txtEmail;
    this.txtFullnameLabel = txtFullnameLabel;
    this.txtPlateLabel = txtPlateLabel;
    this.txtPrimaryContacts = txtPrimaryContacts;
    this.txtPrimaryphoneLabel = txtPrimaryphoneLabel;
    this.txtRemove = txtRemove;
    this.txtSave = txtSave;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.view7 = view7;
  }

  /**
   * Implementations store the record, set a dirty bit and schedule a rebind. Passing null is
   * allowed and leads to null values being written to the edit fields.
   */
  public abstract void setData(@Nullable EmergencyContactNumberInfo Data);

  @Nullable
  public EmergencyContactNumberInfo getData() {
    return mData;
  }

  @NonNull
  public static RawEmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawEmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RawEmergencyContactItemBinding>inflateInternal(inflater, R.layout.raw_emergency_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static RawEmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RawEmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RawEmergencyContactItemBinding>inflateInternal(inflater, R.layout.raw_emergency_contact_item, null, false, component);
  }

  /**
   * Intended for a view already inflated from raw_emergency_contact_item, because the binding that
   * is found is cast to this type.
   */
  public static RawEmergencyContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RawEmergencyContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RawEmergencyContactItemBinding)bind(component, view, R.layout.raw_emergency_contact_item);
  }
}
