/*
 * Shows one frame as a zoomable image through PhotoViewAttacher, lets the user pick one of four
 * filters, and saves or shares the rendered result. The frame index arrives in the arguments.
 * onActivityCreated looks the frame up and starts loader 0, and each filter click restarts that
 * loader with the new filter, so LargeFrameLoaderCallbacks swaps the image in when rendering
 * finishes. SaveImageTask and ShareImageTask read the filterType field later, so saving or sharing
 * renders whichever filter was chosen last. The host activity must implement FrameHost, or
 * onAttach throws.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.Frame;

import java.util.List;

public class LargeFrameFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = LargeFrameFragment.class.getSimpleName();

    uk.co.senab.photoview.PhotoViewAttacher imageHelper;
    ImageView imageView;
    Frame frame;
    /**
     * Filter chosen by the buttons: 0 bh, 1 postit, 2 bluetip, 3 red. The starting value 1 matches
     * the postit button that onActivityCreated marks as selected.
     */
    int filterType = 1;

    private FrameSource frameSource;

    private LoaderManager.LoaderCallbacks<Drawable> loaderCallbacks = new LargeFrameLoaderCallbacks(this);

    private View postitButton;
    private View redButton;
    private View bhButton;
    private View bluetipButton;

    /**
     * The index is kept in the arguments so it survives fragment recreation, and it indexes the
     * list returned by Frame.loadAll.
     */
    public static LargeFrameFragment newInstance(int frameIndex) {
        LargeFrameFragment fragment = new LargeFrameFragment();
        Bundle args = new Bundle();
        args.putInt("frame_index", frameIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        List<Frame> frameList = Frame.loadAll(getActivity());
        // The stored index must lie within the loaded list, or get throws
        // IndexOutOfBoundsException.
        frame = frameList.get(getArguments().getInt("frame_index"));
        imageView = (ImageView)view.findViewById(R.id.imageView);
        imageHelper = new uk.co.senab.photoview.PhotoViewAttacher(imageView);

        Bundle args = new Bundle();
        args.putInt("frame_index", getArguments().getInt("frame_index"));
        args.putInt("filter_type", filterType);
        // restartLoader, unlike initLoader, makes loader 0 run with these arguments even if a
        // loader with that id already exists.
        getLoaderManager().restartLoader(0, args, loaderCallbacks);

        bhButton = view.findViewById(R.id.filter_bh);
        bluetipButton = view.findViewById(R.id.filter_bluetip);
        postitButton = view.findViewById(R.id.filter_postit);
        redButton = view.findViewById(R.id.filter_red);

        bhButton.setOnClickListener(this);
        bluetipButton.setOnClickListener(this);
        postitButton.setOnClickListener(this);
        redButton.setOnClickListener(this);

        postitButton.setSelected(true);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FrameHost)) {
            throw new ClassCastException(activity.getLocalClassName() + " must implements " + FrameHost.class.getSimpleName());
        }
        frameSource = ((FrameHost)activity).getFrameSource();
    }

    /**
     * Clears all four buttons and then selects only the one clicked, so exactly one filter shows
     * as active.
     */
    @Override public void onClick(View view) {
        postitButton.setSelected(false);
        bhButton.setSelected(false);
        bluetipButton.setSelected(false);
        redButton.setSelected(false);
        view.setSelected(true);

        if (view.getId() == R.id.filter_bh) {
            filterType = 0;
        } else if (view.getId() == R.id.filter_postit) {
            filterType = 1;
        } else if (view.getId() == R.id.filter_bluetip) {
            filterType = 2;
        } else if (view.getId() == R.id.filter_red) {
            filterType = 3;
        }
        // These are the same arguments as in onActivityCreated, now carrying the new filterType,
        // so loader 0 renders the frame again with that filter.
        Bundle args = new Bundle();
        args.putInt("frame_index", getArguments().getInt("frame_index"));
        args.putInt("filter_type", filterType);
        getLoaderManager().restartLoader(0, args, loaderCallbacks);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.frame, menu);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_largeframe, container, false);
    }

    @Override public void onDestroy() {
        // The null checks cover destruction before onActivityCreated set these fields. Clearing
        // the drawable drops the view's reference to the rendered image.
        if (imageHelper != null) {
            imageHelper.cleanup();
        }
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            // Both tasks render the frame with the current filterType on a background thread and
            // show a progress dialog meanwhile.
            case R.id.action_save:
                new SaveImageTask(this).execute();
                result = true;
                break;
            case R.id.action_share:
                new ShareImageTask(this).execute();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    @Override public void onResume() {
        super.onResume();
    }
}
