/*
 * Lets the user edit the avatar's parts. onCreateView loads the saved AvatarSettings, wires the
 * six part buttons, and shows the icon row and the preview. Part buttons and icons share one
 * onClick and are told apart by view ID. An icon click writes its position into the field for the
 * selected part, saves the settings at once and renders the preview again. The part index links
 * partButtonIds, the switch in onClick and iconIds, so all three orders must match.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.AvatarRenderer;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;

import java.util.List;

/**
 * アバターの顔と各パーツ（顔、髪、肌、目、鼻、口）を選ぶフラグメントです。
 */
public final class BuildFaceFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = BuildFaceFragment.class.getSimpleName();

    /** パーツ選択ボタン（顔、髪、肌、目、鼻、口の順） */
    private static final int[] partButtonIds = { R.id.button_face, R.id.button_hair, R.id.button_skin,
            R.id.button_eyes, R.id.button_nose, R.id.button_mouth };

    private AvatarSettings settings;
    private ImageView preview;
    private LinearLayout iconList;
    /** 選択中のパーツ（partButtonIdsの添字） */
    private int part = 0;

    public static BuildFaceFragment newInstance() {
        return new BuildFaceFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buildface, container, false);
        preview = (ImageView) root.findViewById(R.id.avatarPreview);
        iconList = (LinearLayout) root.findViewById(R.id.iconList);
        // Every part button uses this fragment as its listener, and onClick maps the ID back to
        // its index.
        for (int id : partButtonIds) {
            root.findViewById(id).setOnClickListener(this);
        }

        // Loaded before showPreview, which renders from these settings.
        settings = AvatarSettings.load(getActivity());
        showIcons();
        showPreview();
        return root;
    }

    /**
     * パーツボタンならそのパーツのアイコンを表示し、アイコンならその番号をパーツに設定して保存します。
     */
    @Override
    public final void onClick(View v) {
        for (int i = 0; i < partButtonIds.length; i++) {
            if (v.getId() == partButtonIds[i]) {
                // Index 0 is the face. Tapping the hair button sets part to 1, so later icon
                // clicks show lxxxIconIds and fill hairIndex.
                part = i;
                showIcons();
                return;
            }
        }

        // アイコンの番号はパーツの表と同じ添字
        int index = (Integer) v.getTag();
        // Any part above 4 falls to default, so part 5 writes mouthIndex.
        switch (part) {
        case 0:
            settings.faceIndex = index;
            break;
        case 1:
            settings.hairIndex = index;
            break;
        case 2:
            settings.skinIndex = index;
            break;
        case 3:
            settings.eyeIndex = index;
            break;
        case 4:
            settings.noseIndex = index;
            break;
        default:
            settings.mouthIndex = index;
            break;
        }
        // Saving on every icon click means leaving the screen needs no separate save.
        AvatarSettings.save(getActivity(), settings);
        showPreview();
    }

    private List<Integer> iconIds() {
        switch (part) {
        case 0:
            return AvatarRenderer.l001IconIds;
        case 1:
            return AvatarRenderer.lxxxIconIds;
        case 2:
            return AvatarRenderer.l002IconIds;
        case 3:
            return AvatarRenderer.l003IconIds;
        case 4:
            return AvatarRenderer.l004IconIds;
        default:
            return AvatarRenderer.l005IconIds;
        }
    }

    private void showIcons() {
        // Removing the old icons first makes switching parts replace the row instead of appending
        // to it.
        iconList.removeAllViews();
        List<Integer> ids = iconIds();
        for (int i = 0; i < ids.size(); i++) {
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(ids.get(i));
            // The tag is the position in the part's list. For example, the third icon is tagged 2,
            // and onClick stores 2 as that part's index.
            icon.setTag(i);
            icon.setOnClickListener(this);
            iconList.addView(icon);
        }
    }

    private void showPreview() {
        preview.setImageBitmap(AvatarRenderer.renderPreview(getActivity(), settings));
    }
}
