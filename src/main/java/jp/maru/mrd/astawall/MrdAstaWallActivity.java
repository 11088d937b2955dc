/*
 * Shows a full-screen icon-ad wall. onCreate picks the portrait or landscape layout by name,
 * paints the title bar with a gradient, and overlays a privacy link on it. It then hands the
 * wall's icon slots to an MrdAstaWallIconAd built from the intent's "id" extra. That ad object is
 * the one piece of shared state: setup and onResume start it, onPause stops it, onDestroy releases
 * it, and its first loaded content removes the loading overlay. The back key and the close button
 * both finish the activity.
 */
package jp.maru.mrd.astawall;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MrdAstaWallActivity extends Activity {
	
	private static final String LAYOUT_FILE_NAME_P = "mrd_asta_wall";
	private static final String LAYOUT_FILE_NAME_L = "mrd_asta_wall_l";
	
	private static final int MAX_ICON = 20;
	private static final int TITLE_DEFAULT_COLOR_START = 0xff2fc7db; 
	private static final int TITLE_DEFAULT_COLOR_END   = 0xff0f9bd9; 
	
	private MrdAstaWallIconAd iconAd;
	
	private void closeActivity() {
		finish();
	}
	
	@SuppressWarnings("deprecation")
	private void setupIconAd(View view) {
		// Without an "id" extra no ad object is made, and the lifecycle methods below then skip
		// it.
		String id = getIntent().getStringExtra("id");
		if (id == null)
			return;
		
		// Releasing any earlier instance first keeps its loader from running alongside the new
		// one.
		if (iconAd != null) {
			iconAd.release();
		}
	 	// The passed view is used only for its Context, and 3600 goes to the loader as its refresh
	 	// interval.
	 	iconAd = new MrdAstaWallIconAd(this, view.getContext(), id, 3600);
	 	// The loader must exist before addIcon, which ignores views while it is null. Called here
	 	// on the UI thread, setupIconLoader's runOnUiThread runs at once.
	 	iconAd.setupIconLoader();
	 	iconAd.setLoadedCallback(new Runnable() {
			
			@Override
			public void run() {
				stopLoarding();
			}
		});
		// Slots are looked up by the names mrd_asta_wall_icon1 to mrd_asta_wall_icon20. A name
		// absent from the layout gives id 0 and is skipped, so a layout may define fewer slots.
		// The order of this loop fixes each icon's key.
		for (int i = 0; i < MAX_ICON; i++) {
			int resId = getResources().getIdentifier("mrd_asta_wall_icon" + (i + 1), "id", getPackageName());
			if (resId == 0)
				continue;
			
			View iconView = findViewById(resId); 
			if (iconView != null)
				iconAd.addIcon(iconView);
		}
		iconAd.start();
	}
	
	private void setupOptoutLink() {
		FrameLayout titleLayout = (FrameLayout) findViewById(getResources().getIdentifier("mrd_asta_wall_title", "id", getPackageName()));
		
		// Iconを重ねるレイアウトを作成して配置 
		RelativeLayout iconLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		iconLayout.setLayoutParams(params);
		titleLayout.addView(iconLayout);

		// オプトアウトリンクの配置 
		MrdAstaWallPrivacyMark optoutLink = new MrdAstaWallPrivacyMark(this, null);
		DisplayMetrics metric = this.getResources().getDisplayMetrics();
		
		// レイアウトサイズ 
		int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, metric);
		int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, metric);
		
		// オプトアウトリンクの配置 
		RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(width, height);
		// 画面の右端からリンクボタンの幅（70dp）だけ左にずらして配置する 
		{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// offsetX is the screen width in dp minus the 70 dp link width, converted back to
			// pixels as the left margin. For example, a 720 px screen at density 2 is 360 dp wide,
			// giving 290 dp and a 580 px margin, so the link ends at the right edge.
			float offsetX = ((float)dm.widthPixels/dm.density - 70);
			int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetX, metric);
			
			layoutParams.setMargins(margin, 0, 0, 0);
		}
		
		optoutLink.setLayoutParams(layoutParams);
		iconLayout.addView(optoutLink);
	}
	
	private void setupTitleBar() {
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, 
				new int[] { TITLE_DEFAULT_COLOR_START, TITLE_DEFAULT_COLOR_END });
		
		View titleLayout = findViewById(getResources().getIdentifier("mrd_asta_wall_title", "id", getPackageName()));
		titleLayout.setBackgroundDrawable(gradientDrawable);
	}
	
	/**
	 * May be called from whatever thread delivered ad content, so the view change is posted to the
	 * UI thread.
	 */
	final void stopLoarding() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String layoutName = "mrd_asta_wall_loading";
				FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
				
				// Only a first child tagged "mrd_asta_wall_loading" is removed, so repeated calls,
				// or a layout without that overlay, leave the content as it is.
				if(content.getChildCount() > 0){
					if(layoutName.equals(content.getChildAt(0).getTag())){
						content.removeViewAt(0);
					}
				}	
			};
		});		
	}
	
	public void onClickClose(View v) {
		closeActivity();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Orientation is read once at creation to choose between the two layout names.
		boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		String layoutName = isLandscape ? LAYOUT_FILE_NAME_L : LAYOUT_FILE_NAME_P;
		setContentView(getResources().getIdentifier(layoutName, "layout", getPackageName()));
		
		setupTitleBar();
		setupOptoutLink();
		
		// start loading icon ad
		setupIconAd((ViewGroup) findViewById(android.R.id.content));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (iconAd != null)
			iconAd.release();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;;
		
		// Back closes the wall and reports the key as handled, while other keys get the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closeActivity();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		
		return ret;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stopping here and restarting in onResume keeps the loader idle while the wall is hidden.
		if (iconAd != null) {
			iconAd.stop();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (iconAd != null) {
			iconAd.start();
		}
	}
	
	/**
	 * Called by the privacy mark view on touch release, and does nothing before an ad object
	 * exists.
	 */
	protected void openOptoutInfoPage() {
		if (iconAd != null) {
			iconAd.openOptoutInfoPage();
		}
	}

}
