package com.google.mlkit.vision.text;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;

import java.io.File;

/**
 * Stand-in for ML Kit's TextRecognizer (ML Kit's recognizer runs in Android native code that
 * cannot load here): reads the frame's text with Tesseract (Tess4J and Debian's libtesseract5 with
 * its English data). The task gives the text, empty when there is none, and fails when OCR cannot
 * run; without the trained data tesseract would abort the whole process, so that is checked first.
 */
public class TextRecognizer {
    private static final File TESSDATA = new File("/usr/share/tesseract-ocr/5/tessdata");

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (!new File(TESSDATA, "eng.traineddata").isFile()) {
            return Tasks.forException(new IllegalStateException("no Tesseract data in " + TESSDATA));
        }
        try {
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA.getPath());
            Image frame = image.getMediaImage();
            String text = tesseract.doOCR(frame.getWidth(), frame.getHeight(), frame.getPlanes()[0].getBuffer(), null, 8);
            // Complete on return, where ML Kit's task completes later.
            return Tasks.forResult(new Text(text.trim()));
        } catch (Exception e) {
            return Tasks.forException(e);
        } catch (UnsatisfiedLinkError e) {
            return Tasks.forException(new IllegalStateException(e));
        }
    }

    public void close() {
        // Each process call frees its own Tesseract handle, so nothing is held here.
    }
}
