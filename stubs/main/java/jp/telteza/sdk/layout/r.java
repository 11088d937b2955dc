/*
 * Stand-in for the ad SDK's image memory cache (jp.telteza.sdk.layout.r) of BeadImageCache: an LruCache
 * of bitmaps by path, sized to an eighth of the heap and counted in KB.
 */
package jp.telteza.sdk.layout;

import android.graphics.Bitmap;
import android.util.LruCache;

class r extends LruCache<String, Bitmap> {

    r(BeadImageCache imageCache) {
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String path, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }
}
