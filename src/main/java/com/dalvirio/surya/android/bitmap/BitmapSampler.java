/*
 * Decodes an image file into a Bitmap scaled down by a power-of-two factor, so large images are
 * read at reduced resolution. decodeSampledBitmap first reads only the image bounds and passes the
 * width and height to calculateInSampleSize. It then decodes the pixels with that factor and
 * returns null if memory runs out.
 */
package com.dalvirio.surya.android.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * BitmapSamplerです。
 * ファイルからBitmapを生成します。Outofmemory対応しています。
 */
public final class BitmapSampler {
    /**
     * ビットマップの読み込みの最大サイズです。
     */
    private static final int LIMIT_SIZE = 600;

    /**
     * SampleSizeを動的に変化させ、画像ファイルからビットマップを生成します。
     * @param path 画像ファイルのパス
     * @return ビットマップ
     */
    public static Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels. The same options object is then reused for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap result;
        try {
            result = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is caught so the caller gets null instead of a crash, and every
            // caller must check for null.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 最大サイズ以下の画像サイズになるタイミングでSampleSizeを固定します。
     * @param width 画像の幅
     * @param height 画像の高さ
     * @return 計算したSampleSize
     */
    private static int calculateInSampleSize(int width, int height) {
        int retval = 1;

        while (true) {
            int pw = width / 2;
            int ph = height / 2;
            // Halving goes on only while both halves stay at least LIMIT_SIZE. For example,
            // 2400x1800 becomes 1200x900 with factor 2; the next step gives 600x450, which fails
            // on height, so 2 is returned. A zero or negative size gives 1.
            if (pw >= LIMIT_SIZE && ph >= LIMIT_SIZE) {
                width /= 2;
                height /= 2;
                retval *= 2;
            } else {
                break;
            }
        }

        return retval;
    }
}
