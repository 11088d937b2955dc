/*
 * Subclass of s that builds a banner view from an image bitmap. The two-argument constructor reads
 * the BeadOptions XML attributes into string fields. The overload of a that takes an int builds a
 * base layout, adds the banner sized to the bitmap and paints it black; the other a overload
 * returns null. getImageScaleHeight returns 1 in both orientations, and the download button
 * drawable comes from getButtonLayout().
 */
package jp.telteza.sdk.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import jp.telteza.sdk.Bead;
import jp.telteza.sdk.R;

public class BeadBannerLayout extends s {

    /**
     * Colors are ARGB ints: 0xff000000 is opaque black and 0xffffffff is opaque white.
     */
    protected static final int LAYOUT_BACKGROUND_COLOR = 0xff000000;
    protected static final int BUTTON_TEXT_COLOR = 0xff000000;
    protected static final int DOWNLOAD_BUTTON_TEXT_COLOR = 0xffffffff;
    
    private String sid;
    private String refreshRate;
    private String isOverlay;
    private String position;
    private String transitionAnimation;
    
    private Bead a = null;

    /**
     * The no-argument constructor calls super() implicitly and leaves every attribute field null.
     */
    public BeadBannerLayout() {}

    public BeadBannerLayout(Context context) {
        this(context, null);
    }

    public BeadBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // recycle runs in finally, so the TypedArray goes back to the pool even if a getString
        // call throws. The array must not be used after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BeadOptions, 0, 0);
        try {
            this.sid = typedArray.getString(R.styleable.BeadOptions_sid);
            this.refreshRate = typedArray.getString(R.styleable.BeadOptions_refresh_rate);
            this.isOverlay = typedArray.getString(R.styleable.BeadOptions_is_overlay);
            this.position = typedArray.getString(R.styleable.BeadOptions_position);
            this.transitionAnimation = typedArray.getString(R.styleable.BeadOptions_transitionAnimation);
            
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    final View a(Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, int deviceName) {
        RelativeLayout layout = createBannerBaseLayout(context);

        Resources resources = context.getResources();
        // applyDimension treats the bitmap's pixel size as dp. On a screen with density 2.0, a
        // 320x50 bitmap therefore gives a 640x100 pixel rect.
        float maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageBitmap.getWidth(), resources.getDisplayMetrics());
        float maxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageBitmap.getHeight(), resources.getDisplayMetrics());
        
        // The RectF starts at 0,0, so its right and bottom edges equal the width and height just
        // computed.
        addBannerView(layout, context, imageBitmap, title, urlString, urlScheme, new RectF(0, 0, maxWidth, maxHeight), deviceName);

        layout.setBackgroundColor(LAYOUT_BACKGROUND_COLOR);
        return layout;
    }

    @Override
    final View a(Context context, Bitmap imageBitmap, String title, String urlString, String urlScheme, boolean hasDownloadButton, String detail) {
        return null;
    }

    /**
     * 画像の縦長変化率を返します。
     * @see jp.telteza.sdk.layout.s#getImageScaleHeight(android.content.Context)
     */
    @Override
    protected float getImageScaleHeight(Context context) {
        float imageScaleHeight = 1f;
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
        }

        return imageScaleHeight;
    }

    /* (non-Javadoc)
     * @see jp.telteza.sdk.layout.s#getDownloadButtonDrawable(android.content.Context)
     */
    @Override
    protected Drawable getDownloadButtonDrawable(Context context) {
        return getButtonLayout().b(context);
    }
}
