package jalberia.eangooglesearch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalberia.eangooglesearch.traitement.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start of the app (README): Robolectric, as host, launches CameraActivity from the launcher
 * intent, grants CAMERA on the prompt as a user would, and prints what the screen shows; with no
 * popup open it taps the preview once, as a user does to scan again, and prints again. The camera
 * shows the picture named by -Dcamera.image. Kept out of the test run: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {
    @Test
    public void demarre() {
        Application application = RuntimeEnvironment.getApplication();
        // The shadow player needs MediaInfo for each sound the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent lanceur = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity ecran = Robolectric.buildActivity(CameraActivity.class, lanceur).setup().get();
        // A prompt shows only while CAMERA is missing; code 10 and result 0 (granted) answer it,
        // and the screen then restarts itself, so the started intent is built anew.
        if (shadowOf(ecran).getLastRequestedPermission() != null) {
            shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
            ecran.onRequestPermissionsResult(10, new String[] {Manifest.permission.CAMERA}, new int[] {0});
            ecran = Robolectric.buildActivity(CameraActivity.class, shadowOf(ecran).getNextStartedActivity()).setup().get();
        }
        // Lets the first frame's result reach the screen before printing.
        shadowOf(Looper.getMainLooper()).idle();
        if (!affiche(ecran)) {
            System.out.println("(tap on the preview)");
            ecran.findViewById(R.id.previewView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            affiche(ecran);
        }
    }

    /**
     * Prints the open popup, if any, and tells whether there was one.
     */
    private static boolean affiche(Activity ecran) {
        if (ecran.findViewById(R.id.fenetre).getVisibility() != View.VISIBLE) {
            System.out.println("No popup open.");
            return false;
        }
        System.out.println("Popup: " + ((TextView) ecran.findViewById(R.id.fenTitre)).getText());
        lignes(ecran.findViewById(R.id.fenContent));
        return true;
    }

    /**
     * Depth first, printing every TextView and skipping other views, such as the drawn codes.
     */
    private static void lignes(View vue) {
        if (vue instanceof TextView) {
            System.out.println("  " + ((TextView) vue).getText());
        } else if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                lignes(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
