package com.apps.motwi.qrscann;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The transparent view laid over the camera preview. It keeps the size and side of the camera
 * preview, so that positions found in a frame can be placed over the picture; the scan screens
 * draw their own scanner frame, so nothing is painted here.
 */
public class GraphicOverlay extends View {

    private int previewWidth;
    private int previewHeight;
    private int facing = CameraSource.CAMERA_FACING_BACK;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.facing = facing;
        postInvalidate();
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getFacing() {
        return facing;
    }
}
