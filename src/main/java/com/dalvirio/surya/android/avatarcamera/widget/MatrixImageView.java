package com.dalvirio.surya.android.avatarcamera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that can be dragged, pinch-zoomed and rotated with touch gestures.
 * When a face is set, the initial matrix centres and zooms on it.
 */
public class MatrixImageView extends ImageView implements View.OnTouchListener {
    
	/**
	 * The single matrix every gesture builds on. fitImage resets it, and each move event adds to
	 * it with post-operations.
	 */
	private Matrix matrix = new Matrix();
	
	/**
	 * Running zoom relative to the drawable's intrinsic size. It starts at the fit-to-width scale,
	 * and each zoom step multiplies it.
	 */
	private float scale;
	private PointF lastPoint;
	/**
	 * Finger distance at the previous zoom step. The next step's factor is the new distance
	 * divided by this.
	 */
	private float spacing = 0f;
	private PointF midPoint;
	private int mode = TouchMode.NONE;
	private TouchSegment lastSegment;
	
	private FaceDetector.Face face = null;


	public MatrixImageView(final Context context) {
		this(context, null);
	}

	public MatrixImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MatrixImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		
		this.scale = 1f;
		this.midPoint = new PointF();
		this.lastPoint = new PointF();

		// The ImageView applies setImageMatrix only in MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
		
		setOnTouchListener(this);
	}
	
	/**
	 * Determine the space between the first two fingers
	 */
	@SuppressLint("FloatMath")
	private static float spacing(MotionEvent event) {
		// Reads pointers 0 and 1 only, so at least two fingers must be down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the mid point of the first two fingers
	 */
	private static void midpoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2f, y / 2f);
	}
	
	/**
	 * Fits the drawable's width to the view. With a face set, it also centres and zooms on the
	 * face. With no drawable, it only resets the matrix.
	 */
	public final void fitImage() {
		// set initial position
		matrix.reset();
		midPoint = new PointF();
		
		if (getDrawable() != null) {
			if (face != null) {
				int w = getDrawable().getIntrinsicWidth();
	
				// set initial scale
				scale = getWidth() / (float) w;
				matrix.setScale(scale, scale);

				PointF pt = new PointF();
				face.getMidPoint(pt);
				
				// zoom so that the eyes span a quarter of the image width
				float newScale = (float) w / face.eyesDistance() / 4f;
				
				// move the face's mid point to the centre, then zoom around the centre
				matrix.postTranslate((w / 2 - pt.x) * scale, (w / 2 - pt.y) * scale);
				matrix.postScale(newScale, newScale, w / 2f * scale, w / 2f * scale);
			} else {
                int w = getDrawable().getIntrinsicWidth();
                // set initial scale
                scale = getWidth() / (float) w;
                matrix.setScale(scale, scale);
            }
		}
		
		setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// The fit scale depends on getWidth(), so every size change refits.
		fitImage();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
	    ImageView imageView = (ImageView) view;
	    // ACTION_MASK strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
	    // finger.
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        // No. of fingers: 1
	        case MotionEvent.ACTION_DOWN:
	            lastPoint.set(event.getX(), event.getY());
	            
	            mode = TouchMode.DRAG;

	            break;
	        case MotionEvent.ACTION_POINTER_UP:
	            // Lifting either of two fingers ends the gesture. Dragging resumes only after a
	            // new ACTION_DOWN.
	            mode = TouchMode.NONE;
	            
	            break;
	        case MotionEvent.ACTION_UP:
	            mode = TouchMode.NONE;
	    		
	            break;
	        // No. of fingers: 2
	        case MotionEvent.ACTION_POINTER_DOWN:
	            // If zoom starts, the midpoint below overwrites this. If the fingers are 10 px
	            // apart or less, the mode stays DRAG from the first finger.
	            lastPoint.set(event.getX(), event.getY());

	            spacing = spacing(event);
	            // Only start zooming when the two fingers are far enough apart
	            if (spacing > 10f) {
	            	midpoint(lastPoint, event);
	            	mode = TouchMode.ZOOM;
	            	
	            	lastSegment = new TouchSegment(new PointF(event.getX(0), event.getY(0)), new PointF(event.getX(1), event.getY(1)));
	            }
	            break;
	        // No. of fingers: 1 or 2
	        case MotionEvent.ACTION_MOVE:
	            // No. of fingers: 1
	            PointF start = null;
	            if (mode == TouchMode.DRAG) {
	                start = new PointF(event.getX(), event.getY());
	            }
	            // No. of fingers: 2
	            else if (mode == TouchMode.ZOOM) {
	            	start = new PointF();
	                midpoint(start, event);
	            } else {
	                // With no gesture active, the event is left unconsumed.
	                return false;
	            }
	            
	            // Apply the translation to the base matrix
	            float dx = start.x - lastPoint.x;
	            float dy = start.y - lastPoint.y;
	            // Translation is applied first, so zoom and rotation pivot on screen positions
	            // that already include this move.
	            matrix.postTranslate(dx, dy);
	            
		        if (mode == TouchMode.ZOOM) {
		            // No. of fingers: 2
		            float newSpacing = spacing(event);
		            
	                midpoint(midPoint, event);
	                
	            	// Example: fingers going from 200 to 250 px apart give val 1.25, and scale 2
	            	// becomes 2.5. Steps compound per event.
	            	float val = newSpacing / spacing;
	            	float newScale = scale * val;
	            	spacing = newSpacing;
	            	scale = newScale;

	                matrix.postScale(val, val, midPoint.x, midPoint.y);
	                
	                // rotate by the angle between the previous and the current finger segment
	    			TouchSegment segment = new TouchSegment(new PointF(event.getX(0), event.getY(0)), new PointF(event.getX(1), event.getY(1)));
	    			PointF vA = lastSegment.getVector();
	    			PointF vB = segment.getVector();
	    			
	    			// p is the cross product (sine) and d the dot product (cosine) of the old and
	    			// new finger vectors. atan2 gives the signed angle. Example: (1,0) to (0,1)
	    			// gives p=1, d=0, so 90 degrees.
	    			double p = (vA.x * vB.y) - (vB.x * vA.y);
	    			float d = vA.x * vB.x + vA.y * vB.y;
	    			float angle = (float) ((float) Math.atan2(p, d) * 180f / Math.PI);
	    			matrix.postRotate(angle, start.x, start.y);
	    			lastSegment = segment;
		        }
		        
	            // The next move event measures dx and dy from this point.
	            lastPoint.set(start.x, start.y);
	            
	            break;
	    }

	    // Perform the transformation
	    imageView.setImageMatrix(matrix);

	    return true;
	}
	
	/**
	 * Takes effect only at the next fitImage, for example after a size change.
	 */
	public void setFace(FaceDetector.Face face) {
		this.face = face;
	}

}
