/*
 * Static conversions with no shared state. It masks phone numbers and emails for display, and
 * reads and writes saved account data in one external-storage file through DecryptionUtil. It also
 * converts and formats times, turns streams into bytes or GBK text, closes streams, measures
 * width-weighted string length and picks random letters. The read and save methods use the same
 * file name and the same encrypted JSON form.
 */
package com.syvavel.channel.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 *   数据转换工具
 * */
public class DataTransformUtil {

	public static String getVisibilyPhone(String phone) {
		String phoneString = phone;
		// With at least 7 characters, characters 3 to 6 become four asterisks: "13812345678"
		// becomes "138****5678". Shorter input is returned unchanged.
		if (phone.length() >= 7) {
			phoneString = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
		}

		return phoneString;
	}

	public static String getVisibilyEmail(String email) {
		String finalString = null;
		String[] temp = email.split("@");
		String frontString = temp[0];
		// Only addresses of at least 8 characters with a local part longer than 1 are masked. All
		// others are returned as they are.
		if (email.length() >= 8 && email.contains("@") && frontString.length() > 1) {
			// The three ifs run in sequence on the changing frontString. A local part of 1 to 4
			// characters keeps its first character, so "abcd" becomes "a***", and that length of 4
			// skips the next two checks. Five or six characters keep the first three, so "abcdef"
			// becomes "abc***". Seven or more keep three, add four stars and resume at index 7, so
			// "abcdefghi" becomes "abc****hi".
			if (frontString.length() <= 4) {
				frontString = temp[0].substring(0, 1);
				for (int i = 0; i < temp[0].length() - 1; i++) {
					frontString += "*";
				}
			}
			if (frontString.length() > 4 && frontString.length() < 7) {
				frontString = temp[0].substring(0, 3);
				for (int i = 0; i < temp[0].length() - 3; i++) {
					frontString += "*";
				}
			}
			if (frontString.length() >= 7) {
				frontString = temp[0].substring(0, 3) + "****" + temp[0].substring(7, temp[0].length());
			}
			finalString = frontString + "@" + temp[1];
		} else {
			return email;
		}
		return finalString;
	}

	/**
	 * 读取旧账号数据
	 * @return
	 */
	public static String readOldUserDataString(){
		String decryptingCode = "";
		BufferedReader reader = null;
		File file;
		try
		{
			file = new File(Environment.getExternalStorageDirectory(), "yx19196.txt");
			// Line breaks are dropped before decrypting. Any failure, a missing file included,
			// leaves the result as "".
			reader = new BufferedReader(new FileReader(file));
			StringBuilder sb = new StringBuilder("");
			String line;
			while ((line=reader.readLine()) != null)
			{
				sb.append(line);
			}
			decryptingCode = DecryptionUtil.decrypt(sb.toString());
			return decryptingCode;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return decryptingCode;
	}

	/**
	 * 保存旧账号数据
	 * @param myAccount
	 * @param myPwd
	 */
	public static void saveOldUserDataString(String myAccount,String myPwd){
		try
		{
			// Overwrites the file that readOldUserDataString reads with the encrypted JSON of
			// username and password. Errors are only printed.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"yx19196.txt");
			if(!file.exists())
			{
				file.createNewFile();
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("username", myAccount);
			jsonObject.put("password", myPwd);
			FileOutputStream fos = new FileOutputStream(file, false);
			byte[] bytes = DecryptionUtil.encrypt(jsonObject.toString()).getBytes();
			fos.write(bytes);
			fos.flush();
			fos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获取参数时间的长整形
	 * (小时)*(60分钟)*(60秒)*(1000毫秒)
	 *
	 * @param hour 时间长度
	 * @return
	 */
	public static long getOneHourToLong(long hour) {
		// For example, 2 hours gives 7,200,000 ms.
		return hour * 60 * 60 * 1000;
	}

	/**
	 * 获取参数时间长整形的时间
	 *
	 * @param time 1970-01-01 00:00:00到当前的时间差
	 * @return
	 */
	public static String getDateToString(long time) {
		long milll = 1000;
		// Input is seconds since the epoch, scaled to milliseconds and formatted in the default
		// time zone.
		Date d = new Date(time * milll);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sf.format(d);
	}

	/**
	 * 将输入流转换为byte[]
	 *
	 * */
	public static final byte[] input2byte(InputStream inStream) {
		// Reads one byte at a time until -1. Null input, or an IOException, returns null. The
		// finally block closes the source, the buffer wrapper and the output buffer together.
		if (inStream == null) return null;

		byte[] in2b = null;

		BufferedInputStream in = new BufferedInputStream(inStream);
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		try {
			int rc;
			while ((rc = in.read()) != -1) {
				swapStream.write(rc);
			}
			in2b = swapStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeIO(inStream, in, swapStream);
		}

		return in2b;
	}

	/**
	 * 关闭多个流
	 *
	 * @param closeables 流
	 */
	public static void closeIO(Closeable... closeables) {
		// Nulls are skipped. The loop stops at the first IOException and rethrows it wrapped in a
		// RuntimeException.
		if (closeables == null || closeables.length <= 0)
			return;

		for (Closeable cb : closeables) {
			try {
				if (cb == null)
					continue;

				cb.close();

			} catch (IOException e) {
				throw new RuntimeException(FileUtil.class.getClass().getName(), e);
			}
		}
	}

	/**
	 * Each character below 0x80 counts 1 and any other counts 2, so "ab中" gives 4.
	 */
	public static int getStringlength(String s) {
		if (s == null)
			return 0;
		char[] c = s.toCharArray();
		int len = 0;
		for (int i = 0; i < c.length; i++) {
			len++;
			if (!isLetter(c[i])) {
				len++;
			}
		}
		return len;
	}

	public static boolean isLetter(char c) {
		// True for every char from 0 to 127, digits and punctuation included.
		int k = 0x80;
		return c / k == 0;
	}

	/**
	 *
	 * 读取txt文件中的内容 包括汉字 转换成string输出
	 *
	 * */
	public static String getTXT2String(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			// Decodes as GBK and appends "\n" after each line. After a read error, the text read
			// so far is returned.
			inputStreamReader = new InputStreamReader(inputStream, "gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 *
	 * 文件中时间的格式化
	 *
	 * */
	public static String getFormatDateTime(Date date, String pattern) {
		String time;
		if (date != null) {
			// A null date gives "". A null pattern falls back to the full date-time form.
			if (pattern == null) {
				pattern = "yyyy-MM-dd HH:mm:ss";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			time = sdf.format(date);
		} else {
			time = "";
		}
		return time;
	}

	/**
	 *
	 * 随机字母组合
	 *
	 * */
	public static char getRandomCharacter() {
		char ch = ' ';
		// Chooses upper or lower case with equal odds, then one of 26 letters counted from 'A'
		// (65) or 'a' (97).
		switch ((int) (Math.random() * 2)) {
		case 0:
			ch = (char) ((int) (Math.random() * 26) + 65);
			break;
		case 1:
			ch = (char) ((int) (Math.random() * 26) + 97);
			break;
		}
		return ch;
	}

}
