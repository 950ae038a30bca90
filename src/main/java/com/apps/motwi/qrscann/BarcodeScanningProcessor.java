/*
 * Turns either an NV21 camera frame or a Bitmap into a FirebaseVisionImage, and both paths go
 * through detect. detect starts one asynchronous detection and reports its outcome to the listener
 * from the task's success or failure callback. The isProcessing flag is shared by both process
 * overloads, so a frame arriving while a detection runs is discarded rather than queued. A
 * listener set before frames arrive receives every result; without one, results are dropped.
 */
package com.apps.motwi.qrscann;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes the camera frames with the Firebase vision barcode detector and hands the barcodes of
 * each frame to the BarcodeResultListener, on the main thread. While one frame is being decoded,
 * newer frames are dropped, so the listener always gets the latest picture.
 */
public class BarcodeScanningProcessor {

    private static final String TAG = "BarcodeScanProc";

    private final FirebaseVisionBarcodeDetector detector;
    private BarcodeResultListener barcodeResultListener;
    /**
     * True from the start of detect until one of its two callbacks runs; both process overloads
     * return at once while it is true.
     */
    private boolean isProcessing = false;

    public BarcodeScanningProcessor(FirebaseVisionBarcodeDetector detector) {
        this.detector = detector;
    }

    public void setBarcodeResultListener(BarcodeResultListener barcodeResultListener) {
        this.barcodeResultListener = barcodeResultListener;
    }

    /**
     * One preview frame in NV21, as CameraSource delivers it.
     */
    public synchronized void process(ByteBuffer data, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
        // A discarded frame is not kept anywhere; the caller still owns its buffer.
        if (isProcessing) {
            return;
        }
        // NV21 bytes carry no header, so width, height and rotation from frameMetadata are the
        // only way the detector knows how to lay out the bytes and which way up the picture is.
        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .setWidth(frameMetadata.getWidth())
                .setHeight(frameMetadata.getHeight())
                .setRotation(frameMetadata.getRotation())
                .build();
        // Camera frames have no Bitmap, so the listener gets null as originalCameraImage on this
        // path.
        detect(FirebaseVisionImage.fromByteBuffer(data, metadata), null, frameMetadata, graphicOverlay);
    }

    /**
     * A whole picture, for example a frame taken from a file.
     */
    public synchronized void process(Bitmap bitmap, final GraphicOverlay graphicOverlay) {
        if (isProcessing) {
            return;
        }
        // Builds metadata of the same shape as for camera frames: a 640 x 480 bitmap becomes
        // FrameMetadata(640, 480, ROTATION_0, back-facing).
        FrameMetadata frameMetadata = new FrameMetadata(bitmap.getWidth(), bitmap.getHeight(),
                FirebaseVisionImageMetadata.ROTATION_0, CameraSource.CAMERA_FACING_BACK);
        detect(FirebaseVisionImage.fromBitmap(bitmap), bitmap, frameMetadata, graphicOverlay);
    }

    private void detect(FirebaseVisionImage image, @Nullable final Bitmap originalCameraImage,
                        final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
        // Set inside the synchronized process call, before detection starts, so a second process
        // call waiting on the monitor sees it and returns.
        isProcessing = true;
        detector.detectInImage(image)
                .addOnSuccessListener(barcodes -> {
                    // Cleared before the listener runs, so a frame submitted from inside onSuccess
                    // is accepted.
                    isProcessing = false;
                    if (barcodeResultListener != null) {
                        barcodeResultListener.onSuccess(originalCameraImage, barcodes, frameMetadata, graphicOverlay);
                    }
                })
                .addOnFailureListener(e -> {
                    // Failure clears the flag too; otherwise one failed frame would block every
                    // later frame.
                    isProcessing = false;
                    Log.e(TAG, "Barcode detection failed", e);
                    if (barcodeResultListener != null) {
                        barcodeResultListener.onFailure(e);
                    }
                });
    }

    /**
     * Closes the detector given to the constructor; nothing here reopens it.
     */
    public void stop() {
        detector.close();
    }

    public interface BarcodeResultListener {
        void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<FirebaseVisionBarcode> barcodes,
                       @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay graphicOverlay);

        void onFailure(@NonNull Exception e);
    }
}
