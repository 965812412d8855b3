/*
 * Keeps the chosen barcode type (0 = EAN-13, 1 = EAN-8, 2 = both) in column eanChc of table
 * administration2 and shows it on two tappable labels. The constructor loads the stored value.
 * Each tap then changes the shared statut field, repaints both labels through couleursPourType and
 * writes the new value back. Selected labels are orange, bold and upper case.
 */
package jalberia.eangooglesearch.traitement;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import jalberia.eangooglesearch.R;

public class GereTypeEan{

	private TextView ean13,ean8; 
	private int statut = 0; //0 = 13; 1 = 8; 2 = les deux
	/**
	 * Read when the object is built, so ManageBdd.init_Base must already have run.
	 */
	private SQLiteDatabase bdd = ManageBdd.getBase();
	public GereTypeEan(Activity act){
		//Liaison variable/vue
		ean13 = act.findViewById(R.id.ean13);
		ean8  = act.findViewById(R.id.ean8);

		//On récupère l'option en cache
		Cursor c = bdd.rawQuery("select eanChc from administration2",null);

		// If several rows exist the last one read wins; with no row statut stays 0.
		while (c.moveToNext()){
			statut = c.getInt(0);
			couleursPourType(statut);
		}	
		c.close();
	
		//Autre options | si sur 13 et click on bascule sur 8
		ean13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A tap on EAN13 only adds or removes EAN-13 while EAN-8 is on: 1 becomes 2 and 2
				// becomes 1, and 0 stays. The update has no WHERE clause, so every row gets the
				// value.
				if(statut == 1){
					statut = 2;						
					couleursPourType(statut);
				}
				else if(statut == 2){
					statut = 1;
					couleursPourType(statut);
				}
				String sql = "update administration2 set eanChc="+statut;
				bdd.execSQL(sql);
			}
		});
		//Autre options | si sur 8 et click on bascule sur 13
		ean8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same rule as the EAN13 handler: 0 becomes 2 and 2 becomes 0, so the last
				// remaining type can't be switched off.
				if(statut == 0){
					statut = 2;
					couleursPourType(statut);
				}
				else if(statut == 2){
					statut = 0;
					couleursPourType(statut);
				}
				String sql = "update administration2 set eanChc="+statut;
				bdd.execSQL(sql);
			}
		});
	}	
	//Pour changer les couleurs en fonction du type de Ean
	private void couleursPourType(int statut){
		if(statut == 0){//Si 13
			ean13.setText("EAN13");
			ean13.setTextColor(Color.parseColor("#F64803"));
		    ean13.setTypeface(Typeface.DEFAULT_BOLD);
			ean8.setText("ean8");
			ean8.setTextColor(Color.parseColor("#FFFFFF"));
		    ean8.setTypeface(Typeface.DEFAULT);
		}
		else if(statut == 1){//Si 8
			ean8.setText("EAN8");
			ean8.setTextColor(Color.parseColor("#F64803"));
		    ean8.setTypeface(Typeface.DEFAULT_BOLD);
			ean13.setText("ean13");
			ean13.setTextColor(Color.parseColor("#FFFFFF"));
		    ean13.setTypeface(Typeface.DEFAULT);
		}
		else{//Si les 2
			ean13.setText("EAN13");
			ean13.setTextColor(Color.parseColor("#F64803"));
		    ean13.setTypeface(Typeface.DEFAULT_BOLD);
			
			ean8.setText("EAN8");
			ean8.setTextColor(Color.parseColor("#F64803"));
		    ean8.setTypeface(Typeface.DEFAULT_BOLD);
		}
	}
}
