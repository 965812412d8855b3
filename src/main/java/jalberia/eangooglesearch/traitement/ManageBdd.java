/*
 * Holds one shared writable database. init_Base opens it through BaseCreation and getBase returns
 * it, and it is null until init_Base has run.
 */
package jalberia.eangooglesearch.traitement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ManageBdd{

	private static SQLiteDatabase bdd;

	public static void init_Base(Context cnt){
        bdd = new BaseCreation(cnt).getWritableDatabase();
	}
	public static SQLiteDatabase getBase(){
		return bdd;
	}	
}
