/*
 * Builds a debug popup on the shared window: it hides the loading view, sets the title "debug",
 * shows the accumulated log text in white, adds one close button, then sets the launcher icon.
 */
package jalberia.eangooglesearch.vu;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalberia.eangooglesearch.R;
import jalberia.eangooglesearch.traitement.CameraActivity;
import jalberia.eangooglesearch.traitement.TraiteString;
import jalberia.eangooglesearch.variables.Logs;

import java.util.ArrayList;

public class FenLogs extends FenetrePerso{

	public FenLogs() {
		// A new Logs instance still reads the static text, so every entry logged so far appears.
		Logs logs = new Logs();
		CameraActivity.act.findViewById(R.id.charge).setVisibility(View.GONE);
		makeTitre("debug");
		makeContentT(logs.getLog());
		makeBut();
		setImg(R.mipmap.ic_launcher);
	}
	
	private void makeTitre(String titre){
		setTitre(titre);
	}
	
	private void makeContentT(String content){
		TextView text = new TextView(CameraActivity.act);
		// An empty log shows the placeholder "R.A.S" instead of a blank area.
		if(content.equals("")){
			text.setText("R.A.S");
		}else{
			text.setText(content);
		}
		
		text.setTextColor(Color.parseColor("#ffffff"));
		
		text.setTextSize(15);
		
		setContentT(text);
	}
	
	private void makeBut(){
		ArrayList<Button> listBut=new ArrayList<>();
		
		listBut.add(unBouton(TraiteString.getString(R.string.fermer)));
		addBut(listBut);
		
		// Index 0 is the only button in the list; clicking it hides the shared window through
		// ferme.
		listBut.get(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ferme();
			}
		});
	}
}
