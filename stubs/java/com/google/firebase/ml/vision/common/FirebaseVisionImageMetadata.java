/*
 * Stand-in for FirebaseVisionImageMetadata of Firebase ML Kit vision (firebase-ml-vision), which
 * no registry serves: size, pixel format and rotation of a camera frame.
 */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {

    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YV12 = 842094169;
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private final int width;
    private final int height;
    /**
     * Format and rotation are only stored: FirebaseVisionImage.fromByteBuffer reads width and
     * height alone, so frames are scanned as they lie and are not turned upright by the rotation
     * as ML Kit does.
     */
    private final int format;
    private final int rotation;

    FirebaseVisionImageMetadata(int width, int height, int format, int rotation) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    public int getRotation() {
        return rotation;
    }

    public static class Builder {
        private int width;
        private int height;
        private int format = IMAGE_FORMAT_NV21;
        private int rotation = ROTATION_0;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** IMAGE_FORMAT_NV21 or IMAGE_FORMAT_YV12: both start with the full luminance plane. */
        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Image width and height must be positive");
            }
            return new FirebaseVisionImageMetadata(width, height, format, rotation);
        }
    }
}
