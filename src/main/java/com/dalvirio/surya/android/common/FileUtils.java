/*
 * File helpers: build and create an app directory under external storage, write a bitmap as JPEG,
 * and copy a file through channels. Failures surface as exceptions; no method keeps state.
 */
package com.dalvirio.surya.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtils {

    /**
     * 
     * @param context nonull
     * @param subPath nullable
     * @throws NullPointerException when context is null
     */
    public final static File getAppStorageDir(Context context, String subPath) {
        
    	// The result is <external storage>/Android/data/<package>, with /subPath appended when
    	// given.
    	StringBuilder path = new StringBuilder();
    	path.append(Environment.getExternalStorageDirectory().toString())
    		.append(File.separator).append("Android")
    		.append(File.separator).append("data")
    		.append(File.separator).append(context.getApplicationContext().getPackageName());
    	
    	// A null or empty subPath returns the package directory itself.
    	if (!TextUtils.isEmpty(subPath)) {
    		path.append(File.separator).append(subPath);
    	}
    	
    	File file = new File(path.toString());
    	
    	if (!file.exists()) {
    		// mkdirs also creates missing parents; its result is not checked, so the File is
    		// returned either way.
    		file.mkdirs();
    	}
    	
        return file;
    }
    
	public final static void saveBitmap(Bitmap bitmap, String filePath) throws IOException {
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(filePath);
			// Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (final IOException e) {
			throw e;
		} finally {
			// The stream is closed whether or not compression succeeded; close can itself throw
			// IOException.
			if (fos != null) {
				fos.close();
			}
		}
	}
    
	/**
	 * Overwrites dst. A missing src or a dst that cannot be opened throws FileNotFoundException.
	 * Other transfer IOExceptions are logged and thrown.
	 */
	public final static boolean copyFile(File src, String dst) throws FileNotFoundException, IOException {
		FileChannel inChannel = null;
		FileChannel outChannel = null;

		try {
			inChannel = new FileInputStream(src).getChannel();
			// FileOutputStream truncates an existing dst before the copy.
			outChannel = new FileOutputStream(dst).getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} catch (final FileNotFoundException e) {
			throw e;
		} catch (final IOException e) {
			Logger.error("IOException" + e.getMessage());
			throw e;
		} finally {
			// Closing a channel obtained from a stream also closes that stream.
			try {
				if (inChannel != null) {
					inChannel.close();
				}

				if (outChannel != null) {
					outChannel.close();
				}
			} catch (final IOException e) {
				throw e;
			}
		}

		// Only ever returns true; every failure is thrown instead.
		return true;
	}

}
