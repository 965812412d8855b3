package com.google.mlkit.vision.barcode;

import com.google.zxing.Result;

/**
 * Stand-in for ML Kit's Barcode (ML Kit's detectors run in Android native code that cannot load
 * here): a code that ZXing decoded, with ML Kit's number for its format.
 */
public class Barcode {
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
                return 1;
            case CODE_39:
                return 2;
            case CODE_93:
                return 4;
            case CODABAR:
                return 8;
            case EAN_13:
                return 32;
            case EAN_8:
                return 64;
            case ITF:
                return 128;
            case UPC_A:
                return 512;
            case UPC_E:
                return 1024;
            default:
                return -1;
        }
    }
}
