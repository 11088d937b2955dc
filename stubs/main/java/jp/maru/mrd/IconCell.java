/*
 * Stand-in for the icon ad SDK's cell view (jp.maru.mrd.IconCell): shows the icon of the content its
 * IconLoader hands it, with its title and a shadow unless they are turned off.
 */
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconCell extends ImageView {

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private boolean shouldDrawTitle = true;
    private boolean shouldDrawShadow = true;
    private String title;

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        titlePaint.setColor(0xFF000000);
        shadowPaint.setColor(0x40000000);
    }

    public void addToIconLoader(IconLoader<?> iconLoader) {
        iconLoader.cells.add(this);
    }

    public void setShouldDrawTitle(boolean shouldDrawTitle) {
        this.shouldDrawTitle = shouldDrawTitle;
        invalidate();
    }

    public void setShouldDrawShadow(boolean shouldDrawShadow) {
        this.shouldDrawShadow = shouldDrawShadow;
        invalidate();
    }

    void setContent(IconContent content) {
        title = content.getTitle();
        setImageBitmap(content.getIcon());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shouldDrawShadow && getDrawable() != null) {
            RectF bounds = new RectF(getDrawable().getBounds());
            getImageMatrix().mapRect(bounds);
            float offset = 2 * getResources().getDisplayMetrics().density;
            bounds.offset(getPaddingLeft() + offset, getPaddingTop() + offset);
            canvas.drawRect(bounds, shadowPaint);
        }
        super.onDraw(canvas);
        if (shouldDrawTitle && title != null) {
            canvas.drawText(title, getWidth() / 2f, getHeight() - titlePaint.descent(), titlePaint);
        }
    }
}
