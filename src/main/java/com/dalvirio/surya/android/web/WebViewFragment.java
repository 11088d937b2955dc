/*
 * Fragment that shows one web page in a WebView created in code. newInstance stores the URL in the
 * arguments, which survive fragment recreation. onCreateView reads the URL back, loads it and
 * returns the WebView as the fragment's whole view.
 */
package com.dalvirio.surya.android.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewを表示するためのFragmentです。
 */
public final class WebViewFragment extends Fragment {

    /**
     * WebViewFragmentのインスタンスを生成します。
     * @param url URL
     * @return WebViewFragment
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment instance = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        WebView view = new WebView(getActivity());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        view.setWebViewClient(new WebViewClient());
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setJavaScriptEnabled(true);

        String url = getArguments().getString("url");
        view.loadUrl(url);
        return view;
    }
}
