/*
 * Static helpers for the rest of the app: resource strings, short toasts, space removal, info
 * logging and opening a link in a viewing activity. Toasts need MainVar.cnt and links need
 * MainVar.act to be set before the call.
 */
package jalberia.eangooglesearch.traitement;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import jalberia.eangooglesearch.variables.MainVar;

public class FonctionsGlobal{

	public static String getString(Activity act,int id){
		return act.getResources().getString(id);
	}
	public static void myToast(String txt){
		// MainVar.cnt must be set before the first call.
		Toast myToast = Toast.makeText(MainVar.cnt, txt, Toast.LENGTH_SHORT);
		myToast.show();
	}

	public static String supEspace(String txt){
		// Removes only the space character, so tabs and newlines stay; "12 34" gives "1234".
		return txt.replaceAll(" ","");
	}
	public static void myLog(String txt){
		Log.i("DebugJalberia--- : ",txt);
	}
	public static void ouvreLien(String lien){
			Intent i = new Intent(Intent.ACTION_VIEW);
			// NO_HISTORY keeps the viewer out of the back stack, and NEW_DOCUMENT with
			// MULTIPLE_TASK opens it in a new task on each call.
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			i.setData(Uri.parse(lien));

			// si aucune activité n'est trouvée on réessaie une seconde fois
			if (!MyStartActivity(i)) {
				i.setData(Uri.parse(lien));
				MyStartActivity(i);
			}
	}
	private static boolean MyStartActivity(Intent aIntent) {
			try {
			MainVar.act.startActivity(aIntent);
				return true;
			}
		catch (ActivityNotFoundException e) {
				return false;
		}
	}
}
