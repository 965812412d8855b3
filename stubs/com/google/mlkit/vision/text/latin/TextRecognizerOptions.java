package com.google.mlkit.vision.text.latin;

/** Stand-in for ML Kit's Latin TextRecognizerOptions: the stand-in recognizer reads English text. */
public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
