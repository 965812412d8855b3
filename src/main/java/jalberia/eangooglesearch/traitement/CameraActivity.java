/*
 * Runs a camera screen that scans product barcodes and, when a frame has none, falls back to
 * reading its text. onCreate sets up shared app state, then either asks for the camera permission
 * or binds a back-camera preview and a frame analyzer. Each frame goes from the analyzer to ML Kit
 * barcode scanning. A barcode that passes TraiteXzing's check and matches the format choice stored
 * in administration2 opens FenResScan with that value. An empty barcode result after the first
 * goes to text recognition, which passes the text to DonneesExtraction_scan. The static act and
 * cnt let the other scan classes reach this activity's views and context.
 */
package jalberia.eangooglesearch.traitement;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.Image;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import jalberia.eangooglesearch.R;
import jalberia.eangooglesearch.variables.Logs;
import jalberia.eangooglesearch.variables.MainVar;
import jalberia.eangooglesearch.vu.FenResScan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CameraActivity extends AppCompatActivity {
    private static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    private static final int CAMERA_REQUEST_CODE = 10;
    /**
     * Set in onCreate only when the camera permission is already held. AspectPourEtat,
     * ChangeColor, FenetreManage and DonneesExtraction_scan reach views and contexts through act
     * and cnt, so these must be set before any scan result arrives.
     */
    public static Activity act;
    public static Context cnt;
    private ProcessCameraProvider cameraProvider;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * The last frame given to the analyzer. It stays open until a tap on the preview closes it.
     */
    private ImageProxy imageProxy;
    private PreviewView previewView;
    /**
     * Static buffer shared by every scan path. It is cleared and refilled with exactly one value
     * before each FenResScan is opened.
     */
    private static ArrayList<String> resultaScanTampon = new ArrayList<>();
    private ImageAnalysis imageAnalysis = null;
    /**
     * True until the first barcode or text result arrives. While it is true, an empty result
     * neither shows the failure state nor starts a text scan. Both success handlers then set it to
     * false.
     */
    private boolean isfirst = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers the request made in requestPermission.
        if (requestCode != CAMERA_REQUEST_CODE) {
            return;
        }
        // Restarts the activity once the permission is granted, so onCreate runs again and this
        // time sets up the camera.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            finish();
            startActivity(getIntent());
        }
    }

    /**
     * Permission is checked and requested through MainVar.act rather than through this activity.
     * onCreate calls MainVar.init(this) before either of these methods runs.
     */
    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(MainVar.act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(MainVar.act, CAMERA_PERMISSION, CAMERA_REQUEST_CODE);
    }

    private void theme(Activity activity) {
        Window window = activity.getWindow();
        // Clears the translucent status flag and enables drawing of the system bar backgrounds, so
        // the black colors set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getSupportActionBar returns null when the theme has no action bar, and the catch
            // absorbs the resulting exception.
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        theme(this);
        setContentView(R.layout.activity_camera);
        MainVar.init(this);
        Logs.initLogs();
        ManageBdd.init_Base(this);
        new GereTypeEan(this);
        // Without the permission, the camera, act, cnt, the tap listener and Main are all skipped.
        // onRequestPermissionsResult restarts the activity after a grant.
        if (!hasCameraPermission()) {
            requestPermission();
            return;
        }
        act = this;
        cnt = this;
        this.previewView = findViewById(R.id.previewView);
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The provider arrives asynchronously. This listener runs on the main executor and binds
        // the preview and analysis once the future resolves. A failed future is only printed,
        // which leaves the preview empty.
        this.cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    CameraActivity.this.cameraProvider = CameraActivity.this.cameraProviderFuture.get();
                    CameraActivity.this.bindImageAnalysis(CameraActivity.this.cameraProvider);
                } catch (ExecutionException | InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
        // A tap on the preview starts a scan. It releases the held frame, shows the charge
        // indicator (AspectPourEtat hides it again) and rebuilds the analysis use case.
        findViewById(R.id.previewView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraActivity.this.imageProxy != null) {
                    // The analyzer never closes its frames. Under CameraX's keep-only-latest
                    // strategy no further frame is delivered until the current one is closed, so
                    // this close is what lets analysis move on.
                    CameraActivity.this.imageProxy.close();
                }
                CameraActivity.this.findViewById(R.id.charge).setVisibility(View.VISIBLE);
                CameraActivity.this.traitementDeLimage();
            }
        });
        // Built only on the permission path, after camera setup has been scheduled.
        new Main();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 with RESULT_OK is voice input. Only the first recognition result is used, and
        // it goes to both the search field and the result window.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> resultat = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            resultaScanTampon.clear();
            resultaScanTampon.add(SaisieVocalTraite.formatRes(resultat.get(0)));
            ((EditText) findViewById(R.id.recherche)).setText(SaisieVocalTraite.formatRes(resultat.get(0)));
            new FenResScan(resultaScanTampon);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds an analysis use case at a target of 1280x720 and stores it in the field. Each frame's
     * media image is wrapped together with its rotation, so ML Kit reads it upright.
     */
    private ImageAnalysis traitementDeLimage() {
        // Only the latest frame is kept. The analyzer runs on the main thread, so every frame's
        // processing competes with the UI.
        this.imageAnalysis = new ImageAnalysis.Builder().setTargetResolution(new Size(1280, 720)).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        this.imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(ImageProxy image) {
                // The frame is kept open in imageProxy so the next preview tap can close it.
                CameraActivity.this.imageProxy = image;
                Image mediaImage = CameraActivity.this.imageProxy.getImage();
                // getImage can return null. Such frames are skipped and are not passed to any
                // scanner.
                if (mediaImage != null) {
                    InputImage inputImage = InputImage.fromMediaImage(mediaImage, CameraActivity.this.imageProxy.getImageInfo().getRotationDegrees());
                    CameraActivity.this.scanneTraitement(inputImage);
                }
            }
        });
        return this.imageAnalysis;
    }

    /**
     * Binds analysis and preview on the back camera to this activity's lifecycle, so CameraX
     * starts and stops them along with the activity.
     */
    private void bindImageAnalysis(ProcessCameraProvider cameraProvider) {
        ImageAnalysis imageAnalysis = traitementDeLimage();
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        preview.setSurfaceProvider(this.previewView.createSurfaceProvider());
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview);
    }

    private void scanneTraitement(InputImage image) {
        scanBarCode(image);
    }

    /**
     * Runs ML Kit Latin text recognition on the frame and closes the client in both outcomes.
     * Non-empty text goes to DonneesExtraction_scan, which reports success or failure itself. On
     * failure nothing is shown.
     */
    private void scanTxt(final InputImage image) {
        final TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        recognizer.process(image).addOnSuccessListener(new OnSuccessListener<Text>() {
            @Override
            public void onSuccess(Text texts) {
                recognizer.close();
                if (texts != null && texts.getText().length() > 0) {
                    new DonneesExtraction_scan(texts.getText());
                } else if (!CameraActivity.this.isfirst) {
                    new AspectPourEtat(false, "-1");
                }
                CameraActivity.this.isfirst = false;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                recognizer.close();
            }
        });
    }

    /**
     * Formats are filtered in the success handler below, by the typeChoi value read from the
     * database for each result.
     */
    private void scanBarCode(final InputImage image) {
        final BarcodeScanner traiteBar = BarcodeScanning.getClient();
        new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A, Barcode.FORMAT_EAN_8).build();
        traiteBar.process(image).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
            @Override
            public void onSuccess(List<Barcode> barcodes) {
                traiteBar.close();
                // The choice is the eanChc value of the last row read, or 0 if the table has no
                // row. BaseCreation seeds the table with the value 2.
                SQLiteDatabase base = ManageBdd.getBase();
                Cursor cursorRes = base.rawQuery("select eanChc from administration2", null);
                int typeChoi = 0;
                while (cursorRes.moveToNext()) {
                    typeChoi = cursorRes.getInt(0);
                }
                cursorRes.close();
                if (barcodes != null && barcodes.size() > 0) {
                    // Barcodes are tried in list order. The first one that passes TraiteXzing and
                    // matches the choice is shown, and the loop stops. For example, with choice 0
                    // and a single EAN-8 barcode, nothing is shown and no text scan runs.
                    for (Barcode barcode : barcodes) {
                        TraiteXzing tezt = new TraiteXzing(new ImageView(CameraActivity.cnt), barcode.getRawValue());
                        if (tezt.isValide()) {
                            int format = barcode.getFormat();
                            // Choice 2 accepts EAN-13, UPC-A and EAN-8; choice 0 accepts EAN-13
                            // and UPC-A only; choice 1 accepts EAN-8 only.
                            if (typeChoi == 2) {
                                if (format == Barcode.FORMAT_EAN_13 || format == Barcode.FORMAT_UPC_A || format == Barcode.FORMAT_EAN_8) {
                                    new AspectPourEtat(true, "-1");
                                    CameraActivity.resultaScanTampon.clear();
                                    CameraActivity.resultaScanTampon.add(barcode.getRawValue());
                                    new FenResScan(CameraActivity.resultaScanTampon);
                                    break;
                                }
                            } else if (typeChoi == 0) {
                                if (format == Barcode.FORMAT_EAN_13 || format == Barcode.FORMAT_UPC_A) {
                                    new AspectPourEtat(true, "-1");
                                    CameraActivity.resultaScanTampon.clear();
                                    CameraActivity.resultaScanTampon.add(barcode.getRawValue());
                                    new FenResScan(CameraActivity.resultaScanTampon);
                                    break;
                                }
                            } else if (typeChoi == 1 && format == Barcode.FORMAT_EAN_8) {
                                new AspectPourEtat(true, "-1");
                                CameraActivity.resultaScanTampon.clear();
                                CameraActivity.resultaScanTampon.add(barcode.getRawValue());
                                new FenResScan(CameraActivity.resultaScanTampon);
                                break;
                            }
                        }
                    }
                } else if (!CameraActivity.this.isfirst) {
                    CameraActivity.this.scanTxt(image);
                }
                CameraActivity.this.isfirst = false;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A scanner failure closes the client and shows the failure state, even on the
                // first frame.
                traiteBar.close();
                new AspectPourEtat(false, "-1");
            }
        });
    }
}
