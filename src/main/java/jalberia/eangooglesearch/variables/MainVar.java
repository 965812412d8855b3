/*
 * Holds the current activity, stored also as the context, for static access, plus the Google
 * search URL prefix that values are appended to.
 */
package jalberia.eangooglesearch.variables;

import android.app.Activity;
import android.content.Context;

public class MainVar {
	public static Activity act;
	public static Context cnt;
	public static String DomaineImgGoogle = "https://www.google.com/search?q=";
	
	public static void init(Activity activity){
		cnt=activity;
		act=activity;
	}
}
