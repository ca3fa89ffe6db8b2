/*
 * Writes SDK log lines to external storage and copies asset files out to disk. Both methods create
 * any missing parent folders before they open the output stream.
 */
package com.syvavel.channel.util;

import android.content.Context;
import android.os.Environment;

import com.syvavel.channel.constant.FileConstants;
import com.syvavel.channel.constant.YDContants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件操作类
 */
public class FileUtil {

	/**
	 * Appends "type||||||timestamp||||||content" to the day's Log.txt under
	 * KuLSuperSDK_Channel/Log/<package>/<yyyy-MM-dd>/ on external storage. A failed write is dropped.
	 */
	public static void writeCharToLogFile(String type, String content) {
		// One Date gives both the folder name and the line's timestamp, so a line written just
		// after midnight still lands in the folder whose date it shows.
		Date now = new Date();
		try {
			File file = new File(Environment.getExternalStorageDirectory(), FileConstants.YD_FOLDER_PATH
					+ File.separator + FileConstants.YD_LOG_PATH + File.separator + YDContants.PACKAGE_NAME
					+ File.separator + new SimpleDateFormat("yyyy-MM-dd").format(now) + File.separator + "Log.txt");
			// mkdirs returns false when the folders already exist; the result is ignored, and the
			// append-mode stream then opens or creates Log.txt.
			file.getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(file, true);
			// getBytes() with no charset uses the platform's default encoding.
			fos.write((type + "||||||" + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(now) + "||||||"
					+ content + "\n").getBytes());
			fos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 将 assets 中的文件复制到 outPath，上级目录不存在时创建
	 */
	public static void assetFile2Out(Context context, String assetName, String outPath) throws IOException {
		File out = new File(outPath);
		out.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(assetName);
		// Without append mode, an existing file at outPath is truncated and overwritten.
		OutputStream os = new FileOutputStream(out);
		try {
			byte[] buffer = new byte[8192];
			int len;
			// Copies in 8192-byte chunks; read returns -1 at end of stream, and each write uses
			// only the len bytes read in that pass.
			while ((len = in.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
		} finally {
			in.close();
			os.close();
		}
	}
}
