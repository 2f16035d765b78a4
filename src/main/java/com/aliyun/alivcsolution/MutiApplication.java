/*
 * Application subclass that sets up shared libraries at process start. onCreate first prepares
 * face effects, the media player, the HTTP client and the video downloader. Then, only on API 18
 * and later, it registers the recording SDK and sets its log level to debug.
 */
package com.aliyun.alivcsolution;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.demo.recorder.faceunity.FaceUnityManager;
import com.aliyun.downloader.DownloaderManager;
import com.aliyun.sys.AlivcSdkCore;

/**
 * 基本的Application,用来初始化一些基础库
 */
public class MutiApplication extends Application {

    private static final String UM_APP_KEY = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化面部动效
        FaceUnityManager.getInstance().setUp(this);
        // Uses the application context, so the player does not hold an Activity.
        AliVcMediaPlayer.init(getApplicationContext());

        initHttp();
        // The downloader receives the Application itself.
        initDownLoader();

        //录制sdk需要在android4.3以上才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            /**
             * 注册sdk
             */
            AlivcSdkCore.register(getApplicationContext());
            /**
             * 设置sdk日志打印等级
             */
            AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        }

    }

    /**
     * 初始化httpFinal
     */
    private void initHttp() {
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }

    /**
     * 初始化AliDownloader视频下载
     */
    private void initDownLoader() {
        DownloaderManager.getInstance().init(this);
    }
}
