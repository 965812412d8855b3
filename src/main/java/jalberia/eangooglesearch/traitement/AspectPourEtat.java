/*
 * Signals a scan outcome on the camera screen: it hides the charge indicator, plays one of two
 * sounds and flashes the etatColor panel through ChangeColor, with shape_valide for a valid scan
 * and shape_retry otherwise.
 */
package jalberia.eangooglesearch.traitement;

import android.media.MediaPlayer;
import android.view.View;

import jalberia.eangooglesearch.R;

public class AspectPourEtat {
    public AspectPourEtat(boolean isValide, String code) {
        init(isValide, code);
    }

    private void init(boolean isValide, String code) {
        CameraActivity.act.findViewById(R.id.charge).setVisibility(View.GONE);
        int color = R.drawable.shape_retry;
        MediaPlayer son;
        if (isValide) {
            color = R.drawable.shape_valide;
            son = MediaPlayer.create(CameraActivity.act, R.raw.val);
        } else {
            son = MediaPlayer.create(CameraActivity.act, R.raw.none);
        }
        // Every call creates a new player, so each one releases itself once its sound has
        // finished.
        son.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        son.start();
        new ChangeColor(color, 0);
    }
}
