/*
 * Rotation is always 0 here, and close leaves the wrapped Image open, unlike CameraX, whose close
 * closes the underlying Image.
 */
package androidx.camera.core;

import android.media.Image;

/** Stand-in for CameraX's ImageProxy: closing it lets the camera send its next frame. */
public class ImageProxy implements AutoCloseable {
    private final Image image;
    private final ImageAnalysis analysis;
    private boolean closed;

    ImageProxy(Image image, ImageAnalysis analysis) {
        this.image = image;
        this.analysis = analysis;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public int getRotationDegrees() {
                return 0;
            }
        };
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            analysis.nextFrame();
        }
    }
}
