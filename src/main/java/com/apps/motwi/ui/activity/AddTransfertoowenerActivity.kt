/*
 * Runs a screen that finds another user, either by scanning a code with the back camera or by
 * typing an email, then sends that user a request and opens the device transfer screen. On create
 * it reads the intent extras, applies a dark or light theme, asks for camera permission and starts
 * the scanner bar animation. Once permission is held, a worker thread posts a message to the
 * main-thread handler, which checks Play Services, builds the camera source with a barcode
 * processor and starts the preview. A scanned value or a valid email goes to the view model's user
 * lookup. The user-info observer shows a confirm dialog whose accept sends the request, and the
 * request observer forwards the collected data and finishes.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonAlertDialog
import com.apps.motwi.dialogs.Error_Retry__Scanning
import com.apps.motwi.dialogs.FriendRequestSendConfirm
import com.apps.motwi.dialogs.UsernoFoundDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.qrscann.BarcodeScanningProcessor
import com.apps.motwi.qrscann.CameraSource
import com.apps.motwi.qrscann.CameraSourcePreview
import com.apps.motwi.qrscann.FrameMetadata
import com.apps.motwi.qrscann.GraphicOverlay
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ISDEVICEELOADING
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnCommonDialogButton
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnDialogConfirmClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import kotlinx.android.synthetic.main.activity_add_transfertoowener.*

class AddTransfertoowenerActivity : BaseActivity(), onApiCall {
    private val TAG = AddTransfertoowenerActivity::class.java.simpleName
    lateinit var viewmodel: ProfileViewmodel
    // Bundle key that the message sender puts into each handler message; the value is always false
    // and handleMessage does not read it.
    val KEY_CAMERA_PERMISSION_GRANTED = "CAMERA_PERMISSION_GRANTED"
    // Request code handed to the Play Services error dialog in startCameraSource.
    var PERMISSION_REQUEST_CAMERA = 1023
    // Request code for the runtime camera permission; onRequestPermissionsResult acts only on this
    // code.
    private val MY_PERMISSIONS_REQUEST_CODE = 1092
    var useremail: String? = null
    var profilepic: String? = null
    // Camera source bound to the preview. It is released and nulled in onPause and when start
    // fails, and rebuilt through handleMessage, so it is null whenever the screen is in the
    // background.
    private var mCameraSource: CameraSource? = null
    private var preview: CameraSourcePreview? = null
    private var barcodeOverlay: GraphicOverlay? = null
    lateinit var scannerLayout: View
    lateinit var scannerBar: View
    // Scanner bar animator, built after the first layout pass in setAnimation; it stays null until
    // then and is cancelled in onDestroy.
    var animator: ObjectAnimator? = null
    var isfromSignup = false
    // Last accepted scanned raw value, sent to the user lookup.
    var usernameStr = ""
    // While true, a scan result may trigger one lookup. It is cleared after the first accepted
    // barcode and set again by scanQrCode, by the request-100 result and by closing either error
    // dialog.
    var isScanning = true
    // These user fields, together with useremail and profilepic, are written by the userInfo
    // observer and later read as extras for the transfer screen.
    var userid: String? = null
    var countrycode: String? = null
    var coutryname: String? = null
    var about: String? = null
    var motiwiid: String? = null
    var contact: String? = null
    var usernameintent: String? = null
    var imageUrl: String? = null
    var fname: String? = null
    var lname: String? = null
    var language: String? = null
    var motwiUsername: String? = null
    // Device details come from the launching intent and stay empty when absent; they are forwarded
    // unchanged to the transfer screen.
    var deviceID = ""
    var deviceName = ""
    var deviceImie = ""
    // Taken from the intent extra, default true; it chooses between the transfer title and the
    // road friend title.
    var isTransfer = true
    // Result of the last checkValidity; only a true value lets the email lookup run.
    var isValid = false
    var isFired = false
    // Read from preferences in onCreate; it drives the status bar colours and the choice of theme
    // method.
    var isDarkmode:Boolean? = true
    var isEdit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_transfertoowener)
        navigationRoot = rootLayout
        // Resets the app-wide permission dialog state to 0, so each new screen starts with a plain
        // permission request rather than the settings dialog.
        MotwiApplication.getInstance().mDialogCameraPermissionSettings = 0
        SharedPreferenceManager.init(this)
        // Must run before the title is chosen, because isTransfer is read from the extras.
        getIntentData()
        if (isTransfer) txtTitle.text = resources.getString(R.string.TRANSFER_DEVICE_TITLE)
        else txtTitle.text = resources.getString(R.string.addRoadFriend)
        // Dark mode applies when the preference has never been written.
        isDarkmode = SharedPreferenceManager
                .read(ISDARKMODEENBLE, true)

        // Dark mode gets the dark card colour with light status bar icons; light mode gets the
        // light card colour with dark icons. Failures are only logged.
        try {
            if (isDarkmode!!) {
                getWindow().setStatusBarColor(
                        androidx.core.content.ContextCompat.getColor(
                                this,
                                R.color.bg_card_dark
                        )
                )

                WindowInsetsControllerCompat(window, window.decorView)
                        .setAppearanceLightStatusBars(false)
            } else {
                getWindow().setStatusBarColor(
                        androidx.core.content.ContextCompat.getColor(
                                this,
                                R.color.bg_card_light
                        )
                )

                WindowInsetsControllerCompat(window, window.decorView)
                        .setAppearanceLightStatusBars(true)
            }
        } catch (e: Exception) { Logger.e(NewMenu2Activity.TAG, e.message, e) }
        // The theme methods recolour the app bar, labels and buttons, and they set the status bar
        // colour again through Utils.
        if (isDarkmode!!) setThemeDark()
        else setThemeLight()
        // Preview and overlay must be found before checkPermissions, which starts nothing while
        // preview is null.
        preview = findViewById<View>(R.id.preview) as CameraSourcePreview
        barcodeOverlay = findViewById<View>(R.id.barcodeOverlay) as GraphicOverlay
        val factory = ProfileFactory(this.application, this)
        viewmodel = ViewModelProviders.of(this, factory)[ProfileViewmodel::class.java]
        // Starts the permission and camera path. onResume calls it again, so on first show it runs
        // twice.
        checkPermissions()
        setEditListener()
        setAnimation()
        // Fires after sendRequest succeeds. It forwards the looked-up user and the device extras
        // to the transfer screen with isTransfer fixed to false, then finishes this screen so back
        // does not return to the scanner.
        viewmodel.sendReequsetData.observe(this) { requst ->
            if (requst != null && requst.toString().isNotEmpty()){
                Log.e("requestedId-send", requst.result?.id!!.toString())
                Log.e("friendData",requst.toString())
                val intent = Intent(this,TransferToOwnerActivity::class.java)
                intent.putExtra("userid", userid)
                intent.putExtra("device_id_", deviceID)
                intent.putExtra("_from", "TRANSFERDEVICE")
                intent.putExtra("deviceImie", deviceImie)
                intent.putExtra("requsetId", requst.result!!.id!!)
                intent.putExtra("DeviceName", deviceName)
                intent.putExtra("profilepic", profilepic)
                intent.putExtra("username", usernameintent)
                intent.putExtra("about", about)
                intent.putExtra("contact", contact)
                intent.putExtra("isTransfer", false)
                intent.putExtra("useremail", useremail)
                intent.putExtra("countrycode", countrycode)
                intent.putExtra("motiwiid", motiwiid)
                Log.e("deviceImie", deviceImie)
                startActivity(intent)
                finish()
            }
        }
        // Fires after a lookup from either a scan or the email box. It stores the found user's
        // fields for the later extras and asks for confirmation before anything is sent.
        viewmodel.userInfo.observe(this) { detilas ->
            if (detilas != null) {
                userid = detilas.result.id
                usernameintent = detilas.result.fname

                about = detilas.result.about
                motiwiid = detilas.result.adminUser!!.username
                contact = detilas.result.contact
                useremail = detilas.result.adminUser!!.email
                profilepic = detilas.result.adminUser!!.fileUrl
                countrycode = detilas.result.countryId.phonecode
                FriendRequestSendConfirm(
                    this,
                    detilas.result.fname,
                    getString(R.string.friend_req_info),
                    0,
                    "",
                    object : OnDialogConfirmClose {
                        // Close type 1 is the accept; any other type sends nothing.
                        override fun onClose(type: Int) {
                            if (type == 1)
                                viewmodel.sendRequest(detilas.result.id.toInt(),)
                        }
                    })
            }
        }
        // Leaves the screen, then applies the slide-down exit animation.
        close_layout.setOnClickListener { onBackPressed()
            overridePendingTransition(0,R.anim.slide_down)}
        // The submit button is enabled only while the email box has non-blank text, as set by the
        // watcher in setEditListener.
        btn_submit.setOnClickListener {
            checkValidity()
        }
        // Both scan controls clear the email box and re-arm scanning.
        txtScanyorCode.setOnClickListener {
           scanQrCode()
        }
        btnScan.setOnClickListener {
            scanQrCode()
        }
        btnWithEmail.setOnClickListener {
            // Opens the email path in another screen with forFriend true and blank device extras;
            // this screen is not finished, so it stays on the back stack.
            val intent = Intent(this,TransferOutActivity::class.java)
            intent.putExtra("forFriend", true)
            intent.putExtra("fileUri", "")
            intent.putExtra("deviceName", "")
            intent.putExtra("deviceID", "")
            intent.putExtra("deviceImie", "")
            intent.putExtra("username", usernameintent)
            startActivity(intent)
        }
        back_image.setOnClickListener {  onBackPressed() }
    }

    // Clears the email, shows the bar and sets isScanning so the next accepted barcode triggers a
    // lookup. It then restarts the camera path the same way checkPermissions does when permission
    // is held.
    private fun scanQrCode() {
        isEdit = false
        edt_email!!.setText("")
        scannerBar.visibility = View.VISIBLE
        isScanning = true
        if (preview != null) {
            val rc = preview!!
                    .isPermissionGranted(true, mMessageSender)
            if (rc) {
                val thread = Thread(mMessageSender)
                thread.start()
            }
        }
    }

    // Light palette for the app bar, labels, close button and scan button. Clearing the tint list
    // lets the scan button's drawable show its own colours.
    private fun setThemeLight() {
        Utils.changeStatusBarColor(this, resources.getColor(R.color.white));
        appbar.setBackgroundColor(resources.getColor(R.color.white))
        rootLayout.setBackgroundColor(resources.getColor(R.color.bg_normal))
        txtTile.setTextColor(resources.getColor(R.color.textLabel))
        txtMsgScanQR.setTextColor(resources.getColor(R.color.textLabel))
        txtOr.setTextColor(resources.getColor(R.color.textLabel))
        back_image.setBackground(resources?.getDrawable(R.drawable.roundclose_light_mbp))
        ivBack.setColorFilter(
                ContextCompat.getColor(
                        applicationContext,
                        R.color.textLabel
                )
        )
        btnScan.setTextColor(resources.getColor(R.color.textLabel))
        btnScan.backgroundTintList = null
        btnScan.setBackgroundResource(R.drawable.bg_cancel_btn_morbidelli_light)
    }

    // Dark counterpart of setThemeLight; it also dims the "or" label to half opacity.
    private fun setThemeDark() {
        Utils.changeStatusBarColor(this, resources.getColor(R.color.bg_tab_dark))
        appbar.setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
        rootLayout.setBackgroundColor(resources.getColor(R.color.dark_mbp))
        txtTile.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtMsgScanQR.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtOr.setTextColor(resources.getColor(R.color.dark_tabSelected))
        txtOr.alpha = 0.5f
        back_image.setBackground(resources?.getDrawable(R.drawable.roundclose_dark_mbp))
        ivBack.setColorFilter(
                ContextCompat.getColor(
                        applicationContext,
                        R.color.dark_tabSelected
                )
        )
        btnScan.setTextColor(resources.getColor(R.color.dark_tabSelected))
        btnScan.backgroundTintList = null
        btnScan.setBackgroundResource(R.drawable.bg_cancel_btn_morbidelli_dark)
    }

    // Three-state flow on the app-wide mDialogCameraPermissionSettings. State 0 or null requests
    // the permission. State 1, set after a denial, shows a dialog that leads to app settings and
    // moves the state to 2. State 2 does nothing, so the dialog is not shown again on every
    // resume. When the permission is already held, it starts the camera path.
    private fun checkPermissions() {

        // Check that the Android Camera is granted
        if ((ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                )
                        != PackageManager.PERMISSION_GRANTED)) {
            if (MotwiApplication.getInstance().mDialogCameraPermissionSettings != null && MotwiApplication.getInstance().mDialogCameraPermissionSettings == 1) {
                if (ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_DENIED) {
                    try {
                        val builder = AlertDialog.Builder(
                                this
                        )
                        builder.setTitle(getString(R.string.camerapermissionRequired))
                        builder.setMessage(getString(R.string.camerapermissionRequiredText))
                                .setPositiveButton(
                                        getString(R.string.BTN_SETTINGS),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            MotwiApplication.getInstance().mDialogCameraPermissionSettings =
                                                    0
                                            // Opens this app's details page in system settings.
                                            // The state was reset to 0 just above, so the next
                                            // check after returning makes a plain request.
                                            val intent =
                                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            val uri =
                                                    Uri.fromParts("package", packageName, null)
                                            intent.data = uri
                                            startActivity(intent)
                                            dialog?.dismiss()
                                        })
                                .setNegativeButton(
                                        getString(R.string.BTN_CANCEL)
                                ) { dialog, which -> dialog.dismiss() }.show()
                        // Set after the dialog is shown, so later resumes fall into the empty
                        // state-2 branch until the settings button is pressed.
                        MotwiApplication.getInstance().mDialogCameraPermissionSettings = 2
                    } catch (e: Exception) {
                        Log.e(
                                TAG,
                                "Error:- " + e.message,
                                e
                        )
                    }
                } else {
                    // State 1 without a denied result still makes a normal request.
                    ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            MY_PERMISSIONS_REQUEST_CODE
                    )
                }
            } else if (MotwiApplication.getInstance().mDialogCameraPermissionSettings != null && MotwiApplication.getInstance().mDialogCameraPermissionSettings == 2) {
            } else {
                // State 0 or null asks the system directly.
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {
            // preview.isPermissionGranted receives the sender runnable. Only when it returns true
            // is the runnable run on a new thread, which hands off to mHandler.
            if (preview != null) {
                val rc = preview!!
                        .isPermissionGranted(true, mMessageSender)
                if (rc) {
                    val thread = Thread(mMessageSender)
                    thread.start()
                }
            }
        }
    }

    // Swaps the email box border on focus. Submit is enabled only while the trimmed text is
    // non-empty; for example, three spaces keep it disabled at half opacity.
    private fun setEditListener() {
        edt_email.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) layout_email.background = ContextCompat
                        .getDrawable(
                                applicationContext,
                                R.drawable.edittext_focused
                        )
                else layout_email.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.transparant_round_border
                )
            }
        }

        edt_email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (edt_email.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    btn_submit.isEnabled = true
                    btn_submit.alpha = 1f
                } else {
                    btn_submit.isEnabled = false
                    btn_submit.alpha = 0.5f
                }
            }
        })
    }

    /* Starts the camera source once play services are available */
    private val mHandler: Handler = object : Handler() {
        // Runs on the main thread, because this handler is a field built with the activity, so
        // camera creation and dialogs happen on the UI thread. If Play Services are missing, both
        // dialog buttons close the screen.
        override fun handleMessage(msg: Message) {
            Log.d(
                    "activyt",
                    "handleMessage: "
            )
            if (preview != null) {
                val code = GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(applicationContext)
                Log.d(
                        "activity",
                        "startCameraSource: $code"
                )
                if (code == ConnectionResult.SUCCESS) {
                    createCameraSource()
                } else {
                    CommonAlertDialog(this@AddTransfertoowenerActivity,resources.getString(R.string.ERROR_TITLE),
                            getString(R.string.play_service_not_found),
                            resources.getString(R.string.BTN_OK), "",
                            object : OnCommonDialogButton {
                                override fun onRightButtonClick() {
                                    onBackPressed()
                                }
                                override fun onLeftButtonClick() {
                                    onBackPressed()
                                }
                            })
                }
            }
        }
    }
    // Runs on a worker thread. It only wraps a message and sends it to mHandler, so the real work
    // happens on the main thread.
    private val mMessageSender: Runnable = object : Runnable {
        override fun run() {
            Log.d("activyt", "mMessageSender: ")
            val message = mHandler.obtainMessage()
            val bundle = Bundle()
            bundle.putBoolean(KEY_CAMERA_PERMISSION_GRANTED, false)
            message.data = bundle
            mHandler.sendMessage(message)
        }
    }
      override fun onRequestPermissionsResult(
              requestCode: Int,
              permissions: Array<String>,
              grantResults: IntArray
      ) {
        super.onRequestPermissionsResult(
       requestCode,
      permissions,
       grantResults
        )
        // Adding PERMISSION_GRANTED, which is 0, leaves the first result unchanged, so the test
        // checks that the first result is granted. A grant starts the camera path. A denial moves
        // state 0 to 1, so the next checkPermissions shows the settings dialog instead of
        // requesting again.
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() &&
                    grantResults[0] + PackageManager.PERMISSION_GRANTED == PackageManager.PERMISSION_GRANTED
            ) {
                if (preview != null) {
                    val rc = preview!!
                            .isPermissionGranted(true, mMessageSender)
                    if (rc) {
                        val thread = Thread(mMessageSender)
                        thread.start()
                    }
                }
            } else {
                if (MotwiApplication.getInstance().mDialogCameraPermissionSettings != null && MotwiApplication.getInstance().mDialogCameraPermissionSettings == 0) MotwiApplication.getInstance().mDialogCameraPermissionSettings =
                        1
            }
        }
    }

    // Reads transfer mode and device details with defaults of true and empty strings. With no
    // extras the field initialisers stand, and any exception is swallowed.
    private fun getIntentData() {
        try {
            val extras = intent.extras
            if (extras != null) {
                isTransfer = extras.getBoolean("isTransfer", true)
                deviceID = extras.getString("device_id_", "")
                deviceName = extras.getString("deviceName", "")
                deviceImie = extras.getString("deviceImie", "")
                Log.e("deviceId", isTransfer.toString() + "<")
                Log.e("deviceId", "$deviceID<")
                Log.e("deviceImie", "$deviceImie<")
            }
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        checkPermissions()
        Log.d("onresumeActivity", "resume")
    }

    override fun onPause() {
        super.onPause()
        // Frees the camera while in the background; onResume rebuilds it through checkPermissions.
        mCameraSource?.release()
        mCameraSource = null
    }

    override fun onDestroy() {
        // The animator repeats forever, so it is stopped here.
        animator?.cancel()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Starts the camera path too. onResume follows and does the same, and createCameraSource
        // releases any earlier source first, so the second pass replaces the first.
        if (preview != null) {
            val rc = preview!!
                    .isPermissionGranted(true, mMessageSender)
            if (rc) {
                val thread = Thread(mMessageSender)
                thread.start()
            }
        }
        Log.d("onresumeActivity", "restrat")
    }

    // Checks for blank text first, then for format, and shows the matching error on the field.
    // Only a valid address sends a lookup, with the second argument true; the scan path passes
    // false.
    private fun checkValidity() {
        when {
            !Utils.isValidString(edt_email.text.toString()) -> {
                isValid = false
                edt_email.error = getString(R.string.enter_email)
            }
            !Utils.isValidMail(edt_email.text.toString()) -> {
                isValid = false
                edt_email.error = getString(R.string.validemailmsg)
            }
            else -> {
                isValid = true
                edt_email.error = null
            }
        }
        if (isValid) {
            viewmodel.getUserByUserinfo(edt_email.text.toString(),true)
        }
    }

    // Waits for the first layout so heights are measured, then removes the listener so the
    // animator is built only once. The bar moves between layout height minus bar height and 0,
    // then back, forever; for example, 600 and 20 give a sweep from 580 to 0 taking 1500 ms each
    // way.
    private fun setAnimation(){
        scannerLayout = findViewById(R.id.scannerLayout)
        scannerBar = findViewById(R.id.scannerBar)
        scannerBar.visibility = View.VISIBLE
        scannerLayout.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                scannerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val scannerLayoutY = scannerLayout.y
                val scannerLayoutHeight = scannerLayout.height
                val scannerBarHeight = scannerLayout.height
                val scannerHeight = scannerBar.height

                animator = ObjectAnimator.ofFloat(scannerBar,
                        View.TRANSLATION_Y,
                        (scannerLayout.height - scannerBar.height).toFloat(),
                        0f)
                animator!!.repeatMode = ObjectAnimator.REVERSE
                animator!!.repeatCount = ObjectAnimator.INFINITE
                animator!!.interpolator = AccelerateDecelerateInterpolator()
                animator!!.duration = 1500L
                animator!!.start()
            }

        })
    }

    // Builds a detector for all barcode formats, releases any old source and binds a new
    // back-facing source to the overlay. It attaches a processor whose listener handles scan
    // results, then starts the preview.
    private fun createCameraSource() {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(
                        FirebaseVisionBarcode.FORMAT_ALL_FORMATS
                ).build()
        val detector =
                FirebaseVision.getInstance().getVisionBarcodeDetector(options)
        mCameraSource?.release()
        mCameraSource =
                CameraSource(
                        this,
                        barcodeOverlay
                )
        mCameraSource!!.setFacing(
                CameraSource.CAMERA_FACING_BACK
        )
        val barcodeScanningProcessor =
                BarcodeScanningProcessor(detector)
        barcodeScanningProcessor.setBarcodeResultListener(object :BarcodeScanningProcessor.BarcodeResultListener{
            override fun onSuccess(
                    originalCameraImage: Bitmap?,
                    barcodes: List<FirebaseVisionBarcode>,
                    frameMetadata: FrameMetadata,
                    graphicOverlay: GraphicOverlay
            ) {
                // Only the first barcode whose raw value is not null, empty or "0" is used; the
                // loop breaks after it.
                val s = java.lang.StringBuilder()
                for (barcode in barcodes) {
                    val raw: String? = barcode.rawValue
                    Log.d("activity", "onSuccess: raw$raw")
                    Log.d(
                            "activity",
                            "onSuccess: format" + barcode.format
                    )
                    Log.d(
                            "activity",
                            "onSuccess: type" + barcode.valueType
                    )
                    if (barcode.rawValue != null && barcode.rawValue != "" && barcode.rawValue != "0") {
                        val value: String? = barcode.rawValue
                        s.append("$value")
                        Log.e(
                                "Scanned Item",
                                "" + s.toString()
                        )
                        ProcedNext("" + s.toString())
                        ProcedNext("" + s.toString())
                        usernameStr = s.toString()
                        // Only the first accepted frame queries the view model. Later frames still
                        // reach this point but are dropped until something sets isScanning back to
                        // true.
                        if (isScanning) {
                            scannerBar.visibility = View.INVISIBLE
                            ISDEVICEELOADING = true
                            viewmodel.getUserByUserinfo(usernameStr, false)
                            isScanning = false
                        }
                        break
                    }
                }
            }

            override fun onFailure(e: Exception) {
                // Shown on each failed frame while the processor runs.
                Toast.makeText(this@AddTransfertoowenerActivity, "Fail to get code!", Toast.LENGTH_SHORT)
                        .show()
            }
        })
        mCameraSource!!.setMachineLearningFrameProcessor(barcodeScanningProcessor)

        startCameraSource()
    }
    // Sets isFired to true the first time it is called; once it is true, further calls have no
    // effect.
    private fun ProcedNext(result: String) {
        if (!isFired) {
            isFired = true.also { isFired = it }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 100 that is OK and has "from" equal to AddV, ignoring case, re-arms
        // scanning.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data?.getStringExtra("from").equals("AddV",true)){
                    scannerBar.visibility = View.VISIBLE
                    isScanning = true
                }
            }
        }
    }

    // Shows the Play Services error dialog when they are unavailable but carries on. With
    // permission held and source, preview and overlay all present, it starts the preview. On
    // failure it releases and nulls the source so a later pass rebuilds it.
    private fun startCameraSource() {
        // check that the device has play services available.
        val code = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(applicationContext)
        Log.d("activity", "startCameraSource: $code")
        if (code != ConnectionResult.SUCCESS) {
            val dlg = GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, code, PERMISSION_REQUEST_CAMERA)
            dlg?.show()
        }
        if ((ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                )
                        == PackageManager.PERMISSION_GRANTED)) {
            if (mCameraSource != null && preview != null && barcodeOverlay != null) {
                if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                try {
                    Log.d("activity", "startCameraSource: ")
                    preview!!.start(mCameraSource, barcodeOverlay)
                } catch (e: Exception) {
                    Log.d(
                            "activity",
                            "Unable to start camera source.",
                            e
                    )
                    mCameraSource!!.release()
                    mCameraSource = null
                }
            } else {
                Log.d(
                        "activity",
                        "startCameraSource: not started"
                )
            }
        }
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
    }

    override fun onError(type: String, message: String) {
        // The fetching progress bar is hidden after 4000 ms. Type getUserByNameSuccess shows the
        // user-not-found dialog and any other type shows a retry dialog; closing either one shows
        // the bar and re-arms scanning.
        Handler().postDelayed({ UtilsJva.HideProgressBarFetching() }, 4000)
        if (type == "getUserByNameSuccess") {
            UsernoFoundDialog(
                this,
                resources.getString(R.string.userNotFound),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        scannerBar.visibility = View.VISIBLE
                        isScanning = true
                    }
                })
        } else Error_Retry__Scanning(
            this,
            resources.getString(R.string.ERROR_TITLE),
            message,
            object : OnDialogClose {
                override fun onClose() {
                    scannerBar.visibility = View.VISIBLE
                    isScanning = true
                }
            })
    }
}
