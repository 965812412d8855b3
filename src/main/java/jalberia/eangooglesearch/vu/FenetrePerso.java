/*
 * Base for popups that all reuse one window view in the activity. The constructor finds and shows
 * that view, marks it open and creates a FenetreManage, to which the title, image, content, extra
 * and button setters delegate. The window view, the open flag and the current-window label are
 * static, so only one popup state exists at a time and ferme can close it from anywhere.
 */
package jalberia.eangooglesearch.vu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jalberia.eangooglesearch.R;
import jalberia.eangooglesearch.traitement.CameraActivity;
import jalberia.eangooglesearch.traitement.FenetreManage;
import jalberia.eangooglesearch.variables.FenVar;

import java.util.ArrayList;

public class FenetrePerso{
	/**
	 * Label of the current window; ferme sets it to the string "null".
	 */
	private static String encours="FenetrePerso";
	private static RelativeLayout fen;
	private static FenVar var;
	protected FenetreManage manage;
	private static boolean ouvert;

	public FenetrePerso() {
		manage = new FenetreManage();
		var = new FenVar();
		// Reassigns the static fen on every construction, so ferme hides the view found most
		// recently.
		fen=CameraActivity.act.findViewById(var.getFen());
		fen.setVisibility(RelativeLayout.VISIBLE);
		ouvert = true;
	}

	public void setImg(int ressource){
		manage.setImg(ressource);
	}
	
	public static void setFenetreEnCours(String ref){
		encours=ref;
	}
	
	public static String getFenetreEnCours(){
		return encours;
	}
	
	public void setTitre(String Titre){
		manage.setTitre(Titre);
	}
	
	public void setContentT(View content){
		manage.setContentT(content);
	}
	
	public void setExt(View Ext){
		manage.setExt(Ext);
	}
	
	public void addBut(ArrayList<Button> boutons){
		// Every button shares this params object with weight 50, so all buttons carry equal
		// weight.
		LinearLayout.LayoutParams paramsBoutons = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 50f);
		for(Button but : boutons){
			but.setBackgroundResource(R.drawable.shape_boutton_fen);
			but.setPadding(10, 10, 10, 10);
			
			but.setLayoutParams(paramsBoutons);
			but.setTextColor(Color.parseColor("#06F309"));
			but.setTextSize(16);
			but.setTypeface(Typeface.DEFAULT_BOLD);
			
			manage.addBut(but);
		}
	}
	
	public Button unBouton(String text){
		Button but = new Button(CameraActivity.cnt);
		but.setText(text);
		return but;
	}
	
	public static void ferme(){
		setFenetreEnCours("null");
		// When no window was ever built, fen is null, so only the label resets and ouvert keeps
		// its value.
		if(fen!=null){
			ouvert = false;
			fen.setVisibility(RelativeLayout.GONE);
		}
	}
	
	public static boolean isOuvert(){
		return ouvert;
	}
}
