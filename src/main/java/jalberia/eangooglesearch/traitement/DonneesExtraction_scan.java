/*
 * Pulls product codes out of recognised text and reports the outcome on the camera screen. The
 * constructor does all the work synchronously. extractDonnees finds digit runs that fit the format
 * choice in administration2, keeps those TraiteXzing accepts and passes the list to VarAppPht.
 * doInBackground then copies codes not yet buffered into a static buffer. onPostExecute opens
 * FenResScan with the buffer or shows the failure state, and then empties the buffer.
 */
package jalberia.eangooglesearch.traitement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import jalberia.eangooglesearch.variables.Logs;
import jalberia.eangooglesearch.variables.VarAppPht;
import jalberia.eangooglesearch.vu.FenResScan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DonneesExtraction_scan {
    /**
     * Static, so it is shared by all instances. doInBackground fills it and each onPostExecute
     * clears it at the end.
     */
    private static ArrayList<String> resultaScanTampon = new ArrayList<>();
    private String data;
    /**
     * -1 until extraction starts, then the number of accepted matches. A code found twice is
     * counted twice.
     */
    private int i = -1;
    private ArrayList<String> resultaScan = new ArrayList<>();
    boolean isTrouve = false;
    public Logs var = new Logs();

    public int getLengthRes() {
        return this.i;
    }

    public ArrayList<String> getResultaScan() {
        return this.resultaScan;
    }

    public DonneesExtraction_scan(String data) {
        this.data = data;
        Logs.initLogs();
        doInBackground();
        onPostExecute();
    }

    private void extractDonnees(String rest) {
        var.addLogs("Start extraction");
        this.i = 0;
        String rest2 = rest;
        SQLiteDatabase base = ManageBdd.getBase();
        // The choice is the eanChc value of the last row, or 0 when there is none. Choice 2
        // searches 13, 12 and 8 digits; 0 searches 13 and 12; 1 searches 8. Any other value
        // searches nothing, so i stays 0 and VarAppPht is not updated.
        Cursor cursorRes = base.rawQuery("select eanChc from administration2", null);
        int typeChoi = 0;
        while (cursorRes.moveToNext()) {
            typeChoi = cursorRes.getInt(0);
        }
        cursorRes.close();
        if (typeChoi == 2) {
            var.addLogs("check ean 13");
            Matcher matcher = Pattern.compile("([0-9]{13})").matcher(rest);
            while (matcher.find()) {
                var.addLogs("find: " + matcher.group());
                var.addLogs("test validité");
                String temp = FonctionsGlobal.supEspace(matcher.group());
                TraiteXzing tezt = new TraiteXzing(new ImageView(CameraActivity.cnt), temp);
                if (tezt.isValide()) {
                    var.addLogs("validé enregistrer");
                    this.i++;
                    this.resultaScan.add(temp);
                    // Each accepted code is replaced by two spaces in rest2, so the later, shorter
                    // searches do not find its digits again. For example, if 4006381333931 is
                    // accepted in "x 4006381333931 y", the 12-digit search sees "x    y".
                    rest2 = rest2.replaceAll(temp, "  ");
                }
            }
            var.addLogs("check ean 12");
            // A 13-digit run rejected above stays in rest2, so this pass tests its first 12
            // digits. Longer runs are split into consecutive 12-digit pieces.
            Matcher matcher2 = Pattern.compile("([0-9]{12})").matcher(rest2);
            while (matcher2.find()) {
                var.addLogs("find: " + matcher2.group());
                var.addLogs("test validité");
                String temp2 = FonctionsGlobal.supEspace(matcher2.group());
                TraiteXzing tezt2 = new TraiteXzing(new ImageView(CameraActivity.cnt), temp2);
                if (tezt2.isValide()) {
                    var.addLogs("validé enregistrer");
                    this.i++;
                    rest2 = rest2.replaceAll(temp2, "  ");
                    // A 12-digit code is stored with a leading 0 to make 13 digits: 036000291452
                    // becomes 0036000291452.
                    this.resultaScan.add("0" + temp2);
                }
            }
            var.addLogs("check ean 8");
            // Leftover longer runs are cut into consecutive 8-digit pieces, each tested on its
            // own. Here the matched text, not the supEspace result, is what gets blanked.
            Matcher matcher3 = Pattern.compile("([0-9]{8})").matcher(rest2);
            while (matcher3.find()) {
                var.addLogs("find: " + matcher3.group());
                var.addLogs("test validité");
                String temp3 = FonctionsGlobal.supEspace(matcher3.group());
                TraiteXzing tezt3 = new TraiteXzing(new ImageView(CameraActivity.cnt), temp3);
                if (tezt3.isValide()) {
                    this.i++;
                    this.resultaScan.add(temp3);
                    rest2 = rest2.replaceAll(matcher3.group(), "  ");
                    var.addLogs("validé enregistrer");
                }
            }
            var.addLogs("transfert donnée");
            VarAppPht.setListScanGen(this.resultaScan);
        } else if (typeChoi == 0) {
            var.addLogs("check ean 13");
            Matcher matcher4 = Pattern.compile("([0-9]{13})").matcher(rest2);
            while (matcher4.find()) {
                var.addLogs("find: " + matcher4.group());
                var.addLogs("test validité");
                String temp4 = FonctionsGlobal.supEspace(matcher4.group());
                TraiteXzing tezt4 = new TraiteXzing(new ImageView(CameraActivity.cnt), temp4);
                if (tezt4.isValide()) {
                    var.addLogs("validé enregistrer");
                    this.i++;
                    this.resultaScan.add(temp4);
                    rest2 = rest2.replaceAll(temp4, "  ");
                }
            }
            var.addLogs("check ean 12");
            Matcher matcher5 = Pattern.compile("([0-9]{12})").matcher(rest2);
            while (matcher5.find()) {
                var.addLogs("find: " + matcher5.group());
                var.addLogs("test validité");
                String temp5 = FonctionsGlobal.supEspace(matcher5.group());
                TraiteXzing tezt5 = new TraiteXzing(new ImageView(CameraActivity.cnt), temp5);
                if (tezt5.isValide()) {
                    var.addLogs("validé enregistrer");
                    this.i++;
                    rest2 = rest2.replaceAll(temp5, "  ");
                    this.resultaScan.add("0" + temp5);
                }
            }
            var.addLogs("transfert donnée");
            VarAppPht.setListScanGen(this.resultaScan);
        } else if (typeChoi == 1) {
            var.addLogs("check ean 8");
            Matcher matcher6 = Pattern.compile("([0-9]{8})").matcher(rest2);
            while (matcher6.find()) {
                var.addLogs("find: " + matcher6.group());
                var.addLogs("test validité");
                String temp6 = FonctionsGlobal.supEspace(matcher6.group());
                TraiteXzing tezt6 = new TraiteXzing(new ImageView(CameraActivity.cnt), temp6);
                if (tezt6.isValide()) {
                    this.i++;
                    this.resultaScan.add(temp6);
                    rest2 = rest2.replaceAll(matcher6.group(), "  ");
                    var.addLogs("validé enregistrer");
                }
            }
            var.addLogs("transfert donnée");
            VarAppPht.setListScanGen(this.resultaScan);
        }
        var.addLogs("fin de process");
    }

    /**
     * Called directly from the constructor, on the caller's thread. Only codes not already in the
     * buffer are added, so a code found twice in one text is kept once. isTrouve becomes true only
     * if at least one code is added.
     */
    private Void doInBackground() {
        this.var.addLogs("doInBackground()");
        extractDonnees(this.data);
        Iterator<String> it = this.resultaScan.iterator();
        while (it.hasNext()) {
            String ligne = it.next();
            if (!resultaScanTampon.contains(ligne)) {
                resultaScanTampon.add(ligne);
                this.isTrouve = true;
            }
        }
        return null;
    }

    public static ArrayList<String> getResultaScanTampon() {
        return resultaScanTampon;
    }

    /**
     * Shows success and opens FenResScan with the buffered codes when any were added, and shows
     * the failure state otherwise.
     */
    private void onPostExecute() {
        this.var.addLogs("postExecute");
        if (this.isTrouve) {
            this.var.addLogs("trouvé");
            new AspectPourEtat(true, "-1");
            new FenResScan(resultaScanTampon);
        } else {
            this.var.addLogs("pas trouvé");
            new AspectPourEtat(false, "-1");
        }
        this.var.addLogs("FINAL!!");
        // The buffer is emptied after FenResScan has been given it, so the next extraction starts
        // with no codes.
        resultaScanTampon.clear();
    }
}
