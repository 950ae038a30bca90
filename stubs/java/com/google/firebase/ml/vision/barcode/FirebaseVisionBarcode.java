/*
 * Stand-in for FirebaseVisionBarcode of Firebase ML Kit vision (firebase-ml-vision), which no
 * registry serves: one barcode found in an image (made from a zxing core result).
 */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public class FirebaseVisionBarcode {

    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    /** The zxing format of each FORMAT_ value, in bit order of the values above. */
    static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final String rawValue;
    private final int format;
    private final Rect boundingBox;

    FirebaseVisionBarcode(Result result) {
        this.rawValue = result.getText();
        int found = FORMAT_UNKNOWN;
        for (int i = 0; i < ZXING_FORMATS.length; i++) {
            if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
                found = 1 << i;
            }
        }
        this.format = found;
        this.boundingBox = boundsOf(result.getResultPoints());
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }

    /** TYPE_URL for http(s) links, TYPE_PRODUCT for EAN/UPC codes, else TYPE_TEXT. */
    public int getValueType() {
        // Only four types come out of this stub, with URL decided by an http(s) prefix alone,
        // while ML Kit also reports types such as email, phone, Wi-Fi, contact info, ISBN and geo
        // point.
        if (rawValue == null) {
            return TYPE_UNKNOWN;
        }
        String lower = rawValue.toLowerCase(java.util.Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return TYPE_URL;
        }
        if (format == FORMAT_EAN_13 || format == FORMAT_EAN_8 || format == FORMAT_UPC_A || format == FORMAT_UPC_E) {
            return TYPE_PRODUCT;
        }
        return TYPE_TEXT;
    }

    /** The smallest rectangle around the points zxing located, in image pixels. */
    @Nullable
    public Rect getBoundingBox() {
        return boundingBox;
    }

    @Nullable
    private static Rect boundsOf(@Nullable ResultPoint[] points) {
        // zxing's result points mark landmarks, such as finder-pattern centres or the two ends of
        // one scanned row, rather than the code's outline, so this box can be smaller than the
        // code or flat.
        if (points == null || points.length == 0) {
            return null;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        return left > right ? null : new Rect((int) left, (int) top, (int) Math.ceil(right), (int) Math.ceil(bottom));
    }
}
