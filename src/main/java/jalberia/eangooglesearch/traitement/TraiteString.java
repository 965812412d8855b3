package jalberia.eangooglesearch.traitement;

public class TraiteString{
    //Vérifie si la chaine cible est contenue dans la chaine source
    public static boolean isDansString(String source, String cible){
		// A null source raises the exception and gives false; so does a null cible.
		try{
        	return source.contains(cible);
		}catch(NullPointerException e){
			return false;
		}
    }
    //Formate une chaine : majuscule en tête, le reste en minuscules
    //Mode 0 = retire le point final
    //Autre mode = ajoute un point final s'il manque
    public static String formateStr(String txt, int mode){
    	String txtForm = "";
    	if(mode == 0){
    	    // txt must hold at least one character, otherwise substring throws.
    	    txtForm = txt.substring(0,1).toUpperCase()+txt.substring(1).toLowerCase();
    	    if(txtForm.charAt(txtForm.length()-1) == '.'){
    	    	txtForm = txtForm.substring(0,txtForm.length()-1);
    	    }
    	}
    	else{
    		txtForm = txt.substring(0,1).toUpperCase()+txt.substring(1).toLowerCase();
    	    // Example: "BONJOUR" gives "Bonjour." here, but "Bonjour" in mode 0.
    	    if(txtForm.charAt(txtForm.length()-1) != '.'){
    	    	txtForm = txtForm+".";
    	    }
    	}
		return txtForm;
    	
    }
	public static String getString(int id){
		return CameraActivity.act.getResources().getString(id);
	}
	public static String limiteStr(int nbrMaxis, String txt){



		if(txt.length() > nbrMaxis){
			// The "..." comes after the cut, so the result can be up to nbrMaxis+3 characters
			// long.
			txt = txt.substring(0, nbrMaxis)+"...";
		}

		return txt;
	}
	public static String[] explodeStr(String news){
		// Empty fields at the end are dropped by split: "a,b,," gives two items.
		return news.split(",");
	}
}
