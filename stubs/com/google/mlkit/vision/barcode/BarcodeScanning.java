package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's BarcodeScanning: gives the ZXing-backed scanner, for every format. */
public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
