/*
 * Builds avatar bitmaps from layered drawable resources chosen by the indices in AvatarSettings.
 * Each selectable layer has a private ID array with a count and lookup pair, plus a public icon
 * list of the same length in the same order; where a layer can be left blank, position 0 is the
 * drawable named empty and pairs with ic_cancel. composeAvatar and composeWithMask clip the user's
 * photo into the l001m base picked by a face index and put the matching l001 drawable behind it.
 * renderPreview stacks that result with the other layers on a 500x500 canvas. Each lookup indexes
 * directly, so an index outside 0..count-1 throws.
 */
package com.dalvirio.surya.android.avatarcamera.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * アバター画像描画ユーティリティ
 * 
 * 
 */
public final class AvatarRenderer {

	/**
	 * Layer picked by settings.hairIndex, with four entries and valid indices 0..3. Index 0 is the
	 * empty drawable, so the layer can be turned off.
	 */
	private static final int[] lxxxIds = { R.drawable.empty, R.drawable.l005_001, R.drawable.lxxx_000,
			R.drawable.lxxx_001 };
	/**
	 * Icons for the picker, in the same order as lxxxIds, so the position a user picks is the
	 * index stored in the settings.
	 */
	public static final List<Integer> lxxxIconIds = Arrays.asList(R.drawable.ic_cancel,
			R.drawable.ic_l005_001,
			R.drawable.ic_lxxx_000, R.drawable.ic_lxxx_001);

	public static int lxxxCount() {
		return lxxxIds.length;
	}

	public static int lxxxId(final int index) {
		return lxxxIds[index];
	}

	public static int lxxxIdOf(final AvatarSettings settings) {
		return lxxxIds[settings.hairIndex];
	}

	/**
	 * Layer picked by settings.skinIndex, with 21 entries: empty plus 001..020. AvatarSettings
	 * starts skinIndex at 1, the first non-empty entry.
	 */
	private static final int[] l002Ids = { R.drawable.empty, R.drawable.l002_001, R.drawable.l002_002,
			R.drawable.l002_003,
			R.drawable.l002_004, R.drawable.l002_005, R.drawable.l002_006,
			R.drawable.l002_007, R.drawable.l002_008, R.drawable.l002_009,
			R.drawable.l002_010, R.drawable.l002_011, R.drawable.l002_012,
			R.drawable.l002_013,
			R.drawable.l002_014, R.drawable.l002_015, R.drawable.l002_016,
			R.drawable.l002_017, R.drawable.l002_018, R.drawable.l002_019,
			R.drawable.l002_020 };

	public static int l002Count() {
		return l002Ids.length;
	}

	public static int l002Id(final int index) {
		return l002Ids[index];
	}

	public static int l002IdOf(final AvatarSettings settings) {
		return l002Ids[settings.skinIndex];
	}

	public static final List<Integer> l002IconIds = Arrays.asList(R.drawable.ic_cancel,
			R.drawable.ic_l002_001, R.drawable.ic_l002_002, R.drawable.ic_l002_003,
			R.drawable.ic_l002_004, R.drawable.ic_l002_005, R.drawable.ic_l002_006,
			R.drawable.ic_l002_007, R.drawable.ic_l002_008, R.drawable.ic_l002_009,
			R.drawable.ic_l002_010, R.drawable.ic_l002_011, R.drawable.ic_l002_012,
			R.drawable.ic_l002_013, R.drawable.ic_l002_014, R.drawable.ic_l002_015,
			R.drawable.ic_l002_016, R.drawable.ic_l002_017, R.drawable.ic_l002_018,
			R.drawable.ic_l002_019, R.drawable.ic_l002_020);

	/**
	 * Layer picked by eyeIndex, with six entries and the empty drawable at 0; l004Ids below
	 * follows the same pattern for noseIndex.
	 */
	private static final int[] l003Ids = { R.drawable.empty, R.drawable.l003_001, R.drawable.l003_002,
			R.drawable.l003_003,
			R.drawable.l003_004, R.drawable.l003_005 };

	public static int l003Count() {
		return l003Ids.length;
	}

	public static int l003Id(final int index) {
		return l003Ids[index];
	}

	public static int l003IdOf(final AvatarSettings settings) {
		return l003Ids[settings.eyeIndex];
	}

	public static final List<Integer> l003IconIds = Arrays.asList(R.drawable.ic_cancel,
			R.drawable.ic_l003_001, R.drawable.ic_l003_002, R.drawable.ic_l003_003,
			R.drawable.ic_l003_004, R.drawable.ic_l003_005);

	private static final int[] l004Ids = { R.drawable.empty, R.drawable.l004_001, R.drawable.l004_002,
			R.drawable.l004_003,
			R.drawable.l004_004, R.drawable.l004_005 };

	public static int l004Count() {
		return l004Ids.length;
	}

	public static int l004Id(final int index) {
		return l004Ids[index];
	}

	public static int l004IdOf(final AvatarSettings settings) {
		return l004Ids[settings.noseIndex];
	}

	public static final List<Integer> l004IconIds = Arrays.asList(R.drawable.ic_cancel,
			R.drawable.ic_l004_001, R.drawable.ic_l004_002, R.drawable.ic_l004_003,
			R.drawable.ic_l004_004, R.drawable.ic_l004_005);

	/**
	 * Layer picked by mouthIndex, with five entries; it starts at l005_002 because lxxxIds holds
	 * l005_001 at its index 1.
	 */
	private static final int[] l005Ids = { R.drawable.empty, R.drawable.l005_002, R.drawable.l005_003,
			R.drawable.l005_004,
			R.drawable.l005_005 };

	public static int l005Count() {
		return l005Ids.length;
	}

	public static int l005Id(final int index) {
		return l005Ids[index];
	}

	public static int l005IdOf(final AvatarSettings settings) {
		return l005Ids[settings.mouthIndex];
	}

	public static final List<Integer> l005IconIds = Arrays.asList(R.drawable.ic_cancel,
			R.drawable.ic_l005_002, R.drawable.ic_l005_003, R.drawable.ic_l005_004,
			R.drawable.ic_l005_005);

	/**
	 * Unlike the other layers there is no empty entry here, so faceIndex 0 is a real face.
	 * composeAvatar draws the entry at faceIndex behind the photo.
	 */
	private static final int[] l001Ids = { R.drawable.l001_001, R.drawable.l001_002, R.drawable.l001_003,
			R.drawable.l001_004, R.drawable.l001_005 };

	/**
	 * l001IconIds and l001MaskIds have the same five entries as l001Ids, so this count also bounds
	 * faceIndex for maskIdOf.
	 */
	public static int maskCount() {
		return l001Ids.length;
	}

	public static int maskIdOf(final AvatarSettings settings) {
		return l001MaskIds.get(settings.faceIndex);
	}

	public static final List<Integer> l001IconIds = Arrays.asList(R.drawable.ic_l001_001,
			R.drawable.ic_l001_002, R.drawable.ic_l001_003,
			R.drawable.ic_l001_004, R.drawable.ic_l001_005);

	/**
	 * Bases for composition: the entry at faceIndex is copied, and its opaque area decides where
	 * the photo appears.
	 */
	public static final List<Integer> l001MaskIds = Arrays.asList(R.drawable.l001m_001,
			R.drawable.l001m_002, R.drawable.l001m_003,
			R.drawable.l001m_004, R.drawable.l001m_005);

	private static int maskId(final int index) {
		return l001MaskIds.get(index);
	}

	/**
	 * A collection is requested first because the 500x500 ARGB_8888 canvas needs 500*500*4 =
	 * 1,000,000 bytes on top of the decoded layers. Layers are drawn at (0,0) without scaling, so
	 * a larger drawable is clipped to the canvas and a smaller one sits in the top-left corner.
	 */
	public static Bitmap renderPreview(final Context context, final AvatarSettings settings) {
		System.gc();

		Bitmap total = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
		Bitmap deco;
		Canvas deco_cv = new Canvas(total);
		Paint deco_pt = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

		// 顔、髪、肌、目、鼻、口の順に重ねる
		for (int i = 0; i < 6; i++) {
			// The composite comes first, so every later layer paints over the photo. After it come
			// lxxx by hairIndex, then l002, l003, l004 and l005 by skinIndex, eyeIndex, noseIndex
			// and mouthIndex.
			if (i == 0) {
				deco = composeAvatar(context, settings);
			} else if (i == 1) {
				deco = BitmapFactory.decodeResource(context.getResources(), lxxxIdOf(settings));
			} else if (i == 2) {
				deco = BitmapFactory.decodeResource(context.getResources(), l002IdOf(settings));
			} else if (i == 3) {
				deco = BitmapFactory.decodeResource(context.getResources(), l003IdOf(settings));
			} else if (i == 4) {
				deco = BitmapFactory.decodeResource(context.getResources(), l004IdOf(settings));
			} else if (i == 5) {
				deco = BitmapFactory.decodeResource(context.getResources(), l005IdOf(settings));
			} else {
				throw new IllegalStateException("unknown index");
			}
			// A layer that fails to decode, or a null composite, is skipped while the rest are
			// still drawn. The preview can therefore lack the photo instead of failing.
			if (deco == null) {
				System.gc();
			} else {
				deco_cv.drawBitmap(deco, 0, 0, deco_pt);
			}
		}
		return total;
	}

	/**
	 * Returns null when the photo can't be decoded or on OutOfMemoryError; the l001m drawable is
	 * the base and the l001 drawable is drawn behind the photo.
	 */
	private static Bitmap composeAvatar(final Context context, final AvatarSettings settings) {
		Bitmap mask;
		Bitmap avatar;
		Bitmap result;
		Bitmap bg;

		try {
			// The photo is read from the app's files dir by settings.fileName. A missing or
			// undecodable file ends the method with null before any resource is decoded.
			avatar = BitmapFactory.decodeFile(context.getFileStreamPath(settings.fileName)
					.getAbsolutePath());
			if (avatar == null) {
				return null;
			}
			mask = BitmapFactory.decodeResource(context.getResources(), l001Ids[settings.faceIndex]);
			bg = BitmapFactory.decodeResource(context.getResources(), AvatarRenderer.maskId(settings.faceIndex));
			// copy yields a mutable ARGB_8888 bitmap, which the canvas needs since decoded
			// resources are immutable. Its size sets the size of the result.
			result = bg.copy(Bitmap.Config.ARGB_8888, true);

			// マスク位置の背景を透過
			Canvas c1 = new Canvas(result);
			Paint p1 = new Paint();
			// SRC_IN keeps each base pixel's alpha and takes the photo's colour, so the photo
			// shows only where the base is opaque.
			p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			c1.save();
			// Moves the origin by offsetX and offsetY as fractions of the base size; with the
			// default 0.5 on a 500-pixel base, this is (250, 250).
			c1.translate(settings.offsetX * result.getWidth(), settings.offsetY
					* result.getHeight());
			Matrix m1 = new Matrix();
			float cx = avatar.getWidth() / 2f;
			// Shifts the photo by half its width on both axes, so its centre falls on the
			// translated origin.
			m1.setTranslate(-cx, -cx);
			// Scales the photo so its width becomes settings.scale of the base width. Example: a
			// 1000-pixel photo on a 500-pixel base with scale 0.32 gives 0.5*0.32 = 0.16, so it is
			// drawn 160 pixels wide.
			float scale = (result.getWidth() / (float) avatar.getWidth())
					* settings.scale;
			m1.postScale(scale, scale);
			c1.drawBitmap(avatar, m1, p1);
			// Drops the translation so the next draw is aligned at (0,0) of the base.
			c1.restore();

			// マスクをコピー
			p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
			// DST_OVER paints this drawable only beneath the existing pixels, filling what the
			// base and photo left transparent or partly transparent.
			c1.drawBitmap(mask, 0, 0, p1);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
			return null;
		}

		return result;
	}

	/**
	 * Wraps the composite with the app's resources so it takes their density; a null composite
	 * passes through as null.
	 */
	public static Drawable createDrawable(final Context context, final AvatarSettings settings) {
		Bitmap bitmap = composeAvatar(context, settings);
		if (bitmap == null) {
			return null;
		} else {
			return new BitmapDrawable(context.getResources(), bitmap);
		}
	}

	/**
	 * The same base that composeAvatar copies, chosen by faceIndex.
	 */
	public static Bitmap loadBaseBitmap(final Context context, final AvatarSettings settings) {
		return BitmapFactory.decodeResource(context.getResources(), AvatarRenderer.maskId(settings.faceIndex));
	}

	/**
	 * The drawable that composeAvatar puts behind the photo.
	 */
	public static Bitmap loadMaskBitmap(final Context context, final AvatarSettings settings) {
		return BitmapFactory.decodeResource(context.getResources(), l001Ids[settings.faceIndex]);
	}

	/**
	 * Same composition as composeAvatar but with the face chosen by bgIndex; null when the photo
	 * can't be decoded. OutOfMemoryError is not caught here.
	 */
	public static Bitmap composeWithMask(final Context context, final AvatarSettings settings, final int bgIndex) {
		Bitmap mask;
		Bitmap avatar;
		Bitmap result;
		Bitmap bg;

		avatar = BitmapFactory.decodeFile(context.getFileStreamPath(settings.fileName)
				.getAbsolutePath());
		if (avatar == null) {
			return null;
		}
		// bgIndex replaces faceIndex for both drawables, so one photo and its offsets can be tried
		// against each face. It must lie in 0..maskCount()-1.
		mask = BitmapFactory.decodeResource(context.getResources(), l001Ids[bgIndex]);
		bg = BitmapFactory.decodeResource(context.getResources(), AvatarRenderer.maskId(bgIndex));
		result = bg.copy(Bitmap.Config.ARGB_8888, true);

		// マスク位置の背景を透過
		Canvas c1 = new Canvas(result);
		Paint p1 = new Paint();
		p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c1.save();
		c1.translate(settings.offsetX * result.getWidth(), settings.offsetY
				* result.getHeight());
		Matrix m1 = new Matrix();
		float cx = avatar.getWidth() / 2f;
		m1.setTranslate(-cx, -cx);
		float scale = (result.getWidth() / (float) avatar.getWidth())
				* settings.scale;
		m1.postScale(scale, scale);
		c1.drawBitmap(avatar, m1, p1);
		c1.restore();

		// マスクをコピー
		p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		c1.drawBitmap(mask, 0, 0, p1);

		return result;
	}
}
