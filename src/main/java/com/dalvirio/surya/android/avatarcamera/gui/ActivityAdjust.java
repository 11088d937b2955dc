/*
 * Lets the user frame a chosen image inside a square view, then turns the framed part into a
 * processed avatar image saved over the same file. onCreate decodes the private file "image_file",
 * shows it in MatrixImageView and sizes its container to a square. On Next, onClick reuses the
 * view's current image matrix to capture exactly what the user framed. That capture is scaled to
 * 180x180, contrast-boosted, turned into histogram-equalized grayscale with OpenCV, overlaid with
 * a mask, brightened and written back before the activity finishes. Cancel only goes back.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.dalvirio.surya.android.avatarcamera.MyApplication;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.AvatarRenderer;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.avatarcamera.widget.MatrixImageView;
import com.dalvirio.surya.android.common.DisplayUtils;
import com.dalvirio.surya.android.common.FileUtils;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * 位置調整画面を表示するアクティビティです。
 */
public class ActivityAdjust extends ActionBarActivity implements View.OnClickListener {

	/** 位置調整用の画像ビュー */
	private MatrixImageView matrixImageView = null;

	/** 選択された画像ファイル */
	private File imageFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.trackScreen(this, "Adjust Screen");

		// getFileStreamPath resolves the name inside the app's private files directory; this same
		// file is read here and again in onClick, then overwritten by the result.
		imageFile = this.getFileStreamPath("image_file");

		// レイアウトのセット
		setContentView(R.layout.activity_adjust);
		matrixImageView = (MatrixImageView) findViewById(R.id.matrixImageView);

		// クリックリスナの設定
		findViewById(R.id.button_next).setOnClickListener(this);
		findViewById(R.id.button_cancel).setOnClickListener(this);

		// 表示画像を含むコンテナの大きさを調整
		int screenWidth = DisplayUtils.getScreenWidth(this.getApplicationContext());
		View imageContainer = findViewById(R.id.imageContainer);
		// The container becomes a square 100 px narrower than the screen, e.g. a 1080 px wide
		// screen gives a 980x980 container.
		imageContainer.getLayoutParams().width = screenWidth - 100;
		imageContainer.getLayoutParams().height = screenWidth - 100;

		// 表示画像のセット
		Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		matrixImageView.setImageBitmap(bitmap);
		matrixImageView.fitImage();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_next) {
			try {
				// 次へを押した場合
				int maskId = 0;
				if (AvatarSettings.load(getApplicationContext()) == null) {
					// 設定がない場合は先頭のマスクを使う
					maskId = AvatarRenderer.l001MaskIds.get(0);
				} else {
					// 保存されている設定のマスクを使う
					maskId = AvatarRenderer.maskIdOf(AvatarSettings.load(getApplicationContext()));
				}
				// Decoded again from the same file, so its size matches the bitmap whose placement
				// the view's matrix describes.
				Bitmap srcImage = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

				// ビューの幅の正方形キャンバス作成
				Matrix imageMatrix = matrixImageView.getImageMatrix();
				// Only the view width is used, so the output is square; anything the matrix places
				// outside it is clipped, and uncovered areas stay white from drawColor.
				int widthSize = matrixImageView.getWidth();
				Bitmap outputImage = Bitmap.createBitmap(widthSize, widthSize, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(outputImage);
				canvas.drawColor(Color.WHITE);
				final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
				// Drawing through the view's own image matrix reproduces the user's pan and zoom
				// on this canvas.
				canvas.drawBitmap(srcImage, imageMatrix, paint);

				// 取得したイメージを180x180に縮小して変更可能なビットマップにする
				int snapWidth = 180;
				int snapHeight = 180;
				Bitmap snapped = Bitmap.createScaledBitmap(outputImage, snapWidth, snapHeight, true);
				// The copy guarantees a mutable ARGB_8888 bitmap whatever createScaledBitmap
				// returned.
				snapped = snapped.copy(Bitmap.Config.ARGB_8888, true);

				// bitmapをMatにコピー
				Mat mat = new Mat();
				Utils.bitmapToMat(snapped, mat);
				// bitmapToMat copies the pixels into mat, so the bitmap can be recycled right
				// away.
				snapped.recycle();

				// コントラスト補正
				double alpha = 1.5;
				// An rtype of -1 keeps the depth, and every channel is multiplied by 1.5 and
				// saturated. For example, 120 becomes 180, while 200 and an alpha of 255 both stay
				// at 255.
				mat.convertTo(mat, -1, alpha);

				// 画像処理と色変換
				Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2GRAY);
				Imgproc.equalizeHist(mat, mat);
				// Converted back to four channels so matToBitmap can fill an ARGB_8888 bitmap; the
				// pixels stay gray.
				Imgproc.cvtColor(mat, mat, Imgproc.COLOR_GRAY2RGBA);

				// 最後にbitmapにコピー
				Bitmap newBitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
				Utils.matToBitmap(mat, newBitmap);

				// マスクのレンダリング
				Canvas maskCanvas = new Canvas(newBitmap);
				// The mask is drawn unscaled from the top-left corner. This happens before
				// setColorFilter below, so the shared paint still has no filter here.
				maskCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), maskId), 0, 0, paint);

				// 画像の明るさ調整
				int mul = 0xFFFFFFFF;
				int add = 0x666666;
				// LightingColorFilter multiplies each RGB channel by mul's byte and adds add's. A
				// mul byte of 0xFF leaves a channel unchanged, and 0x66 adds 102, clamped at 255,
				// so gray 100 becomes 202.
				LightingColorFilter filter = new LightingColorFilter(mul, add);
				Bitmap filterd = Bitmap.createBitmap(newBitmap.getWidth(), newBitmap.getHeight(), newBitmap.getConfig());

				Canvas cnv = new Canvas(filterd);
				paint.setColorFilter(filter);
				// The shared paint keeps its anti-alias, filter and dither flags and now also
				// carries the brightness filter.
				cnv.drawBitmap(newBitmap, 0, 0, paint);

				// 保存
				FileUtils.saveBitmap(filterd, imageFile.getAbsolutePath());

				// Reached only when every step succeeded; on a caught error the activity finishes
				// without setting a result.
				setResult(RESULT_OK);

			} catch (FileNotFoundException e) {
				Logger.error(e.getMessage());
				ToastUtil.showToast(this, e.getMessage());
				e.printStackTrace();

			} catch (IOException e) {
				Logger.error(e.getMessage());
				ToastUtil.showToast(this, e.getMessage());
				e.printStackTrace();

			} catch (OutOfMemoryError e) {
				Logger.error(e.getMessage());
				ToastUtil.showToast(this, e.getMessage());
				e.printStackTrace();
			}
			System.gc();

			// Runs on both the success path and the error path, so Next always closes the screen.
			finish();

		} else if (v.getId() == R.id.button_cancel) {
			// 戻るを押した場合
			onBackPressed();
		}
	}
}
