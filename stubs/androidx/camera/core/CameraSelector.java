package androidx.camera.core;

/** Stand-in for CameraX's CameraSelector: there is one stand-in camera, whatever the lens asked. */
public class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static class Builder {
        /**
         * The lens is ignored, where CameraX picks a camera by it.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
