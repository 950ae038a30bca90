/*
 * Shows one device transfer record taken from the intent, lets the user accept an incoming
 * transfer, and colours the screen light or dark from a stored preference. onCreate colours the
 * status bar and views, then getIntentData fills the detail rows. It also wires the copy taps, the
 * accept and cancel buttons, and two LiveData observers on ProfileViewmodel. An accept tap sets
 * acceptPending and asks the view model to accept the request and to fetch the invoice for the
 * IMEI. A successful accept answer lowers the stored request count and opens the success dialog,
 * and a later invoice answer reopens that dialog with the invoice attached.
 */
package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.dialogs.DeviceActivationSuccess
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTextViewDrawableColor
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton

/**
 * Implements onApiCall, and this instance is handed to ProfileFactory, so onStartCall, onSuccess
 * and onError below drive the progress bar and the error dialog for requests made through that
 * factory's view model.
 */
class ActivityDeviceTransfer : BaseActivity(), onApiCall {

    /**
     * Assigned in getIntentData before any listener or observer that reads it is registered.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var deviceInfo: Result
    /**
     * Declared nullable, but it is assigned from getBooleanExtra, which returns a non-null
     * Boolean, so the later !! and "as Boolean" casts do not fail.
     */
    private var isForInRequest: Boolean? = false;
    private var isPast: Boolean? = false;
    private var isDarkMode: Boolean? = null

    /**
     * Reassigned by every showAcceptDialog call. The invoice observer checks isInitialized first,
     * because an invoice can arrive before any success dialog exists.
     */
    lateinit var dialog: DeviceActivationSuccess
    lateinit var viewmodel: ProfileViewmodel
    /**
     * Holds the latest invoice from the view model. It stays null until the invoice fetch answers,
     * and whatever it holds is passed into the success dialog.
     */
    var invoiceData: com.apps.motwi.model.invoices.Result? = null
    // Set by an accept tap and cleared by the first successful answer, so the stored count is
    // lowered once per accepted request, also after a retry, and not for an answer that the view
    // model delivers again to a recreated screen.
    private var acceptPending = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_transfer)
        // Must run before the preference read below, which needs the initialised manager.
        SharedPreferenceManager.init(this)

        // The factory gets the application and this activity, which is the onApiCall receiver for
        // progress and error handling.
        viewmodel = ViewModelProviders.of(this, application?.let { ProfileFactory(it, this) })
            .get(ProfileViewmodel::class.java)

        // True is passed as the default, so the dark theme is the fallback choice.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)


        //region SetStatusBarColor and set text color black/white
        try {
            // A failure while colouring the status bar is only logged, so the view theming below
            // still runs. Dark mode turns off light status bar appearance so the icons stay
            // readable on the dark card colour.
            if (isDarkMode!!) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    false
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    true
            }
        } catch (e: Exception) {
            Logger.e("TAG-StatusBar", e.message, e)
        }
        //endregion

        //region Set UI According to Light and dark Theme
        if (isDarkMode!!) {
            // Both theme methods only recolour views that already exist after setContentView, so
            // they can run before the rows are filled.
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
        //endregion

        getIntentData()
        setUi()
    }


    // Reads the transfer passed in the intent and fills the detail views.
    private fun getIntentData() {

        // The caller must put a Result under "History". If the extra is missing, the cast of null
        // to the non-null Result type throws.
        isForInRequest = intent.getBooleanExtra("For_Request", false);
        isPast = intent.getBooleanExtra("IsPast", false);
        deviceInfo = intent.getSerializableExtra("History") as Result
        deviceInfo.id
        val id: String
        // Pads the id to six digits for the transfer number. For example, id 42 gives "000042", so
        // an incoming transfer reads "TI-<my_app>-IT-000042". An id that is already six characters
        // long is used as it is.
        if (deviceInfo.id.toString().length==6){
            id = deviceInfo.id.toString()
        }else{
            id = String.format("%06d",deviceInfo.id)
        }

        Log.e("history response",deviceInfo.toString())
        // "For_Request" shows the accept and cancel row. The title set here is overwritten below
        // for transfer types 1 and 2 and for past records.
        if(isForInRequest!!){
            findViewById<LinearLayout>(ViewIds.llBottons).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.vehicleName).text = resources.getString(R.string.MY_DEVICES_ALERT_TITLE)
        }else{
            findViewById<LinearLayout>(ViewIds.llBottons).visibility = View.GONE
            findViewById<TextView>(ViewIds.vehicleName).text = resources.getString(R.string.TRANFERRED_OUT_VEHICLE_TITLE)
        }

        // toString turns a null vin into the text "null", so both that text and an empty value
        // show "-".
        if (deviceInfo.vin.toString().isNotEmpty()&&deviceInfo.vin.toString()!="null") {
            findViewById<TextView>(ViewIds.txtValVINNo).text = deviceInfo.vin.toString()
        } else {
            findViewById<TextView>(ViewIds.txtValVINNo).text ="-"
        }
        findViewById<TextView>(ViewIds.txtValIMEINo).text = deviceInfo.imei.toString()
        findViewById<TextView>(ViewIds.txtValExpDt).text = deviceInfo.created?.let { Utils.convertToFormatePastVehicle(it) }

        // Type 1 is shown as incoming, with the TI prefix, the From label and the old owner. Type
        // 2 is shown as outgoing, with the TO prefix, the To label and the new owner. Any other
        // type is filled as outgoing only when IsPast is set. Otherwise the number, label and
        // owner rows keep what the layout gives them.
        if (deviceInfo.transferRequestType!=null&&deviceInfo.transferRequestType==1) {
            findViewById<TextView>(ViewIds.txtValActDt).text = "TI-"+resources.getString(R.string.my_app)+"-IT-"+id
            findViewById<TextView>(ViewIds.txtLblFrom).text = resources.getString(R.string.TXT_FROM)
            findViewById<TextView>(ViewIds.txtConPlnVal).text = deviceInfo.oldUserName
            findViewById<TextView>(ViewIds.txtEmailVal).text = deviceInfo.oldUserEmail
            findViewById<TextView>(ViewIds.vehicleName).text =
                resources.getString(R.string.transfer_request)
        }else  if (deviceInfo.transferRequestType!=null&&deviceInfo.transferRequestType==2) {
            findViewById<TextView>(ViewIds.txtValActDt).text = "TO-"+resources.getString(R.string.my_app)+"-IT-"+id
            findViewById<TextView>(ViewIds.txtLblFrom).text = resources.getString(R.string.TXT_TO)
            findViewById<TextView>(ViewIds.txtConPlnVal).text = deviceInfo.newUserName
            findViewById<TextView>(ViewIds.txtEmailVal).text = deviceInfo.newUserEmail
            findViewById<TextView>(ViewIds.vehicleName).text =
                resources.getString(R.string.TRANFERRED_OUT_VEHICLE_TITLE)
        } else {
            if (isPast as Boolean) {
                findViewById<TextView>(ViewIds.txtValActDt).text = "TO-"+resources.getString(R.string.my_app)+"-IT-"+id
                findViewById<TextView>(ViewIds.txtLblFrom).text = resources.getString(R.string.TXT_TO)
                findViewById<TextView>(ViewIds.txtConPlnVal).text = deviceInfo.newUserName
                findViewById<TextView>(ViewIds.txtEmailVal).text = deviceInfo.newUserEmail
                findViewById<TextView>(ViewIds.vehicleName).text =
                    resources.getString(R.string.TRANFERRED_OUT_VEHICLE_TITLE)
            }
        }

        // The brand row always shows the app name and not a field of the record.
        findViewById<TextView>(ViewIds.txtValBrand).text = resources.getString(R.string.app_name)
        findViewById<TextView>(ViewIds.txtValVhclModel).text = deviceInfo.vehicleModelName

        // A grey placeholder shows while the image loads, and the no_bike drawable shows if
        // loading fails.
        Glide.with(this)
            .load(deviceInfo.fileUrl)
            .apply(
                RequestOptions.placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.no_bike)
            ).into(findViewById<ImageView>(ViewIds.imLogoImage));


        // Each of the three tap-to-copy rows passes its own TextView to Utils.copyText, so the
        // copied value is whatever text the row shows at tap time. For example, that can be "-"
        // for a missing VIN.
        findViewById<TextView>(ViewIds.txtValVINNo).setOnClickListener {
            Utils.copyText(
                applicationContext,
                findViewById<TextView>(ViewIds.txtValVINNo)
            )
        }
        findViewById<TextView>(ViewIds.txtValIMEINo).setOnClickListener {
            Utils.copyText(
                applicationContext,
                findViewById<TextView>(ViewIds.txtValIMEINo)
            )

        }
        findViewById<TextView>(ViewIds.txtValActDt).setOnClickListener {
            Utils.copyText(
                applicationContext,
                findViewById<TextView>(ViewIds.txtValActDt)
            )

        }

        // Both requests go out together, so their answers can come in either order. The invoice
        // observer handles an invoice that lands after the dialog opens. acceptPending is set
        // before the call so the answer is counted. id and imei must be non-null, and imei must be
        // convertible by toBigInteger, or the tap throws.
        findViewById<MaterialButton>(ViewIds.btn_accept).setOnClickListener {
            findViewById<ProgressBar>(ViewIds.pbLoadingDT).visibility = View.VISIBLE;
            acceptPending = true
            viewmodel.acceptTransferRequest(deviceInfo.id!!)
            viewmodel.getInvoiceByImei(deviceInfo.imei!!.toBigInteger())
        }
        // Leaves without setting a result, unlike closing the success dialog.
        findViewById<MaterialButton>(ViewIds.btn_Cancel).setOnClickListener {
            onBackPressed()
        }

        findViewById<RelativeLayout>(ViewIds.back_image1).setOnClickListener(View.OnClickListener {
            this.onBackPressed()
        })
        // An answer with a status other than 1 opens nothing here. The progress bar is hidden only
        // by onSuccess or onError, not by this observer.
        viewmodel.acceptRespone.observe(this) {
            if (it != null) {
                if (it.status == 1) {
                    // The stored "Count_In_Request" is a number kept as a string. It is lowered
                    // once, on the first successful answer to an accept tap.
                    if (acceptPending) {
                        acceptPending = false
                        // For example, a stored "3" becomes "2". With nothing stored, the default
                        // "0" becomes "-1". A stored value that is not a number makes toInt throw.
                        val count = SharedPreferenceManager.read("Count_In_Request", "0")
                        SharedPreferenceManager.write("Count_In_Request",(count!!.toInt() -1).toString())
                    }
                    // Runs even when acceptPending is false. A repeated success answer to a
                    // recreated screen therefore shows the dialog again without lowering the count
                    // a second time.
                    showAcceptDialog()
                }
            }
        }
        // Every invoice answer is stored, even without a visible dialog, so a success dialog
        // opened later still gets it.
        viewmodel.invoiceData.observe(this) {
            invoiceData = it
            // An invoice that arrives after the success dialog is shown replaces that dialog.
            if (::dialog.isInitialized && dialog.dialog!!.isShowing) {
                dialog.dialog!!.dismiss()
                showAcceptDialog()
            }
        }

    }

    // The dialog gets whatever invoiceData holds at this moment.
    private fun showAcceptDialog() {
                    // Builds a new dialog each time and replaces the field. The isShowing check
                    // below therefore looks at this new instance, and any dialog shown earlier is
                    // dismissed by the invoice observer first.
                    dialog = DeviceActivationSuccess(
                        this,
                        5,
                        deviceInfo,
                        getString(R.string.trans_req_in),
                        null,
                        invoiceData,
                        object : OnEditClose {
                            override fun onClose(
                                value: String,
                                type: Int,
                                extraString: String,
                                phoneCode: String,
                                iso: String
                            ) {
                                // Closing the success dialog reports RESULT_OK to the screen that
                                // started this one, then leaves.
                                setResult(Activity.RESULT_OK)
                                onBackPressed()
                            }
                        })
                    if (dialog.dialog!!.isShowing) {
                        dialog.dialog!!.dismiss()
                        dialog.dialog!!.show()
                    } else {
                        dialog.dialog!!.show()
                    }
    }

    /**
     * Sets the dark colours for the toolbar, backgrounds, divider lines, cancel button, back icon,
     * every label and value, and both cards. The views touched here match those in setWhiteModeUI,
     * so a row added to the layout needs a colour in both methods.
     */
    @SuppressLint("ResourceAsColor")
    private fun setDarkModeUI() {

        findViewById<RelativeLayout>(ViewIds.back_image1).background = resources?.getDrawable(R.drawable.roundclose_dark_mbp)
        resources?.getColor(R.color.bg_tab_dark)?.let { findViewById<RelativeLayout>(ViewIds.toolbarMbp).setBackgroundColor(it) }
        resources?.getColor(R.color.dark_mbp)?.let { findViewById<LinearLayout>(ViewIds.rootDH).setBackgroundColor(it) }
        resources?.getColor(R.color.dark_mbp)?.let { findViewById<LinearLayout>(ViewIds.innnerLayout).setBackgroundColor(it) }

        // The !! assumes resources is non-null, which holds for a created activity.
        findViewById<View>(ViewIds.lineBrand).setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        findViewById<View>(ViewIds.lineVM).setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        findViewById<View>(ViewIds.lineVIN).setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        findViewById<View>(ViewIds.lineTN).setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        findViewById<View>(ViewIds.lineDT).setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        findViewById<View>(ViewIds.lineTo).setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)

        //Close Button
        ContextCompat.getColor(
            applicationContext,
            R.color.btnClear
        ).let { findViewById<MaterialButton>(ViewIds.btn_Cancel).background.setTint(it) }
        // In dark mode the cancel button's text uses the selected-tab colour, and its background
        // drawable is tinted with btnClear.
        resources?.getColor(R.color.dark_tabSelected)?.let {
            findViewById<MaterialButton>(ViewIds.btn_Cancel).setTextColor(it)
        }

        resources?.getColor(R.color.white)?.let {
            findViewById<TextView>(ViewIds.vehicleName).setTextColor(it)
        }
        resources?.getColor(R.color.white)?.let {
            findViewById<TextView>(ViewIds.txtLblVINNo).setTextColor(it)
        }
        resources?.getColor(R.color.white)?.let {
            findViewById<TextView>(ViewIds.txtValVINNo).setTextColor(it)
        }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblIMEINNo).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtValIMEINo).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblTrnsNo).setTextColor(it) }

        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtValActDt).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblDt).setTextColor(it) }

        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblBrand).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtValBrand).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblVhclModel).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtValVhclModel).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtValExpDt).setTextColor(it) }

        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblFrom).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtConPlnVal).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtLblEmail).setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { findViewById<TextView>(ViewIds.txtEmailVal).setTextColor(it) }

        // Both cards get the black rounded drawable in place of the CardView background.
        findViewById<CardView>(ViewIds.cardDeviceData).background = resources.getDrawable(R.drawable.transparant_radious_black)
        findViewById<CardView>(ViewIds.cardTransData).background = resources.getDrawable(R.drawable.transparant_radious_black)


        // The back arrow is tinted white here and black in light mode.
        findViewById<ImageView>(ViewIds.ivBack).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.white
            )
        )

    }

    /**
     * Sets the light colours for the same views as setDarkModeUI. Divider lines get a drawable
     * here, where dark mode sets a plain colour.
     */
    private fun setWhiteModeUI() {
        findViewById<ImageView>(ViewIds.ivBack).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.black
            )
        )
        findViewById<View>(ViewIds.lineBrand).background = resources?.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(ViewIds.lineVM).background = resources?.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(ViewIds.lineTN).background = resources?.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(ViewIds.lineVIN).background = resources?.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(ViewIds.lineDT).background = resources?.getDrawable(R.drawable.bg_line_light)
        findViewById<View>(ViewIds.lineTo).background = resources?.getDrawable(R.drawable.bg_line_light)

        // Only light mode recolours the drawables of the three tap-to-copy rows. In dark mode they
        // keep the colour the layout gives them.
        setTextViewDrawableColor(findViewById<TextView>(ViewIds.txtValVINNo), R.color.textLight)
        setTextViewDrawableColor(findViewById<TextView>(ViewIds.txtValIMEINo), R.color.textLight)
        setTextViewDrawableColor(findViewById<TextView>(ViewIds.txtValActDt), R.color.textLight)
        // Light mode replaces the cancel button's tint list, while dark mode tints its background
        // drawable directly.
        findViewById<MaterialButton>(ViewIds.btn_Cancel).backgroundTintList = ContextCompat.getColorStateList(this,R.color.bg_light_btn)
        resources?.getColor(R.color.textLabel)?.let { findViewById<MaterialButton>(ViewIds.btn_Cancel).setTextColor(it) }
        findViewById<RelativeLayout>(ViewIds.back_image1).background = resources?.getDrawable(R.drawable.roundclose_light_mbp)


        // The root and toolbar are white, and the inner area uses bg_mbp, so the cards stand out
        // from the area behind them.
        resources?.getColor(R.color.white)?.let { findViewById<LinearLayout>(ViewIds.rootDH).setBackgroundColor(it) }
        resources?.getColor(R.color.bg_mbp)?.let { findViewById<LinearLayout>(ViewIds.innnerLayout).setBackgroundColor(it) }
        resources?.getColor(R.color.white)?.let { findViewById<RelativeLayout>(ViewIds.toolbarMbp).setBackgroundColor(it) }

        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.vehicleName).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblVINNo).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtValVINNo).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblIMEINNo).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtValIMEINo).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblTrnsNo).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtValActDt).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblDt).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblBrand).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtValBrand).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblVhclModel).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtValVhclModel).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtValExpDt).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblFrom).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtConPlnVal).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtLblEmail).setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { findViewById<TextView>(ViewIds.txtEmailVal).setTextColor(it) }


        // Both cards get the white rounded drawable, the light counterpart of the dark mode cards.
        findViewById<CardView>(ViewIds.cardDeviceData).background = resources.getDrawable(R.drawable.transparant_radious_white)
        findViewById<CardView>(ViewIds.cardTransData).background = resources.getDrawable(R.drawable.transparant_radious_white)
    }

    private fun setUi() {
    }

    /**
     * Shows the same progress bar that the accept tap shows.
     */
    override fun onStartCall() {
        findViewById<ProgressBar>(ViewIds.pbLoadingDT).visibility = View.VISIBLE;
    }

    /**
     * Hides the progress bar for any call, whatever its type, so the first of the two accept-time
     * requests to finish hides it.
     */
    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(ViewIds.pbLoadingDT).visibility = View.GONE;
    }

    /**
     * The cancel button, the back area and the success dialog's close all leave through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Only a failed "acceptTransferRequest" is retried from the dialog. The retry resends just the
     * accept; it does not fetch the invoice again. The stored count is lowered when it succeeds.
     */
    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(ViewIds.pbLoadingDT).visibility = View.GONE;
        // The dialog appears for any failing call, including the invoice fetch. Closing it for
        // other types only dismisses it.
        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                // acceptPending is still true from the original tap, so a successful retry lowers
                // the count.
                if (type.equals("acceptTransferRequest")) {
                    viewmodel.acceptTransferRequest(deviceInfo.id!!)
                }
            }
        })
    }
}
