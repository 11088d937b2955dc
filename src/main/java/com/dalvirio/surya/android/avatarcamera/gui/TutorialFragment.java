/*
 * Shows one tutorial page's image and text, and only the page whose index is 4 shows the camera
 * and gallery buttons. A picked image comes back in onActivityResult, is downsampled and saved to
 * the private file "image_file", and the adjust screen is opened with request code 4099. When that
 * screen returns OK, the adjusted file is copied into the files directory under a time-stamped
 * name and recorded in AvatarSettings. The host activity is then finished, and the title and
 * avatar edit activities are started in that order.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.avatarcamera.model.TutorialPage;
import com.dalvirio.surya.android.bitmap.BitmapSampler;
import com.dalvirio.surya.android.common.DateFormatter;
import com.dalvirio.surya.android.common.FileUtils;
import com.dalvirio.surya.android.common.ImagePicker;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class TutorialFragment extends Fragment { // チュートリアルの各ページ

    private TutorialPage tutorial;

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A non-null file is handled as a picked image. Only when it is null is the 4099 adjust
        // result considered.
        File tmpFile = ImagePicker.handleImageResult(getActivity(), requestCode, resultCode, intent);
        if (tmpFile != null) {
            Bitmap bitmap = BitmapSampler.decodeSampledBitmap(tmpFile.getAbsolutePath());
            File imageFile = getActivity().getFileStreamPath("image_file"); // used for adjust.
            try {
                // The adjust screen opens only after this write succeeds. If the write throws,
                // recycle is skipped and a toast shows the error message instead.
                FileUtils.saveBitmap(bitmap, imageFile.getAbsolutePath());
                bitmap.recycle();

                FragmentActivity context = getActivity();
                Intent adjustIntent = new Intent(context, ActivityAdjust.class);
                startActivityForResult(adjustIntent, 4099);
            } catch (IOException e) {
                Logger.error(e.getMessage());
                e.printStackTrace();
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        } else if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            // チュートリアル画像の調整完了
            File imageFile = getActivity().getFileStreamPath("image_file");
            // Each completed tutorial gets a new time-stamped name in the app's files directory,
            // and AvatarSettings stores that name rather than the full path.
            String preferredName = "ac_"+ DateFormatter.format("yyyyMMddHHmmss") +".jpg";

            File destDirectory = getActivity().getFilesDir();
            File destFile = new File(destDirectory, preferredName);
            try {
                FileUtils.copyFile(imageFile, destFile.getAbsolutePath());

                AvatarSettings settings = new AvatarSettings(preferredName);
                AvatarSettings.save(getActivity(), settings);

                // finish() only schedules the activity's teardown, so the fragment can still start
                // the title screen and then avatar editing, which is started last.
                getActivity().finish();
                Context context = getActivity().getApplicationContext();
                startActivity(new Intent(context, ActivityTitle.class));
                startActivity(new Intent(context, ActivityEditAvatar.class));
            } catch (FileNotFoundException e) {
                Logger.error(e.getMessage());
                e.printStackTrace();
                ToastUtil.showToast(getActivity(), e.getMessage());
            } catch (IOException e) {
                Logger.error(e.getMessage());
                e.printStackTrace();
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        }

        System.gc();
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The page must have been put in the arguments by newInstance; a fragment built any other
        // way has null arguments and fails here.
        tutorial = (TutorialPage)getArguments().get("tutorial_content");
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutorial, null);
        ImageView imageView = (ImageView)root.findViewById(R.id.imageView);
        TextView textView = (TextView)root.findViewById(R.id.textView);
        View cameraButton = root.findViewById(R.id.button_camera);
        View galleryButton = root.findViewById(R.id.button_gallery);

        imageView.setImageResource(tutorial.drawableRes);
        textView.setText(getString(tutorial.textRes));
        if (tutorial.index == 4) {
            cameraButton.setVisibility(View.VISIBLE);
            cameraButton.setOnClickListener(new TutorialCameraClickListener(this));

            galleryButton.setVisibility(View.VISIBLE);
            galleryButton.setOnClickListener(new TutorialGalleryClickListener(this));
        } else {
            cameraButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.GONE);
        }

        return root;
    }

    public static TutorialFragment newInstance(TutorialPage tutorialPage) {
        TutorialFragment tutorialFragment = new TutorialFragment();
        Bundle args = new Bundle();
        // The page is stored as a Serializable in the arguments, so it comes back with the
        // fragment when Android recreates it.
        args.putSerializable("tutorial_content", tutorialPage);
        tutorialFragment.setArguments(args);
        return tutorialFragment;
    }
}
