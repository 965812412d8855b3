/*
 * Gives each part of the shared popup window (frame, image, title, content, extra area, buttons)
 * its layout view id.
 */
package jalberia.eangooglesearch.variables;

import jalberia.eangooglesearch.R;

public class FenVar {
	//fenetre
	public int getFen(){
		return R.id.fenetre;
	}
	
	public int getImg(){
		return R.id.fenImg;
	}
	
	public int getTitre(){
		return R.id.fenTitre;
	}
	
	public int getContentT(){
		return R.id.fenContent;
	}
	
	public int getExt(){
		return R.id.fenExt;
	}
	
	public int getBut(){
		return R.id.fenBut;
	}
}
