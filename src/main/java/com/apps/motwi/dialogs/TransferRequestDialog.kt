/*
 * Builds a full-screen dialog that cannot be dismissed by back or outside touch, and shows it as
 * soon as it is constructed. It displays a transfer request's IMEI, vehicle name and transfer
 * target, taken from the first entry of a result list. The constructor works in a fixed order: it
 * creates and sizes the window, inflates and binds the views, applies a dark or light palette
 * chosen by a stored preference, fills in the data, wires the buttons and then shows the dialog.
 * The caller learns the user's choice only through the OnEditClose callback, which receives code 2
 * for Accept and 1 for Cancel.
 */
package com.apps.motwi.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.model.treansfer_request.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.OnEditClose
import java.util.Objects

/**
 * The class keeps a Context and view references in fields for as long as the object lives; this
 * annotation silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
class TransferRequestDialog(activity: Context, value : ArrayList<Result>, ondialogClose: OnEditClose) {
    /**
     * Used by the two theme methods to resolve colors and drawables.
     */
    var activity: Context
    val dialog: Dialog
    /**
     * Each lateinit view field is assigned only in bindView, so reading one before bindView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var btnCancel: Button
    lateinit var btnAccept: Button
    lateinit var imgDevice: ImageView
    lateinit var cardImag: CardView
    lateinit var cardImeVin: CardView
    lateinit var cardTranData: CardView
    lateinit var txtVin: TextView
    lateinit var txtDeviceVINValue: TextView
    lateinit var txtDeviceIMEI : TextView
    lateinit var txtDeviceIMEIValue : TextView
    lateinit var txtTransNo : TextView
    lateinit var txtTransNoValue : TextView
    lateinit var txtDate : TextView
    lateinit var txtDateValue : TextView
    lateinit var txtFrom : TextView
    lateinit var txtFromValue : TextView
    lateinit var txtEmailId : TextView
    lateinit var txtEmailValue : TextView
    lateinit var root : ConstraintLayout
    lateinit var txtDeviceModelValue : TextView

    /**
     * Receives code 2 when Accept is tapped and 1 when Cancel is tapped; every other argument is
     * an empty string.
     */
    lateinit var onDialogClose: OnEditClose

    /**
     * Nullable, but it is set in init before the !! check that chooses the palette.
     */
    private var isDarkMode: Boolean? = null


    init {
        this.activity = activity
        onDialogClose =ondialogClose
        // The value read here decides below whether setDarkModeUI or setWhiteModeUI runs.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        dialog = Dialog(activity)
        // With cancel disabled, the dialog closes only through the two buttons or through
        // CloseDialog.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The content must be set before bindView, because findViewById searches this inflated
        // layout.
        dialog.setContentView(
            LinearLayout.inflate(activity, R.layout.layout_transfer_request_dialog, null)
        )
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first means only the width and height below change, and
        // the rest of the window setup is kept.
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val window = Objects.requireNonNull(dialog.window)
        // The transparent window background lets the rounded card drawables show without the
        // default dialog frame behind them.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // If setting the hardware-acceleration flag throws, the exception is printed and
        // construction continues, so the dialog still appears.
        try {
            val hardwareAcceleratedFlag = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            dialog.window!!.setFlags(hardwareAcceleratedFlag,hardwareAcceleratedFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Binding has to come before theming, setData and the listeners, since all of them read
        // the lateinit view fields.
        bindView()

        if (isDarkMode!!){
            setDarkModeUI(dialog)
        }else{
            setWhiteModeUI(dialog)
        }

        setData(value)

        // The callback is called before dismiss, so the caller handles the choice while the dialog
        // is still open.
        btnAccept.setOnClickListener {
            onDialogClose.onClose("",2,"","","")
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            onDialogClose.onClose("",1,"","","")
            dialog.dismiss()
        }
        // Constructing the object is enough to show the dialog; the caller does not need to call
        // ShowDialog.
        ShowDialog()
    }

    /**
     * Looks up each view by id in the dialog's content. If an id is missing from the layout, the
     * null result fails when it is assigned to the non-null field.
     */
    private fun bindView() {
        root = dialog.findViewById(R.id.root)
        btnCancel = dialog.findViewById(R.id.btnCancel)
        btnAccept = dialog.findViewById(R.id.btnAccept)
        imgDevice = dialog.findViewById(R.id.imgDevice)
        txtVin = dialog.findViewById(R.id.txtVin)
        txtDeviceVINValue = dialog.findViewById(R.id.txtDeviceVINValue)
        txtDeviceIMEI = dialog.findViewById(R.id.txtDeviceIMEI)
        txtDeviceIMEIValue = dialog.findViewById(R.id.txtDeviceIMEIValue)
        txtTransNo = dialog.findViewById(R.id.txtTransNo)
        txtTransNoValue = dialog.findViewById(R.id.txtTransNoValue)
        txtDate = dialog.findViewById(R.id.txtDate)
        txtDateValue = dialog.findViewById(R.id.txtDateValue)
        txtFrom = dialog.findViewById(R.id.txtFrom)
        txtFromValue = dialog.findViewById(R.id.txtFromValue)
        txtEmailId = dialog.findViewById(R.id.txtEmailId)
        txtEmailValue = dialog.findViewById(R.id.txtEmailValue)
        txtDeviceModelValue = dialog.findViewById(R.id.txtDeviceModelValue)
        cardTranData = dialog.findViewById(R.id.cardTranData)
        cardImag = dialog.findViewById(R.id.cardImag)
        cardImeVin = dialog.findViewById(R.id.cardImeVin)
    }

    /**
     * Sets the dark palette: a dark_mbp root background, black rounded card drawables, and white
     * icon tint and text. The button backgrounds are left as inflated, while setWhiteModeUI
     * replaces them.
     */
    private fun setDarkModeUI(dialog: Dialog) {
        activity.resources?.getColor(R.color.dark_mbp)?.let { root.setBackgroundColor(it) }
        (dialog.findViewById(R.id.cardImag) as CardView).background = activity.getDrawable(R.drawable.transparant_radious_black)
        (dialog.findViewById(R.id.cardImeVin) as CardView).background = activity.getDrawable(R.drawable.transparant_radious_black)
        (dialog.findViewById(R.id.cardTranData) as CardView).background = activity.getDrawable(R.drawable.transparant_radious_black)
        setTextViewDrawableColor(dialog.findViewById(R.id.txtTransNoValue), R.color.white)
        setTextViewDrawableColor(dialog.findViewById(R.id.txtDeviceVINValue), R.color.white)
        setTextViewDrawableColor(dialog.findViewById(R.id.txtDeviceIMEIValue), R.color.white)

        activity.resources?.getColor(R.color.white)?.let { txtDeviceModelValue.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtVin.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtDeviceVINValue.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtDeviceIMEI.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtDeviceIMEIValue.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtTransNo.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtTransNoValue.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtDate.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtDateValue.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtFrom.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtFromValue.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtEmailId.setTextColor(it) }
        activity.resources?.getColor(R.color.white)?.let { txtEmailValue.setTextColor(it) }

    }

    /**
     * Tints every non-null compound drawable (start, top, end, bottom). SRC_IN keeps each
     * drawable's shape and replaces its color with the given color resource, which is resolved
     * through the TextView's own context.
     */
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(textView.context, color), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Mirrors setDarkModeUI with the light palette (bg_mbp, white card drawables and textLabel).
     * It also swaps in the two button backgrounds, which the dark mode leaves untouched.
     */
    private fun setWhiteModeUI(dialog: Dialog) {
        activity.resources?.getColor(R.color.bg_mbp)?.let { root.setBackgroundColor(it) }
        (dialog.findViewById(R.id.cardImag) as CardView).background = activity.getDrawable(R.drawable.transparant_radious_white)
        (dialog.findViewById(R.id.cardImeVin) as CardView).background = activity.getDrawable(R.drawable.transparant_radious_white)
        (dialog.findViewById(R.id.cardTranData) as CardView).background = activity.getDrawable(R.drawable.transparant_radious_white)

        (dialog.findViewById(R.id.btnAccept) as Button).background = activity.getDrawable(R.drawable.ic_btn_activate_theme)
        (dialog.findViewById(R.id.btnCancel) as Button).background = activity.getDrawable(R.drawable.ic_btn_activate)

        setTextViewDrawableColor(dialog.findViewById(R.id.txtTransNoValue), R.color.textLabel)
        setTextViewDrawableColor(dialog.findViewById(R.id.txtDeviceVINValue), R.color.textLabel)
        setTextViewDrawableColor(dialog.findViewById(R.id.txtDeviceIMEIValue), R.color.textLabel)

        activity.resources?.getColor(R.color.textLabel)?.let { txtDeviceModelValue.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtVin.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtDeviceVINValue.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtDeviceIMEI.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtDeviceIMEIValue.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtTransNo.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtTransNoValue.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtDate.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtDateValue.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtFrom.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtFromValue.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtEmailId.setTextColor(it) }
        activity.resources?.getColor(R.color.textLabel)?.let { txtEmailValue.setTextColor(it) }

    }

    /**
     * Uses only value[0], so an empty list throws IndexOutOfBoundsException and any later entries
     * are ignored. If a property is null, toString writes the text "null" into the view. The VIN,
     * transfer number, date and sender values are not set here, so they keep whatever the layout
     * provides.
     */
    private fun setData(value: ArrayList<Result>) {

        txtDeviceIMEIValue.text = value[0].imei.toString()
        txtDeviceModelValue.text = value[0].vehiclName.toString()
        txtEmailValue.text = value[0].transferTo.toString()

    }

    /**
     * Any exception thrown by show is printed rather than rethrown, so a failed show does not
     * crash the caller.
     */
    public fun ShowDialog() {
        try {
            if (dialog != null)
                dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog only when it is showing, so calling this twice or before showing does
     * nothing.
     */
    public fun CloseDialog() {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
