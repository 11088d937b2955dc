/*
 * Stand-in for the ad SDK's image loading task (jp.telteza.sdk.layout.q) of BeadImageCache: fetches the
 * image at the given URL, keeps it in the cache and shows it in the view.
 */
package jp.telteza.sdk.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class q extends AsyncTask<String, Void, Bitmap> {

    private final BeadImageCache imageCache;
    private final ImageView imageView;

    q(BeadImageCache imageCache, ImageView imageView) {
        this.imageCache = imageCache;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        try (InputStream in = new URL(paths[0]).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                imageCache.a.put(paths[0], bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
