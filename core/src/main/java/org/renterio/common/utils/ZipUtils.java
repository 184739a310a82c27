/*
 * Reads the archive through ZipFile, which try-with-resources closes, and copies each matching
 * entry with FileUtils.copy into a file it creates under dest.
 */
package org.renterio.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Extracts the entries of the zip (or jar) file that lie under the folder prefix into dest,
     * without the prefix: "renterio.war/a/b.html" goes to dest/a/b.html.
     */
    public static void unzip(String prefix, File zip, File dest) throws IOException {
        // A slash is added so that "war" matches "war/x" but not "warfile/x".
        String folder = prefix.endsWith("/") ? prefix : prefix + "/";
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.getName().startsWith(folder)) {
                    continue;
                }
                // An entry equal to the folder itself maps to dest.
                File file = new File(dest, entry.getName().substring(folder.length()));
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created because a file entry may come before its directory entry, or
                // without one.
                file.getParentFile().mkdirs();
                // FileOutputStream replaces any file already at that place.
                try (InputStream in = zipFile.getInputStream(entry);
                        OutputStream out = new FileOutputStream(file)) {
                    FileUtils.copy(in, out);
                }
            }
        }
    }
}
