/*
 * Collects a card's number, expiry, CVC, holder name and country from a form and hands them back
 * to the calling activity as intent extras with RESULT_OK. Each input's text watcher applies the
 * same completeness rule to enable the save button, and some watchers also move focus to the next
 * empty field. Country names come from the view model's countries LiveData, which is copied into
 * countryList for a bottom-sheet picker. getCountryData is requested on create, again when the
 * picker is opened with an empty list, and again from the error dialog's retry; the onApiCall
 * callbacks show progress and errors for these calls.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.common.base.CharMatcher
import kotlinx.android.synthetic.main.activity_add_card.*

class AddCardActivity : BaseActivity(), onApiCall {

    private var lock = false
    // Assigned first in onCreate, before any listener that calls it is attached, so click and
    // dialog callbacks can rely on it being initialised.
    lateinit var viewmodel: ProfileViewmodel
    // Mirrors the latest countries value and is emptied when that value is null; while empty,
    // tapping the country row fetches again instead of opening the picker.
    val countryList = ArrayList<Country>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)

        // The factory is given this activity, which implements onApiCall.
        viewmodel = ViewModelProviders.of(this, ProfileFactory(application, this)).get(ProfileViewmodel::class.java)
        addEditextListener()

        viewmodel.getCountryData()
        // Runs only while the button is enabled, which needs the card number at 19 characters and
        // the expiry at exactly 5.
        btnSave.setOnClickListener {
            lateinit var data: Intent
            data = Intent()

            val s = edtCardNumber.text.toString()

            // keep only the digits of the formatted card number
            val cardNumber = CharMatcher.inRange('0', '9').retainFrom(s)
            // The expiry is read by position as MM/YY: characters 0 to 1 are the month and 3 to 4
            // are the year. For "04/27" the month is "04" and the year is "27".
            var expirationMonth = edtExpDate.text.toString().substring(0, 2)
            val first = expirationMonth.substring(0, 1)

            // replace drops every "0", but the expiry watcher clears "00", so a leading 0 is
            // always followed by 1 to 9. "04" therefore becomes "4", while "10" keeps its zero
            // because its first character is "1".
            if ((first == "0")) {
                expirationMonth = expirationMonth.replace("0", "", false)
            }
            val expirationYear = edtExpDate.text.toString().substring(3, 5)
            data.putExtra("cardNum", cardNumber)
            data.putExtra("month", expirationMonth)
            data.putExtra("year", expirationYear)
            data.putExtra("cvc", edtCVC.text.toString())
            data.putExtra("country", txtCountryName.text.toString())
            data.putExtra("holderName", edtCardHolder.text.toString())
            setResult(Activity.RESULT_OK, data)
            // Goes back to the caller, which receives the result set on the line above.
            onBackPressed()

        }

        // An empty list means no countries have arrived yet, or the last value was null, so
        // another fetch is requested and no picker is shown.
        CountryLayout.setOnClickListener {
            if (countryList.isEmpty()) {
                viewmodel.getCountryData()
            } else
                BottomSheetUtil(this, resources.getString(R.string.TXT_COUNTRY_SELECT), countryList, object : OnItemClicked<Country> {
                    override fun onClicked(item: Country, pos: Int) {
                        // The picker only sets the label text; txtCountryName's watcher then
                        // re-checks whether the save button can be enabled.
                        txtCountryName.text = item.nicename
                    }
                }, 0, true)

        }

        // Tied to this activity's lifecycle, so every emission replaces countryList's contents in
        // full instead of appending to them.
        viewmodel.countries.observe(this, Observer {
            if (it != null) {
                countryList.clear()
                countryList.addAll(it)
            } else {
                countryList.clear()
            }
        })
    }
    // Each field's focus listener switches its surrounding layout to a bordered shape while the
    // field has focus and back to a plain shape when it loses focus. Every text watcher then
    // re-applies the save-button rule, because any field can be the last one to become valid.
    private fun addEditextListener() {

        edtCardNumber.setOnFocusChangeListener { view, b ->
            if (b)
                cardNumberLayout.background = resources.getDrawable(R.drawable.round_shape_black_border)
            else
                cardNumberLayout.background = resources.getDrawable(R.drawable.round_shape_black)
        }

        edtExpDate.setOnFocusChangeListener { view, b ->
            if (b)
                expDate.background = resources.getDrawable(R.drawable.round_shape_black_border)
            else
                expDate.background = resources.getDrawable(R.drawable.round_shape_black)

        }

        edtCVC.setOnFocusChangeListener { view, b ->
            if (b)
                cardCVCLayout.background = resources.getDrawable(R.drawable.round_shape_black_border)
            else
                cardCVCLayout.background = resources.getDrawable(R.drawable.round_shape_black)

        }

        edtCardHolder.setOnFocusChangeListener { view, b ->
            if (b)
                cardHolderLayout.background = resources.getDrawable(R.drawable.round_shape_black_border)
            else
                cardHolderLayout.background = resources.getDrawable(R.drawable.round_shape_black)

        }

        edtCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                Log.d("edtText", edtCardNumber.text!!.length.toString())
                // The button is enabled only when the card number has 19 characters, the expiry 5,
                // the CVC 3, and both holder name and country pass Utils.isValidString.
                btnSave.isEnabled = (edtCardNumber.text!!.toString().length == 19
                        && edtExpDate.text.toString().length == 5
                        && edtCVC.text.toString().length == 3
                        && Utils.isValidString(edtCardHolder.text.toString())
                        && Utils.isValidString(txtCountryName.text.toString()))

                // Elevation marks the enabled state: 50 when the button can be used and 0
                // otherwise.
                if(btnSave.isEnabled)
                    btnSave.elevation = 50.0f
                else
                    btnSave.elevation = 0.0f
                // once the card number is complete, move focus to the first empty field
                if (edtCardNumber.text.toString().length == 19) {
                    // Focus goes only to the first empty field, checked in the order holder name,
                    // expiry, CVC. If all three are filled, focus stays where it is.
                    if (edtCardHolder.text.toString().isEmpty()) {
                        edtCardHolder.requestFocus()
                    }
                    else if (edtExpDate.text.toString().isEmpty())
                        edtExpDate.requestFocus()
                    else if (edtCVC.text.toString().isEmpty())
                       edtCVC.requestFocus()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        edtExpDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                btnSave.isEnabled = (edtCardNumber.text!!.toString().length == 19
                        && edtExpDate.text.toString().length == 5
                        && edtCVC.text.toString().length == 3
                        && Utils.isValidString(edtCardHolder.text.toString())
                        && Utils.isValidString(txtCountryName.text.toString()))

                // reject a month above 12 or "00"
                if (edtExpDate.text.toString().length >= 2) {
                    val mm: String = edtExpDate.text.toString().substring(0, 2)
                    // "13" or "00" clears the field at once. setText("") fires this watcher again
                    // with empty text, which is shorter than 2 and so passes through. The return
                    // skips the full-date check on this pass.
                    if (mm.toInt() > 12 || mm.equals("00")) {
                        edtExpDate.setText("")
                        return
                    }
                }

                if (edtExpDate.text.toString().length == 5) {
                    // A true result from UtilsJva.validateExpiryDate is treated as invalid here:
                    // the error message is shown and the field is cleared.
                    if (UtilsJva.validateExpiryDate(edtExpDate.text.toString())) {
                        edtExpDate.error = resources.getString(R.string.invalidDate)
                        edtExpDate.setText("")
                    } else {
                        // On a complete, accepted date, focus moves to the CVC only if it is still
                        // empty, and any earlier error is cleared.
                        if (edtCVC.text.toString().isEmpty())
                           edtCVC.requestFocus()
                        edtExpDate.error = null

                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        edtCVC.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                Log.d("edtText", edtCardNumber.text!!.length.toString())
                // The CVC watcher applies the same enable rule and elevation but moves no focus,
                // since the CVC has no fixed next field.
                btnSave.isEnabled = (edtCardNumber.text!!.toString().length == 19
                       && edtExpDate.text.toString().length == 5
                      && edtCVC.text.toString().length == 3
                       && Utils.isValidString(edtCardHolder.text.toString())
                        && Utils.isValidString(txtCountryName.text.toString()))

                if(btnSave.isEnabled)
                    btnSave.elevation = 50.0f
                else
                    btnSave.elevation = 0.0f
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        edtCardHolder.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                Log.d("edtText", edtCardNumber.text!!.length.toString())
                btnSave.isEnabled = (edtCardNumber.text!!.toString().length == 19
                        && edtExpDate.text.toString().length == 5
                        && edtCVC.text.toString().length == 3
                        && Utils.isValidString(edtCardHolder.text.toString())
                        && Utils.isValidString(txtCountryName.text.toString()))

                if(btnSave.isEnabled)
                    btnSave.elevation = 50.0f
                else
                    btnSave.elevation = 0.0f
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // Watching the label lets a picker selection enable the button without the user touching
        // any other field.
        txtCountryName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                Log.d("edtText", edtCardNumber.text!!.length.toString())
                btnSave.isEnabled = (edtCardNumber.text!!.toString().length == 19
                        && edtExpDate.text.toString().length == 5
                        && edtCVC.text.toString().length == 3
                        && Utils.isValidString(edtCardHolder.text.toString())
                        && Utils.isValidString(txtCountryName.text.toString()))

                if(btnSave.isEnabled)
                    btnSave.elevation = 50.0f
                else
                    btnSave.elevation = 0.0f
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

    }

    override fun onStartCall() {
        // Called when a view-model request starts; the progress bar is shown for this activity.
        UtilsJva.ShowProgressBar(this)

    }

    override fun onError(type: String, message: String) {
        // The retry always asks for the country data again, whatever the type of the failed call.
        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                viewmodel.getCountryData()
            }
        })
    }

    // Nothing is done with the response here; countryList is filled only by the countries
    // observer.
    override fun onSuccess(type: String, strResponse: String) {
    }


}
