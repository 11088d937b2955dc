/*
 * Subclass of s that builds the icon view. The overload of a that takes the download flag and
 * detail adds the icon in a rect from getAdContentsSize with 300 and 250. It then adds a
 * horizontal row holding a close button and a download button, and paints the layout black. The
 * int overload returns null. Both buttons share one margin and the height from getButtonHeight,
 * and getImageScaleHeight returns 0.8 in both orientations.
 */
package jp.telteza.sdk.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.telteza.sdk.utilities.MathUtil;

public class BeadIconLayout extends s {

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


        Rect adRect = getAdContentsSize(context, 300,250);
        addIconView(layout, context, imageBitmap, title, urlString, urlScheme, adRect);

        // ボタンの追加
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER_VERTICAL keeps both buttons on the row's middle line if their heights differ.
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);

        // ボタン間隔
        int layoutSeparatorSize = MathUtil.convertDpToPixel(context, 2);

        // The same margin is used on all four sides of both buttons, so the two adjacent buttons
        // end up two margins apart.
        int margin = getMargin(context);
        // 閉じるボタン
        Button closeButton = createCancelButton(context, true);
        // The close button text is black and the download button text is white, as set by the
        // class constants.
        closeButton.setTextColor(BUTTON_TEXT_COLOR);
        // Weight 1 on both buttons splits the row's spare width evenly between them. The height
        // comes from getButtonHeight(context).
        LinearLayout.LayoutParams closeButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getButtonHeight(context), 1);
        closeButtonLayoutParams.setMargins(margin, margin, margin, margin);
        buttonLayout.addView(closeButton, closeButtonLayoutParams);

        // ダウンロードボタン
        Button downloadButton = createDownloadButton(context, true, hasDownloadButton, detail);
        downloadButton.setTextColor(DOWNLOAD_BUTTON_TEXT_COLOR);
        LinearLayout.LayoutParams downloadButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getButtonHeight(context), 1);
        downloadButtonLayoutParams.setMargins(margin, margin, margin, margin);
        buttonLayout.addView(downloadButton, downloadButtonLayoutParams);

        // ボタンを追加
        layout.addView(buttonLayout);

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
        float imageScaleHeight = 0.8f;
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
        }

        return imageScaleHeight;
    }

    /**
     * ボタンの高さ（ピクセル）を取得します。
     * @param context
     * @return
     */
    private static int getButtonHeight(Context context) {
        // Portrait and landscape both use 45. That value goes through MathUtil.convertDpToPixel,
        // and the result becomes the height of both button LayoutParams.
        int buttonHeight = 45;
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            buttonHeight = 45;
        }
        return MathUtil.convertDpToPixel(context, buttonHeight);
    }

    /**
     * @see jp.telteza.sdk.layout.s#getDownloadButtonDrawable(android.content.Context)
     */
    @Override
    protected Drawable getDownloadButtonDrawable(Context context) {
        return getButtonLayout().b(context);
    }
}
