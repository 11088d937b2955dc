/*
 * Shows one string as padded text inside a white, scrollable view. newInstance stores the string
 * in the arguments under the key content, and onCreateView reads it back from there. An instance
 * built without newInstance has no arguments, so getArguments returns null and the view cannot be
 * created.
 */
package com.dalvirio.surya.android.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 文字列をスクロール可能なテキストとして表示するためのFragmentです。
 */
public final class ContentFragment extends Fragment {

    /**
     * ContentFragmentのインスタンスを生成します。
     * @param content 表示する文字列
     * @return ContentFragment
     */
    public static ContentFragment newInstance(String content) {
        ContentFragment instance = new ContentFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        TextView textView = new TextView(getActivity());
        // Sixteen density-independent pixels, converted to pixels and truncated. At density 2.0
        // this gives 32 px, and at 1.5 it gives 24 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getArguments().getString("content"));

        // The fragment is added over the activity's list, so it hides the list and takes its touches.
        ScrollView view = new ScrollView(getActivity());
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        view.addView(textView);
        return view;
    }
}
