package androidx.camera.core;

/** Stand-in for CameraX's Preview: the stand-in camera draws no preview. */
public class Preview {
    public interface SurfaceProvider {
    }

    /**
     * Ignored, where CameraX draws the preview onto it.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
