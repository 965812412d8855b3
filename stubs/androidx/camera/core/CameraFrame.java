/*
 * getTimestamp, getTransform and getScalingMode give fixed zeros and close does nothing, unlike
 * android.media.Image, whose close frees the frame's buffers.
 */
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera device: a frame is the picture file named by the system property
 * camera.image, read when the frame is taken, or a blank (white) frame when it is unset. Its one
 * plane holds the frame's luminance, one byte a pixel.
 */
class CameraFrame extends Image {
    private final int width;
    private final int height;
    private final ByteBuffer luminance;

    private CameraFrame(int width, int height, ByteBuffer luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }

    static CameraFrame take() {
        String path = System.getProperty("camera.image");
        if (path == null || path.isEmpty()) {
            ByteBuffer blank = ByteBuffer.allocateDirect(640 * 480);
            while (blank.hasRemaining()) {
                blank.put((byte) 255);
            }
            blank.flip();
            return new CameraFrame(640, 480, blank);
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteBuffer luminance = ByteBuffer.allocateDirect(picture.getWidth() * picture.getHeight());
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                int lum = (299 * ((rgb >> 16) & 255) + 587 * ((rgb >> 8) & 255) + 114 * (rgb & 255)) / 1000;
                luminance.put((byte) lum);
            }
        }
        luminance.flip();
        return new CameraFrame(picture.getWidth(), picture.getHeight(), luminance);
    }

    @Override
    public int getFormat() {
        return ImageFormat.Y8;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return new Plane[] {new Plane() {
            @Override
            public int getRowStride() {
                return width;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return luminance.duplicate();
            }
        }};
    }

    @Override
    public void close() {
    }
}
