/*
 * Renders the large frame with the chosen filter, writes it as a JPEG into an AvatarCamera folder
 * on external storage, and has the media scanner index it. onPreExecute shows a progress dialog on
 * the main thread, and doInBackground renders and writes the file. onPostExecute dismisses the
 * dialog and shows a completion dialog only if the save worked and the fragment is still added.
 * The fragment's frame and filterType are read from the background thread.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.DateFormatter;
import com.dalvirio.surya.android.common.FileUtils;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;

final class SaveImageTask extends AsyncTask {

    private ProgressDialogFragment progressDialog;

    final LargeFrameFragment fragment;

    private final Context context;

    SaveImageTask(LargeFrameFragment largeFrameFragment) {
        fragment = largeFrameFragment;
        // The application context is taken here, on the main thread, for use by the background
        // work.
        context = largeFrameFragment.getActivity().getApplicationContext();
    }

    private Boolean saveImage() {
        boolean result;
        Bitmap bitmap = fragment.frame.render(context, fragment.filterType);
        try {
            String path = Environment.getExternalStorageDirectory()
                    + File.separator + "AvatarCamera";
            File dstDir = new File(path);
            if (!dstDir.exists()) {
                // ディレクトリが無ければ新規作成する
                dstDir.mkdirs();
            }
            // The name carries the time to the second: ac_, the 14 digits of yyyyMMddHHmmss, then
            // .jpg. Two saves within the same second produce the same name.
            String fileName = "ac_"+ DateFormatter.format("yyyyMMddHHmmss") +".jpg";
            File dst = new File(dstDir, fileName);
            FileUtils.saveBitmap(bitmap, dst.getAbsolutePath());

            // キャッシュ更新
            if (context instanceof Activity) { // ギャラリーには表示されないがファイル自体は保存される
                throw new IllegalArgumentException("context must not be Activity instance");
            }
            // Registers the new file with the image/jpeg type so media listings can pick it up. No
            // completion callback is passed.
            MediaScannerConnection.scanFile(context,
                    new String[] {dst.getAbsolutePath()},
                    new String[] {"image/jpeg"},
                    null
            );

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
            result = false;
        }
        System.gc();
        return result;
    }

    @Override protected Object doInBackground(Object[] params) {
        return saveImage();
    }

    @Override protected void onPostExecute(Object s) {
        super.onPostExecute(s);
        if (progressDialog.getShowsDialog()) {
            progressDialog.dismissAllowingStateLoss();
        }
        // On failure, or once the user has left the screen, the dialog is dismissed and nothing
        // else is shown.
        if ((Boolean)s && fragment.isAdded()) {
            SaveCompleteDialog.show(fragment.getChildFragmentManager());
        }
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialogFragment.newInstance(fragment.getString(R.string.msg_processing));
        progressDialog.show(fragment.getChildFragmentManager());
    }
}
