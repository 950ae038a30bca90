/*
 * Stand-in for FirebaseVisionImage of Firebase ML Kit vision (firebase-ml-vision), which no
 * registry serves: an image to scan, from a camera frame buffer or a bitmap, kept as the zxing
 * luminance source that the barcode detector reads.
 */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {

    private final LuminanceSource luminanceSource;

    private FirebaseVisionImage(LuminanceSource luminanceSource) {
        this.luminanceSource = luminanceSource;
    }

    /** A camera frame in NV21 or YV12; its first width x height bytes are the luminance. */
    public static FirebaseVisionImage fromByteBuffer(ByteBuffer byteBuffer, FirebaseVisionImageMetadata metadata) {
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        byte[] luminance = new byte[width * height];
        ByteBuffer frame = byteBuffer.duplicate();
        frame.rewind();
        frame.get(luminance);
        return new FirebaseVisionImage(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false));
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new FirebaseVisionImage(new RGBLuminanceSource(width, height, pixels));
    }

    /** For the barcode detector. */
    public LuminanceSource getLuminanceSource() {
        return luminanceSource;
    }
}
