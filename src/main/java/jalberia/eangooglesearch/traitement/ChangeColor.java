/*
 * Flashes the etatColor panel with a given drawable. onPreExecute shows the panel on the UI
 * thread, the background step sleeps 5 ms, and onPostExecute hides it again. The constructor calls
 * execute(), so it must be invoked on the main thread, and each instance runs only once.
 */
package jalberia.eangooglesearch.traitement;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import jalberia.eangooglesearch.R;

public class ChangeColor extends AsyncTask<String, Integer, Void> {
    RelativeLayout colorPan;
    int design = -1;

    public ChangeColor(int design, int delai) {
        this.design = design;
        this.colorPan = CameraActivity.act.findViewById(R.id.etatColor);
        execute();
    }

    @Override
    protected Void doInBackground(String... strings) {
        try {
            Thread.sleep(5L);
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void unused) {
        this.colorPan.setVisibility(View.GONE);
    }

    @Override
    protected void onPreExecute() {
        this.colorPan.setBackgroundResource(this.design);
        this.colorPan.setVisibility(View.VISIBLE);
    }
}
