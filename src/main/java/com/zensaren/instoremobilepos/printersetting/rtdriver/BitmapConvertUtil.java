package com.zensaren.instoremobilepos.printersetting.rtdriver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/**
 * Turns pictures into printer bit images: one bit a dot, set for a dark dot.
 */
public class BitmapConvertUtil {

    public static Bitmap returnBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales the bitmap down, keeping its proportions, to fit reqWidth x reqHeight dots.
     */
    public static Bitmap decodeSampledBitmapFromBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        float scale = Math.min(1f, Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight()));
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Raster image (GS v 0): rows from the top, (width + 7) / 8 bytes a row, the leftmost dot in
     * the highest bit.
     */
    public static byte[] convert(Bitmap bitmap) {
        int lineBytes = (bitmap.getWidth() + 7) / 8;
        byte[] data = new byte[lineBytes * bitmap.getHeight()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (isDark(bitmap.getPixel(x, y))) {
                    data[y * lineBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /**
     * NV bit image (FS q): the picture padded to multiples of 8 dots, column by column from the
     * left, each column (height + 7) / 8 bytes from the top, the top dot in the highest bit.
     */
    public static byte[] getNVLogoByte(Bitmap bitmap) {
        int width = (bitmap.getWidth() + 7) / 8 * 8;
        int columnBytes = (bitmap.getHeight() + 7) / 8;
        byte[] data = new byte[width * columnBytes];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (isDark(bitmap.getPixel(x, y))) {
                    data[x * columnBytes + y / 8] |= (byte) (0x80 >> (y % 8));
                }
            }
        }
        return data;
    }

    private static boolean isDark(int pixel) {
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return Color.alpha(pixel) > 127 && luminance < 128;
    }
}
