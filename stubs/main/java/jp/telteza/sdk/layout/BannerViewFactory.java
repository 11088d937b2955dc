/*
 * Stand-in for the ad SDK's banner view factory (jp.telteza.sdk.layout.BannerViewFactory): a plain row
 * of the icon, the title and the text.
 */
package jp.telteza.sdk.layout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BannerViewFactory {

    public View createBannerView(Activity activity, Bitmap icon, String projectCode, String text, String title, int viewId) {
        LinearLayout row = new LinearLayout(activity);
        ImageView iconView = new ImageView(activity);
        iconView.setImageBitmap(icon);
        row.addView(iconView);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        texts.addView(titleView);
        TextView textView = new TextView(activity);
        textView.setText(text);
        texts.addView(textView);
        row.addView(texts);
        return row;
    }
}
