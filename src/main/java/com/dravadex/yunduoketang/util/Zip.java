/*
 * Unpacks a zip archive to disk. It walks the entries in archive order and streams each file's
 * bytes to the same relative path under the target folder.
 */
package com.dravadex.yunduoketang.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zip {

    /**
     * Extracts every entry of the zip into folderPath, replacing files of the same name.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        // Try-with-resources closes the archive even if an entry fails, but entries written before
        // the failure stay on disk.
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created first because an archive can list a file without its
                // directory entry.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    // read returns -1 at the end of an entry, and only len bytes are written
                    // because the last read may fill the buffer only partly.
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
