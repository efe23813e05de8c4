package com.dravadex.yunduoketang.util;

import java.io.File;

public class DeleteFileUtil {

    /**
     * Deletes the files directly in dir whose names start with prefix.
     */
    public static void deleteFileInDirectoryWithPrefix(String dir, String prefix) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }
}
