// Stand-in for the Aliyun short-video demo downloader module: set-up of the resource downloader
// (nothing is downloaded by the stand-ins).
package com.aliyun.downloader;

import android.content.Context;

public final class DownloaderManager {
    private static final DownloaderManager INSTANCE = new DownloaderManager();

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
