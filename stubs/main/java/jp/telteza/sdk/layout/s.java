/*
 * Stand-in for the ad SDK's layout builder base (jp.telteza.sdk.layout.s) of BeadBannerLayout,
 * BeadIconLayout and BeadIcon2Layout: the plain views they assemble an ad from.
 */
package jp.telteza.sdk.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.telteza.sdk.utilities.MathUtil;

public abstract class s {

    public s() {
    }

    public s(Context context, AttributeSet attrs) {
    }

    /** Builds a banner ad view. */
    abstract View a(Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, int deviceName);

    /** Builds an icon ad view. */
    abstract View a(Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, boolean hasDownloadButton, String detail);

    protected abstract float getImageScaleHeight(Context context);

    protected abstract Drawable getDownloadButtonDrawable(Context context);

    protected LinearLayout createBaseLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    protected RelativeLayout createBannerBaseLayout(Context context) {
        return new RelativeLayout(context);
    }

    /** The contents' size in pixels from a size in dp, its height scaled by getImageScaleHeight. */
    protected Rect getAdContentsSize(Context context, int width, int height) {
        return new Rect(0, 0, MathUtil.convertDpToPixel(context, width),
                (int) (MathUtil.convertDpToPixel(context, height) * getImageScaleHeight(context)));
    }

    /** The contents' size in pixels from a size in dp. */
    protected Rect getAdContentsSizeFixSize(Context context, int width, int height) {
        return new Rect(0, 0, MathUtil.convertDpToPixel(context, width), MathUtil.convertDpToPixel(context, height));
    }

    protected int getMargin(Context context) {
        return MathUtil.convertDpToPixel(context, 4);
    }

    /** Adds the image in the given size and the title below it. */
    protected void addIconView(LinearLayout layout, Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, Rect rect) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(imageBitmap);
        layout.addView(image, new LinearLayout.LayoutParams(rect.width(), rect.height()));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xffffffff);
        layout.addView(titleView);
    }

    protected void addIcon2View(LinearLayout layout, Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, Rect rect) {
        addIconView(layout, context, imageBitmap, title, urlString, urlScheme, rect);
    }

    /** Adds the banner image in the given size. */
    protected void addBannerView(RelativeLayout layout, Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, RectF rect, int deviceName) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(imageBitmap);
        image.setContentDescription(title);
        layout.addView(image, new ViewGroup.LayoutParams((int) rect.width(), (int) rect.height()));
    }

    protected Button createCancelButton(Context context, boolean isIcon) {
        Button button = new Button(context);
        button.setText("Close");
        return button;
    }

    /** The download button, showing detail (or a plain word), gone when the ad has none. */
    protected Button createDownloadButton(Context context, boolean isIcon, boolean hasDownloadButton, String detail) {
        Button button = new Button(context);
        button.setText(detail != null ? detail : "Download");
        button.setBackground(getDownloadButtonDrawable(context));
        button.setVisibility(hasDownloadButton ? View.VISIBLE : View.GONE);
        return button;
    }

    protected ButtonLayout getButtonLayout() {
        return new ButtonLayout();
    }

    /** The buttons' look. */
    public static class ButtonLayout {

        /** The download button's background: a green rounded rectangle. */
        public Drawable b(Context context) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xff2e7d32);
            drawable.setCornerRadius(MathUtil.convertDpToPixel(context, 4));
            return drawable;
        }
    }
}
