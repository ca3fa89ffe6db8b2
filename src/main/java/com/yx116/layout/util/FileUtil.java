/*
 * Unpacks a zip archive into a folder by streaming it entry by entry. Directory entries are
 * created, and each file entry goes through FileUtils.copy. The stream is wrapped so that copy's
 * close leaves the archive open for the next entry.
 */
package com.yx116.layout.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a zip (the resource package) into a folder. */
public class FileUtil {

    public static void unzip(String zipPath, String destDir) throws IOException {
        File root = new File(destDir);
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // copy reads until -1, which the zip stream returns at the end of the current
                    // entry. Closing the real stream here would make the next getNextEntry fail.
                    FileUtils.copy(new NonClosing(zip), file.getPath());
                }
            }
        } finally {
            zip.close();
        }
    }

    /** Lets FileUtils.copy read one entry without closing the zip. */
    private static class NonClosing extends java.io.FilterInputStream {
        NonClosing(ZipInputStream in) {
            super(in);
        }

        @Override
        public void close() {
        }
    }
}
