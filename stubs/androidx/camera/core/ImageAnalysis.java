package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageAnalysis: once bound, it hands the stand-in camera's frames to its
 * analyzer through the analyzer's executor, one at a time, keeping the latest (backpressure
 * STRATEGY_KEEP_ONLY_LATEST): the next frame is taken only when the previous ImageProxy is closed.
 */
public class ImageAnalysis {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Takes the next frame from the camera and hands it on to the analyzer. */
    public void nextFrame() {
        final ImageProxy frame = new ImageProxy(CameraFrame.take(), this);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                analyzer.analyze(frame);
            }
        });
    }

    public static class Builder {
        /**
         * This and the strategy setter ignore their argument, unlike CameraX.
         */
        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
