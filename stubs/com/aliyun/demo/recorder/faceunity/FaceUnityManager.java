// Stand-in for the Aliyun short-video demo recorder module: face effects engine (absent here).
package com.aliyun.demo.recorder.faceunity;

import android.content.Context;

public final class FaceUnityManager {
    private static final FaceUnityManager INSTANCE = new FaceUnityManager();

    public static FaceUnityManager getInstance() {
        return INSTANCE;
    }

    public void setUp(Context context) {
    }
}
