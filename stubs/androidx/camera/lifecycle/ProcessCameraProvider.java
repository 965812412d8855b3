package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served and the camera is a device):
 * binding starts the stand-in camera for the bound ImageAnalysis, which then receives its first
 * frame.
 */
public class ProcessCameraProvider {
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    /**
     * Owner and selector are ignored, where CameraX ties the camera to the owner's lifecycle.
     */
    public void bindToLifecycle(Activity owner, CameraSelector cameraSelector, Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).nextFrame();
            }
        }
    }
}
