// Stand-in for OkGo's file download callback: writes the body to destFileDir/destFileName (the
// URL's last segment when no name is given) and reports progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback implements Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // Only the URL's last path segment is used; OkGo first takes the name from a
            // Content-Disposition header.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, name);
        ResponseBody body = response.body();
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.filePath = file.getAbsolutePath();
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                Progress now = new Progress();
                now.totalSize = progress.totalSize;
                now.currentSize = progress.currentSize;
                now.filePath = progress.filePath;
                now.fraction = now.totalSize > 0 ? (float) now.currentSize / now.totalSize : 0;
                // Posted for every buffer read, where OkGo throttles progress callbacks to a fixed
                // refresh interval.
                OkGo.getInstance().getDelivery().post(() -> downloadProgress(now));
            }
        }
        return file;
    }
}
