/*
 * Appends one line per call to a per-day log file and creates the file and its folders when
 * missing. The root is external storage when TelephoneUtil.hasSDCard reports it mounted, otherwise
 * the download cache directory, followed by fixed folder names, the package name and a yyyy-MM-dd
 * folder. Any exception while building the path or writing is caught and dropped, so logging never
 * fails its caller.
 */
package com.syvavel.bridge116jh.deep.util;

import android.os.Environment;

import com.syvavel.bridge116jh.deep.base.DKPContants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件操作类
 */
public class FileUtil {
	
	/**
	 * Each entry has the form type, "||||||", a yyyy-MM-dd HH:mm:ss timestamp, "||||||", content,
	 * then a newline; the day folder takes only the date part, so each calendar day gets its own
	 * Log.txt.
	 */
	public static void writeCharToLogFile(String type,String content) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = sDateFormat.format(new Date());
		String dateLog = dDateFormat.format(new Date());
		String directory = null;
		try {
			content = type + "||||||" + date + "||||||" + content + "\n";
			// The two path branches differ only in their root directory; the folder layout below
			// the root is the same.
			if (TelephoneUtil.hasSDCard()) {
				directory = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "KuLSuperSDK_deep116jh"
						+ File.separator
						+ "Log"
						+ File.separator
						+ DKPContants.PACKAGE_NAME
						+ File.separator 
						+ dateLog
						+ File.separator 
						+"Log.txt";
			} else {
				directory = Environment.getDownloadCacheDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "KuLSuperSDK_deep116jh"
						+ File.separator
						+ "Log"
						+ File.separator
						+ DKPContants.PACKAGE_NAME
						+ File.separator 
						+ dateLog
						+ File.separator 
						+ "Log.txt";
			}
			
			File file = new File(directory);
			// Parent folders are made before createNewFile because that call fails when the parent
			// directory does not exist.
			if (!file.exists()) {
				File parentFile = new File(file.getParent());
				parentFile.mkdirs();
				file.createNewFile();
			}
			// The true flag opens the file in append mode, so earlier entries from the same day
			// are kept; getBytes uses the platform default charset.
			FileOutputStream fos = new FileOutputStream(file, true);
			try {
				fos.write(content.getBytes());
			} finally {
				// Closing in finally releases the stream even when write throws; that exception
				// then reaches the outer catch and is dropped.
				fos.close();
			}
		} catch (Exception e) {

		}
	}

}
