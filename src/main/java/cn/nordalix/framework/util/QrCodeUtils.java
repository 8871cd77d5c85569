/*
 * Draws text as a QR code: ZXing's QRCodeWriter yields a bit matrix at the requested pixel size,
 * and the matrix is copied pixel by pixel into an ARGB bitmap.
 */
package cn.nordalix.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

    /**
     * The text as a black-on-white QR code 200 dp square; null when it can't be encoded.
     */
    public static Bitmap createQrCode(Context context, String text) {
        // The side in pixels depends on screen density: at density 2 it is 400, so the array below
        // holds 160000 colours.
        int size = DisplayUtils.dpToPx(context, 200);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major layout: pixel (x, y) sits at index y * size + x, the order in
                    // which createBitmap reads it.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            AppConfig.logError("qr code failed: " + e.getMessage());
            return null;
        }
    }
}
