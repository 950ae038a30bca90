/*
 * Shows a camera preview with a looping scan-bar animation and reads barcodes from the camera
 * frames using Firebase ML Vision. On create, if the permission check passes, a worker thread
 * posts a message to a main-thread handler. The handler checks Google Play services and then
 * builds the camera source, which attaches a barcode processor and starts the preview. The first
 * barcode in a frame whose raw value is neither empty nor "0" stops the preview, is passed to
 * ProcedNext and is shown in a toast. onDestroy cancels the animation, stops the preview and
 * releases the camera source.
 */
package com.apps.motwi.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonAlertDialog
import com.apps.motwi.qrscann.BarcodeScanningProcessor
import com.apps.motwi.qrscann.CameraSource
import com.apps.motwi.qrscann.CameraSourcePreview
import com.apps.motwi.qrscann.FrameMetadata
import com.apps.motwi.qrscann.GraphicOverlay
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.OnCommonDialogButton
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

class QrscannerActivity : BaseActivity() {
    lateinit var scannerLayout: View
    lateinit var scannerBar: View
    val KEY_CAMERA_PERMISSION_GRANTED = "CAMERA_PERMISSION_GRANTED"
    /**
     * Request code handed to the Play services error dialog in startCameraSource.
     */
    var PERMISSION_REQUEST_CAMERA = 1023
    /**
     * Stays null until createCameraSource runs, and is set back to null when starting fails or the
     * activity is destroyed.
     */
    private var mCameraSource: CameraSource? = null

    private var preview: CameraSourcePreview? = null
    private var barcodeOverlay: GraphicOverlay? = null
    /**
     * ProcedNext sets this the first time it runs, so later scans leave it unchanged.
     */
    var isFired = false

    /**
     * Created once the scanner layout has been laid out, and cancelled in onDestroy.
     */
    var animator : android.animation.ObjectAnimator? = null

    /**
     * Runs on a worker thread and only posts a message to mHandler. The handler reacts to the
     * message arriving and does not read the bundle flag.
     */
    private val mMessageSender = object : Runnable {
        override fun run() {
            Log.d("activyt", "mMessageSender: ")
            val message = mHandler.obtainMessage()

            val bundle = Bundle()
            bundle.putBoolean(
                KEY_CAMERA_PERMISSION_GRANTED,
                false
            )
            message.data = bundle

            mHandler.sendMessage(message)

        }

    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity
     * instance, so handleMessage runs there and can safely touch views and build the camera
     * source.
     */
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            Log.d("activyt", "handleMessage: ")
            if (preview != null) {
                // Only ConnectionResult.SUCCESS leads on to camera setup. Any other status builds
                // a CommonAlertDialog, and both of its buttons leave the screen through
                // onBackPressed.
                val code = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(applicationContext)
                Log.d("activity", "startCameraSource: "+code)
                if (code == ConnectionResult.SUCCESS) {
                    createCameraSource()
                } else {

                    CommonAlertDialog(this@QrscannerActivity, resources.getString(R.string.ERROR_TITLE),
                        getString(R.string.play_service_not_found), resources.getString(R.string.BTN_OK),
                        "", object : OnCommonDialogButton {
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
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_your_vhicle)
        SharedPreferenceManager.init(this@QrscannerActivity)
        preview = findViewById(R.id.preview)
        barcodeOverlay = findViewById<GraphicOverlay>(R.id.barcodeOverlay)
        setAnimation()
        preview?.apply {
            // isPermissionGranted comes from BaseActivity and also receives mMessageSender. The
            // runnable is started here only when the call returns true.
            if (isPermissionGranted(true,mMessageSender))
                Thread(mMessageSender).start()
        }
    }

    override fun onDestroy() {
        // The preview is stopped before the camera source it was started with is released. The
        // fields are cleared so nothing later reuses the released objects.
        animator?.cancel()
        animator = null
        preview?.stop()
        mCameraSource?.release()
        mCameraSource = null
        super.onDestroy()
    }

    /**
     * Heights are zero until layout, so the animator is built in a one-shot global-layout listener
     * that removes itself on its first call.
     */
    private fun setAnimation() {
        scannerLayout = findViewById<View>(R.id.scannerLayout);
        scannerBar = findViewById<View>(R.id.scannerBar);

        val vto: ViewTreeObserver = scannerLayout.getViewTreeObserver()
        vto.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                    val ytranslate :Float = scannerLayout.y;
                    val height : Float = scannerLayout.height.toFloat();
                    val height_1 : Float = scannerLayout.height.toFloat();
                    val height_2 : Float = scannerBar.height.toFloat();

                    // Moves the bar's translationY from 200 px to 0 and back with ease-in-out.
                    // REVERSE with INFINITE (-1) repeats makes each leg 1500 ms, so one full cycle
                    // takes 3000 ms.
                    animator = ObjectAnimator.ofFloat(
                        scannerBar,
                        View.TRANSLATION_Y,
                        200f,
                        0f);

                    animator!!.setRepeatMode(ValueAnimator.REVERSE)
                    animator!!.setRepeatCount(Animation.INFINITE);
                    animator!!.setInterpolator(AccelerateDecelerateInterpolator())
                    animator!!.setDuration(1500);
                    animator!!.start();


                }
            })
    }

    private fun createCameraSource() {

        // Asks for all barcode formats, so QR codes and linear codes both reach onSuccess.
        var detector =
            FirebaseVision.getInstance().getVisionBarcodeDetector(
                FirebaseVisionBarcodeDetectorOptions.Builder()
                    .setBarcodeFormats(
                        FirebaseVisionBarcode.FORMAT_ALL_FORMATS
                    )
                    .build()
            )
        mCameraSource = CameraSource( this,
            barcodeOverlay )
        mCameraSource!!.setFacing(0);
        val processor = BarcodeScanningProcessor(detector)
        processor.setBarcodeResultListener(object : BarcodeScanningProcessor.BarcodeResultListener {
            override fun onSuccess(
                originalCameraImage: Bitmap?,
                barcodes: List<FirebaseVisionBarcode>,
                frameMetadata: FrameMetadata,
                graphicOverlay: GraphicOverlay
            ) {
                // A new builder is made on each call, so it holds just the one accepted value.
                var s = StringBuilder()
                // Null, empty and "0" raw values are skipped. The first value that remains stops
                // the preview and ends the loop, so at most one value per frame is handled. For
                // example, with raw values "", "0", "ABC", only "ABC" is toasted.
                for (code in barcodes!!){
                    Log.d("activity", "onSuccess: raw"+code.rawValue)
                    Log.d("activity", "onSuccess: format"+code.format)
                    Log.d("activity", "onSuccess: type"+code.valueType)
                    if (code.rawValue==null)
                        continue
                    if (code.rawValue!!.equals("",true))
                        continue
                    if (code.rawValue!!.equals("0",true))
                        continue
                    preview?.apply {
                        this.stop()
                    }
                    s.append(""+code.rawValue!!)
                    Log.e("Scanned Item", ""+s.toString())
                    ProcedNext(""+s.toString())
                    Toast.makeText(this@QrscannerActivity, s.toString(), Toast.LENGTH_SHORT).show()
                    break

                }

            }

            // Shows a toast each time the processor reports a failure.
            override fun onFailure(e: Exception) {
                Toast.makeText(this@QrscannerActivity, "Fail to get code!", Toast.LENGTH_SHORT)
                    .show()
            }
        });
        mCameraSource!!.setMachineLearningFrameProcessor(processor);

        startCameraSource()
    }

    /**
     * Only the first call flips isFired. The scanned string is not used past this check.
     */
    private fun ProcedNext(s:String){
        if (!isFired){
            isFired = true

        }
    }



    private fun startCameraSource() {
        val code = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(applicationContext)
        Log.d("activity", "startCameraSource: "+code)
        // A failed Play services check shows Google's resolution dialog, but execution continues
        // to the camera checks below.
        if (code != ConnectionResult.SUCCESS) {
            val dlg = GoogleApiAvailability.getInstance()
                .getErrorDialog(this@QrscannerActivity, code, PERMISSION_REQUEST_CAMERA)
            dlg?.show()
        }

        // Starting needs the camera source, preview and overlay to be present and the CAMERA
        // permission to be granted. Without the permission, the method returns silently.
        if (mCameraSource != null && preview != null && barcodeOverlay != null) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            try {
                Log.d("activity", "startCameraSource: ")
                preview!!.start(mCameraSource, barcodeOverlay)
            } catch (e: Exception) {
                Log.d("activity","Unable to start camera source.", e)
                // After a failed start the source is released and nulled, so later calls skip
                // starting until createCameraSource builds a new one.
                mCameraSource!!.release()
                mCameraSource = null
            }

        }else {
            Log.d("activity", "startCameraSource: not started")
        }
    }


}
