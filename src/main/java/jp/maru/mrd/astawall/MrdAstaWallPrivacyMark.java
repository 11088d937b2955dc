/*
 * Draws a small translucent "privacy policy" tab with a rounded lower-left corner. It asks the
 * activity to open the opt-out page when a touch both starts and ends inside the tab. The
 * constructor sizes everything from the display density, and onDraw paints the shape, the label,
 * and a highlight while pressed. onTouchEvent keeps the pressed state in two flags.
 */
package jp.maru.mrd.astawall;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MrdAstaWallPrivacyMark extends View {
	
	public static final float DEFAULT_TITLE_TEXT_SIZE = 9.0f;
	public static final Paint.Align DEFAULT_TITLE_TEXT_ALIGN = Paint.Align.CENTER;  
	
	private static final String INFO_MARK_TEXT = "\u24d8";

	private Paint _privacyTextPaint = new Paint();
	private Paint _highlightPaint = new Paint();
	/**
	 * Replaced in the constructor by bounds based on density.
	 */
	private Rect  _privacyMarkBounds = new Rect(52,1,66,15);
	private Path _privacyMarkPath = new Path();
	
	private Paint _privacyPaint = null;
	private boolean _isInTouched = false;
	private boolean _isPressedInside = false;
	private MrdAstaWallActivity _parentActivity;
	private Resources _resources;
	private int _privacyMarkPositionX;
	private int _privacyMarkPositionY;
	
	public MrdAstaWallPrivacyMark(MrdAstaWallActivity activity, AttributeSet attrs) {
		super(activity, attrs);
		
		_parentActivity = activity;
		_resources = activity.getResources();
		
		float density = _resources.getDisplayMetrics().density;
		
		_privacyTextPaint.setTextAlign(DEFAULT_TITLE_TEXT_ALIGN);
		_privacyTextPaint.setTextSize(DEFAULT_TITLE_TEXT_SIZE * density);
		_privacyTextPaint.setAntiAlias(true);
		_privacyTextPaint.setFilterBitmap(true);
		_privacyTextPaint.setARGB(175,255,255,255);
		_privacyTextPaint.setStrokeWidth(0.1f);
		
		_privacyPaint = new Paint(); 
		_privacyPaint.setColor(0x33000000);
		
		_highlightPaint.setColor(0x88FFFFFF);

		// With density 2 the bounds are 140 by 21 px (9*2*1.2 = 21.6, truncated). The text
		// baseline is at y 16 and its centre at x 70.
		_privacyMarkBounds = new Rect(0, 0, (int)(70.0f * density), (int)(9.0f * density * 1.2f));
		_privacyMarkPositionY = (int)(9.0f * density * 0.9f);
		_privacyMarkPositionX = _privacyMarkBounds.width()/2;
		
        // A square whose side is the tab height. The arc from 180 to 90 degrees on it rounds the
        // lower-left corner, and the path then runs along the bottom, right and top edges.
        Rect rectR = new Rect(0, 0, _privacyMarkBounds.bottom , _privacyMarkBounds.bottom );
		_privacyMarkPath.reset();
		_privacyMarkPath.moveTo(_privacyMarkBounds.left, _privacyMarkBounds.top);
		_privacyMarkPath.lineTo(_privacyMarkBounds.left, _privacyMarkBounds.top + _privacyMarkBounds.bottom/2);
		_privacyMarkPath.addArc(new RectF(rectR), 180, -90);
		_privacyMarkPath.lineTo(_privacyMarkBounds.right, _privacyMarkBounds.bottom );
		_privacyMarkPath.lineTo(_privacyMarkBounds.right, _privacyMarkBounds.top);
		_privacyMarkPath.lineTo(_privacyMarkBounds.left, _privacyMarkBounds.top);
	}
	
	private void _processTouchUp() {
		if (_parentActivity != null) {
			_parentActivity.openOptoutInfoPage();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {		
		canvas.drawPath(_privacyMarkPath, _privacyPaint);
		// The text is centre-aligned, so x is the middle of the tab.
		canvas.drawText((INFO_MARK_TEXT + "privacy policy"), _privacyMarkPositionX,_privacyMarkPositionY, _privacyTextPaint);
		if (_isInTouched) {
			canvas.drawPath(_privacyMarkPath, _highlightPaint);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		
		// Hits are tested against the tab bounds, not the whole view.
		boolean isInTouched = _privacyMarkBounds.contains((int)touchX, (int)touchY);
		boolean lastIsInTouched = _isInTouched;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recording whether the press began inside means moving back into the tab
			// re-highlights it only for presses that started there.
			_isPressedInside = isInTouched;
			if (isInTouched)
				_isInTouched = true;
			break;
		case MotionEvent.ACTION_UP:
			// The page opens only when the release is inside and the tab is still highlighted, so
			// dragging out and back in still counts if the press began inside.
			if (isInTouched) {
				if (_isInTouched) {
					_processTouchUp();
				}
			}
			_isInTouched = false;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			_isInTouched = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isInTouched) {
				_isInTouched = false;
			} else {			
				_isInTouched = _isPressedInside;
			}
			break;
		}	
		
		// Redraws only when the highlight state changes.
		if (lastIsInTouched != _isInTouched) {
			invalidate();
		}
		
		// Always consuming the event keeps the MOVE and UP events coming to this view.
		return true;
	}

}
