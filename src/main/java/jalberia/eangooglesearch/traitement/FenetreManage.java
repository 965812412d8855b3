/*
 * Fills the result window's image, title, content, extension area and button row, looking up each
 * view on CameraActivity.act by an id that FenVar returns. The button row is looked up in the
 * field initialiser, which runs before the constructor body, and is emptied at once, so every new
 * instance starts with no buttons.
 */
package jalberia.eangooglesearch.traitement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.eangooglesearch.variables.FenVar;

public class FenetreManage {
    private FenVar fenVar = new FenVar();
    private LinearLayout but = CameraActivity.act.findViewById(this.fenVar.getBut());

    public FenetreManage() {
        this.but.removeAllViews();
    }

    public void setImg(int resId) {
        ((ImageView) CameraActivity.act.findViewById(this.fenVar.getImg())).setImageResource(resId);
    }

    public void setTitre(String val) {
        String temp = TraiteString.formateStr(val, 0);
        // Titles longer than 35 characters after formatting are cut to 35 and "..." is added, so a
        // 40-character title becomes 38 characters.
        if (temp.length() > 35) {
            temp = temp.substring(0, 35) + "...";
        }
        ((TextView) CameraActivity.act.findViewById(this.fenVar.getTitre())).setText(temp);
    }

    public void setContentT(View view) {
        LinearLayout content = CameraActivity.act.findViewById(this.fenVar.getContentT());
        content.removeAllViews();
        content.addView(view);
    }

    public void setExt(View view) {
        LinearLayout content = CameraActivity.act.findViewById(this.fenVar.getExt());
        content.removeAllViews();
        content.addView(view);
    }

    /**
     * Toggles visibility: VISIBLE becomes GONE, while GONE or INVISIBLE becomes VISIBLE.
     */
    public void displayExt() {
        LinearLayout content = CameraActivity.act.findViewById(this.fenVar.getExt());
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
        }
    }

    public void addBut(View but) {
        // The view must be a Button, or the cast throws. Its label is reformatted before it is
        // added to the row.
        Button th = (Button) but;
        th.setText(TraiteString.formateStr(th.getText().toString(), 0));
        this.but.addView(th);
    }

    public void supBut() {
        this.but.removeAllViews();
    }
}
