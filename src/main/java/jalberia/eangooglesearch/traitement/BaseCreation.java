package jalberia.eangooglesearch.traitement;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "maDb" database at version 1. onUpgrade does nothing, so raising the version number
 * would keep the old schema as it is.
 */
public class BaseCreation extends SQLiteOpenHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public BaseCreation(Context applicationContext) {
        super(applicationContext, "maDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table holds one row, the barcode type choice, and is seeded with 2, which the
        // scanners treat as accepting every supported format.
        db.execSQL("create table if not exists administration2(`eanChc` integer)");
        db.execSQL("insert into administration2 values(2);");
    }

    /**
     * Returns the last count value read. The table name and where clause are joined into the SQL
     * text, and only the param values are bound.
     */
    public int compteTable(String nameTable, String whereReq, String[] param, SQLiteDatabase db) {
        String requete = "select count(*) from " + nameTable + " " + whereReq;
        Cursor curseur = db.rawQuery(requete, param);
        int compteRes = 0;
        while (curseur.moveToNext()) {
            compteRes = curseur.getInt(0);
        }
        curseur.close();
        return compteRes;
    }
}
