/*
 * Stand-in for FirebaseVisionBarcodeDetectorOptions of Firebase ML Kit vision
 * (firebase-ml-vision), which no registry serves: which barcode formats a detector looks for.
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    final int formats;

    FirebaseVisionBarcodeDetectorOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        /** One or more FirebaseVisionBarcode.FORMAT_ values; FORMAT_ALL_FORMATS means every one. */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int all = format;
            for (int more : moreFormats) {
                all |= more;
            }
            formats = all;
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
