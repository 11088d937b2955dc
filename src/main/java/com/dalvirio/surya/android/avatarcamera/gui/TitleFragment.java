/*
 * Title screen with a centred banner pager that advances every 4000 ms, an avatar image that opens
 * avatar editing, a viewer button, and a purchase button hidden once "remove_ads" is purchased.
 * Auto-scroll is shared by three classes: this fragment owns the handler and runnable,
 * AutoScrollRunnable reposts itself, and TitlePageChangeListener stops it during drags and
 * restarts it when idle. onResume starts scrolling, refreshes the purchase button and starts the
 * avatar loader, and onPause stops scrolling. The host activity must implement PurchaseHost, or
 * onAttach throws.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.banner.BannerEntry;
import com.dalvirio.surya.android.common.DisplayUtils;
import com.dalvirio.surya.android.common.SocialShareUtil;

import java.util.List;

public class TitleFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = TitleFragment.class.getSimpleName();

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment, so posted page advances run on that thread.
     */
    Handler handler = new Handler();
    Runnable autoScrollRunnable = new AutoScrollRunnable(this);

    ImageView avatarImage;
    ViewPager viewPager;

    private PurchaseHandler purchaseHandler;
    private View purchaseButton;

    /**
     * Removing first keeps at most one pending post, so repeated starts from onResume and idle
     * events never speed up the slideshow.
     */
    final void startAutoScroll() {
        stopAutoScroll();
        handler.postDelayed(autoScrollRunnable, 4000);
    }

    final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    private LoaderManager.LoaderCallbacks<Drawable> avatarLoaderCallbacks = new AvatarLoaderCallbacks(this);

    public static TitleFragment newInstance() {
        return new TitleFragment();
    }

    /**
     * A NullPointerException here, for example when purchaseButton is not yet set by
     * onActivityCreated, is printed and otherwise ignored.
     */
    public final void updateAdVisibility() {
        try {
            if (PurchaseChecker.isPurchased(getActivity(), "remove_ads")) {
                purchaseButton.setVisibility(View.GONE);
            } else {
                purchaseButton.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View content = getView();
        content.findViewById(R.id.button_viewer).setOnClickListener(this);
        purchaseButton = content.findViewById(R.id.button_purchase);
        purchaseButton.setOnClickListener(this);
        avatarImage = (ImageView)content.findViewById(R.id.imageView);
        avatarImage.setOnClickListener(this);

        // バナーのセットアップ
        List<BannerEntry> bannerEntries = BannerEntry.loadAll(getActivity().getApplicationContext());
        viewPager = (ViewPager)content.findViewById(R.id.viewPager);
        viewPager.setAdapter(new TitlePagerAdapter(this, getChildFragmentManager(), bannerEntries));
        // Each page is twice 120 dp wide and centred by equal side padding. Example: if dpToPx
        // returns 360 px and the screen is 1080 px wide, pageWidth is 720 and padding is 180 on
        // each side.
        int pageWidth = DisplayUtils.dpToPx(getActivity(), 120.0F) * 2;
        int padding = (DisplayUtils.getScreenWidth(getActivity()) - pageWidth) / 2;
        viewPager.setPadding(padding, 0, padding, 0);
        // The listener stops auto-scroll while a page is dragged and restarts it once the pager is idle.
        viewPager.setOnPageChangeListener(new TitlePageChangeListener(this));
        // Starts on the first banner each time the view is set up.
        viewPager.setCurrentItem(0);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof PurchaseHost)) {
            throw new ClassCastException(activity.getLocalClassName() + " must implements " + PurchaseHost.class.getSimpleName());
        }
        purchaseHandler = ((PurchaseHost)activity).getPurchaseHandler();
    }

    @Override public void onClick(View view) {
        // The avatar image and the viewer button are matched by id, and the purchase button by
        // reference.
        if (view.getId() == R.id.imageView) {
            startActivity(new Intent(getActivity(), ActivityEditAvatar.class));
        } else if (view.getId() == R.id.button_viewer) {
            // Replaces this fragment in the container and records the transaction on the back
            // stack, so Back returns to the title screen.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.fragmentContainer, ViewerFragment.newInstance());
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view == purchaseButton) {
            purchaseHandler.purchase("remove_ads");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.title, menu);
        // The share menu item is visible only while the named app package is installed on the
        // device.
        if (SocialShareUtil.isPackageInstalled(getActivity(), "com.twitter.android")) {
            menu.findItem(R.id.action_twitter).setVisible(true);
        } else {
            menu.findItem(R.id.action_twitter).setVisible(false);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_title, container, false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case R.id.action_twitter:
                SocialShareUtil.shareToTwitter(getActivity(), getString(R.string.action_twitter_hashtag));
                result = true;
                break;
            case R.id.action_appinfo:
                startActivity(new Intent(getActivity(), ActivityAppInfo.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    @Override public void onPause() {
        // Removes the pending page advance so the pager does not move while the fragment is
        // paused.
        stopAutoScroll();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        startAutoScroll();
        updateAdVisibility();
        // initLoader reuses an existing loader 0 and its result across resumes instead of starting
        // a fresh load each time.
        getLoaderManager().initLoader(0, null, avatarLoaderCallbacks);
    }
}
