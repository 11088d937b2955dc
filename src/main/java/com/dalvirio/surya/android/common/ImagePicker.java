/*
 * Starts the gallery or the camera from a Fragment and turns the returned result into a File.
 * handleImageResult must be called from onActivityResult with the same request codes that
 * launchGallery and launchCamera use. A gallery result is copied from its content URI into the
 * app's private file named temp. A camera result is read back from the temp file in app storage
 * that launchCamera handed to the camera. Any other code, or a result that is not RESULT_OK, gives
 * null.
 */
package com.dalvirio.surya.android.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ギャラリー/カメラから画像を取得するためのヘルパークラスです。
 * リクエストコードはギャラリーが144、カメラが145です。
 */
public final class ImagePicker {
    /**
     * ギャラリー/カメラから画像の情報を取得し、ファイルとして保存し、そのファイルを返します。
     * 
     * @param activity Activity
     * @param requestCode RequestCode
     * @param resultCode ResultCode
     * @param result 結果インテント
     * @return ファイル
     */
    public static File handleImageResult(Activity activity, int requestCode, int resultCode, Intent result) {
        File file = null;
        // Each gallery copy overwrites the previous temp file. Any failure, such as a null result
        // intent or an unreadable URI, is logged, shown as a toast and turned into null.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            // ストレージに保存します。
            try {
                ContentResolver resolver = activity.getContentResolver();
                Uri uri = result.getData();
                file = activity.getFileStreamPath("temp");
                InputStream in = resolver.openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                copyStream(in, out);
                out.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.getMessage());
                ToastUtil.showToast(activity, e.getMessage());
                file = null;
            }

        } else if (requestCode == 145 && resultCode == Activity.RESULT_OK) {
            // The camera app writes the image itself, so this only rebuilds the path that
            // launchCamera passed as EXTRA_OUTPUT; both must use the same directory and name.
            file = new File(FileUtils.getAppStorageDir(activity, "temp"), "temp");
        }
        return file;
    }

    /**
     * 写真をとるためのカメラを起動させます。
     * 
     * @param fragment Fragment
     */
    public static void launchCamera(Fragment fragment) {
        File file = new File(FileUtils.getAppStorageDir(fragment.getActivity(), "temp"), "temp");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri outputUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // If no app can handle the capture intent, the exception is only logged, so no result
            // ever reaches handleImageResult.
            fragment.startActivityForResult(intent, 145);
        } catch (ActivityNotFoundException e) {
            // 起動できるアプリがないとき
            e.printStackTrace();
            Logger.error(e.getMessage());
        }
    }

    /**
     * InputStreamからOutputStreamへストリームをコピーします。
     * @param in InputStream
     * @param out OutputStream
     * @throws IOException IO例外
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read;
        // neither stream is closed here.
        byte[] buf = new byte[1024];
        int bytesRead;
        while ((bytesRead = in.read(buf)) != -1) {
            out.write(buf, 0, bytesRead);
        }
    }

    /**
     * ギャラリーを起動させます。
     * @param fragment Fragment
     */
    public static void launchGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.setType("image/*");
        fragment.startActivityForResult(intent, 144);
    }
}
