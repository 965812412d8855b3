package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's BarcodeScannerOptions: the app builds them but hands them to no scanner. */
public class BarcodeScannerOptions {
    public static class Builder {
        /**
         * Formats are dropped, where ML Kit limits decoding to them.
         */
        public Builder setBarcodeFormats(int... formats) {
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions();
        }
    }
}
