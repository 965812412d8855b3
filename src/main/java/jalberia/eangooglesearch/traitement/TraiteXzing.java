package jalberia.eangooglesearch.traitement;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.mlkit.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import jalberia.eangooglesearch.R;

import java.util.EnumMap;
import java.util.Map;

public class TraiteXzing{
	private boolean isValide; 
	public boolean isValide() {
		return isValide;
	}
	public TraiteXzing(ImageView codeBar, String txt){
		Bitmap efiBitMap;
		// Length chooses the format: 8 gives EAN-8, 12 gives UPC-A, and anything else is tried as
		// EAN-13.
		if(txt.length() == 8){
			// Requested size is 400 px wide by 75 px high; the writer may return a different size.
			efiBitMap = getBitmap(txt, Barcode.FORMAT_EAN_8, 400, 75);
			if(efiBitMap != null){//Tout est bon on peut l'afficher
				isValide = true;
				codeBar.setImageBitmap(efiBitMap);
			}
			else{//Souci on évite le crash
				isValide = false;
				codeBar.setImageResource(R.drawable.ic_broken_image);
			}
		}
		else if(txt.length() == 12){
			efiBitMap = getBitmap(txt, Barcode.FORMAT_UPC_A, 400, 75);
			if(efiBitMap != null){//Tout est bon on peut l'afficher
				isValide = true;
				codeBar.setImageBitmap(efiBitMap);
			}
			else{//Souci on évite le crash
				isValide = false;
				codeBar.setImageResource(R.drawable.ic_broken_image);
			}
		}
		else{
			// When encoding fails, isValide is false and the broken-image icon is shown instead of
			// throwing.
			efiBitMap = getBitmap(txt, Barcode.FORMAT_EAN_13, 400, 75);
			if(efiBitMap != null){//Tout est bon on peut l'afficher
				isValide = true;
				codeBar.setImageBitmap(efiBitMap);
			}
			else{//Souci on évite le crash
				isValide = false;
				codeBar.setImageResource(R.drawable.ic_broken_image);
			}
		}
	}
	public static Bitmap getBitmap(String strEncode, int typeFormat, int pixSize, int maxPix){
		BarcodeFormat format = convertToZXingFormat(typeFormat);
		Bitmap bmap = null;
		try {
			bmap = encodeAsBitmap(strEncode, format, pixSize, maxPix);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bmap;
	}
	/**
	 * Takes the Barcode format codes; any code not listed falls back to CODE_128.
	 */
	private static BarcodeFormat convertToZXingFormat(int format) {
		switch (format) {
			case Barcode.FORMAT_CODE_128:
				return BarcodeFormat.CODE_128;
			case Barcode.FORMAT_CODE_39:
				return BarcodeFormat.CODE_39;
			case Barcode.FORMAT_CODE_93:
				return BarcodeFormat.CODE_93;
			case Barcode.FORMAT_CODABAR:
				return BarcodeFormat.CODABAR;
			case Barcode.FORMAT_EAN_13:
				return BarcodeFormat.EAN_13;
			case Barcode.FORMAT_EAN_8:
				return BarcodeFormat.EAN_8;
			case Barcode.FORMAT_ITF:
				return BarcodeFormat.ITF;
			case Barcode.FORMAT_UPC_A:
				return BarcodeFormat.UPC_A;
			case Barcode.FORMAT_UPC_E:
				return BarcodeFormat.UPC_E;
			default:
				return BarcodeFormat.CODE_128;
		}
	}

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	private static Bitmap encodeAsBitmap(
			String r,//Valeur à encoder dans le codeBar
			BarcodeFormat format, //Type de Format
			int px,//Largeur en pixel
			int maxPx)// Hauteur en pixel
			throws WriterException {
		if (r == null)
			return null;
		String encoding = guessAppropriateEncoding(r);
		// hintMap stays null for text limited to Latin-1, so the writer uses its default charset.
		Map<EncodeHintType, Object> hintMap = null;
		if (encoding != null) {
			hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
		}
		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix result;
		try {
			result = writer.encode(r, format, px, maxPx, hintMap);
		} catch (IllegalArgumentException iae) {
			// Unsupported format
			return null;
		}
		int width = result.getWidth();
		int height = result.getHeight();
		// Row-major order, with each row starting at y*width to match setPixels with stride width.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
			}
		}

		Bitmap bitmap;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	// UTF-8 dès qu'un caractère dépasse 0xFF, sinon encodage par défaut
	private static String guessAppropriateEncoding(CharSequence contents) {
		for (int i = 0; i < contents.length(); i++) {
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		return null;
	}
}
