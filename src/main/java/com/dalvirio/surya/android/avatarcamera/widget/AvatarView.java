/*
 * Draws an avatar bitmap decoded from an app-private file and placed by a scale and two offsets
 * held in AvatarSettings. setAvatar decodes the bitmap and copies the settings into the public
 * fields, which callers may change. getAvatar writes those fields back into the same settings
 * object it was given. onSizeChanged and onDraw both read the bitmap, so setAvatar is expected to
 * run before layout.
 */
package com.dalvirio.surya.android.avatarcamera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.common.Logger;

public final class AvatarView extends ImageView {

    Paint paint;
    private AvatarSettings avatar;
    private Bitmap bitmap;
    private Matrix matrix;
    public float scale;
    public float offsetX;
    public float offsetY;
    private float displayRatio;


    public AvatarView(Context context) {
    	super(context);
    	
    	this.matrix = new Matrix();
    	this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	}

	public final AvatarSettings getAvatar() {
    	this.avatar.scale = scale;
    	this.avatar.offsetX = offsetX;
    	this.avatar.offsetY = offsetY;
		return avatar;
	}

	@Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Both offsets are fractions of the view width, for y as well as x: offsetX 0.25 on a
        // 400px view moves the origin 100px right.
        canvas.translate(offsetX * getWidth(), offsetY * getWidth());
        
        float dx = bitmap.getWidth() / 2.0f;
        float dy = bitmap.getHeight() / 2.0f;
        
        // Centring the bitmap on the origin first makes the scale act about its centre. A 200px
        // bitmap in a 400px view gets displayRatio 2, so scale 1 draws it 400px wide, centred on
        // the offset point.
        matrix.setTranslate(-dx, -dy);
        matrix.postScale(scale * displayRatio, scale * displayRatio);
        
        canvas.drawBitmap(bitmap, matrix, paint);
    }

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Scale 1 makes the bitmap exactly fill the view width.
		displayRatio = (float) w / bitmap.getWidth();
		
		Logger.debug("display ratio is " + displayRatio);
	}

	public final void setAvatar(AvatarSettings avatar) {
		this.avatar = avatar;
		this.bitmap = BitmapFactory.decodeFile(getContext().getFileStreamPath(avatar.fileName).getAbsolutePath());
		this.offsetX = avatar.offsetX;
		this.offsetY = avatar.offsetY;
		this.scale = avatar.scale;
	}

}
