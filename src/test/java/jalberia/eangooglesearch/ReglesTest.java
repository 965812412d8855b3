/*
 * Checks the rules directly on the classes the screen uses: check-digit validity through
 * TraiteXzing, text formatting and title cutting through TraiteString and FenetreManage, and the
 * codes DonneesExtraction_scan finds in a text. A CameraActivity is launched before each test
 * because TraiteXzing needs a view context, the title lands in the screen's fenTitre, and clicking
 * the ean8 and ean13 boxes changes which codes the extraction keeps.
 */
package jalberia.eangooglesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;
import android.widget.TextView;

import jalberia.eangooglesearch.traitement.CameraActivity;
import jalberia.eangooglesearch.traitement.DonneesExtraction_scan;
import jalberia.eangooglesearch.traitement.FenetreManage;
import jalberia.eangooglesearch.traitement.TraiteString;
import jalberia.eangooglesearch.traitement.TraiteXzing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules that the jobs rest on: code validity, text formatting and the extraction of codes. */
@RunWith(RobolectricTestRunner.class)
public class ReglesTest {
    private CameraActivity activity;

    @Before
    public void lance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    private boolean valide(String code) {
        // Only isValide is read; the ImageView just gives TraiteXzing somewhere to draw.
        return new TraiteXzing(new ImageView(activity), code).isValide();
    }

    private static String extrait(String texte) {
        return new DonneesExtraction_scan(texte).getResultaScan().toString();
    }

    @Test
    public void validiteParLongueurEtCleDeControle() {
        // EAN-8 check: weights 3,1,3,1,3,1,3 on 9638507 give 27+6+9+8+15+0+21 = 86, and 90 − 86 =
        // 4, the last digit; 5 instead fails.
        assertTrue(valide("96385074"));
        assertFalse(valide("96385075"));
        assertTrue(valide("036000291452"));
        assertFalse(valide("036000291453"));
        assertTrue(valide("3017620422003"));
        assertFalse(valide("3017620422004"));
        // Eight, twelve and thirteen digits pass with a correct check digit; five digits never do.
        assertFalse(valide("12345"));
    }

    @Test
    public void formateStrEtTitreCoupe() {
        // Mode 0 drops a final period and keeps only the first letter upper case; mode 1 adds a
        // period when missing.
        assertEquals("Bonjour", TraiteString.formateStr("BONJOUR.", 0));
        assertEquals("Bonjour.", TraiteString.formateStr("BONJOUR", 1));
        assertEquals("Bonjour.", TraiteString.formateStr("bonjour.", 1));

        new FenetreManage().setTitre("a123456789012345678901234567890123456789");
        // The 40-character title keeps its first 35 characters, capitalised, then "...".
        assertEquals("A1234567890123456789012345678901234...",
                ((TextView) activity.findViewById(R.id.fenTitre)).getText().toString());
    }

    @Test
    public void extractionDesCodes() {
        // A wrong check digit gives no code.
        assertEquals("[]", extrait("3017620422004"));
        // A 12-digit code is found among words and padded with a leading 0 to 13 digits.
        assertEquals("[0036000291452]", extrait("prix 036000291452"));
        assertEquals("[4983725406356]", extrait("4983725406356"));

        activity.findViewById(R.id.ean8).performClick();
        // After the ean8 click, the EAN-8 in the text is no longer kept.
        assertEquals("[0036000291452]", extrait("036000291452 96385074"));
        activity.findViewById(R.id.ean8).performClick();
        activity.findViewById(R.id.ean13).performClick();
        // After ean8 again and ean13, the 13 digits give 49837254, their first eight, itself a
        // valid EAN-8 (weighted sum 86, check 4).
        assertEquals("[49837254]", extrait("4983725406356"));
    }
}
