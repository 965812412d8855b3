/*
 * Shows scan results in the shared popup: the first list entry becomes the title, every entry
 * becomes a row built by FenResScanContent, and one button closes the window.
 */
package jalberia.eangooglesearch.vu;

import android.view.View;
import android.widget.Button;

import jalberia.eangooglesearch.R;
import jalberia.eangooglesearch.traitement.CameraActivity;
import jalberia.eangooglesearch.traitement.TraiteString;

import java.util.ArrayList;

public class FenResScan extends FenetrePerso{
	
	public FenResScan(ArrayList<String> list) {
		CameraActivity.act.findViewById(R.id.charge).setVisibility(View.GONE);
		// The list must not be empty, because get(0) throws IndexOutOfBoundsException on an empty
		// list.
		makeTitre(list.get(0));
		makeContentT(list);
		makeBut();
		setImg(R.mipmap.ic_launcher);
	}
	
	private void makeTitre(String titre){
		setTitre(titre);
	}
	
	private void makeContentT(ArrayList<String> list){
		FenResScanContent content = new FenResScanContent(list);
		setContentT(content);
	}
	
	private void makeBut(){
		ArrayList<Button> listBut=new ArrayList<>();
		
		listBut.add(unBouton(TraiteString.getString(R.string.fermer)));
		addBut(listBut);
		
		// The only button closes the window through the static ferme.
		listBut.get(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ferme();
			}
		});
	}
}
