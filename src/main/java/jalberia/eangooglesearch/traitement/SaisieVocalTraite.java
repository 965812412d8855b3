/*
 * Handles the microphone icon: a short press launches speech recognition, and a press held over
 * two seconds opens the log window. The constructor binds the icon into the static field txt
 * before clickOnVoc attaches the listener. formatRes turns recognized French speech into a digit
 * string. It first replaces spelled-out numbers, then drops everything except digits and dots.
 */
package jalberia.eangooglesearch.traitement;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import jalberia.eangooglesearch.R;
import jalberia.eangooglesearch.variables.MainVar;
import jalberia.eangooglesearch.vu.FenLogs;

public class SaisieVocalTraite {
    private static long time;
    private static ImageView txt;
    public SaisieVocalTraite() {
        txt = MainVar.act.findViewById(R.id.dev);
        clickOnVoc();
    }
    public static void clickOnVoc() {
        // Appui court sur le micro = reconnaissance vocale, appui de plus de 2 s = fenêtre des logs
        txt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //On récupère la date
                    time = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A press down at 1000 ms and up at 3500 ms lasts 2500 ms, so the logs open.
                    // Exactly 2000 ms still starts speech.
                    if(System.currentTimeMillis()-time > 2000){
                        new FenLogs();
                    }
                    else {
                        startSpeech();
                    }
                }
                return true;
            }
        });
	}
    //on lance la reconnaissance
    public static void startSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "");

        // The recognized text comes back through the activity's onActivityResult with request code
        // 1.
        MainVar.act.startActivityForResult(intent, 1);
    }
    // traitement du résultat
    public static String formatRes(String str){
        // Words must be replaced before symbols are stripped, or the spelled numbers would be
        // deleted as letters.
        str = formatChangeMot(str);
        str = formatSymbole(str);
        return str;
    }
    // Supprime tout ce qui n'est pas des chiffres, ni de point
    private static String formatSymbole(String txt){
        txt = txt.replaceAll("[^\\d.]", "");
        return txt;
    }
    // Remplace les nombres dits en toutes lettres par leurs chiffres
    private static String formatChangeMot(String str){
        String[] word = {"z\u00e9ro","un","deux","de","trois","quatre","cinq","six","sept","huit","neuf","dix"
            ,"z\u00e9ros","uns","deux","trois","quatres","cinqs","sixs","septs","huits","neufs","dixs"
            ,"cent","cents","sang","sangs","sans","sens","mille","milles"};

        String[] new_word = {"0","1","2","2","3","4","5","6","7","8","9","10"
            ,"0","1","2","3","4","5","6","7","8","9","10"
            ,"00","00","00","00","00","00","000","000"};

        // word and new_word are parallel arrays walked by index, and each entry replaces
        // substrings anywhere in the text. "quatre cent" becomes "4 00", and formatSymbole then
        // gives "400". "cents" is already turned into "00s" by the earlier "cent" entry.
        int passe = 0;
        for (String i : new_word) {
            str = str.replace(word[passe], i);
            passe+=1;
        }
        return str;
    }
}
