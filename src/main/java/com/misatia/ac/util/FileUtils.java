package com.misatia.ac.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * @return the application's cache folder on external storage, created when missing
	 */
	public static File getExternalCacheDir(Context context) {
		File cacheDir = context.getExternalCacheDir();
		cacheDir.mkdirs();
		return cacheDir;
	}

	/**
	 * Copies a raw resource into a file.
	 *
	 * @param dir the folder of the file, or null for the external cache folder
	 * @return the file written
	 */
	public static File resourceIdAsFile(Context context, int resourceId, File dir, String filename)
			throws ShareUtils.ShareException {
		File file = new File(dir != null ? dir : getExternalCacheDir(context), filename);
		InputStream in = context.getResources().openRawResource(resourceId);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new ShareUtils.ShareException(e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		return file;
	}
}
