/*
 * Hosts a single SurfaceView child and starts a CameraSource into it only once both of two
 * conditions hold: a start was requested and the surface exists. start records the request and
 * tries at once. surfaceCreated and onLayout try again, so whichever of these comes last actually
 * starts the camera. The startRequested and surfaceAvailable flags are the state these paths
 * share, and startRequested is cleared after a successful start so later layouts do not restart
 * it. Once the camera runs, its preview size and facing are handed to the GraphicOverlay.
 */
package com.apps.motwi.qrscann;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * The camera preview of the scan screens: a SurfaceView that CameraSource draws into, started
 * once the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {

    private static final String TAG = "CameraSourcePreview";
    /**
     * Request code passed to requestPermissions; the user's answer reaches the hosting Activity's
     * onRequestPermissionsResult with this code.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1023;

    private final SurfaceView surfaceView;
    /**
     * Set by start and cleared only after the camera actually started; together with
     * surfaceAvailable it gates startIfReady.
     */
    private boolean startRequested = false;
    /**
     * Follows the surface lifetime reported by the holder callbacks, because the camera can only
     * be started into an existing surface.
     */
    private boolean surfaceAvailable = false;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // The callback is registered in the constructor, before the view is attached, so the first
        // surfaceCreated is not missed.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * True when the camera may be used. Otherwise, with requestIfMissing, the permission is asked
     * for; the caller runs onGranted itself once this answers true.
     */
    public boolean isPermissionGranted(boolean requestIfMissing, Runnable onGranted) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // requestPermissions needs an Activity; in any other context nothing is requested, and
        // false is returned either way.
        if (requestIfMissing && getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        }
        return false;
    }

    /**
     * A null cameraSource stops the current camera without releasing it and then clears the field,
     * so nothing starts. Otherwise the request is recorded, and startIfReady starts now if the
     * surface exists, or later from surfaceCreated or onLayout.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.overlay = overlay;
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * After this, stop and release do nothing until start is given a new source.
     */
    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    /**
     * If CameraSource.start throws, startRequested stays true, so the next surfaceCreated or
     * onLayout tries again.
     */
    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // Read after start, so the overlay gets the size and facing of the running camera.
                overlay.setCameraInfo(cameraSource.getPreviewWidth(), cameraSource.getPreviewHeight(),
                        cameraSource.getCameraFacing());
            }
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared and the camera is not stopped here; a start requested
            // meanwhile waits for the next surfaceCreated.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            // Each child is laid out to fill this view's full bounds, with no fitting to the
            // preview's aspect ratio.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
        try {
            // Layout is another retry point for a start that was requested before the surface was
            // ready.
            startIfReady();
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }
}
