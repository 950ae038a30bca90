/*
 * Tests for the QR scanning pipeline without a real camera. The first test renders a 15-digit
 * string as a 300x300 QR bitmap and passes it to BarcodeScanningProcessor with a Firebase ML
 * detector set to all formats. A listener collects the raw values, and the test waits up to 10 s
 * for them. The second test starts a CameraSource on a registered back camera and checks that
 * release returns within 5 s on another thread.
 */
package com.apps.motwi.qrscann

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import android.graphics.Color
import android.os.Looper
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * The camera is a device, so the scan is checked by handing a frame to the processor the way
 * CameraSource does: the QR code printed on a device must come back as its IMEI.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeScanningProcessorTest {

    @Test
    fun aFrameWithTheDeviceQrCodeGivesItsImei() {
        val matrix = MultiFormatWriter().encode("351742100412636", BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Each true module of the matrix becomes a black pixel and each false one a white pixel,
        // so the bitmap is the code at one pixel per module.
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val detector = FirebaseVision.getInstance().getVisionBarcodeDetector(
            FirebaseVisionBarcodeDetectorOptions.Builder().setBarcodeFormats(FirebaseVisionBarcode.FORMAT_ALL_FORMATS).build()
        )
        val values = ArrayList<String?>()
        val processor = BarcodeScanningProcessor(detector)
        processor.setBarcodeResultListener(object : BarcodeScanningProcessor.BarcodeResultListener {
            override fun onSuccess(
                originalCameraImage: Bitmap?, barcodes: List<FirebaseVisionBarcode>,
                frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay
            ) {
                // Appends each barcode's raw value, so one decoded code leaves exactly one entry.
                barcodes.mapTo(values) { it.rawValue }
            }

            override fun onFailure(e: Exception) {
                // A detector failure is thrown as an assertion error from the callback rather than
                // leaving the wait to time out.
                throw AssertionError(e)
            }
        })
        processor.process(frame, GraphicOverlay(RuntimeEnvironment.getApplication(), null))
        val end = System.currentTimeMillis() + 10_000
        // Posted callbacks run only when the main looper is idled, and the sleep gives background
        // detection time to finish; after 10 s the assertion reports whatever arrived.
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf("351742100412636"), values)
    }

    @Test
    fun releaseWhileTheCameraRunsReturns() {
        // A back-facing camera is registered so that CameraSource has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val source = CameraSource(Robolectric.buildActivity(Activity::class.java).setup().get(), null)
        source.start(null)
        // The daemon flag keeps a hung release from blocking JVM exit; join waits at most 5 s
        // before isAlive is checked.
        val release = Thread { source.release() }.apply { isDaemon = true; start() }
        release.join(5_000)
        assertFalse("release hangs", release.isAlive)
    }
}
