/*
 * Static holder of scan state that every caller shares: the list of scanned values, the current
 * file and table, the search list and table, and a code key.
 */
package jalberia.eangooglesearch.variables;

import java.util.ArrayList;

public class VarAppPht {
	private static ArrayList<String> listScanGen=new ArrayList<>();
	/**
	 * Each of these strings starts as "-1" and keeps that value until its setter runs.
	 */
	private static String fileEnCoursInstance="-1", tableTestEnCours="-1", rechercheListe="-1", rechercheTable="-1";
	/**
	 * Starts at -1 until setClefCode is called.
	 */
	private static int clefCode=-1 ;
	
	public static String getFileEnCours(){
		return fileEnCoursInstance;
	}
	
	public static void setFileEnCours(String val){
		fileEnCoursInstance=val;
	}
	
	public static void settableTestEnCours(String val){
		tableTestEnCours=val;
	}
	
	public static String gettableTestEnCours(){
		return tableTestEnCours;
	}
	
	/**
	 * Returns the live list, not a copy, so a caller that adds to it changes the shared state.
	 */
	public static ArrayList<String> getListScanGen() {
		return listScanGen;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list are seen
	 * here too.
	 */
	public static void setListScanGen(ArrayList<String> addlistScanGen) {
		VarAppPht.listScanGen = addlistScanGen;
	}

	public static String getRechercheListe() {
		return rechercheListe;
	}

	public static String getRechercheTable() {
		return rechercheTable;
	}

	public static void setRechercheListe(String rechercheListe) {
		VarAppPht.rechercheListe = rechercheListe;
	}

	public static void setRechercheTable(String rechercheTable) {
		VarAppPht.rechercheTable = rechercheTable;
	}

	public static int getClefCode() {
		return clefCode;
	}

	public static void setClefCode(int clefCode) {
		VarAppPht.clefCode = clefCode;
	}

	
}
