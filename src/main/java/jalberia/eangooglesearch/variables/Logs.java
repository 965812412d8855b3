/*
 * Keeps one static numbered log shared by all instances; initLogs resets the counter and text, and
 * each addLogs appends a line.
 */
package jalberia.eangooglesearch.variables;

public class Logs {
	private static String logs;
	private static int cpt;
	
	public static void initLogs(){
		cpt=0;
		logs="";
	}
	
	public void addLogs(String newlog){
		cpt++;
		// For example, after initLogs, addLogs("scan") appends "1- scan." and then a CRLF line
		// break.
		logs=logs+cpt+"- "+newlog+".\r\n";
	}
	
	public String getLog(){
		return logs;
	}
}
