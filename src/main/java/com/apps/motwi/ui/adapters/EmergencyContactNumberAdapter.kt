/*
 * Binds a list of emergency contact entries to rows that either offer to add a contact or show a
 * stored one, and turns taps on those rows into numbered events for one ItemClick listener. Each
 * bind themes the row from the dark-mode preference, dims it when the adapter-wide isAlpha flag is
 * set, and masks email and phone while isSecurityCheckOn is true. Country and phone choices from
 * EditProfileDialogs are held in adapter-level scratch fields tagged with scratchPos. The save
 * handler validates the typed fields, copies any held choices into the entry and reports it. After
 * save or cancel the neighbouring row is refreshed through setsecondPos, which clears isAlpha and
 * that row's edit flag.
 */
package com.apps.motwi.ui.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawEmergencyContactItemBinding
import com.apps.motwi.dialogs.EditProfileDialogs
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.getMaskEmail
import com.apps.motwi.utility.getMaskPhone
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnEditClose
import java.util.Locale

/**
 * Receives the Context used for resources, dialogs and toasts, and the listener that gets every
 * row event. The context must be an Activity for any picker to open, because each picker call
 * casts it to Activity.
 */
class EmergencyContactNumberAdapter(
    val context: Context,
    val itemClikk: ItemClick<EmergencyContactNumberInfo>
) : RecyclerView.Adapter<EmergencyContactNumberAdapter.ViewHolder>() {

    /**
     * Backing list, held by reference from setList; each row is rendered from the entry at its
     * adapter position, so changes made to that list elsewhere show up on the next bind.
     */
    var items = arrayListOf<EmergencyContactNumberInfo>()
    /**
     * Read once from SharedPreferenceManager when the adapter is built, so a later theme change
     * only shows in a new adapter; every bind unwraps it with !!.
     */
    private var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
    /**
     * Pending picks for the entry's userCountry, filled by the country picker callbacks or by
     * cancel and written over the entry only on save. An empty string or null means no pick, so
     * the entry keeps its own value for that field.
     */
    private var ucISO = ""
    private var ucNickName = ""
    private var ucPhCode: Int? = null
    private var ucCId: Int? = null
    /**
     * Pending picks for the entry's contactCountry and its contact number, filled by the phone
     * picker callbacks or by cancel, under the same empty-or-null-means-keep rule on save.
     */
    private var cISO = ""
    private var cPhCode: Int? = null
    private var cCId: Int? = null
    private var cNo = ""
    // Row whose picks the scratch values below hold, or -1.
    private var scratchPos = -1
    /**
     * Adapter-wide dim flag: while true, every row bound afterwards is drawn at 0.4 alpha with its
     * text buttons and add area disabled. Changing it redraws nothing by itself; only rows rebound
     * afterwards show the new state.
     */
    var isAlpha = false
    /**
     * Countries offered by the pickers. While it is empty no picker opens; the add-row save path
     * then shows the offline toast, and the field taps do nothing.
     */
    var country = arrayListOf<com.apps.motwi.utility.bottomsheet.Country>()
    /**
     * Listener for codes 1, 2, 3 and 5. init points it at the same object as itemClikk, so both
     * names reach one listener unless a caller reassigns this public property.
     */
    lateinit var itemClick: ItemClick<EmergencyContactNumberInfo>
    /**
     * When true, bound rows show a masked email (only when it passes Utils.isValidMail) and a
     * masked phone; when false, the raw stored values.
     */
    var isSecurityCheckOn = true

    /**
     * Assigns the lateinit listener during construction, before any bind or click can read it.
     */
    init {
        itemClick = itemClikk
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflates the row layout through DataBindingUtil and casts the result to
     * RawEmergencyContactItemBinding, the class data binding generates for
     * raw_emergency_contact_item; the holder keeps that binding for every later bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.raw_emergency_contact_item,parent,false)
        return ViewHolder(binding as RawEmergencyContactItemBinding)
    }

    /**
     * Replaces the list reference, not a copy, and redraws every row.
     */
    fun setList(data: ArrayList<EmergencyContactNumberInfo>) {
        this.items = data
        notifyDataSetChanged()
    }

    /**
     * Sets the adapter-wide isAlpha, clears isEdit on the entry at pos and redraws only that row.
     * isAlpha is assigned before the index is used, so a pos outside the list still changes the
     * flag; the resulting exception is caught and only logged. Example: saving row 0 of a two-item
     * list calls setsecondPos(false, 1), which clears dimming and redraws row 1.
     */
    fun setsecondPos(alpha: Boolean, pos: Int) {
        try {
            isAlpha = alpha

            items[pos].isEdit = false
            notifyItemChanged(pos)
        }catch (e : Exception)
        {
            Log.d("exceptionThorws",e.message.toString())
        }
    }

    /**
     * Stores the list reference; it is only read for the emptiness checks and handed to the
     * pickers.
     */
    fun setCountryList(country: java.util.ArrayList<com.apps.motwi.utility.bottomsheet.Country>) {
        this.country = country
    }

    /**
     * Ignores -1, the value RecyclerView uses for NO_POSITION; any other index must lie inside the
     * list or removeAt throws. Only the removed row is notified, so rows after it keep the
     * positions their listeners captured until they are rebound.
     */
    fun removeItem(pos: Int) {
        if (pos != -1) {
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    /**
     * Redraws a recycled holder: every view state that differs between the two row kinds is set on
     * each bind, and every click listener is reattached with this entry and position captured. A
     * listener therefore reports the index the row had when it was last bound.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val info = items[position]
        holder.binding.ivAdd.setAlpha(1F)
        holder.binding.data = info
        holder.binding.textFullname.text = info.name
        // userCountry must be non-null for every entry; this and the later !! calls throw
        // otherwise.
        holder.binding.textCountry.text = info.userCountry!!.nicename
        // Cancel starts hidden on every bind, whatever the holder showed before.
        holder.binding.txtCancel.visibility = View.GONE
        Log.e("EmergencyContact", "\n" + position + " " + info)

        // hold temporary data
        if (scratchPos == -1 || scratchPos == position) {
            ucISO = ""
            ucCId = null
            ucNickName = ""

            ucPhCode = null
            cISO = ""
            cCId = null
            cNo = ""
            cPhCode = null
        }

        // Clears any compound drawable on the country field; the save and cancel handlers clear it
        // again.
        holder.binding.textCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        // isDarkMode is fixed for the adapter's lifetime, so every row takes the same branch and a
        // recycled holder never switches theme.
        if (isDarkMode!!) {
            holder.binding.dataLayout.background = context.resources.getDrawable(R.drawable.transparant_radious_black)
            holder.binding.llMenu.background = context.resources.getDrawable(R.drawable.transparant_radious_dark_mbp_line)
            holder.binding.textFullname.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtFullnameLabel.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtCountryLabel.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.textCountryNo.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtPrimaryphoneLabel.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtEmail.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.textContactno.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.textCountry.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.textEmailvalue.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.edtCountryName.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtEdit.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtRemove.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.edtEmail.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.edtFullname.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.textContactno.setHintTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.edtCountryName.setHintTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.edtEmail.setHintTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.edtFullname.setHintTextColor(context.resources.getColor(R.color.dark_tabSelected))

            holder.binding.txtCancel.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.lblEdit.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            // The delete label and icon use icon_to here and txt_delete in the light branch,
            // unlike the other labels.
            holder.binding.lblDelete.setTextColor(context.resources.getColor(R.color.icon_to))
            holder.binding.textCountry.setHintTextColor(context.resources.getColor(R.color.dark_tabSelected))

            holder.binding.imgMenu.setColorFilter(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.lineOwnName.background = context.resources.getDrawable(R.drawable.bg_line_dark)
            holder.binding.linecntry.background = context.resources.getDrawable(R.drawable.bg_line_dark)
            holder.binding.linephone.background = context.resources.getDrawable(R.drawable.bg_line_dark)
            holder.binding.lineEdit.background = context.resources.getDrawable(R.drawable.bg_line_dark)
            holder.binding.imgEdit.setColorFilter(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.imgDelete.setColorFilter(context.resources.getColor(R.color.icon_to))


        } else {
            // Light theme: white backgrounds, light divider lines and textLabel colour for texts,
            // hints and icons.
            holder.binding.llMenu.background = context.resources.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.dataLayout.background = context.resources.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.lineOwnName.background = context.resources.getDrawable(R.drawable.bg_line_light)
            holder.binding.linecntry.background = context.resources.getDrawable(R.drawable.bg_line_light)
            holder.binding.linephone.background = context.resources.getDrawable(R.drawable.bg_line_light)
            holder.binding.lineEdit.background = context.resources.getDrawable(R.drawable.bg_line_light)
            holder.binding.imgEdit.setColorFilter(context.resources.getColor(R.color.textLabel))
            holder.binding.lblEdit.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.textFullname.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.textContactno.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.textCountryNo.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtFullnameLabel.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtCountryLabel.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtPrimaryphoneLabel.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtEmail.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.textCountry.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.textEmailvalue.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.edtCountryName.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.edtEmail.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.edtFullname.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtEdit.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtRemove.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.lblDelete.setTextColor(context.resources.getColor(R.color.txt_delete))
            holder.binding.textContactno.setHintTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.edtCountryName.setHintTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.edtEmail.setHintTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.edtFullname.setHintTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.textCountry.setHintTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtCancel.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.imgMenu.setColorFilter(context.resources.getColor(R.color.textLabel))
            holder.binding.imgDelete.setColorFilter(context.resources.getColor(R.color.txt_delete))

        }
        // Dimming covers the add area, the main and inner layouts and the four text buttons;
        // imgMenu and the menu entries keep full alpha and stay clickable. The else branch
        // restores every value the first branch changed, which a recycled holder needs.
        if (isAlpha) {
            holder.binding.addLayout.alpha = 0.4f
            holder.binding.addLayout.isEnabled = false
            holder.binding.mainLayout.alpha = 0.4f
            holder.binding.innerLayout1.alpha = 0.4f
            holder.binding.innerLayout2.alpha = 0.4f
            holder.binding.innerLayout3.alpha = 0.4f
            holder.binding.innerLayout4.alpha = 0.4f
            holder.binding.txtEdit.isEnabled = false
            holder.binding.txtCancel.isEnabled = false
            holder.binding.txtSave.isEnabled = false
            holder.binding.txtRemove.isEnabled = false

            holder.binding.txtEdit.alpha = 0.4f
            holder.binding.txtCancel.alpha = 0.4f
            holder.binding.txtSave.alpha = 0.4f
            holder.binding.txtRemove.alpha = 0.4f

        } else {
            holder.binding.addLayout.alpha = 1f
            holder.binding.addLayout.isEnabled = true
            holder.binding.mainLayout.alpha = 1f

            holder.binding.txtEdit.alpha = 1f
            holder.binding.txtCancel.alpha = 1f
            holder.binding.txtSave.alpha = 1f
            holder.binding.txtRemove.alpha = 1f

            holder.binding.innerLayout1.alpha = 1f
            holder.binding.innerLayout2.alpha = 1f
            holder.binding.innerLayout3.alpha = 1f
            holder.binding.innerLayout4.alpha = 1f
            holder.binding.txtEdit.isEnabled = true
            holder.binding.txtCancel.isEnabled = true
            holder.binding.txtSave.isEnabled = true
            holder.binding.txtRemove.isEnabled = true

        }


        // Add rows: a placeholder whose add area reports code 101; save and cancel are hidden and
        // the data area is hidden but kept in the layout.
        if (info.isAdd) {
            holder.binding.txtSave.visibility = View.GONE
            holder.binding.txtCancel.visibility = View.GONE

            // New LayoutParams on each bind replace the ALIGN_PARENT_START rule the filled-row
            // branch may have left on this recycled holder.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.binding.primary.layoutParams = params
            holder.binding.ivAdd.visibility = View.VISIBLE
            // The label depends only on the index: position 0 gets the first-contact add text,
            // every other position the second.
            if (position == 0) {
                holder.binding.txtPrimaryContacts.visibility = View.VISIBLE
                holder.binding.txtPrimaryContacts.text = context.resources.getText(
                    R.string.BTN_ADD_EMEGENCY_CONTACT
                )
            } else {
                holder.binding.txtPrimaryContacts.visibility = View.VISIBLE
                holder.binding.txtPrimaryContacts.text =
                    context.resources.getText(R.string.add_emergency_contact2)
            }
            holder.binding.imgMenu.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the data area's space in the layout while hiding
            // it.
            holder.binding.dataLayout.visibility = View.INVISIBLE
            holder.binding.txtEdit.visibility = View.GONE
            holder.binding.txtRemove.visibility = View.GONE
            holder.binding.textContactno.text = ""
            Log.d("datataa", info.toString())
            // Fills the hidden data area as well. With masking on, an empty contact stays empty
            // instead of being passed to getMaskPhone.
            if (isSecurityCheckOn) {
                if (Utils.isValidMail(info.email)) {
                    // getMaskEmail is only called for emails that pass Utils.isValidMail; any
                    // other value is shown as stored.
                    val data = getMaskEmail(info.email!!)
                    holder.binding.textEmailvalue.setText(data)
                } else {
                    holder.binding.textEmailvalue.setText(info.email)
                }
                var data = ""
                if (info.contact.length > 0) {
                    data = getMaskPhone(info.contact)
                }
                holder.binding.textContactno.text = data;
                // A phonecode of 0 shows the placeholder (+ --); any other code is wrapped as
                // (+code), e.g. 44 shows (+44).
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
                Log.e("CONTACT", "isADD " + data)
            } else {
                holder.binding.textEmailvalue.text = info.email
                var data = ""
                if (info.contact.length > 0) {
                    data = info.contact
                }
                holder.binding.textContactno.text = data;
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
            }

            holder.binding.imgMenu.setOnClickListener {
                if (holder.binding.llMenu.visibility == View.VISIBLE) {
                    holder.binding.llMenu.visibility = View.GONE
                } else {
                    holder.binding.llMenu.visibility = View.VISIBLE
                }
            }

            // This listener stays attached if the holder is later rebound as a filled row, because
            // that branch sets none. The label comparison then makes the tap a no-op, since filled
            // rows show emergency_contact1 or emergency_contact2; on an add row the label holds an
            // add text, so the tap reports code 101.
            holder.binding.addLayout.setOnClickListener {
                Log.d("datataa", info.toString())

                if (position == 0) {
                    if (holder.binding.txtPrimaryContacts.text == context.resources.getText(R.string.emergency_contact1))
                    {

                    }
                    else
                    {
                        itemClikk.onItemClicked(info, 101, position)
                    }

                } else {
                    if (holder.binding.txtPrimaryContacts.text == context.resources.getText(R.string.emergency_contact2))
                    {

                    }
                    else
                    {
                        itemClikk.onItemClicked(info, 101, position)
                    }

                }
            }
        } else {
            // Filled rows: the label is start-aligned and the stored values are shown, masked or
            // raw by isSecurityCheckOn.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            holder.binding.txtCancel.visibility = View.GONE
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            holder.binding.primary.layoutParams = params
            holder.binding.txtPrimaryContacts.text = context.resources.getText(R.string.emergency_contact2)
            holder.binding.txtPrimaryContacts.setTextColor(context.resources.getColor(R.color.darkblueText))

            if (isSecurityCheckOn) {
                if (Utils.isValidMail(info.email)) {
                    val data = getMaskEmail(info.email!!)
                    holder.binding.textEmailvalue.setText(data)
                } else {
                    holder.binding.textEmailvalue.setText(info.email)
                }

                val data = getMaskPhone(info.contact)
                holder.binding.textContactno.text = data;
                Log.e("CONTACT", "! isADD " + data)
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
            } else {
                holder.binding.textEmailvalue.text = info.email
                val data = info.contact
                holder.binding.textContactno.text = data;
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
            }


            // Row 0 is labelled as the first contact and every later row as the second; both show
            // the menu icon and hide the add icon.
            if (position > 0) {
                holder.binding.ivAdd.visibility = View.GONE
                holder.binding.txtPrimaryContacts.text =
                    context.resources.getText(R.string.emergency_contact2)

                holder.binding.imgMenu.visibility = View.VISIBLE
            } else {
                holder.binding.txtPrimaryContacts.text =
                    context.resources.getText(R.string.emergency_contact1)
                holder.binding.ivAdd.visibility = View.GONE
                holder.binding.imgMenu.visibility = View.VISIBLE
            }

            holder.binding.txtPrimaryContacts.setTextColor(context.resources.getColor(R.color.darkblueText))

            // Display mode: text views visible, edit fields INVISIBLE, and the edit, save and
            // remove buttons hidden. An entry with isEdit set is drawn with these same views;
            // isEdit only changes the phone text below.
            holder.binding.dataLayout.visibility = View.VISIBLE
            holder.binding.txtEdit.visibility = View.GONE
            holder.binding.txtSave.visibility = View.GONE
            holder.binding.txtRemove.visibility = View.GONE
            holder.binding.edtEmail.visibility = View.INVISIBLE
            holder.binding.edtFullname.visibility = View.INVISIBLE
            holder.binding.textEmailvalue.visibility = View.VISIBLE
            holder.binding.textFullname.visibility = View.VISIBLE
            // With masking on, an entry in edit state shows its raw contact number and any other
            // entry the masked one; this overwrites the phone text set a few lines above.
            if (isSecurityCheckOn) {
                if (info.isEdit) {
                    holder.binding.textContactno.text = info.contact;
                    if (info.userCountry!!.phonecode != 0)
                        holder.binding.textCountryNo.text =
                            "(+" + info.userCountry!!.phonecode + ")"
                    else
                        holder.binding.textCountryNo.text = "(+ --)"
                } else {
                    val data = getMaskPhone(info.contact)
                    holder.binding.textContactno.text = data;
                    if (info.userCountry!!.phonecode != 0)
                        holder.binding.textCountryNo.text =
                            "(+" + info.userCountry!!.phonecode + ")"
                    else
                        holder.binding.textCountryNo.text = "(+ --)"
                    Log.e("CONTACT", "HEAR " + data)
                }
            } else {
                holder.binding.textContactno.text = info.contact;
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
            }
            // Display mode clears the inner backgrounds.
            holder.binding.innerLayout1.background = null
            holder.binding.innerLayout2.background = null
            holder.binding.innerLayout3.background = null
            holder.binding.innerLayout4.background = null
        }

        // Save: validates the typed fields, copies held picks into the entry, then reports. Picks
        // owned by another row are dropped first so they cannot be written into this entry.
        holder.binding.txtSave.setOnClickListener {
            if (scratchPos != position) clearScratch()
            holder.binding.textCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // Add rows check the name, then the country text, then the contact text, then the
            // email, stopping at the first failure. Each failure sets an error on its field,
            // except a failing country, which opens the country picker instead.
            if (info.isAdd) {
                // The name is checked trimmed but stored untrimmed below.
                if (checkValidity(holder.binding.edtFullname.text.toString().trim())) {
                    holder.binding.edtFullname.error = null;
                    if (checkValidityCountry(holder.binding.textCountry.text.toString())) {
                        if (checkValidityContact(holder.binding.textContactno.text.toString())) {
                            holder.binding.textContactno.error = null;
                            if (checkValidityEmail(holder.binding.edtEmail.text.toString())) {
                                holder.binding.edtEmail.error = null;
                                info.name = holder.binding.edtFullname.text.toString()
                                info.email = holder.binding.edtEmail.text.toString()
                                // Each held value overwrites the entry only when set. Example:
                                // after only a phone pick, ucCId is null and cNo is non-empty, so
                                // the user country stays and contact becomes the picked number.
                                // contactCountry must be non-null whenever any c value is set.
                                if (ucCId != null)
                                    info.userCountry!!.id = ucCId!!
                                if (ucPhCode != null)
                                    info.userCountry!!.phonecode = ucPhCode!!
                                if (!ucNickName.equals(""))
                                    info.userCountry!!.nicename = ucNickName
                                if (!ucISO.equals(""))
                                    info.userCountry!!.iso = ucISO
                                if (cCId != null)
                                    info.contactCountry!!.id = cCId!!
                                if (!cISO.equals(""))
                                    info.contactCountry!!.iso = cISO
                                if (cPhCode != null)
                                    info.contactCountry!!.phonecode = cPhCode!!
                                if (!cNo.equals(""))
                                    info.contact = cNo

                                // Code 102 goes out before the result code, 1 for a saved add row;
                                // with the default wiring both calls reach the same listener.
                                itemClikk.onItemClicked(info, 102, position)
                                itemClick.onItemClicked(info, 1, position)
                                // Clears the held values but not scratchPos, so this row stays
                                // marked as owner with nothing held.
                                ucISO = ""
                                ucCId = null
                                ucNickName = ""
                                ucPhCode = null
                                cISO = ""
                                cCId = null
                                cNo = ""
                                cPhCode = null
                                // Saving row 0 refreshes row 1 when it exists, and saving any
                                // other row refreshes row 0; each call clears isAlpha. Saving row
                                // 0 of a one-item list makes no call, so isAlpha is left as it
                                // was.
                                if (position == 0) {
                                    if (items.size > 1) {
                                        setsecondPos(false, 1)
                                    }
                                } else {
                                    setsecondPos(false, 0)
                                }
                            } else {
                                holder.binding.edtEmail.error =
                                    context.resources.getString(R.string.validemailmsg)
                            }

                        } else {
                            holder.binding.textContactno.error =
                                context.resources.getString(R.string.plaese_enter_your_valind_phone_numbers)
                        }
                    } else {
                        // Reached when the country text fails Utils.isValidString. Opens picker
                        // type 4 seeded with the entry's user country; the callback only holds the
                        // pick and fills the field, so save must be pressed again to store it.
                        if (country.size > 0) {
                            EditProfileDialogs(
                                context as Activity,
                                4,
                                info.userCountry?.phonecode.toString(),
                                info.userCountry?.iso.toString(),
                                info.userCountry?.id.toString(),
                                country,
                                context.resources.getString(R.string.COUNTRY_PICKER_SELECT_COUNTRY),
                                context.resources.getString(R.string.EDIT_ACCOUNT_TXT_COUNTRY),
                                info.userCountry!!.nicename,

                                object : OnEditClose {
                                    override fun onClose(
                                        value: String
                                    , type: Int
                                    , extraString: String
                                    , phoneCode: String
                                    , iso: String
                                    ) {
                                        // Claims the scratch for this row, dropping another row's
                                        // picks first. phoneCode and extraString go through toInt,
                                        // so a non-numeric value from the dialog throws
                                        // NumberFormatException here.
                                        if (scratchPos != position) clearScratch()
                                        scratchPos = position
                                        ucPhCode = phoneCode.toInt()
                                        ucISO = iso
                                        ucNickName = value
                                        ucCId = extraString.toInt()
                                        holder.binding.textCountry.text = value
                                    }

                                }
                            )
                        } else {
                            // With no country list loaded the picker is not opened; a short toast
                            // with the youAreOffline string is shown instead.
                            Toast.makeText(
                                context,
                                context.resources.getString(R.string.youAreOffline),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                } else {
                    holder.binding.edtFullname.error =
                        context.resources.getString(R.string.ALERT_ENTER_YOUR_FULL_NAME);
                }

            } else {
                // Filled rows check only name and email; country and phone come from the pickers
                // and are not checked here.
                if (checkValidity(holder.binding.edtFullname.text.toString().trim())) {
                    holder.binding.edtFullname.error = null;
                    if (checkValidityEmail(holder.binding.edtEmail.text.toString())) {
                        holder.binding.edtEmail.error = null;
                        info.name = holder.binding.edtFullname.text.toString()
                        info.email = holder.binding.edtEmail.text.toString()
                        if (ucCId != null)
                            info.userCountry!!.id = ucCId!!
                        if (ucPhCode != null)
                            info.userCountry!!.phonecode = ucPhCode!!
                        if (!ucNickName.equals(""))
                            info.userCountry!!.nicename = ucNickName
                        if (!ucISO.equals(""))
                            info.userCountry!!.iso = ucISO
                        if (cCId != null)
                            info.contactCountry!!.id = cCId!!
                        if (!cISO.equals(""))
                            info.contactCountry!!.iso = cISO
                        if (cPhCode != null)
                            info.contactCountry!!.phonecode = cPhCode!!
                        if (!cNo.equals(""))
                            info.contact = cNo
                        itemClikk.onItemClicked(info, 102, position)
                        // Code 2 marks a saved edit of an existing row, again after code 102.
                        itemClick.onItemClicked(info, 2, position)
                        ucISO = ""
                        ucCId = null
                        ucNickName = ""
                        ucPhCode = null
                        cISO = ""
                        cCId = null
                        cNo = ""
                        cPhCode = null
                        // Switches this holder back to display mode directly, without a notify for
                        // this row; the neighbour is then refreshed as in the add path.
                        info.isEdit = false
                        holder.binding.dataLayout.visibility = View.VISIBLE
                        holder.binding.txtEdit.visibility = View.GONE
                        holder.binding.txtRemove.visibility = View.GONE
                        holder.binding.txtSave.visibility = View.GONE
                        holder.binding.textFullname.visibility = View.VISIBLE
                        holder.binding.textEmailvalue.visibility = View.VISIBLE
                        holder.binding.edtFullname.visibility = View.INVISIBLE
                        holder.binding.txtCancel.visibility = View.GONE
                        holder.binding.edtEmail.visibility = View.INVISIBLE
                        holder.binding.innerLayout1.background = null
                        holder.binding.innerLayout2.background = null
                        holder.binding.innerLayout3.background = null
                        holder.binding.innerLayout4.background = null
                        if (position == 0) {
                            if (items.size > 1) {
                                setsecondPos(false, 1)
                            }
                        } else {
                            setsecondPos(false, 0)
                        }

                    } else {
                        holder.binding.edtEmail.error =
                            context.resources.getString(R.string.validemailmsg)
                    }

                } else {

                    holder.binding.edtFullname.error =
                        context.resources.getString(R.string.ALERT_ENTER_YOUR_FULL_NAME)
                }
            }


        }
        // Set for every row kind, replacing any earlier listener on imgMenu: toggles the menu
        // between VISIBLE and GONE.
        holder.binding.imgMenu.setOnClickListener {
            if (holder.binding.llMenu.visibility == View.VISIBLE) {
                holder.binding.llMenu.visibility = View.GONE
            } else {
                holder.binding.llMenu.visibility = View.VISIBLE
            }
        }
        // Menu delete closes the menu then reports code 3; the row stays in the list until
        // removeItem is called.
        holder.binding.llDelete.setOnClickListener {
            holder.binding.llMenu.visibility = View.GONE
            itemClick.onItemClicked(info, 3, position)
        }
        // Menu edit closes the menu and reports code 101, the same code the add area and txtEdit
        // send.
        holder.binding.llEdit.setOnClickListener {
            holder.binding.llMenu.visibility = View.GONE
            itemClikk.onItemClicked(info, 101, position)
        }

        holder.binding.txtEdit.setOnClickListener {
            itemClikk.onItemClicked(info, 101, position)

        }

        // Cancel: restores the edit fields and display text from the entry, then loads the entry's
        // own values into the scratch and marks this row as owner, so a save before the next
        // rebind would write the same values back.
        holder.binding.txtCancel.setOnClickListener {
            Log.d("clicked", "clickedData" + info)
            holder.binding.edtFullname.setText(info.name)
            holder.binding.edtEmail.setText(info.email)
            holder.binding.textCountry.setText(info.userCountry!!.nicename)
            if (isSecurityCheckOn) {
                if (Utils.isValidMail(info.email)) {
                    val data = getMaskEmail(info.email!!)
                    holder.binding.textEmailvalue.setText(data)
                } else {
                    holder.binding.textEmailvalue.setText(info.email)
                }
                val data = getMaskPhone(info.contact)
                holder.binding.textContactno.text = data;
                Log.e("CONTACT", "! isADD " + data)
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
            } else {
                holder.binding.textEmailvalue.text = info.email
                val data = info.contact
                holder.binding.textContactno.text = data;
                if (info.userCountry!!.phonecode != 0)
                    holder.binding.textCountryNo.text = "(+" + info.userCountry!!.phonecode + ")"
                else
                    holder.binding.textCountryNo.text = "(+ --)"
            }
            // The next bind of this row clears these again, because scratchPos now equals
            // position; the notifyDataSetChanged in the non-edit path below leads to such a bind.
            ucPhCode = info.userCountry!!.phonecode
            ucISO = info.userCountry!!.iso
            ucNickName = info.userCountry!!.nicename
            ucCId = info.userCountry!!.id

            // contactCountry must be non-null here or !! throws.
            cPhCode = info.contactCountry!!.phonecode
            cISO = info.contactCountry!!.iso
            cCId = info.contactCountry!!.id
            cNo = info.contact
            scratchPos = position


            holder.binding.textCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // An entry in edit state is switched back to display mode in place and its isEdit
            // cleared; otherwise every row is redrawn. Both paths send code 102 and refresh the
            // neighbour as save does.
            if (info.isEdit) {
                itemClikk.onItemClicked(info, 102, position)
                info.isEdit = false
                holder.binding.dataLayout.visibility = View.VISIBLE
                holder.binding.txtEdit.visibility = View.GONE
                holder.binding.txtRemove.visibility = View.GONE
                holder.binding.txtSave.visibility = View.GONE
                holder.binding.textFullname.visibility = View.VISIBLE
                holder.binding.textEmailvalue.visibility = View.VISIBLE
                holder.binding.edtFullname.visibility = View.INVISIBLE
                holder.binding.txtCancel.visibility = View.GONE
                holder.binding.edtEmail.visibility = View.INVISIBLE
                holder.binding.innerLayout1.background = null
                holder.binding.innerLayout2.background = null
                holder.binding.innerLayout3.background = null
                holder.binding.innerLayout4.background = null
                if (position == 0) {
                    if (items.size > 1) {
                        setsecondPos(false, 1)
                    }
                } else {
                    setsecondPos(false, 0)
                }
            } else {
                itemClikk.onItemClicked(info, 102, position)
                if (position == 0) {
                    if (items.size > 1) {
                        setsecondPos(false, 1)
                    }
                } else {
                    setsecondPos(false, 0)
                }
                notifyDataSetChanged()
            }
        }

        // Country field tap: an entry in edit state holds the pick in the scratch; an add entry
        // gets the pick written straight into userCountry; any other entry reports code 5. With an
        // empty country list the first two do nothing.
        holder.binding.textCountry.setOnClickListener {
            if (info.isEdit) {
                if (country.size > 0) {
                    EditProfileDialogs(
                        context as Activity,
                        4,
                        info.userCountry?.phonecode.toString(),
                        info.userCountry?.iso.toString(),
                        info.userCountry?.id.toString(),
                        country,
                        context.resources.getString(R.string.MSG_SELECT_COUNTRY),
                        context.resources.getString(R.string.EDIT_ACCOUNT_TXT_COUNTRY),
                        info.userCountry!!.nicename,
                        object : OnEditClose {
                            override fun onClose(
                                value: String,
                                type: Int,
                                extraString: String,
                                phoneCode: String,
                                iso: String,
                            ) {
                                // Same ownership claim and toInt conversions as the save-path
                                // picker; a non-numeric phoneCode or extraString throws here.
                                if (scratchPos != position) clearScratch()
                                scratchPos = position
                                ucPhCode = phoneCode.toInt()
                                ucISO = iso
                                ucNickName = value
                                ucCId = extraString.toInt()
                                holder.binding.textCountry.text = value
                                Log.d("tempDatta", "dataaa" + info)
                            }

                        }
                    )
                }
            } else if (info.isAdd) {
                if (country.size > 0) {
                    EditProfileDialogs(
                        context as Activity,
                        4,
                        info.userCountry?.phonecode.toString(),
                        info.userCountry?.iso.toString(),
                        info.userCountry?.id.toString(),
                        country,
                        context.resources.getString(R.string.MSG_SELECT_COUNTRY),
                        context.resources.getString(R.string.EDIT_ACCOUNT_TXT_COUNTRY),
                        info.userCountry!!.nicename,
                        object : OnEditClose {
                            override fun onClose(
                                value: String,
                                type: Int,
                                extraString: String,
                                phoneCode: String,
                                iso: String,
                            ) {
                                // Writes into the entry at once, so the choice survives a rebind
                                // and needs no save, but it bypasses the scratch that save reads.
                                info.userCountry!!.phonecode = phoneCode.toInt()
                                info.userCountry?.iso = iso
                                info.userCountry!!.nicename = value
                                info.userCountry!!.id = extraString.toInt()
                                holder.binding.textCountry.text = value
                            }

                        }
                    )
                }
            } else {
                itemClick.onItemClicked(info, 5, position)
            }
        }
        // Phone area tap: picker type 2 seeded with the contact country and number. In edit and
        // add state the picked number and country go to the scratch and show in the row; any other
        // entry reports code 5.
        holder.binding.textPrimaryphoneLayout.setOnClickListener {
            if (info.isEdit) {
                if (country.size > 0) {
                    EditProfileDialogs(
                        context as Activity, 2,
                        info.contactCountry?.phonecode.toString(),
                        info.contactCountry?.iso.toString(),
                        info.contactCountry?.id.toString(),
                        country,
                        context.resources.getString(R.string.chamge_contact_phone_number),
                        context.resources.getString(R.string.PHONE),
                        info.contact,
                        object : OnEditClose {
                            override fun onClose(
                                value: String,
                                type: Int,
                                extraString: String,
                                phoneCode: String,
                                iso: String,
                            ) {
                                if (scratchPos != position) clearScratch()
                                scratchPos = position
                                cPhCode = phoneCode.toInt()
                                cISO = iso
                                cCId = extraString.toInt()
                                cNo = value
                                Log.d("isoCode", "$iso" + "," + info.contactCountry?.iso.toString())
                                holder.binding.textContactno.text = value
                                // Written as ( +code) with a space, e.g. ( +44) for code 44, while
                                // binds write (+44), so the text changes when the row is next
                                // bound.
                                holder.binding.textCountryNo.text = "( +" + phoneCode + ")"
                            }

                        }

                    )
                }
            } else if (info.isAdd) {
                if (country.size > 0) {
                    EditProfileDialogs(
                        context as Activity, 2,
                        info.contactCountry?.phonecode.toString(),
                        info.contactCountry!!.iso.lowercase(Locale.getDefault()), info.contactCountry?.id.toString(),
                        country,
                        context.resources.getString(R.string.add_contact_phone_number),
                        context.resources.getString(R.string.PHONE),
                        info.contact,
                        object : OnEditClose {
                            override fun onClose(
                                value: String,
                                type: Int,
                                extraString: String,
                                phoneCode: String,
                                iso: String,
                            ) {
                                // Claims the scratch for this row exactly as the edit-state
                                // callback does, with the same toInt conversions.
                                if (scratchPos != position) clearScratch()
                                scratchPos = position
                                cPhCode = phoneCode.toInt()
                                cISO = iso
                                cCId = extraString.toInt()
                                cNo = value
                                Log.d("isoCode", "$iso" + "," + info.contactCountry?.iso.toString())
                                holder.binding.textContactno.text = value
                                holder.binding.textCountryNo.text = "( +" + phoneCode + ")"
                            }

                        }

                    )
                }
            } else {
                itemClick.onItemClicked(info, 5, position)
            }

        }

        // Remove button reports code 3, as the menu's delete entry does; the list itself is left
        // unchanged.
        holder.binding.txtRemove.setOnClickListener {
            itemClick.onItemClicked(info, 3, position)
        }
    }

    /**
     * Resets every held value and releases ownership; save and the pick callbacks call it whenever
     * the scratch belongs to a different row.
     */
    private fun clearScratch() {
        ucISO = ""
        ucCId = null
        ucNickName = ""
        ucPhCode = null
        cISO = ""
        cCId = null
        cNo = ""
        cPhCode = null
        scratchPos = -1
    }

    /**
     * A full name passes only if Utils accepts it both as a valid string and as a valid full name.
     */
    private fun checkValidity(fullname: String): Boolean {
        return Utils.isValidString(fullname) && Utils.isValidFullname(fullname)
    }

    /**
     * The contact only needs to pass Utils.isValidString; its format is not checked here.
     */
    private fun checkValidityContact(contact: String): Boolean {
        return Utils.isValidString(contact)
    }

    /**
     * The country text only needs to pass Utils.isValidString; an empty field sends save into the
     * picker instead.
     */
    private fun checkValidityCountry(country: String): Boolean {
        return Utils.isValidString(country)
    }

    /**
     * An email passes only if Utils accepts it both as a valid string and as a valid mail address.
     */
    private fun checkValidityEmail(email: String): Boolean {
        return Utils.isValidString(email) && Utils.isValidMail(email)
    }


    /**
     * Holds the row binding for every bind; its root view is the item view RecyclerView recycles.
     */
    class ViewHolder(val binding: RawEmergencyContactItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
