/*
 * Shows images by path in ImageViews. It looks each path up in field a, starts a q task when the
 * lookup gives null, and shrinks a when the system reports memory pressure. TCImageLoader must run
 * before display or onTrimMemory, because a is only created there.
 */
package jp.telteza.sdk.layout;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 画像URLよりBitmapを表示するクラス
 * 画像URLは一度リクエストを取得すると、
 * 画像リクエストが来た場合に既に取得済みの場合は取得接続せずに
 * 既にダウンロード済みで、キャッシュしてある画像を表示する。
 */
public class BeadImageCache implements ComponentCallbacks2 {
    
    r a;
    
    
    /**
     * メモリキャッシュを初期化します。
     * 
     * @param context
     */
    public void TCImageLoader(Context context) {
        context.getSystemService(Context.ACTIVITY_SERVICE);
        a = new r(this);
    }

    public void display(String path, ImageView imageView, int loadingResourceId) {
        // The placeholder is set first, so the view never keeps an image from an earlier path
        // while the new one loads.
        imageView.setImageResource(loadingResourceId);
        Bitmap bitmap = (Bitmap) a.get(path);
        if (bitmap != null) {
            // キャッシュがある場合は取得して表示します
            imageView.setImageBitmap(bitmap);
        } else {
            // キャッシュが無い場合はタスクで取得して表示します
            q imageLoaderTask = new q(this, imageView);
            imageLoaderTask.execute(path);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // With trimToSize at half the current size, a size of 9 trims to 4 by integer division.
        // Levels below the background level, such as TRIM_MEMORY_UI_HIDDEN, leave a unchanged.
        if (level >= TRIM_MEMORY_MODERATE) { // 60
            // Clear all memory cache
            a.evictAll();
        } else if (level >= TRIM_MEMORY_BACKGROUND) { // 40
            // Clear least recently used half memory cache
            a.trimToSize(a.size() / 2);
        }
    }

    /* (non-Javadoc)
     * @see android.content.ComponentCallbacks#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /* (non-Javadoc)
     * @see android.content.ComponentCallbacks#onLowMemory()
     */
    @Override
    public void onLowMemory() {
    }

}
