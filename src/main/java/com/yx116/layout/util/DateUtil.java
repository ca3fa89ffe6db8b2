package com.yx116.layout.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** Dates as text, random letters for generated accounts, and text files read whole. */
public class DateUtil {

    private static final Random RANDOM = new Random();

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server time "yyyy-MM-dd HH:mm:ss"; null if it is not one. */
    public static Date toDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /** A time in seconds since 1970 as its day, "yyyy-MM-dd". */
    public static String formatDate(long seconds) {
        return format(new Date(seconds * 1000), "yyyy-MM-dd");
    }

    /** A random lower-case letter. */
    public static char nextRandom() {
        return (char) ('a' + RANDOM.nextInt(26));
    }

    /** Reads a UTF-8 text stream whole and closes it; "" if it can't be read. */
    public static String readString(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // already read
            }
        }
    }
}
