/*
 * Builds a vertical, centred layout with one card per scanned value. Each card stacks an image
 * view, passed with the value to TraiteXzing, above the value's text, inside a white rounded box
 * with a black border. Tapping a card opens the Google search prefix followed by that value
 * through FonctionsGlobal.ouvreLien.
 */
package jalberia.eangooglesearch.vu;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalberia.eangooglesearch.traitement.CameraActivity;
import jalberia.eangooglesearch.traitement.FonctionsGlobal;
import jalberia.eangooglesearch.traitement.TraiteXzing;
import jalberia.eangooglesearch.variables.MainVar;

import java.util.ArrayList;

public class FenResScanContent extends LinearLayout{

	public FenResScanContent(ArrayList<String> list) {
		super(CameraActivity.cnt);
		removeAllViews();
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		
		// Cards follow list order, and duplicate values give duplicate cards.
		for(final String val : list){
			LinearLayout line = line(val);
			
			addView(line);
		}
	}
	
	private LinearLayout line(String val){
		LinearLayout coucheGlobal = new LinearLayout(CameraActivity.cnt);
		TextView text = new TextView(CameraActivity.act);
		ImageView image = new ImageView(CameraActivity.act);
		
		text.setText(val);
		
		// Passes the image view and the value to TraiteXzing; the created object is not kept.
		new TraiteXzing(image, val);
		
		// The card wraps its content, while the image fills the width and height the card gives
		// it.
		LinearLayout.LayoutParams paramsContour = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams paramsComposant = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		coucheGlobal.setOrientation(LinearLayout.VERTICAL);
		
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.WHITE);
		gd.setCornerRadius(35);
		gd.setStroke(2, Color.BLACK);
		
		coucheGlobal.setBackground(gd);
		// Top and bottom margins of 10 space the cards apart; they take effect because
		// paramsContour is applied to the card further down.
		paramsContour.setMargins(0, 10, 0, 10);
		coucheGlobal.setPadding(10, 25, 10, 15);
		
		text.setTextColor(Color.parseColor("#000000"));
		
		coucheGlobal.setLayoutParams(paramsContour);
		image.setLayoutParams(paramsComposant);
		text.setTextSize(17);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		coucheGlobal.addView(image);
		coucheGlobal.addView(text);
		
		coucheGlobal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FonctionsGlobal.ouvreLien(MainVar.DomaineImgGoogle+val);
			}
		});
		
		return coucheGlobal;
	}
}
