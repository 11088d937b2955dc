/*
 * Renders the large frame with the current filter into share.jpg under the app's share storage
 * directory and offers it through the system share chooser. onPreExecute shows a progress dialog,
 * and doInBackground writes the file and returns it, or null on failure. onPostExecute dismisses
 * the dialog and starts the chooser. Every share writes to the same file name.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.ShareCompat;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.FileUtils;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;

final class ShareImageTask extends AsyncTask {

    private ProgressDialogFragment progressDialog;

    final LargeFrameFragment fragment;

    private final Context context;

    ShareImageTask(LargeFrameFragment largeFrameFragment) {
        fragment = largeFrameFragment;
        context = largeFrameFragment.getActivity().getApplicationContext();
    }

    private File createShareFile() {
        File shareFile = null;
        // Rendering happens before the try block, so an exception thrown by render itself is not
        // caught here.
        Bitmap bitmap = fragment.frame.render(context, fragment.filterType);
        try {
            shareFile = new File(FileUtils.getAppStorageDir(context, "share"),
                    "share.jpg");
            FileUtils.saveBitmap(bitmap, shareFile.getAbsolutePath());
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Logger.error(e.getMessage());
            shareFile = null;
        }
        System.gc();
        return shareFile;
    }

    @Override protected Object doInBackground(Object[] objects) {
        return createShareFile();
    }

    @Override protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog.getShowsDialog()) {
            progressDialog.dismissAllowingStateLoss();
        }
        // A null result means writing failed; nothing is shared once the user has left the screen.
        if (o != null && fragment.isAdded()) {
            File shareFile = (File)o;
            // The chooser receives a file URI of the written file, typed image/jpeg, with the app
            // name as subject and the share message as text.
            ShareCompat.IntentBuilder.from(fragment.getActivity())
                    .setChooserTitle(R.string.msg_choose_client)
                    .setText(fragment.getString(R.string.msg_share))
                    .setSubject(fragment.getString(R.string.app_name))
                    .setType("image/jpeg")
                    .setStream(Uri.fromFile(shareFile))
                    .startChooser();
        }
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = ProgressDialogFragment.newInstance(fragment.getString(R.string.msg_processing));
        progressDialog.show(fragment.getChildFragmentManager());
    }
}
