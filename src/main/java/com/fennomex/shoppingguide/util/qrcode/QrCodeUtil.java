/*
 * Encodes text with ZXing into a fixed square QR bitmap of black modules on white.
 */
package com.fennomex.shoppingguide.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {

    /**
     * Width and height in pixels of both the matrix and the bitmap.
     */
    private static final int SIZE = 300;

    /**
     * Returns null when the content can't be encoded.
     */
    public static Bitmap createQrCode(String content) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            // Callers must accept a null bitmap here.
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major layout: pixel (x, y) goes to index y * 300 + x, so (5, 2) lands at
                // 605.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
