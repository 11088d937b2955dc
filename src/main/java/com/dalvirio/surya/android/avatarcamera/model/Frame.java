/*
 * Describes a priced frame and composites the saved avatar into it. parseFrames turns a server
 * JSON array into frames and saves the list as JSON under "frame_list" in private preferences
 * named "frame". loadAll reads that list back ordered by purchase state, so it only returns frames
 * after parseFrames has succeeded. render gets the frame's background and foreground from the
 * shared BitmapCache, the files dir or the server, draws the avatar preview between them and can
 * then apply an effect.
 */
package com.dalvirio.surya.android.avatarcamera.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.gson.Gson;
import com.dalvirio.surya.android.avatarcamera.util.BitmapCache;
import com.dalvirio.surya.android.avatarcamera.util.ImageEffect;
import com.dalvirio.surya.android.avatarcamera.util.StreamUtils;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.hash.Sha1Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class Frame implements Serializable {

	public String frameId;
	/**
	 * 背景画像URL
	 */
	public String backgroundUrl;
	/**
	 * 前景画像URL
	 */
	private String foregroundUrl;
	/**
	 * 価格(0は無料)
	 */
	public int price;
	/**
	 * Xの移動量
	 */
	private float transX;
	/**
	 * Yの移動量
	 */
	private float transY;
	/**
	 * transX and transY place the avatar's centre as fractions of the background width and height.
	 * scale multiplies the 500x500 preview, and rotate is in degrees about its centre.
	 */
	private float scale;
	private float rotate;

	/** プレファレンスファイル */
	private static String prefsName = "frame";

	public Frame() {

	}

	/**
	 * フレームごとの背景画像を保存するローカルファイルを取得
	 * 
	 * @param context
	 *            コンテキスト
	 * @param frameId
	 *            フレームID
	 * @return 背景画像保存ファイル
	 */
	private static File frameFile(final Context context, final String frameId) {
		return new File(context.getFilesDir(),
				backgroundFileName(frameId));
	}

	private static String backgroundFileName(final String frameId) {
		// Example: frame id 12 gives l000_12b.png. parseFrames builds the download URL from the
		// same name, so the local and remote file names match.
		return "l000_" + frameId + "b.png";
	}

	/**
	 * フレーム一覧を保存プリファレンスから取得する
	 * 
	 * @param context
	 *            コンテキスト
	 * @return フレーム一覧
	 */
	public static List<Frame> loadAll(final Context context) {
		// With nothing stored, json is null and Gson returns null, which leads to an empty list.
		String json = prefs(context).getString("frame_list", null);
		Gson gs = new Gson();
		List<Frame> frames = gs.fromJson(json,
				new FrameListReadType().getType());
		List<Frame> sortedFrames;
		if (frames == null) {
			// 保存済フレームなし
			sortedFrames = new ArrayList<Frame>();
		} else {
			// 並び替え
			sortedFrames = new ArrayList<Frame>();
			List<String> purchasedIds = purchasedIds(context);
			// 購入済
			for (Frame frame : frames) {
				if (purchasedIds.contains(frame.frameId)) {
					sortedFrames.add(frame);
				}
			}
			// 無料
			for (Frame frame : frames) {
				if (frame.price == 0) {
					sortedFrames.add(frame);
				}
			}
			// 未購入
			for (Frame frame : frames) {
				// contains compares by identity because Frame does not override equals, so this
				// pass adds each frame the earlier passes did not add.
				if (!sortedFrames.contains(frame)) {
					sortedFrames.add(frame);
				}
			}
		}
		return sortedFrames;
	}

	private static synchronized void saveAll(final Context context,
			final List<Frame> frames) {
		Gson gs = new Gson();
		// Gson writes private fields too, so transX, transY, scale, rotate and foregroundUrl
		// survive the round trip through loadAll.
		String json = gs.toJson(frames, new FrameListWriteType().getType());
		prefs(context).edit().putString("frame_list", json).commit();
	}

	/**
	 * JSON解析
	 * 
	 * @param context
	 *            コンテキスト
	 * @param jsonArray
	 *            JSON配列
	 * @return 解析と保存に成功した場合true
	 */
	public static boolean parseFrames(final Context context, final JSONArray jsonArray) {
		// A missing key or wrong type throws JSONException, which drops the whole batch: nothing
		// is saved and the method returns false.
		List<Frame> frames = new ArrayList<Frame>();
		boolean result = true;
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				// 1行ずつ読み込み
				JSONObject json = jsonArray.getJSONObject(i);
				Frame frame = new Frame();
				// フレームID
				frame.frameId = json.getString("frame_id");
				// 背景画像のURL
				String host = "http://203.0.113.10";
				String path = "/application/avatarcamera/images/";
				frame.backgroundUrl = host + path
						+ backgroundFileName(frame.frameId);
				// 前景画像のURL
				frame.foregroundUrl = host + path
						+ foregroundFileName(frame.frameId);
				// 価格
				frame.price = json.getInt("price");
				// 配分調整
				frame.transX = (float) json.getDouble("trans_x");
				frame.transY = (float) json.getDouble("trans_y");
				frame.scale = (float) json.getDouble("scale");
				frame.rotate = (float) json.getDouble("rotate");
				// 追加
				frames.add(frame);
			}

			//フレームの情報を保存
			saveAll(context, frames);

		} catch (JSONException e) {
			Logger.error(e.getMessage());
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Reads the whole response into memory and then writes it to imageFile. Any IOException,
	 * including an error status raised by getInputStream, is logged and gives false.
	 */
	private boolean downloadImage(final String imageUrl, final File imageFile) {
		try {
			URL url = new URL(imageUrl);
			Logger.debug("try connecting url is " + url);
			// 画像をURLから取得
			HttpURLConnection con;
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("GET");
			con.connect();

			InputStream inputStream = con.getInputStream();

			// レスポンスをバイト配列で受け取る
			byte[] buffer = StreamUtils.readFully(inputStream);
			inputStream.close();

			String fileName = imageFile.getAbsolutePath();
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(fileName);
				out.write(buffer, 0, buffer.length);
				out.flush();
			} finally {
				if (out != null) {
					out.close();
				}
			}
			Logger.debug("succeed to get image from server frameId is " + frameId);
			return true;

		} catch (IOException e) {
			e.printStackTrace();
			Logger.error("failed to get image from server");
		}
		return false;
	}

	/**
	 * フレームの背景画像を取得
	 * 
	 * @return 背景画像
	 */
	private Bitmap loadBackground(final Context context) {
		// Checks BitmapCache under backgroundUrl, then the local file, and downloads only when the
		// file can't be read. Only a freshly downloaded image is put in the cache.
		try {
			BitmapCache cache = BitmapCache.getInstance();
			Bitmap bg = cache.getBitmap(this.backgroundUrl);
			if (bg == null) {
				// キャッシュに存在しない場合
				File f = frameFile(context, frameId);
				// Rejects a frameId that resolves outside the files dir, such as one containing
				// ../, before anything is read or written.
				if (!isInFilesDir(context, f)) {
					Logger.error("invalid frame file path frameId is " + frameId);
					return null;
				}
				if (f.canRead()) {
					// ローカルファイルから取得
					bg = BitmapFactory.decodeFile(f.getAbsolutePath());
				} else {
					if (downloadImage(backgroundUrl,
							frameFile(context, frameId))) {
						bg = BitmapFactory.decodeFile(f.getAbsolutePath());
						if (bg != null) {
							// キャッシュに登録
							cache.putBitmap(backgroundUrl, bg);
						}
					} else {
						Logger.debug("failed to get image from server");
						return null;
					}
				}

			}

			return bg;
		} catch (OutOfMemoryError oom) {
			Logger.error(oom.getMessage());
			oom.printStackTrace();
			return null;
		}
	}

	/**
	 * フレームごとの前景画像を保存するローカルファイルを取得
	 * 
	 * @param context
	 *            コンテキスト
	 * @param frameId
	 *            フレームID
	 * @return 前景画像保存ファイル
	 */
	private static File foregroundFile(final Context context, final String frameId) {
		return new File(context.getFilesDir(),
				foregroundFileName(frameId));
	}

	private static String foregroundFileName(final String frameId) {
		return "l000_" + frameId + "f.png";
	}

	/**
	 * Both paths are made canonical, so .. and links are resolved. Adding the separator keeps a
	 * sibling such as files2 from matching files, and an IOException counts as outside.
	 */
	private static boolean isInFilesDir(final Context context, final File file) {
		try {
			String base = context.getFilesDir().getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * フレームの前景画像を取得
	 * 
	 * @return 前景画像
	 */
	private Bitmap loadForeground(final Context context) {
		try {
			BitmapCache cache = BitmapCache.getInstance();
			// Looks up the cache under the SHA-1 of foregroundUrl; on a miss, the local file or a
			// download supplies the image.
			Bitmap fg = cache.getBitmap(Sha1Util.sha1(this.foregroundUrl));
			if (fg == null) {
				// キャッシュに存在しない場合
				File f = foregroundFile(context, frameId);
				if (!isInFilesDir(context, f)) {
					Logger.error("invalid frame file path frameId is " + frameId);
					return null;
				}
				if (f.canRead()) {
					// ローカルファイルから取得
					fg = BitmapFactory.decodeFile(f.getAbsolutePath());
				} else {
					// まだ取得していない場合
					if (downloadImage(foregroundUrl,
							foregroundFile(context, frameId))) {
						fg = BitmapFactory.decodeFile(f.getAbsolutePath());
					} else {
						Logger.debug("failed to get image from server");
						return null;
					}
				}
			}
			return fg;
		} catch (OutOfMemoryError oom) {
			Logger.error(oom.getMessage());
			oom.printStackTrace();
			return null;
		}
	}

	private static SharedPreferences prefs(final Context context) {
		return context.getApplicationContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	/**
	 * 購入済のフレームIDを取得
	 * 
	 * @param context
	 *            コンテキスト
	 * @return 購入済のフレームID
	 */
	private static List<String> purchasedIds(final Context context) {
		// Stored as one comma-separated string, so "a,b" yields [a, b]; with no value stored, the
		// list is empty.
		String idString = prefs(context).getString("purchased_id_set", null);
		List<String> purchasedIds;
		if (idString == null) {
			purchasedIds = new ArrayList<String>();
		} else {
			purchasedIds = new ArrayList<String>();
			String idList[] = idString.split(",");
			for (int i = 0; i < idList.length; i++) {
				purchasedIds.add(idList[i]);
			}
		}
		return purchasedIds;
	}

	/**
	 * Returns null when either frame image or the avatar preview is missing, or when memory runs
	 * out. Mode 0 returns the composite as is, 1 applies the OpenCV filter, and 2 and 3 the
	 * contrast filter with different arguments; any other value also returns it unprocessed.
	 */
	public Bitmap render(final Context context,
						 final int mode) {
		try {
			Bitmap bg = loadBackground(context);
			Bitmap fg = loadForeground(context);
			if (bg == null || fg == null) {
				Logger.error("background bitmap or foreground bitmap is null");
				return null;
			}

			// A mutable copy, so drawing on it leaves the cached background unchanged.
			Bitmap result = bg.copy(Bitmap.Config.ARGB_8888, true);

			// 1.アバター画像を取得
			Bitmap avatar = AvatarRenderer.renderPreview(context, AvatarSettings.load(context));
			if (avatar == null) {
				Logger.error("avatar bitmap is null");
				return null;
			}

			// 2.描画

			//(1)アバター
			//Canvas行列設定
			Matrix m1 = new Matrix();
			float cx = -avatar.getWidth() / 2f;
			float cy = -avatar.getHeight() / 2f;
			// Moves the avatar's centre to the origin so that scaling and rotation happen about
			// it; the canvas translate then puts that centre at transX, transY. Example: on a
			// 1000x800 background with transX 0.5 and transY 0.6, the centre lands at (500, 480).
			m1.setTranslate(cx, cy);
			//スケール設定
			m1.postScale(this.scale, this.scale);
			//回転設定
			m1.postRotate(this.rotate);
			//Canvasセットアップ
			Paint p1 = new Paint(Paint.FILTER_BITMAP_FLAG
					| Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			Canvas c1 = new Canvas(result);
			c1.save();
			//アバターの位置指定
			c1.translate(result.getWidth() * this.transX, result.getHeight()
					* this.transY);
			//実描画
			c1.drawBitmap(avatar, m1, p1);
			c1.restore();

			//(2)前景
			p1 = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG
					| Paint.DITHER_FLAG);
			// Drawn last at (0,0), so opaque parts of the foreground cover the avatar.
			c1.drawBitmap(fg, 0f, 0f, p1);

			// 3.画像加工
			if (mode == 0) {
				// スルー
				return result;
			} else if (mode == 1) {
				// OpenCVによる画像加工
				if (!result.isMutable()) {
					// 変換
					result = result.copy(Bitmap.Config.ARGB_8888, true);
				}
				// 変換開始
				Mat mat = new Mat();
				Utils.bitmapToMat(result, mat);

				// Not, saturating add and not again subtract the scalar from each channel with a
				// floor of 0. A channel of 100 with 84 gives 255-100 = 155, 155+84 = 239, 255-239
				// = 16; a channel of 50 gives 205+84, capped at 255, then 0. The scalar's fourth
				// component is 0, so alpha is unchanged.
				Core.bitwise_not(mat, mat);
				Mat dst = new Mat(mat.rows(),
						mat.cols(), mat.type(),
						new org.opencv.core.Scalar(84, 11, 3));
				Core.add(mat, dst, mat);
				Core.bitwise_not(mat, mat);

				Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGB2BGRA);

				Utils.matToBitmap(mat, result);
				mat.release();
				dst.release();
			} else if (mode == 2) {
				result = ImageEffect.applyContrastFilter(result, 3, 175);

			} else if (mode == 3) {
				result = ImageEffect.applyContrastFilter(result, 175, 5);

			}
			return result;
		} catch (OutOfMemoryError oome) {
			oome.printStackTrace();
			Logger.error(oome.getMessage());
			// Requests a collection after the failure; null tells the caller there is no image.
			System.gc();
			return null;
		}

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" frameId:");
		sb.append(frameId);
		sb.append(" bgUrl:");
		sb.append(backgroundUrl);
		sb.append(" fgUrl:");
		sb.append(foregroundUrl);
		return sb.toString();
	}
}
