/*
 * Finds the search text field in the current activity and hands it to SaisieManuelleTraite,
 * without keeping the created object.
 */
package jalberia.eangooglesearch.vu;

import android.widget.EditText;

import jalberia.eangooglesearch.R;
import jalberia.eangooglesearch.traitement.SaisieManuelleTraite;
import jalberia.eangooglesearch.variables.MainVar;

public class SaisieManuelle {

	public SaisieManuelle() {
		EditText editSearch = MainVar.act.findViewById(R.id.recherche);
		
		new SaisieManuelleTraite(editSearch);
	}

}
