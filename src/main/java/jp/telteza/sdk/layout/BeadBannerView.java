/*
 * Custom View that reads the same BeadOptions attributes as the banner layouts and counts how many
 * views have been created for its sid. It draws a fixed 80 by 80 pixel blue square at its centre.
 * The count is loaded, incremented and saved through BeadPreference in the constructor, so every
 * construction adds one even if the view is never drawn.
 */
package jp.telteza.sdk.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import jp.telteza.sdk.Bead;
import jp.telteza.sdk.BeadConnection;
import jp.telteza.sdk.BeadPreference;
import jp.telteza.sdk.R;

public class BeadBannerView extends View {

    private Bead.ContentsOrientation h = Bead.ContentsOrientation.Auto;
    private boolean f = false;
    private BeadConnection g = null;
    private String sid;
    private String refreshRate;
    private String isOverlay;
    private String position;
    private String transitionAnimation;
    
    private int showCount = 0;
    private int j = 1;


    public BeadBannerView(Context context) {
        // Delegating with null attributes means a view created in code reads no XML options but
        // still increments the stored count.
        this(context, null);
    }

    public BeadBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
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
        
        // The show count is stored per sid through the application context and goes up by one with
        // each banner view.
        this.showCount = BeadPreference.loadShowCount(context.getApplicationContext(), this.sid);
        ++this.showCount;
        BeadPreference.saveShowCount(context.getApplicationContext(), this.sid, showCount);

        if(this.j <= 0){
        	this.j = 1;
        }

        if(this.j <= 0){
        	this.j = 1;
        }
        
    }

    /**
     * The layout wraps its content, stacks its children vertically and has a dark grey background.
     */
    protected LinearLayout createBaseLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.DKGRAY);
        return layout;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // The square reaches 40 pixels to each side of the centre. A 300x100 view gets the rect
        // 110,10 to 190,90. In a view smaller than 80 pixels the square runs past the edges and is
        // clipped.
        int cw = this.getWidth() / 2;
        int ch = this.getHeight() / 2;
    	Paint paint = new Paint();
    	paint.setColor(Color.BLUE);
        canvas.drawRect(new Rect(
        		cw - 40,
        		ch - 40,
        		cw + 40,
        		ch + 40), paint);
    }

    protected static final int LAYOUT_BACKGROUND_COLOR = 0xff000000;
    protected static final int BUTTON_TEXT_COLOR = 0xff000000;
    protected static final int DOWNLOAD_BUTTON_TEXT_COLOR = 0xffffffff;
    
}
