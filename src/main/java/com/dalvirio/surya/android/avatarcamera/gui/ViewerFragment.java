/*
 * Hosts a horizontal pager of frame pages, one PagerFrameFragment per loaded frame, with
 * neighbouring pages overlapping. onAttach requires the activity to implement ViewerHost and keeps
 * its callback. onActivityCreated first drops cached bitmaps for every frame, then configures the
 * pager and sets a ViewerPagerAdapter built on the child fragment manager.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.Frame;
import com.dalvirio.surya.android.avatarcamera.util.BitmapCache;
import com.dalvirio.surya.android.hash.Sha1Util;

public class ViewerFragment extends Fragment {

    public static final String TAG = ViewerFragment.class.getSimpleName();

    public static ViewerFragment newInstance() {
        return new ViewerFragment();
    }

    private ViewPager pager;
    /**
     * Callback from the host activity, set in onAttach.
     */
    private ViewerCallback host;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // キャッシュに残っている画像を消す
        final BitmapCache cache = BitmapCache.getInstance();
        // Cache entries are keyed by the SHA-1 of the frame id. Removing them here clears any
        // bitmap left over from an earlier showing of these frames.
        for (final Frame frame : Frame.loadAll(getActivity())) {
            final String k = Sha1Util.sha1(frame.frameId);
            cache.bitmaps.remove(k);
        }

        this.pager = (ViewPager) getView().findViewById(R.id.viewPager);

        // ページ同士を画面幅の40%重ねる
        final int width = getResources().getDisplayMetrics().widthPixels;
        // Twice 20% of the screen width; for example, a screen 1080 px wide gives 432 px.
        final int margin = (int) (width * 0.2 * 2);

        // A negative margin draws neighbouring pages that many pixels into the current one, so
        // they overlap.
        this.pager.setPageMargin(-margin);
        // Keeps up to three pages on each side of the current one alive, so nearby frames stay
        // loaded while the user swipes.
        this.pager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages are nested inside this fragment.
        this.pager.setAdapter(new ViewerPagerAdapter(this, getChildFragmentManager()));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Fails at attach time with ClassCastException when the host activity does not implement
        // ViewerHost.
        if (!(activity instanceof ViewerHost)) {
            throw new ClassCastException(activity.getLocalClassName() + " must implements " + ViewerHost.class.getSimpleName());
        }

        this.host = ((ViewerHost) activity).getCallback();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_viewer, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
