/*
 * Drives CameraActivity under Robolectric through what a user does with it: each test puts a
 * picture in the camera (a barcode drawn by ZXing or lines of text), launches the screen through
 * lance and then reads the popup's title and cards, the flash colour, the sounds played or the
 * type choice saved in the database. The camera reads the file named by the camera.image property
 * each time a frame is taken, so a picture must be set before lance or before tape to reach that
 * frame. The screen, its database and the system property are shared state, which is why the
 * property is cleared after each test.
 */
package jalberia.eangooglesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import jalberia.eangooglesearch.traitement.CameraActivity;
import jalberia.eangooglesearch.traitement.DonneesExtraction_scan;
import jalberia.eangooglesearch.traitement.ManageBdd;
import jalberia.eangooglesearch.variables.MainVar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The jobs of ../shared/JOBS.md, run through CameraActivity as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Every data source handed to a MediaPlayer, in the order the screen sets them, so sons.get(0)
     * is the first sound of the test; it is filled by the info provider installed in lance.
     */
    private final ArrayList<DataSource> sons = new ArrayList<>();

    @After
    public void camera() {
        // Without this a picture shown by one test would be read by the next test's first frame;
        // unset, the camera gives a blank white frame.
        System.clearProperty("camera.image");
    }

    /** Launches the screen with CAMERA granted, as the host does, and runs the camera's first frame. */
    private CameraActivity lance() {
        // Granted before the build, so the screen goes straight to the camera instead of asking
        // and restarting itself as in j1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A MediaPlayer cannot be prepared in Robolectric without media info for its source; each
        // sound gets a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sons.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Runs the work the screen posted to the main looper, so the popup, flash and sounds are
        // in place before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the preview, as a user does to scan again. */
    private static void tape(Activity activity) {
        activity.findViewById(R.id.previewView).performClick();
        // The scan started by the click posts its results, which land only once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void montre(BufferedImage image) throws Exception {
        File file = File.createTempFile("camera", ".png");
        // The file is removed when the JVM exits, so the frame must be read during the test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // Points the camera at the file; the next frame taken reads it.
        System.setProperty("camera.image", file.getPath());
    }

    private static void montreCode(String code, BarcodeFormat format) throws Exception {
        // 400 by 160 is the size asked of ZXing; the matrix may come back larger if the code needs
        // more modules, so the image takes the matrix's own size.
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, 400, 160);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black and the rest white, giving the high contrast a decoder
                // needs.
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        montre(image);
    }

    private static void montreTexte(String... lignes) throws Exception {
        // Rows of 80 pixels below a 100-pixel top margin: two lines give a 900 by 260 image, with
        // baselines at y 100 and 180.
        BufferedImage image = new BufferedImage(900, 100 + 80 * lignes.length, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        // A new grey image is all zeros, that is black, so it is painted white before the black
        // text is drawn.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        for (int i = 0; i < lignes.length; i++) {
            g.drawString(lignes[i], 40, 100 + 80 * i);
        }
        g.dispose();
        montre(image);
    }

    private static boolean ouverte(Activity activity) {
        return activity.findViewById(R.id.fenetre).getVisibility() == View.VISIBLE;
    }

    private static String titre(Activity activity) {
        return ((TextView) activity.findViewById(R.id.fenTitre)).getText().toString();
    }

    /** What the popup's content holds: the list of cards, or the log text. */
    private static View contenu(Activity activity) {
        return ((LinearLayout) activity.findViewById(R.id.fenContent)).getChildAt(0);
    }

    /** Card i of the popup: the drawn barcode above the code. */
    private static LinearLayout carte(Activity activity, int i) {
        return (LinearLayout) ((LinearLayout) contenu(activity)).getChildAt(i);
    }

    /** The text of each card of the popup. */
    private static ArrayList<String> lignes(Activity activity) {
        ArrayList<String> lignes = new ArrayList<>();
        for (int i = 0; i < ((LinearLayout) contenu(activity)).getChildCount(); i++) {
            // Child 0 of a card is the barcode image, child 1 the text view holding the code.
            lignes.add(((TextView) carte(activity, i).getChildAt(1)).getText().toString());
        }
        return lignes;
    }

    private static int flash(Activity activity) {
        // The resource the flash view's background was made from, for example
        // R.drawable.shape_valide after a good scan or shape_retry after an empty one.
        return shadowOf(activity.findViewById(R.id.etatColor).getBackground()).getCreatedFromResId();
    }

    private static DataSource son(int raw) {
        // The android.resource URI of a raw resource, the form the assertions compare with what
        // sons recorded.
        return DataSource.toDataSource("android.resource://jalberia.eangooglesearch/" + raw);
    }

    private static int choixSauve() {
        // Reads the first row of administration2; the assertion fails the test if the table has no
        // row, and the cursor is closed before returning.
        Cursor c = ManageBdd.getBase().rawQuery("select eanChc from administration2", null);
        assertTrue(c.moveToNext());
        int choix = c.getInt(0);
        c.close();
        return choix;
    }

    @Test
    public void j1LancementDemandeLaCameraPuisRedemarre() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Without CAMERA granted, the screen asks for it with request code 10.
        assertEquals(10, shadow.getLastRequestedPermission().requestCode);
        // 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(10, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertTrue(activity.isFinishing());
        // On the grant the screen finishes and starts its own intent again, so the restart
        // launches the same screen.
        assertEquals(activity.getIntent(), shadow.getNextStartedActivity());

        CameraActivity relancee = lance();
        // After the relaunch the saved choice reads 2 and both labels are in capitals.
        assertEquals(2, choixSauve());
        assertEquals("EAN13", ((TextView) relancee.findViewById(R.id.ean13)).getText().toString());
        assertEquals("EAN8", ((TextView) relancee.findViewById(R.id.ean8)).getText().toString());
    }

    @Test
    public void j2CodeBarresScanneOuvreLaFenetre() throws Exception {
        montreCode("3017620422003", BarcodeFormat.EAN_13);
        CameraActivity activity = lance();
        assertTrue(ouverte(activity));
        assertEquals("3017620422003", titre(activity));
        assertEquals(1, lignes(activity).size());
        assertEquals("3017620422003", lignes(activity).get(0));
        // The card draws the scanned code as a bitmap above its text.
        assertTrue(((ImageView) carte(activity, 0).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.shape_valide, flash(activity));
        assertEquals(son(R.raw.val), sons.get(0));

        // With the property cleared, the frame taken after the tap is blank white, so nothing is
        // found: retry flash and the none sound, played second.
        System.clearProperty("camera.image");
        tape(activity);
        assertEquals(R.drawable.shape_retry, flash(activity));
        assertEquals(son(R.raw.none), sons.get(1));
    }

    @Test
    public void j3ChoixDuTypeSauveEtApplique() throws Exception {
        CameraActivity activity = lance();
        activity.findViewById(R.id.ean8).performClick();
        // Clicking ean8 and then ean13 both leave 0 saved.
        assertEquals(0, choixSauve());
        activity.findViewById(R.id.ean13).performClick();
        assertEquals(0, choixSauve());

        montreCode("96385074", BarcodeFormat.EAN_8);
        CameraActivity relancee = lance();
        // The saved 0 survives the relaunch; with it, the ean8 label is lower case and the EAN-8
        // picture opens no popup.
        assertEquals(0, choixSauve());
        assertEquals("ean8", ((TextView) relancee.findViewById(R.id.ean8)).getText().toString());
        assertTrue(!ouverte(relancee));

        relancee.findViewById(R.id.ean8).performClick();
        relancee.findViewById(R.id.ean13).performClick();
        // Clicking ean8 and then ean13 again saves 1, after which the tapped frame's EAN-8 code is
        // read.
        assertEquals(1, choixSauve());
        tape(relancee);
        assertEquals("96385074", titre(relancee));
    }

    @Test
    public void j8CarteOuvreLaRechercheEtFermerFerme() throws Exception {
        montreCode("3017620422003", BarcodeFormat.EAN_13);
        CameraActivity activity = lance();
        carte(activity, 0).performClick();
        Intent recherche = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, recherche.getAction());
        // The card opens the image search address for its code with ACTION_VIEW.
        assertEquals(MainVar.DomaineImgGoogle + "3017620422003", recherche.getDataString());

        ((LinearLayout) activity.findViewById(R.id.fenBut)).getChildAt(0).performClick();
        // The popup's first button hides the window.
        assertTrue(!ouverte(activity));
    }

    @Test
    public void j4CodesLusDansLeTexte() throws Exception {
        // Both codes have correct check digits (see ReglesTest), one EAN-13 and one EAN-8, each
        // inside other words.
        montreTexte("Lot 3017620422003", "Ref 96385074");
        CameraActivity activity = lance();
        // The launch's frame opens nothing here; only after the tap are the codes listed, in the
        // order of the text.
        assertTrue(!ouverte(activity));
        tape(activity);
        assertTrue(ouverte(activity));
        assertEquals("[3017620422003, 96385074]", lignes(activity).toString());
    }

    @Test
    public void j5CodeSaisi() {
        CameraActivity activity = lance();
        EditText recherche = activity.findViewById(R.id.recherche);
        recherche.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty entry opens no popup.
        assertTrue(!ouverte(activity));

        recherche.setText("3017620422003");
        recherche.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(ouverte(activity));
        assertEquals("3017620422003", titre(activity));

        recherche.setText("3017620422004");
        // The Enter key submits the entry just as the Done action does.
        recherche.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("3017620422004", titre(activity));
        ImageView code = (ImageView) carte(activity, 0).getChildAt(0);
        // A code with a wrong check digit still gets a card titled with it, but its picture is the
        // broken-image drawable instead of a barcode.
        assertEquals(R.drawable.ic_broken_image, shadowOf(code.getDrawable()).getCreatedFromResId());
    }

    /** Holds the mic for duree ms (the app times the press by the wall clock). */
    private static void appuie(Activity activity, long duree) throws InterruptedException {
        View micro = activity.findViewById(R.id.dev);
        long debut = SystemClock.uptimeMillis();
        micro.dispatchTouchEvent(MotionEvent.obtain(debut, debut, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(duree);
        micro.dispatchTouchEvent(MotionEvent.obtain(debut, debut + duree, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void j6CodeDicte() throws Exception {
        CameraActivity activity = lance();
        appuie(activity, 100);
        ShadowActivity.IntentForResult demande = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, demande.intent.getAction());
        assertEquals(1, demande.requestCode);

        ArrayList<String> entendu = new ArrayList<>();
        // Only the first alternative counts: its spaces are dropped to give the 13-digit code in
        // the field and the popup title.
        entendu.add("3 0 1 7 6 2 0 4 2 2 0 0 3");
        entendu.add("autre");
        shadowOf(activity).receiveResult(demande.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, entendu));
        assertEquals("3017620422003", ((EditText) activity.findViewById(R.id.recherche)).getText().toString());
        assertEquals("3017620422003", titre(activity));
    }

    @Test
    public void j7FenetreDeDebug() throws Exception {
        CameraActivity activity = lance();
        appuie(activity, 2100);
        // A 2100 ms press, unlike the 100 ms one of j6, opens the debug popup; with nothing logged
        // it shows R.A.S.
        assertEquals("Debug", titre(activity));
        assertEquals("R.A.S", ((TextView) contenu(activity)).getText().toString());

        // Creating an extraction writes the log that the next long press shows, starting with the
        // doInBackground line.
        new DonneesExtraction_scan("ref 96385074");
        appuie(activity, 2100);
        assertTrue(((TextView) contenu(activity)).getText().toString().startsWith("1- doInBackground().\r\n2- Start extraction."));
    }
}
