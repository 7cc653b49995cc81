package com.jh.common.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the platform's download service: fetches a URL over HttpURLConnection on its own
 * threads and saves it to a file, reporting sizes, then success or failure (a failed download
 * leaves no file).
 */
public class DownloadService {
    private static final DownloadService INSTANCE = new DownloadService();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static DownloadService getInstance() {
        return INSTANCE;
    }

    public void executeAdvanceDownloadTask(final String url, final String saveLocation, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(saveLocation);
                try {
                    download(url, file, listener);
                    listener.success(url, saveLocation);
                } catch (Exception e) {
                    file.delete();
                    listener.failed(url, e);
                }
            }
        });
    }

    private static void download(String url, File file, DownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            listener.setDownAllSize(connection.getContentLength());
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] chunk = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(chunk)) > 0) {
                    out.write(chunk, 0, n);
                    done += n;
                    listener.setDownloadedSize(done);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
