/*
 * Builds and immediately shows a modal dialog for editing one profile value, chosen by an integer
 * type: 1 full name, 2 phone number, 3 email, 4 country. The init block inflates the layout, finds
 * the views, resolves the starting country, wires the two country pickers and the save and cancel
 * buttons, shows the field for the type, and then displays the dialog. Save runs the validator
 * that matches changeType, and on success passes the text, the type and the current country id,
 * phone code and ISO code to the OnEditClose callback, then dismisses. The pickers write to shared
 * fields that the validators read later.
 */
package com.apps.motwi.dialogs

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnEditClose
import java.util.Locale
import java.util.Objects

/**
 * Constructing an instance is enough to display the dialog, because init ends by calling
 * ShowDialog. The value argument fills the edit field for types 1 to 3, and fills the country name
 * when phoneCode is not "0".
 */
class EditProfileDialogs(
    activity: Activity, type: Int, phoneCode: String?, iso: String?, countryId: String,
    countryList: ArrayList<Country>, info: String, title: String,
    value: String, ondialogClose: OnEditClose
) {
    /**
     * Passed to every BottomSheetUtil call, and set by whichever sheet was used last; it stays -1
     * until a country is picked.
     */
    var selectedCountryPos = -1
    var changeType = 0
    var hintvalue:String
    lateinit var txetTitle: TextView
    lateinit var edt_ChangeTextUserName:EditText
    lateinit var edt_ChangeTextPhonenumber:EditText
    lateinit var edt_ChangeTextEmail:EditText
    lateinit var countryName:EditText
    lateinit var phone_number_layout: LinearLayout
    lateinit var textCountryCode: TextView
    lateinit  var relativeLayout: RelativeLayout
    var activity:Activity
    /**
     * Created from the constructor parameter in the property initializer, which runs before init,
     * so the dialog already exists when init configures it.
     */
    val dialog = Dialog(activity)
    lateinit var textInfo: TextView
    lateinit var textCancel: TextView
    lateinit var textSend: TextView
    lateinit var onDialogClose: OnEditClose
    var list: ArrayList<Country>? = null
    var countryCode: String? = null
    var isoCode: String? = null
    /**
     * Starts as the given countryId and is replaced when the "0" lookup finds a match or a country
     * is picked; each validator passes it to onClose.
     */
    lateinit var countryId1: String
    /**
     * Holds the outcome of the last validator run, and that result alone decides whether the
     * callback fires on that save.
     */
    var isValid = false
    init {
        selectedCountryPos = -1
        changeType = type
        hintvalue=value
        this.activity = activity
        this.onDialogClose = ondialogClose
        changeType = type
        list = countryList
        countryCode = phoneCode
        isoCode = iso
        this.countryId1 = countryId
        // Back presses and outside taps can't close the dialog, so only cancel or a successful
        // save dismisses it.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The content view has to be set before the findViewById calls below, or those lookups
        // return null and the casts throw.
        dialog.setContentView(
            LinearLayout.inflate(
                activity, R.layout.layout_edit_profile_dialog,
                null
            )
        )
        // Copies the current window attributes and changes only width and height to wrap content,
        // so the dialog sizes itself to the inflated layout.
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val window: Window? = Objects.requireNonNull(dialog.window)
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textInfo = dialog.findViewById<View>(R.id.txt_info) as TextView
        textCancel = dialog.findViewById<View>(R.id.txt_cancel) as TextView
        textSend = dialog.findViewById<View>(R.id.txt_save) as TextView
        txetTitle = dialog.findViewById<View>(R.id.txt_title) as TextView
        edt_ChangeTextUserName = dialog.findViewById<View>(R.id.edt_change_text) as EditText
        edt_ChangeTextPhonenumber= dialog.findViewById<View>(R.id.edt_change_text_number) as EditText
        edt_ChangeTextEmail = dialog.findViewById<View>(R.id.edt_change_text_email) as EditText
        relativeLayout=dialog.findViewById<View>(R.id.relative_layout) as RelativeLayout
        phone_number_layout=dialog.findViewById<View>(R.id.phone_number_layout) as LinearLayout
        textCountryCode=dialog.findViewById<View>(R.id.text_countryCode)as TextView
        countryName=dialog.findViewById<View>(R.id.edt_change_country)as EditText

        Log.d("isoCode", iso.toString())
        // Used only by the else branch below, which builds the label from the constructor's ISO
        // code and phone code.
        val isoCodeEmoji = isoCode?.let { Utils.toFlagEmoji(it) }
        // A phone code of "0" means the country is resolved from the ISO code
        if (countryCode == "0" && list!=null) {
            if (list!!.size>0) {
                // The loop has no break, so if several entries match the ISO code
                // case-insensitively, the last one sets the label, name, code and id. If none
                // matches, countryCode stays "0" and the label keeps its layout text.
                for (countrydata in list!!) {
                    if (countrydata.iso?.lowercase(Locale.getDefault()) ==iso?.lowercase(Locale.getDefault())) {
                        val iso = iso?.let { Utils.toFlagEmoji(it) }
                        // For example, ISO "US" matching an entry with phonecode 1 gives the flag
                        // emoji followed by "+1".
                        textCountryCode.text = "$iso+" + countrydata.phonecode
                        countryName.setText(countrydata.name)
                        countryCode = countrydata.phonecode.toString()
                        countryId1 = countrydata.id.toString()


                    }
                }
            }
        } else {
            // With ISO "us" and code "1" the label reads as the flag followed by "+1", and the
            // name field shows the passed value.
            textCountryCode.text = "$isoCodeEmoji+$countryCode"
            countryName.setText(value)
        }
        // Picking from this sheet updates the code label and the shared country fields, but leaves
        // the country name text unchanged.
        textCountryCode.setOnClickListener {
            BottomSheetUtil (
                activity,
                activity.resources.getString(R.string.TXT_COUNTRY_SELECT),
                countryList,
                object : OnItemClicked<Country> {
                    override fun onClicked(item: Country, position: Int) {
                        val iso = item.iso?.let { Utils.toFlagEmoji(it) }
                        selectedCountryPos = position
                        textCountryCode.text =
                            "$iso+" + item.phonecode
                        countryId1 = item.id.toString()
                        countryCode = item.phonecode.toString()
                        isoCode =item.iso
                    }
                },
                selectedCountryPos,
                true
            )
        }
        // Picking from this sheet updates the country name text and the shared fields, but leaves
        // the code label unchanged.
        countryName.setOnClickListener {
            BottomSheetUtil (
                activity,
                activity.resources.getString(R.string.TXT_COUNTRY_SELECT),
                countryList,
                object : OnItemClicked<Country> {
                    override fun onClicked(item: Country, pos: Int) {
                        item.iso?.let { Utils.toFlagEmoji(it) }
                        selectedCountryPos = pos
                        countryName.setText(item.name)
                        countryId1 = item.id.toString()
                        countryCode = item.phonecode.toString()
                        isoCode =item.iso
                    }
                },
                selectedCountryPos,
                true
            )

        }
        // Dispatches on changeType; any value other than 1 to 4 makes save do nothing.
        textSend.setOnClickListener {
            if (changeType == 1) {
                checkFullnameValidity()
            } else if (changeType == 2) {
                checkNumberValidity()
            } else if (changeType == 3) {
                checkEmailValidity()
            }
            else if (changeType == 4) {
                checkCountryNameValidation()
            }
        }
        // Shows only the input for the type. Type 4 sets no text here, since the country name was
        // already filled by the country branch above. Any other type changes no views.
        if (type==1)
        {
            edt_ChangeTextUserName.visibility=View.VISIBLE
            phone_number_layout.visibility=View.GONE
            edt_ChangeTextEmail.visibility=View.GONE
            countryName.visibility=View.GONE
            textInfo.setText(info)
            txetTitle.setText(title)
            edt_ChangeTextUserName.setText(value)
        }
        else if (type==2)
        {
            edt_ChangeTextUserName.visibility=View.GONE
            phone_number_layout.visibility=View.VISIBLE
            edt_ChangeTextEmail.visibility=View.GONE
            countryName.visibility=View.GONE
            textInfo.setText(info)
            txetTitle.setText(title)
            edt_ChangeTextPhonenumber.setText(value)
        }
        else if (type==3)
        {
            edt_ChangeTextUserName.visibility=View.GONE
            phone_number_layout.visibility=View.GONE
            edt_ChangeTextEmail.visibility=View.VISIBLE
            countryName.visibility=View.GONE
            textInfo.setText(info)
            txetTitle.setText(title)
            edt_ChangeTextEmail.setText(value)
        } else if(type==4) {
                edt_ChangeTextUserName.visibility = View.GONE
                phone_number_layout.visibility = View.GONE
                edt_ChangeTextEmail.visibility = View.GONE
                textInfo.setText(info)
                txetTitle.setText(title)
                countryName.visibility = View.VISIBLE
            }
        // Cancel closes the dialog without calling the callback, so the caller isn't told.
        textCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        // Called last so every view, listener and field is set before the user can interact.
        ShowDialog()
    }



    /**
     * Accepts any text that Utils.isValidString allows. On success it reports the name with the
     * shared id, code and ISO fields; a null code or ISO reaches the callback as the text "null"
     * through Kotlin's toString.
     */
    private fun checkCountryNameValidation() {
        if (!Utils.isValidString(countryName.text.toString())) {
            countryName.error = activity.resources.getString(R.string.COUNTRY_PICKER_SELECT_COUNTRY)
            isValid = false
        } else {
            countryName.error = null
            isValid = true
        }
        if (isValid) {
            onDialogClose.onClose(countryName.text.toString(),changeType,countryId1, countryCode.toString(),isoCode.toString() )
            dialog.dismiss()
        }
    }

    /**
     * Checks in two stages, first that the text is present and then its mail format, and shows a
     * different error for each failed stage.
     */
    private fun checkEmailValidity() {
        if (!Utils.isValidString(edt_ChangeTextEmail.text.toString())) {
            edt_ChangeTextEmail.error = activity.resources.getString(R.string.enter_email)
            isValid = false
        } else {
            if (!Utils.isValidMail(edt_ChangeTextEmail.text.toString())) {
                edt_ChangeTextEmail.error = activity.resources.getString(R.string.validemailmsg)
                isValid = false
            } else {
                edt_ChangeTextEmail.error = null
                isValid = true
            }
        }
        if (isValid) {
            onDialogClose.onClose(edt_ChangeTextEmail.text.toString(),changeType, countryId1,  countryCode.toString(),isoCode.toString())
            dialog.dismiss()
        }
    }

    /**
     * Only the local number goes to the callback, and the dial code travels separately as
     * countryCode. Unlike the other validators, it calls the callback inside the success branch,
     * which has the same effect.
     */
    private fun checkNumberValidity() {
        if (!Utils.isValidString(edt_ChangeTextPhonenumber.text.toString())) {
            edt_ChangeTextPhonenumber.error = activity.resources.getString(R.string.ALERT_ENTER_YOUR_PHONE_NUMBER)
            isValid = false
        } else {
            if (!Utils.isValidMobile(edt_ChangeTextPhonenumber.text.toString())) {
                edt_ChangeTextPhonenumber.error = activity.resources.getString(R.string.enter_valid_number)
                isValid = false
            } else {
                edt_ChangeTextPhonenumber.error = null
                isValid = true
                onDialogClose.onClose(edt_ChangeTextPhonenumber.text.toString(),changeType, countryId1,  countryCode.toString(),isoCode.toString())
                dialog.dismiss()
            }
        }

    }

    /**
     * The format check trims the text, but the callback gets the untrimmed text, so surrounding
     * spaces reach the caller.
     */
    private fun checkFullnameValidity() {
        if (!Utils.isValidString(edt_ChangeTextUserName.text.toString())) {
            edt_ChangeTextUserName.error = activity.resources.getString(R.string.ALERT_ENTER_YOUR_FULL_NAME)
            isValid = false
        } else {
            if (!Utils.isValidFullname(edt_ChangeTextUserName.text.toString().trim())) {
                edt_ChangeTextUserName.error =
                    activity.resources.getString(R.string.ALERT_ENTER_YOUR_FULL_NAME)
                isValid = false
            } else {
                edt_ChangeTextUserName.error = null
                isValid = true
            }
        }
        if( isValid) {
            onDialogClose.onClose(edt_ChangeTextUserName.text.toString(),changeType, countryId1,  countryCode.toString(),isoCode.toString())
            dialog.dismiss()
        }

    }


    /**
     * Exceptions from show() are caught and printed, so the constructor doesn't throw when the
     * dialog can't be shown.
     */
    fun ShowDialog() {
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The isShowing check makes a call on an already closed dialog do nothing.
     */
    fun CloseDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
