package com.jh.common.download;

/** Stand-in for the platform's download listener. */
public interface DownloadListener {
    void success(String srcUrl, String saveLocation);

    void setDownloadedSize(float downloadedSize);

    void setDownAllSize(float downLoadAllSize);

    void failed(String srcUrl, Exception e);
}
