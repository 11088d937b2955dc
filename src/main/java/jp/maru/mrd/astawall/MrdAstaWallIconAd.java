/*
 * Binds an icon-ad loader to a set of icon slot layouts and fills them as content arrives.
 * setupIconLoader creates the loader, addIcon gives each LinearLayout slot a consecutive integer
 * key, and start, stop and release drive loading. The same key serves the loader and the
 * mIconLayouts list. Content callbacks update the matching slot's image and title on the UI
 * thread, and the first callback also fires a one-shot loaded callback. The activity is held only
 * through a weak reference.
 */
package jp.maru.mrd.astawall;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconHandler;
import jp.maru.mrd.IconLoader;

public class MrdAstaWallIconAd implements IconHandler<Integer> {
	protected static final String LOG_TAG_ = "jp.maru.mrd.astawall";
	Context mContext;
	String mMediaCode;
	IconLoader<Integer> mIconLoader;
	ArrayList<LinearLayout> mIconLayouts;
	private int mIconCount;
	private Runnable mLoadedCallback;
	/**
	 * Held weakly so this object does not keep the activity alive, and the callbacks dereference
	 * it to post UI work.
	 */
	private WeakReference<Activity> mActRef;
	int refreshInterval;
	
	public MrdAstaWallIconAd(Activity activity, Context context, String mediaCode, int interval) {
		mActRef = new WeakReference<Activity>(activity);
		mContext = context;
		mMediaCode = mediaCode;
		refreshInterval = interval;
	}

	/**
	 * Animates from mAlpha to the same value, so the view just shows at that opacity for mDuration
	 * ms. With fillAfter false it then returns to full opacity.
	 */
	final void startAlphaAnime(View iconImageView, float mAlpha, long mDuration) {
		AlphaAnimation zoomAnim = new AlphaAnimation(mAlpha, mAlpha);
		zoomAnim.setDuration(mDuration);
		zoomAnim.setFillAfter(false);
		iconImageView.startAnimation(zoomAnim);
	}
	
	public void addIcon(View iconView) {
		// Views are ignored until the loader exists and unless they are LinearLayouts, and an
		// ignored view uses no key.
		if (mIconLoader == null || iconView == null || !(iconView instanceof LinearLayout))
			return;
		
		final LinearLayout layout = (LinearLayout) iconView;
		// The key is captured now and equals this slot's position in mIconLayouts, which lets
		// content for key n reach mIconLayouts.get(n).
		final int index = mIconCount;
		
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIconLoader != null)
					mIconLoader.processTouch(index);
			}
		});
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView icon = (ImageView) v.findViewWithTag("iconImage");
					if(icon != null) {						
						startAlphaAnime(icon, 0.5f, 1000);
					}					
				}
				// Returning false leaves the event unconsumed, so the click listener above still
				// fires after the press fade.
				return false;
			}
		});
		
		if (mIconLayouts == null)
			mIconLayouts = new ArrayList<LinearLayout>();
		
		mIconLayouts.add(layout);
		
		mIconLoader.putIconHandler(mIconCount, this);
		mIconCount++;
	}
	
	@Override
	public void iconLoaderClearContent(IconLoader<Integer> iconloader, Integer key) {
	}

	@Override
	public void iconLoaderDidFailToLoad(IconLoader<Integer> iconloader, Integer key) {
	}

	@Override
	public void iconLoaderDidReceiveContent(IconLoader<Integer> iconloader, final Integer key, final IconContent content) {
		mActRef.get().runOnUiThread(new Runnable() {
			public void run() {
				// Content for a key with no slot is dropped, for example after release has cleared
				// the list.
				if(mIconLayouts == null || 
					mIconLayouts.size() <= 0 ||
					key >= mIconLayouts.size()){
					return;
				}
				LinearLayout layout = mIconLayouts.get(key);
				if (layout != null) {
					ImageView icon = (ImageView) layout.findViewWithTag("iconImage");
					if (icon != null) {
						if (content.getImageCount() > 1) {
							// create animation drawable
							AnimationDrawable animation = new AnimationDrawable();
							// Frame delays from the content are cumulative, so each frame lasts
							// its delay minus the one before. Delays of 100, 250 and 400 give
							// frames of 100, 150 and 150 ms.
							int delay = 0;
							for (int i = 0; i < content.getImageCount(); i++) { 
								BitmapDrawable frame = new BitmapDrawable(mContext.getResources(), content.getImageAt(i));
								animation.addFrame(frame, content.getDelayAt(i) - delay);
								delay = content.getDelayAt(i);
							}
							animation.setOneShot(false);
							
							icon.setImageDrawable(animation);
							animation.start();
						} else {
							icon.setImageBitmap(content.getIcon());
						}
					}
					
					TextView title = (TextView) layout.findViewWithTag("title");
					if (title != null) {
						title.setText(content.getTitle());
					}
				}
			};
		});
		
		// The callback is cleared before it runs, so it fires only for the first content received.
		// It runs on the thread that delivered that content, not on the UI thread.
		if (mLoadedCallback != null) {
			Runnable runnable = mLoadedCallback;
			mLoadedCallback = null;
			runnable.run();
		}
	}
	
	public void openOptoutInfoPage() {
		if (mIconLoader == null)
			return;
		// Skipped while the loader is still handling an icon touch.
		if (mIconLoader.hasActiveTouchProcess())
			return;
		
		try {
			// optoutInformationUrl() is looked up by reflection
			Method targetMethod = IconLoader.class.getMethod("optoutInformationUrl");
			final Object optoutUrl = targetMethod.invoke(null);
			final IconLoader.URLOpener urlOpener = mIconLoader.getURLOpener();
			mActRef.get().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					urlOpener.openURL((String)optoutUrl);
				}
			});
			
		} catch (NoSuchMethodException e) {
			Log.e(LOG_TAG_, "*** Could not find optoutInformationUrl() method. Asta android SDK v1.2.3 or later required!");
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
	
	/**
	 * Removes the handler for every key addIcon handed out, then clears all state so
	 * setupIconLoader can start again from key 0.
	 */
	public void release() {
		if (mIconLoader != null) {
			mIconLoader.stopLoading();
			
			for (int i = 0 ; i < mIconCount ; i++) {
				mIconLoader.removeIconHandler(i);
			}
		}
		
		mIconLoader = null;
		mIconLayouts = null;
		mIconCount = 0;
		mLoadedCallback = null;
	}
	
	public void setLoadedCallback(Runnable runnable) {
		mLoadedCallback = runnable;
	}
	
	public void setupIconLoader() {
		mIconCount = 0;
		mIconLoader = null;
		
		// runOnUiThread runs the action at once when called on the UI thread and otherwise posts
		// it. Until a posted action runs, mIconLoader stays null, and addIcon and start do
		// nothing.
		mActRef.get().runOnUiThread(new Runnable() {
			public void run() {
				mIconLoader = new IconLoader<Integer>(mMediaCode, mContext);
				mIconLoader.setRefreshInterval(refreshInterval);
			}
		});
	}
	
	public void start() {
		if (mIconLoader != null)
			mIconLoader.startLoading();
	}
	
	public void stop() {
		if (mIconLoader != null)
			mIconLoader.stopLoading();
	}

}
