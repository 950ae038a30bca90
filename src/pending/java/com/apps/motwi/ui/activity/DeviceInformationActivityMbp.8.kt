package com.apps.motwi.ui.activity

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.apps.motwi.R
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.model.vehicle_model_variant.VehicleModelVariantListResponse
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.apps.motwi.websocket.EchoWebSocketListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@Suppress("DEPRECATION")
class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener, EchoWebSocketListener.EcoSocketConnection {

    private var deviceName: String? = null
    private var id: String? = null
    private var imeiNo: String? = null
    private var vnNo: String? = null
    private var iccidNo: String? = null
    private var data: Device? = null
    private var isEdit: Boolean = false
    private var isDarkmode: Boolean = false
    private lateinit var inflater: LayoutInflater
    private lateinit var dialogVehicleVariant: BottomSheetDialog
    lateinit var viewmodel: ProfileViewmodel

    private var deviceTransfer: Boolean = false
    private var created: String? = null

    private fun showBottomSheetChooseColorVariantDialog(imei: Long) {

        val view: View = inflater.inflate(R.layout.activity_color_variant, null)
        var colorVarinatId: Int? = null
        dialogVehicleVariant =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialog_Rounded)
        dialogVehicleVariant.setContentView(view)

        // This is deferred until the view sits in the dialog, so its parent is the sheet container
        // that holds the BottomSheetBehavior.
        view.post {
            val parent = view.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            // With hiding turned off, the sheet cannot be swiped away, so it closes only through
            // the close button or after a successful save.
            bottomSheetBehavior.isHideable = false

            // keeps the sheet expanded while it is being dragged
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        view.findViewById<ImageView>(com.app.mbpConnect.R.id.imgClose).setOnClickListener {
            dialogVehicleVariant.dismiss()
        }

        // Nothing is sent while offline. The sheet stays open until onSuccess receives
        // updateAssignedVehicleVariant.
        view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnSave).setOnClickListener {
            if (Utils.isNetworkConnected(requireContext())) {
                viewmodel.updateAssignedVehicleVariant(imei, colorVarinatId)
            }
        }

        val imageVehicle = view.findViewById<ImageView>(R.id.imageVehicle)
        val llAddTab = view.findViewById<LinearLayout>(R.id.llAddTab)

        if (isDarkmode)
        {
            view.findViewById<ConstraintLayout>(R.id.clBottomSheet)
                .background = resources.getDrawable(R.drawable.bottomsheet_dark)
            view.findViewById<MaterialTextView>(R.id.titleAddContact)
                .setTextColor(resources.getColor(R.color.morbidello_text_white))
            imageVehicle.background = activity?.resources
                ?.getDrawable(R.drawable.morbidelli_circular_gradiant_dark_vehicle_bg)

            view.findViewById<View>(com.app.mbpConnect.R.id.viewtop)
                .setBackgroundColor(activity?.resources
                    ?.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line)!!)

            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .background = resources
                .getDrawable(R.drawable.morbidelli_cancel_dark)
            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setTextColor(activity?.resources
                    ?.getColor(R.color.white)!!)
        }
        else {

            view.findViewById<ConstraintLayout>(R.id.clBottomSheet)
                .background = resources.getDrawable(R.drawable.
            bottomsheet_white)
            view.findViewById<MaterialTextView>(R.id.titleAddContact)
                .setTextColor(resources.getColor(R.color.morbidello_text_black))

            imageVehicle.setBackgroundColor(ContextCompat.getColor(
                requireContext(),
                R.color.morbidelli_vehicle_variant_bg_light)
            )

            view.findViewById<View>(com.app.mbpConnect.R.id.viewtop)
                .setBackgroundColor(activity?.resources
                    ?.getColor(R.color.morbidelli_vehicle_variant_light_grey_line)!!)

            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .background = resources.getDrawable(
                R.drawable.morbidelli_cancel_light)

            view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.btnCancel)
                .setTextColor(activity?.resources
                    ?.getColor(R.color.black)!!)
        }

        // vehicleVariantList must already hold a VehicleModelVariantListResponse, or this cast
        // throws. Each tab is tagged with its variant id.
        for (i in 0 until (viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result.size) {

            val view1: View = inflater.inflate(R.layout.tab_color_variant, null)
            Glide.with(this).load((viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result[i].fileUrl)
                .into(view1.findViewById<ImageView>(R.id.imageTab))
            view1.findViewById<View>(com.app.mbpConnect.R.id.viewKM)
                .setBackgroundColor(resources.getColor(R.color.bg_start))

            view1.tag = (viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result[i].id
            view1.setOnClickListener {

                // Tab indexes match list indexes because llAddTab is freshly inflated and filled
                // only by this loop. After this inner loop, i is the clicked tab's outer index
                // again.
                for (i in 0 until (viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result.size) {

                    llAddTab.getChildAt(i).findViewById<View>(com.app.mbpConnect.R.id.viewKM).visibility = View.GONE
                }

                Glide.with(this).load((viewmodel.vehicleVariantList.value as VehicleModelVariantListResponse).result[i].fileUrl)
                    .into(imageVehicle)
                view1.findViewById<View>(com.app.mbpConnect.R.id.viewKM).visibility = View.VISIBLE
                // The variant id must be an Int, or this cast throws.
                colorVarinatId = it.tag as Int
            }

            llAddTab.addView(view1)
        }

        // Preselecting the first tab sets colorVarinatId and the preview image before the sheet
        // appears. The variant list must be non-empty, since child 0 must exist here.
        llAddTab.getChildAt(0).performClick()

        dialogVehicleVariant.show()
    }

    override fun onResume() {
        super.onResume()

        // An empty or missing TransferOutTime hides the timer row. Otherwise the countdown is
        // rebuilt from the stored time, so it reflects time spent away.
        if (SharedPreferenceManager.read("TransferOutTime", "").isNullOrEmpty())

            view?.findViewById<LinearLayout>(R.id.llTimer)?.visibility = View.GONE
        else
            startTimer()
    }

    var timer: CountDownTimer? = null
    private fun startTimer() {
        // onResume restarts the timer on every resume, so the old one is cancelled first to keep
        // two timers from writing the same label.
        if (timer != null) {
            timer?.cancel()
        }

        // The current time is formatted in GMT with this pattern so it can be compared with the
        // stored TransferOutTime string.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("gmt")
        val currentDate = sdf.format(Date())

        var leftHours: Long = calculateDifference(
            currentDate, SharedPreferenceManager.read("TransferOutTime", "")!!, "millisecond")!!

        // The remaining window is 24 hours minus the time elapsed since TransferOutTime. For
        // example, 2 hours elapsed (7,200,000 ms) leaves 79,200,000 ms, shown as 22:00:00.
        leftHours = 3600000 * 24 - leftHours
        // This holds whenever the elapsed time is zero or more. A TransferOutTime later than now
        // goes to the else branch. More than 24 hours elapsed gives a negative duration, which
        // CountDownTimer finishes at once, showing 00:00:00.
        if (leftHours <= 3600000 * 24) {
            timer = object : CountDownTimer(leftHours, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    leftHours = millisUntilFinished
                    // For example, 5,025,000 ms gives 1 hour, 23 minutes and 45 seconds, shown as
                    // 01:23:45.
                    val hours = leftHours / 3600000
                    val minutes = leftHours / 60000 % 60
                    val seconds = leftHours / 1000 % 60
                    view?.findViewById<TextView>(R.id.txtTransferTime)?.text =
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }

                override fun onFinish() {
                    view?.findViewById<TextView>(R.id.txtTransferTime)?.text = "00:00:00"
                }
            }
            timer?.start()
        } else {
            view?.findViewById<TextView>(R.id.txtTransferTime)?.text = "00:00:00"
        }
    }

    private fun getIntentData() {

        arguments?.apply {

            // If one read throws, the fields after it keep their earlier values. A missing
            // deviceTransfer reads as false.
            try {
                data = getSerializable("data") as Device?
                deviceName = getString("deviceName")
                id = getString("id")
                imeiNo = getString("imeiNo")
                created = getString("created")
                iccidNo = getString("iccidNo")
                vnNo = getString("vnNo")
                deviceTransfer = getBoolean("deviceTransfer")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStartCall() {
        view?.findViewById<ProgressBar>(R.id.pbLoadingCommon)?.visibility = View.VISIBLE
    }

    override fun onSuccess(type: String, strResponse: String) {

        view?.findViewById<ProgressBar>(R.id.pbLoadingCommon)?.visibility = View.GONE

        // A successful rename copies the trimmed edited text into the shown name and leaves edit
        // mode.
        if (type == "VehicleNameUpdate") {
            view?.findViewById<TextView>(R.id.text_save)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.text_fullname)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.editLayout)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.text_fullname)?.text =
                view!!.findViewById<EditText>(R.id.edtchangeName).text.toString().trim()
            isEdit = false
        } else if (type == "resetDevice") {
            Toast.makeText(requireContext(), strResponse, Toast.LENGTH_LONG).show()
        } else if (type == "updateAssignedVehicleVariant") {
            Toast.makeText(requireContext(), strResponse.toString(), Toast.LENGTH_LONG).show()
            // data and its imei must be set, and dialogVehicleVariant must have been created by
            // opening the sheet, or these calls throw.
            viewmodel.getAssignedVehicleVariantInfo(data?.imei!!)

            dialogVehicleVariant.dismiss()

        } else if (type == "getAssignedVehicleVariantInfo") {

        } else if (type == "getVehicleFuelLevel") {


        } else if (type == "CancelDeviceTransfer") {
            Information_Dialog(
                requireContext(),
                resources.getString(R.string.SUCCESS_TITLE),
                strResponse, object : OnDialogClose {
                    override fun onClose() {
                    }
                }
            )

            // Once the transfer is cancelled, the cancel label is swapped back for the transfer
            // label.
            deviceTransfer = false
            view?.findViewById<RelativeLayout>(R.id.txt_label_cancel_transfer_to_owener)?.visibility = View.INVISIBLE

            view?.findViewById<RelativeLayout>(R.id.txt_label_transfer_to_owener)?.visibility = View.VISIBLE
        }
    }

}
