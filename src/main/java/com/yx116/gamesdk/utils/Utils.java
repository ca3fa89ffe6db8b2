/*
 * Static helpers: an API-level check, and a reader that pulls key/value pairs from a JSON entry
 * packed inside the installed APK. The reader returns an empty map when the entry is absent or
 * reading fails.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {

    /**
     * True on API level 11 and above.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * The channel values (introduction, sourceid, other) that the channel packer writes into the
     * APK as META-INF/yx116channel, a JSON object. No such entry or no readable APK: an empty map.
     */
    public static Map<String, String> getChannelFromApk(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            // Opens the installed APK as a zip archive. The finally block closes it even when
            // reading throws.
            ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                ZipEntry entry = apk.getEntry("META-INF/yx116channel");
                if (entry != null) {
                    InputStream in = apk.getInputStream(entry);
                    // Sized from the entry's declared uncompressed length. The loop keeps reading
                    // because a single read may return fewer bytes than requested.
                    byte[] buffer = new byte[(int) entry.getSize()];
                    int off = 0;
                    while (off < buffer.length) {
                        off += in.read(buffer, off, buffer.length - off);
                    }
                    in.close();
                    // The text is parsed before anything is added, so malformed JSON throws into
                    // the catch and the map stays empty.
                    JSONObject json = new JSONObject(new String(buffer, "UTF-8"));
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optString renders non-string values as text, e.g. a number 5 becomes "5"
                        // and a nested object becomes its JSON text.
                        result.put(key, json.optString(key));
                    }
                }
            } finally {
                apk.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
