/*
 * Starts the manual and voice input views by constructing them, without keeping either reference.
 */
package jalberia.eangooglesearch.traitement;

import jalberia.eangooglesearch.vu.SaisieManuelle;
import jalberia.eangooglesearch.vu.SaisieVocal;

public class Main {
	public Main(){
		new SaisieManuelle();
		new SaisieVocal();
	}
}
