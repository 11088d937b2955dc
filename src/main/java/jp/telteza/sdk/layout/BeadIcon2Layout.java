/*
 * Subclass of s for a second icon layout. The int overload of a returns null, and the overload
 * with the download flag and detail builds the view. It starts from createBaseLayout and adds an
 * empty FrameLayout with side margins. It then adds the icon through addIcon2View in a rect from
 * getAdContentsSizeFixSize with 200 and 400, and paints the whole layout black.
 * getImageScaleHeight gives 0.9 in portrait and 1.5 in landscape.
 */
package jp.telteza.sdk.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BeadIcon2Layout extends s {

    protected static final int LAYOUT_BACKGROUND_COLOR = 0xff000000;
    protected static final int BUTTON_TEXT_COLOR = 0xff000000;
    protected static final int DOWNLOAD_BUTTON_TEXT_COLOR = 0xffffffff;

    @Override
    final View a(Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, int deviceName) {
        return null;
    }
    
    @Override
    final View a(Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, boolean hasDownloadButton, String detail) {
        LinearLayout layout = createBaseLayout(context);
        Rect rect = getAdContentsSizeFixSize(context, 200, 400);

        // レイアウト
        FrameLayout contentFrame = new FrameLayout(context);
        LinearLayout.LayoutParams contentFrameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = getMargin(context);
        contentFrameLayoutParams.setMargins(margin, 0, margin, 0);
        // The frame is added with no children, ahead of the icon view.
        layout.addView(contentFrame, contentFrameLayoutParams);

        // 画像
        addIcon2View(layout, context, imageBitmap, title, urlString, urlScheme, rect);

        // bodyフレームの背景色
        layout.setBackgroundColor(LAYOUT_BACKGROUND_COLOR);
        return layout;

    }
    
    /**
     * 画像の縦長変化率を返します。
     * @see jp.telteza.sdk.layout.s#getImageScaleHeight(android.content.Context)
     */
    @Override
    protected float getImageScaleHeight(Context context) {
        // The scale is chosen on each call from the current orientation, so after a rotation the
        // next layout build uses the new value.
        float imageScaleHeight = 0.9f;
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            imageScaleHeight = 1.5f;
        }

        return imageScaleHeight;
    }

    /**
     * @see jp.telteza.sdk.layout.s#getDownloadButtonDrawable(android.content.Context)
     */
    @Override
    protected Drawable getDownloadButtonDrawable(Context context) {
        return getButtonLayout().b(context);
    }
}
