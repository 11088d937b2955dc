package com.dalvirio.surya.android.avatarcamera.util;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

/**
 * 画像編集に関するクラスです。
 */
public final class ImageEffect {

	/**
	 * スカラー値による画素演算と色変換を適用した画像を返します。
	 * @param src 元画像
	 * @param alpha スカラーの第3成分
	 * @param beta スカラーの第1成分
	 */
	public static Bitmap applyContrastFilter(Bitmap src, double alpha, double beta) {
		Bitmap dst = src;
		if (!dst.isMutable()) {
			// 変更可能な ARGB_8888 のコピーを生成
			dst = dst.copy(Bitmap.Config.ARGB_8888, true);
		}

		// 変換のためbitmapをMatにコピー
		Mat mat = new Mat();
		Utils.bitmapToMat(dst, mat);

		// 同じサイズのスカラー値の Mat との演算
		Scalar s = new Scalar(beta, 2.0, alpha);
		Core.add(mat, new Mat(mat.rows(), mat.cols(), mat.type(), s), mat);

		// 色変換して最後にbitmapにコピー
		Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGB2BGRA);
		Utils.matToBitmap(mat, dst);

		return dst;
	}
}
