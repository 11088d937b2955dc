/*
 * Builds a banner view through a supplied factory and places it at the top or bottom of an
 * activity's content, replacing any earlier view with the same id. Child views are found by fixed
 * offsets from that id. At +6 is a WebView whose touch release passes the banner's link to the
 * listener, at +9 a logo that slides in, and at +12 a layout resized after a delay. The shared
 * animating flag keeps a touch from restarting the slide until 1.5 s after the previous one ended.
 */
package jp.telteza.sdk.layout;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.telteza.sdk.Bead;
import jp.telteza.sdk.BeadData;

public class BeadView  extends RelativeLayout{
	
	BeadViewEventListener listener = null;
	private final String tag = null;
	protected static final int BANNERLOGO_IMAGE_HEIGHT = 15;
	Activity activity = null;
	
	private Bitmap _iconBitmap = null;
	private Bitmap _logoBitmap = null;
	private BeadData currentData = null;
	private BeadData pendingData = null;
	private boolean  isEnabled = true;	
	private View bannerView = null;
	private View bannerLogoView = null;
	private float bannerWidth = 0;
	private float bannerHeight = 0;
	
	/**
	 * True from the start of a logo slide until 1.5 s after it ends, and blocks slides started by
	 * touch in that time.
	 */
	boolean animating = false;
	
	public BeadView(Activity activity, BeadView.BeadViewEventListener listener) {
		super(activity);
		this.listener = listener;
	}

	// Slides the logo (viewId + 9) in from the right
	private void startLogoAnimation(final int viewId){
		ImageView logo = (ImageView)activity.findViewById(viewId + 9);
		animating = true;
		if(logo != null){
			// The logo starts offset right by 80 percent of its width and slides to its place over
			// one second, then stays there.
			TranslateAnimation slide = new TranslateAnimation((float)(logo.getWidth() - 0.2 * logo.getWidth()), 0.0f, 0.0f, 0.0f);
			slide.setDuration(1000);
			slide.setFillAfter(true);
			slide.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					scheduleLogoAnimation(viewId);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			logo.startAnimation(slide);
		}
	}

	private void scheduleLogoAnimation(final int viewId){
		// Only clears the flag, so the next slide needs a touch.
		new Handler().postDelayed(new Runnable(){
			public void run(){
				animating = false;
			}
		}, 1500);
	}

	public View applyBannerLayout(Activity activity, BeadData data, Bitmap icon, String projectCode, BannerViewFactory util, String bannerPosition, String bannerTextColor, int viewId) {
		this.activity = activity;
		if (data == null) {
			Log.e("Bead","BANNER NO DATA");
			return null;
		}
		
		Resources res = activity.getResources();
		// multiple scales a 158 by 720 dp box down to 15 dp tall while keeping its ratio. At
		// density 2, multiple is 30/158, the height 316*30/158 = 60 px and the width 1440*30/158,
		// about 273 px once cast.
		float multiple = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BANNERLOGO_IMAGE_HEIGHT, res.getDisplayMetrics()) / 158.0f;
		bannerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158.0f, res.getDisplayMetrics()) * multiple;
		bannerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 720.0f, res.getDisplayMetrics()) * multiple;
		bannerView = util.createBannerView(activity, icon, projectCode, data.getIcon_Text(), data.getIcon_title(), viewId);
			
		RelativeLayout.LayoutParams relLayoutParams = new  RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,  LayoutParams.WRAP_CONTENT);
		LayoutParams bannerLayout = new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// A position in the data, HEADER or FOOTER, wins over the bannerPosition argument, where
		// "1" means top and "0" bottom. Any other value adds no vertical rule.
		if(data.getPosition() != null){
			if(data.getPosition().equals("HEADER")){
				relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			}
			if(data.getPosition().equals("FOOTER")){
				relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			}
		}
		else{
			if(bannerPosition.equals("1")){
				relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			}
			if(bannerPosition.equals("0")){
				relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			}
		}
		
		RelativeLayout rel = new RelativeLayout(activity);
		rel.setId(viewId);
		Log.e("Bead", "BANNER SET ID " + viewId);
		rel.setLayoutParams(relLayoutParams);
	
		// An existing view with this id, such as one from an earlier call, is detached so only one
		// banner per id is shown.
		View tmp = activity.findViewById(viewId);
		if(tmp != null){
			((ViewGroup)tmp.getParent()).removeView(tmp);
			Log.e("Bead","BANNER REMOVED "+viewId);
		}
		
		rel.addView(bannerView);
		// addContentView puts rel into the activity's content frame, and the
		// FrameLayout.LayoutParams cast below relies on the params rel holds there.
		activity.addContentView(rel, relLayoutParams);
		
		// After addView, bannerView carries RelativeLayout params from rel, which centre it within
		// rel.
		bannerLayout = (RelativeLayout.LayoutParams)bannerView.getLayoutParams();
		bannerLayout.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rel.getLayoutParams();
		// Gravity repeats the same position choice, since the frame parent places rel by gravity.
		if(data.getPosition() != null){
			if(data.getPosition().equals("HEADER")){
				params.gravity = Gravity.TOP;
			}
			if(data.getPosition().equals("FOOTER")){
				params.gravity = Gravity.BOTTOM;
			}
		}
		else{
			if(bannerPosition.equals("1")){
				params.gravity = Gravity.TOP;
			}
			if(bannerPosition.equals("0")){
				params.gravity = Gravity.BOTTOM;
			}
		}
		rel.setLayoutParams(params);		
		bannerView.setLayoutParams(bannerLayout);

		if(data != null){
			final String url = data.getHref();
			WebView webView = (WebView)activity.findViewById(viewId + 6);
			if(webView != null){
				// On release the listener gets the data's href, and returning false leaves the
				// WebView's own touch handling in place.
				webView.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
						}
						else if(event.getAction() == MotionEvent.ACTION_UP) {
							listener.performClick(url, null);
						}
						return false;
					}
				});
			}
			setLogoClickListener(viewId);
		}
		
		final int vid = viewId;
		// Resizes the view at viewId + 12 to the computed banner size 500 ms later, through a
		// Handler on this thread, after the new views are attached.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				View bannerLayout = activity.findViewById(vid + 12);
				if(bannerLayout != null){
					RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
					rlp.width = (int) bannerWidth;
					rlp.height = (int) bannerHeight;
					bannerLayout.setLayoutParams(rlp);
				}
			}
		}, 500);

		return bannerView;
	}
	
	private void setLogoClickListener(final int viewId){
		final ImageView logo = (ImageView)activity.findViewById(viewId + 9);
		final String tag = Bead.TAG;
		
		if(logo != null){			
			// Start the logo animation after a short delay
			new Handler().postDelayed(new Runnable(){
				public void run(){
					startLogoAnimation(viewId);
				}
			},10);
			
			logo.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						// Touches during a slide or in the 1.5 s after it are ignored.
						if(!animating) {
							startLogoAnimation(viewId);
						}
				    }
				    return false;
				}
			});	
		}
	}
	
	/**
	 * Implemented by the creator to handle a banner click, and this class passes the link with a
	 * null bitmap.
	 */
	public static interface BeadViewEventListener{
		public void performClick(String link, Bitmap bitmap);
	}

}
