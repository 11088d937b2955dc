/*
 * Shows one banner as a pager page. newInstance stores the BannerEntry in the fragment arguments.
 * onActivityCreated starts an ImageTask that downloads and decodes the image off the main thread,
 * and a tap on the image opens the entry's link with an ACTION_VIEW intent. The entry is read back
 * from the arguments each time it is needed instead of being kept in a field.
 */
package com.dalvirio.surya.android.avatarcamera.banner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One page of the title screen's banner pager: the banner image, loaded off the main thread. A tap
 * opens the banner's link.
 */
public final class BannerFragment extends Fragment implements View.OnClickListener {

    public static BannerFragment newInstance(final BannerEntry entry) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        // Putting the entry in the arguments as a Serializable lets it survive the fragment being
        // recreated by the framework.
        args.putSerializable("banner", entry);
        fragment.setArguments(args);
        return fragment;
    }

    private BannerEntry entry() {
        return (BannerEntry) getArguments().getSerializable("banner");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView imageView = (ImageView) getView().findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
        // The view is inflated by this point, so the task has its target. ImageTask reads only the
        // first URL passed to execute.
        new ImageTask(imageView).execute(entry().imageUrl);
    }

    @Override public void onClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry().linkUrl)));
    }

    /**
     * Downloads the image and sets it on the view; on failure the view stays empty.
     */
    private static final class ImageTask extends AsyncTask<String, Void, Bitmap> {

        private final ImageView imageView;

        ImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override protected Bitmap doInBackground(String... urls) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
                con.setRequestMethod("GET");
                con.connect();
                InputStream inputStream = con.getInputStream();
                try {
                    // BitmapFactory returns null for data it cannot decode, and onPostExecute
                    // treats that like an I/O failure.
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    // Closing in finally releases the stream even when decoding throws.
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger.error("failed to get banner image " + e.getMessage());
                // A null result leaves the view without an image.
                return null;
            }
        }

        /**
         * This runs on the main thread, so the view can be updated here.
         */
        @Override protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
