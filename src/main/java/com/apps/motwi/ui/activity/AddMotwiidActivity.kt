/*
 * The Next button and a scanned code both go through checkImei, which trims and checks the text
 * before calling viewmodel.activationValidityCheck. The observer of
 * activationValidityCheckResponse stores the expiry dates and the activation flag in fields, then
 * calls checkImeiIsExist. The observer of devicesInfoActivation copies those fields into the
 * intent, so the first response must arrive before the second. Scanning follows a fixed order:
 * startScan asks for camera permission, builds the camera source once, then starts the preview.
 * onPause stops the preview and onDestroy releases the camera.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.qrscann.BarcodeScanningProcessor
import com.apps.motwi.qrscann.CameraSource
import com.apps.motwi.qrscann.CameraSourcePreview
import com.apps.motwi.qrscann.FrameMetadata
import com.apps.motwi.qrscann.GraphicOverlay
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.button.MaterialButton
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

/**
 * Adds a device: its IMEI is typed in or read from the QR code on the device with the camera.
 * The server first checks that the IMEI may be activated (activationValidityCheck, which also
 * gives the prepaid and trial expiry), then returns the device (checkImeiIsExist); an electric
 * vehicle goes on to DeviceInfoActivity, any other device to TboxDeviceActivationActivity. From
 * sign-up ("isfromSignup") the user may skip this and go to the home screen.
 */
class AddMotwiidActivity : BaseActivity(), onApiCall {
    /**
     * Built in onCreate by ProfileFactory, which also receives this activity as its onApiCall.
     */
    lateinit var viewmodel: ProfileViewmodel
    private var isfromSignup = false
    /**
     * Stays null until the first scan, and is set back to null when the preview fails to start, so
     * the next tap builds a new one.
     */
    private var cameraSource: CameraSource? = null
    private var preview: CameraSourcePreview? = null
    private var barcodeOverlay: GraphicOverlay? = null
    private var processor: BarcodeScanningProcessor? = null
    /**
     * These three are set only by a status-1 validity check and are read later by openDeviceInfo.
     */
    private var activationExpirationDate: String? = null
    private var trialPeriodExpirationDate: String? = null
    private var isDeviceActivated = false
    /**
     * Matched again in onRequestPermissionsResult to resume the scan.
     */
    private val cameraRequestCode = 1023

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_motwiid)
        SharedPreferenceManager.init(this)
        // Controls whether Skip is shown and where Back leads.
        isfromSignup = intent.getBooleanExtra("isfromSignup", false)
        viewmodel = ViewModelProviders.of(this, ProfileFactory(application, this)).get(ProfileViewmodel::class.java)
        preview = findViewById(R.id.preview)
        barcodeOverlay = findViewById(R.id.barcodeOverlay)
        findViewById<TextView>(R.id.txtSkip).visibility = if (isfromSignup) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.txtSkip).setOnClickListener { openHome() }
        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            UtilsJva.hideKeyboard(this)
            // The raw text is passed on as typed; checkImei does the trimming and checking.
            checkImei(findViewById<EditText>(R.id.edt_imei).text.toString())
        }
        findViewById<MaterialButton>(R.id.btnScan).setOnClickListener { startScan() }
        initObservers()
    }

    private fun initObservers() {
        // Both observers are tied to this activity's lifecycle, so LiveData delivers results only
        // while the screen is started.
        viewmodel.activationValidityCheckResponse.observe(this) { response ->
            if (response.status == 1) {
                activationExpirationDate = response.result.activationExpirationDate
                trialPeriodExpirationDate = response.result.trialPeriodExpirationDate
                isDeviceActivated = response.result.isValidActivation
                // The IMEI sent here comes from the server response, not from the edit field.
                viewmodel.checkImeiIsExist(response.result.imei)
            }
        }
        viewmodel.devicesInfoActivation.observe(this) { response ->
            if (response.status == 1) openDeviceInfo(response)
        }
    }

    /**
     * The IMEI must be all digits; leading and trailing blanks are dropped.
     */
    private fun checkImei(value: String) {
        // For example, " 012345 " becomes "012345" and passes; "12a4" and a blank field show the
        // snackbar instead.
        val imei = value.trim()
        if (imei.isEmpty() || !imei.all { it.isDigit() }) {
            Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.screens_enter_imei))
            return
        }
        // The field is rewritten with the trimmed value, so a scanned code is also shown there.
        findViewById<EditText>(R.id.edt_imei).setText(imei)
        viewmodel.activationValidityCheck(imei)
    }

    private fun openDeviceInfo(response: DeviceActivationResponse) {
        // Only an explicit false goes to TboxDeviceActivationActivity; a null vehicleModel or a
        // null electricVehicle goes to DeviceInfoActivity.
        val target = if (response.result.vehicleModel?.electricVehicle == false)
            TboxDeviceActivationActivity::class.java else DeviceInfoActivity::class.java
        val intent = Intent(this, target)
        intent.putExtra("deviceInfo", response)
        intent.putExtra("isfromSignup", isfromSignup)
        intent.putExtra("isDeviceActivated", isDeviceActivated)
        intent.putExtra("activationExpirationDateInSecond", activationExpirationDate)
        intent.putExtra("trialPeriodExpirationDateInSecond", trialPeriodExpirationDate)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
    }

    private fun openHome() {
        val intent = Intent(this, HomeNewActivity::class.java)
        intent.putExtra("isFromLogin", true)
        intent.putExtra("isFromMBP", true)
        // The task is cleared, so Back from the home screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun startScan() {
        // Without permission, this asks for it and returns; onRequestPermissionsResult calls
        // startScan again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
            return
        }
        findViewById<View>(R.id.scanLayout).visibility = View.VISIBLE
        // Later taps reuse the same camera source and processor.
        if (cameraSource == null) createCameraSource()
        try {
            preview?.start(cameraSource, barcodeOverlay)
        } catch (e: Exception) {
            cameraSource?.release()
            cameraSource = null
            Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.MSG_GENERAL_ERROR))
        }
    }

    private fun createCameraSource() {
        // The detector accepts every barcode format; only the listener narrows the result down to
        // digit codes.
        val detector = FirebaseVision.getInstance().getVisionBarcodeDetector(
            FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_ALL_FORMATS)
                .build()
        )
        processor = BarcodeScanningProcessor(detector)
        processor?.setBarcodeResultListener(object : BarcodeScanningProcessor.BarcodeResultListener {
            // For raw values [" AB1 ", "0", " 123456 "], the value taken is "123456". A frame with
            // no such value returns without stopping the preview.
            override fun onSuccess(
                originalCameraImage: Bitmap?,
                barcodes: List<FirebaseVisionBarcode>,
                frameMetadata: FrameMetadata,
                graphicOverlay: GraphicOverlay
            ) {
                // The first code made only of digits is taken as the IMEI; the scan stops there.
                val value = barcodes.mapNotNull { it.rawValue?.trim() }.firstOrNull { it.isNotEmpty() && it != "0" && it.all { c -> c.isDigit() } }
                    ?: return
                preview?.stop()
                findViewById<View>(R.id.scanLayout).visibility = View.GONE
                checkImei(value)
            }

            override fun onFailure(e: Exception) {
                Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), getString(R.string.MSG_GENERAL_ERROR))
            }
        })
        cameraSource = CameraSource(this, barcodeOverlay)
        cameraSource?.setFacing(CameraSource.CAMERA_FACING_BACK)
        // The !! cannot fail here, because processor was assigned a few lines above.
        cameraSource?.setMachineLearningFrameProcessor(processor!!)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked; if permission is denied, nothing else happens.
        if (requestCode == cameraRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan()
        }
    }

    override fun onBackPressed() {
        // After sign-up, Back leads to the home screen instead of the previous screen.
        if (isfromSignup) openHome() else super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The preview is not restarted in onResume; the user taps Scan again.
        preview?.stop()
    }

    override fun onDestroy() {
        // The camera is released before super so it is freed even if the screen closes during a
        // scan.
        cameraSource?.release()
        super.onDestroy()
    }

    /**
     * The progress bar is shown at the start of each call and hidden by onSuccess or onError.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
        // The server's message is shown as it is.
        Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.rootLayout), message)
    }
}
