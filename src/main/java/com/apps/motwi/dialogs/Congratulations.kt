/*
 * Builds and immediately shows a full-screen, non-cancelable success dialog whose visible controls
 * depend on an integer type. The constructor inflates the layout, sizes the window, looks up each
 * view, fills in the subscription plan, IMEI and activation date texts, then picks a visibility
 * set for types 1 to 4 and wires click handlers. Each handler reports a code to the
 * OnDialogConfirmClose callback before dismissing, so the caller learns which action closed the
 * dialog. CloseDialog lets the caller dismiss it without a click.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.google.android.material.button.MaterialButton
import java.util.Objects

/**
 * type selects which views appear and is echoed back by most click handlers; msg becomes the
 * success text only for types 1, 2 and 4.
 */
class Congratulations(
    private val activity: Context,
    type: Int,
    msg: String,
    subscriptionPlan: String,
    imeiNumber: String,
    activationDate: String,
    ondialogClose: OnDialogConfirmClose
) {

    lateinit var onDialogClose: OnDialogConfirmClose
    val dialog: Dialog
    lateinit var imageview: ImageView
    private var check_animation: Animatable? = null
    lateinit var okButton: MaterialButton
    lateinit var getStarted: MaterialButton
    lateinit var goToRide: MaterialButton
    lateinit var textSucessMsg: TextView
    lateinit var textSubscriptionPlan: TextView
    lateinit var textActivationDate: TextView
    lateinit var textImeiNumber: TextView
    lateinit var btn_ok: TextView
    lateinit var vehicleLayout: ConstraintLayout

    lateinit var textNoQrCode:TextView

    lateinit var reActivateBtn:RelativeLayout
    lateinit var textActivateLater:TextView
    lateinit var btnOK: MaterialButton
    lateinit var layoutOr: ConstraintLayout
    lateinit var txtInfo: TextView

    init {

        dialog = Dialog(activity)
        onDialogClose = ondialogClose

        /* Remove Title  */
        dialog.setCancelable(false)
        // The dialog is non-cancelable, so back presses and outside touches do not close it. The
        // title feature must be requested before setContentView, since Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        /* set custom dialog view layout */
        dialog.setContentView(LinearLayout.inflate(activity, R.layout.layout_congratulations, null))


        // Copies the current window attributes so that only width and height change, then
        // stretches the window to fill the screen in both directions.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params

        /* set transparent background of dialog */
        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)

        // A failure to set the hardware-acceleration flag is printed and ignored, and construction
        // continues.
        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        imageview = dialog.findViewById<ImageView>(R.id.iv_checkmark)

        // Each lookup below casts with as, so a layout lacking one of these ids throws during
        // construction, before anything is shown.
        textSucessMsg = dialog.findViewById(R.id.text_success_msg) as TextView

        okButton = dialog.findViewById(R.id.btn_login) as MaterialButton

        getStarted = dialog.findViewById(R.id.btn_getstarted) as MaterialButton


        textSubscriptionPlan = dialog.findViewById(R.id.data_subscription_plan) as TextView

        textActivationDate = dialog.findViewById(R.id.activationDate) as TextView

        reActivateBtn = dialog.findViewById(com.app.mbpConnect.R.id.layout_create_Account) as RelativeLayout

        textImeiNumber = dialog.findViewById(R.id.imei_number) as TextView

        vehicleLayout = dialog.findViewById(R.id.vehicleLayout) as ConstraintLayout

        goToRide = dialog.findViewById(R.id.btn_go_for_ride) as MaterialButton

        btnOK = dialog.findViewById(R.id.btnOK) as MaterialButton

        textImeiNumber =dialog.findViewById(R.id.imei_number) as TextView


        textNoQrCode = dialog.findViewById(R.id.noQrCode) as TextView


        textActivateLater = dialog.findViewById(R.id.textActivateLater) as TextView

        layoutOr = dialog.findViewById(com.app.mbpConnect.R.id.layoutOr) as ConstraintLayout

        txtInfo = dialog.findViewById(com.app.mbpConnect.R.id.txtInfo) as TextView

        textSubscriptionPlan.text = subscriptionPlan

        textImeiNumber.text = imeiNumber

        textActivationDate.text = activationDate

        textImeiNumber.text = imeiNumber


        // Only types 1 to 4 change visibility; any other value leaves every view as the layout
        // declares it and leaves the message unset. INVISIBLE keeps a view's space in the layout
        // while GONE removes it.
        when(type){

            // Type 1 shows only the OK button among the views toggled here; clicking it reports 1.
            1-> {
                okButton.visibility =View.VISIBLE
                getStarted.visibility = View.GONE

                vehicleLayout.visibility = View.GONE
                goToRide.visibility = View.GONE
                textNoQrCode.visibility = View.GONE

                reActivateBtn.visibility = View.GONE
                layoutOr.visibility = View.GONE
                textActivateLater.visibility = View.GONE
                txtInfo.visibility = View.GONE
                textSucessMsg.text = msg

            }
            // Type 2 shows the go-for-ride button and the activate-later text; the divider, no-QR
            // text, reactivate area and info text are INVISIBLE, so their space is kept.
            2-> {

                okButton.visibility =View.GONE
                getStarted.visibility = View.GONE
                vehicleLayout.visibility = View.GONE
                goToRide.visibility = View.VISIBLE
                layoutOr.visibility = View.INVISIBLE
                textNoQrCode.visibility = View.INVISIBLE
                textSucessMsg.text = msg
                textActivateLater.visibility = View.VISIBLE
                reActivateBtn.visibility = View.INVISIBLE
                txtInfo.visibility = View.INVISIBLE

            }
            // Type 3 hides every action toggled here and ignores msg, showing the activation
            // success string resource instead.
            3->{
                okButton.visibility =View.GONE
                getStarted.visibility = View.GONE

                vehicleLayout.visibility = View.GONE
                goToRide.visibility = View.INVISIBLE
                textNoQrCode.visibility = View.GONE

                reActivateBtn.visibility = View.GONE
                layoutOr.visibility = View.GONE
                textActivateLater.visibility = View.GONE
                txtInfo.visibility = View.GONE
                textSucessMsg.text = activity.resources.getString(R.string.SUCCESS_DEVICE_ACTIVATED)
            }
            // Type 4 matches type 3 except that msg is shown.
            4 -> {

                okButton.visibility =View.GONE
                getStarted.visibility = View.GONE

                vehicleLayout.visibility = View.GONE
                goToRide.visibility = View.INVISIBLE
                textNoQrCode.visibility = View.GONE

                reActivateBtn.visibility = View.GONE
                layoutOr.visibility = View.GONE
                textActivateLater.visibility = View.GONE
                txtInfo.visibility = View.GONE
                textSucessMsg.text = msg


            }
        }

        // Activate later always reports 10, which differs from types 1 to 4, so the caller can
        // tell this choice apart.
        textActivateLater.setOnClickListener {

            ondialogClose.onClose(10)
            dialog.dismiss()
        }

        // The callback runs before dismiss, so the caller handles the result while the dialog is
        // still on screen.
        okButton.setOnClickListener {
            ondialogClose.onClose(type)
            dialog.dismiss()
        }

        // btnOK always reports 4 whatever the type, unlike the other buttons, which echo type.
        btnOK.setOnClickListener {
            ondialogClose.onClose(4)
            dialog.dismiss()
        }
        getStarted.setOnClickListener {
            ondialogClose.onClose(type)
            dialog.dismiss()
        }
        goToRide.setOnClickListener {
            ondialogClose.onClose(type)
            dialog.dismiss()
        }

        textNoQrCode.setOnClickListener {

            ondialogClose.onClose(type)

            dialog.dismiss()
        }
        // Showing from init means that creating an instance displays it straight away.
        ShowDialog()
    }

    /**
     * function to show dialog on screen
     */
    fun ShowDialog() {
        // Any exception from show is printed and swallowed, so a failed show leaves the dialog
        // hidden without the exception reaching the caller.
        try {
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * function to close dialog
     */
    fun CloseDialog() {
        // Dismisses only while showing, so calling this after a button has already closed the
        // dialog does nothing; closing this way does not notify the callback.
        if (dialog.isShowing && dialog != null) dialog.dismiss()
    }
}
