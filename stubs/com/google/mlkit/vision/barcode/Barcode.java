package com.google.mlkit.vision.barcode;

import com.google.zxing.Result;

/**
 * Stand-in for ML Kit's Barcode (ML Kit's detectors run in Android native code that cannot load
 * here): a code that ZXing decoded, with ML Kit's number for its format.
 */
public class Barcode {
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;

    private final Result result;

    Barcode(Result result) {
        this.result = result;
    }

    public String getRawValue() {
        return result.getText();
    }

    public int getFormat() {
        switch (result.getBarcodeFormat()) {
            case CODE_128:
                return FORMAT_CODE_128;
            case CODE_39:
                return FORMAT_CODE_39;
            case CODE_93:
                return FORMAT_CODE_93;
            case CODABAR:
                return FORMAT_CODABAR;
            case EAN_13:
                return FORMAT_EAN_13;
            case EAN_8:
                return FORMAT_EAN_8;
            case ITF:
                return FORMAT_ITF;
            case UPC_A:
                return FORMAT_UPC_A;
            case UPC_E:
                return FORMAT_UPC_E;
            default:
                // QR, PDF417, Aztec and Data Matrix codes give -1 here, where ML Kit has constants
                // for them.
                return -1;
        }
    }
}
