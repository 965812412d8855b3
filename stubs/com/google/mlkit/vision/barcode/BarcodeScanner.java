package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's BarcodeScanner (ML Kit's detectors run in Android native code that cannot
 * load here): decodes every barcode of the frame with ZXing's readers, all formats. The task gives
 * an empty list when there is none and fails when decoding itself fails.
 */
public class BarcodeScanner {
    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        try {
            Image frame = image.getMediaImage();
            ByteBuffer buffer = frame.getPlanes()[0].getBuffer();
            byte[] luminance = new byte[buffer.remaining()];
            buffer.get(luminance);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(luminance,
                    frame.getWidth(), frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false)));
            List<Barcode> barcodes = new ArrayList<>();
            try {
                Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                for (Result result : results) {
                    barcodes.add(new Barcode(result));
                }
            } catch (NotFoundException e) {
                // no barcode in this frame
            }
            // Complete on return, where ML Kit's task completes later on its own threads.
            return Tasks.forResult(barcodes);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public void close() {
        // ZXing's readers hold nothing to release.
    }
}
