/*
 * Runs a camera preview and a private frame thread that pass frames to the processor. start opens
 * the camera through createCamera: first camera of the requested facing, preview size nearest 1280
 * x 960, NV21 frames, continuous focus when offered, and a rotation matching the display. The
 * preview callback and processFrames share pendingFrame and frameProcessor under processorLock.
 * Two callback buffers circulate between the camera, pendingFrame and the frame thread, which
 * returns each buffer after processing. stop wakes and joins the frame thread before releasing the
 * camera; release also stops the processor.
 */
package com.apps.motwi.qrscann;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Opens the phone camera, shows its preview in a SurfaceHolder and hands every preview frame to
 * the BarcodeScanningProcessor on a background thread.
 */
public class CameraSource {

    /**
     * These reuse Camera.CameraInfo's values, so createCamera compares them directly with
     * info.facing.
     */
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private static final String TAG = "CameraSource";
    /**
     * A target for choosePreviewSize; the real size is the supported size nearest to it.
     */
    private static final int REQUESTED_PREVIEW_WIDTH = 1280;
    private static final int REQUESTED_PREVIEW_HEIGHT = 960;

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    /**
     * Guards pendingFrame and frameProcessor and is the monitor the frame thread waits on; the
     * preview callback and stop notify it.
     */
    private final Object processorLock = new Object();
    private Camera camera;
    private int facing = CAMERA_FACING_BACK;
    /**
     * Quarter turns 0 to 3 set by setRotation; rotationConstant maps them to Firebase constants.
     */
    private int rotation;
    private int previewWidth;
    private int previewHeight;
    private BarcodeScanningProcessor frameProcessor;
    private Thread processingThread;
    /**
     * The newest frame not yet taken by the frame thread; at most one is held, and a replaced one
     * goes back to the camera.
     */
    private byte[] pendingFrame;
    private boolean active;

    public CameraSource(Activity activity, @Nullable GraphicOverlay overlay) {
        this.activity = activity;
        this.graphicOverlay = overlay;
    }

    /**
     * Only the two facing constants are accepted; an open camera is not changed, the value is used
     * when start next opens one and when frames are labelled.
     */
    public synchronized void setFacing(int facing) {
        if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
            throw new IllegalArgumentException("Invalid camera: " + facing);
        }
        this.facing = facing;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * Both sizes stay 0 until start has opened a camera.
     */
    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * Can be swapped while running; the frame thread reads it under the lock once per frame.
     */
    public void setMachineLearningFrameProcessor(BarcodeScanningProcessor processor) {
        synchronized (processorLock) {
            frameProcessor = processor;
        }
    }

    /**
     * Opens the camera and starts the preview and the frame processing.
     */
    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        // A second start while a camera is open does nothing and ignores the new surfaceHolder.
        if (camera != null) {
            return this;
        }
        camera = createCamera();
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
        // Set before the thread starts, so its wait loop does not exit at once.
        active = true;
        processingThread = new Thread(this::processFrames, "qr-frames");
        processingThread.start();
        return this;
    }

    public synchronized void stop() {
        // Order matters: clear active, wake the thread, join it, and only then release the camera,
        // so the thread never returns a buffer to a released camera.
        active = false;
        synchronized (processorLock) {
            // Wakes a frame thread blocked in wait with no pending frame; without it the join
            // could wait forever.
            processorLock.notifyAll();
        }
        if (processingThread != null) {
            try {
                processingThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "Frame thread interrupted");
            }
            processingThread = null;
        }
        if (camera != null) {
            camera.stopPreview();
            // Removes the frame callback so no frame arrives after release.
            camera.setPreviewCallbackWithBuffer(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(TAG, "Failed to clear camera preview", e);
            }
            camera.release();
            // Null lets start open a camera again, and makes the frame thread's buffer return
            // skip.
            camera = null;
        }
    }

    public void release() {
        stop();
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
        }
    }

    private Camera createCamera() throws IOException {
        // The -1 sentinel stays unless a camera matches; the first matching camera wins.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            // Thrown before anything is opened, so start fails with camera still null.
            throw new IOException("Could not find requested camera.");
        }
        Camera newCamera = Camera.open(cameraId);
        Camera.Parameters parameters = newCamera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        previewWidth = size.width;
        previewHeight = size.height;
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Keeps the default focus mode when continuous focus is unsupported or the list is null.
        if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        newCamera.setParameters(parameters);
        setRotation(newCamera, info);
        // NV21 uses 12 bits per pixel: 1280 x 960 x 12 / 8 = 1,843,200 bytes, plus 1.
        int bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        // Two buffers let the camera fill one while the other waits in pendingFrame or is
        // processed; with no buffer given back, the camera skips frames.
        newCamera.addCallbackBuffer(new byte[bufferSize]);
        newCamera.addCallbackBuffer(new byte[bufferSize]);
        // Each new frame replaces the pending one, whose buffer goes straight back to the camera
        // to be refilled.
        newCamera.setPreviewCallbackWithBuffer((data, cam) -> {
            synchronized (processorLock) {
                if (pendingFrame != null) {
                    cam.addCallbackBuffer(pendingFrame);
                }
                pendingFrame = data;
                processorLock.notifyAll();
            }
        });
        if (graphicOverlay != null) {
            graphicOverlay.setCameraInfo(previewWidth, previewHeight, facing);
        }
        return newCamera;
    }

    /**
     * The supported size closest to 1280 x 960.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        // Ties keep the earlier size; an empty list throws here. Example: 1920 x 1080 scores 640 +
        // 120 = 760, 1280 x 720 scores 0 + 240 = 240, so 1280 x 720 wins.
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - REQUESTED_PREVIEW_WIDTH) + Math.abs(size.height - REQUESTED_PREVIEW_HEIGHT);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void setRotation(Camera camera, Camera.CameraInfo info) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int angle;
        int displayAngle;
        // Front cameras are mirrored. A front sensor at 270 on an upright display gives angle 270,
        // displayAngle 90; a back sensor at 90 with the display at 90 gives 0 for both.
        if (info.facing == CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // angle is a multiple of 90 here, so rotation is 0 to 3.
        rotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        Camera.Parameters parameters = camera.getParameters();
        // Parameters.setRotation affects captured pictures only; frames get their rotation through
        // FrameMetadata.
        parameters.setRotation(angle);
        camera.setParameters(parameters);
    }

    private void processFrames() {
        while (true) {
            byte[] data;
            BarcodeScanningProcessor processor;
            synchronized (processorLock) {
                // The loop rechecks after each wake-up, so spurious wake-ups are harmless.
                while (active && pendingFrame == null) {
                    try {
                        processorLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Exits on stop even with a frame pending; that buffer is not returned.
                if (!active) {
                    return;
                }
                // Clearing pendingFrame keeps the callback from handing this buffer back to the
                // camera while it is processed.
                data = pendingFrame;
                pendingFrame = null;
                processor = frameProcessor;
            }
            // Runs outside the lock so the callback can keep posting frames meanwhile; with no
            // processor the frame just goes back.
            if (processor != null) {
                processor.process(ByteBuffer.wrap(data),
                        new FrameMetadata(previewWidth, previewHeight, rotationConstant(), facing), graphicOverlay);
            }
            // Read once into a local because stop sets camera to null.
            Camera current = camera;
            if (current != null) {
                current.addCallbackBuffer(data);
            }
        }
    }

    private int rotationConstant() {
        switch (rotation) {
            case 1:
                return FirebaseVisionImageMetadata.ROTATION_90;
            case 2:
                return FirebaseVisionImageMetadata.ROTATION_180;
            case 3:
                return FirebaseVisionImageMetadata.ROTATION_270;
            // Any value other than 1 to 3 maps to ROTATION_0.
            default:
                return FirebaseVisionImageMetadata.ROTATION_0;
        }
    }
}
