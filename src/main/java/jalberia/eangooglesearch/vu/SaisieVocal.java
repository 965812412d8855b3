/*
 * Only creates a SaisieVocalTraite and keeps no reference to it.
 */
package jalberia.eangooglesearch.vu;

import jalberia.eangooglesearch.traitement.SaisieVocalTraite;

public class SaisieVocal {

	public SaisieVocal() {
		new SaisieVocalTraite();
	}

}
