/*
 * Turns the text confirmed in an EditText into a result screen. On Enter or the Done action, a
 * non-empty entry is put alone into a shared list, and that list is handed to FenResScan.
 */
package jalberia.eangooglesearch.traitement;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import jalberia.eangooglesearch.vu.FenResScan;

import java.util.ArrayList;

public class SaisieManuelleTraite{
	private EditText edtTxt;
	/**
	 * Static, so every instance reuses one list. It is cleared before each entry and so holds a
	 * single value.
	 */
	private static ArrayList<String> resultaScanTampon = new ArrayList<String>();

	//Récup les listener depuis le début
	public SaisieManuelleTraite(EditText edt){
		edtTxt = edt;
		//Pour valider le clavier
		valideClavier();
	}
	//Gère le clavier
	private void valideClavier(){
		edtTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {

				if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
					if(!edtTxt.getText().toString().equals("") && edtTxt.getText().toString() != null){

						resultaScanTampon.clear();
						resultaScanTampon.add(edtTxt.getText().toString());

						new FenResScan(resultaScanTampon);
					}
				}
				// Returning false leaves the action unconsumed, so the editor keeps its default
				// handling.
				return false;
			}
		});
	}
}
