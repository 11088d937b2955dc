/*
 * Reads an input stream to its end into a byte array, copying through a ByteArrayOutputStream in
 * 2048-byte chunks.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStreamに関するユーティリティクラスです。
 */
public final class StreamUtils {

	/**
	 * InputStreamから全データを読み出します。
	 */
	public static byte[] readFully(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteArrayBuffer = null;

		try {
			byteArrayBuffer = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int len;
			// read returns -1 only at end of stream, and a zero-length read just loops again. The
			// input stream is not closed here, so closing it stays with the caller.
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayBuffer.write(buffer, 0, len);
			}
			return byteArrayBuffer.toByteArray();

		} finally {
			if (byteArrayBuffer != null) {
				byteArrayBuffer.close();
			}
		}
	}
}
