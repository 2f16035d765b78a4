// Stand-in for the Aliyun short-video demo crop module (published nowhere): the video crop
// screen. There is no cropper in this build: the request returns at once without opening a
// screen (it is logged).
package com.aliyun.demo.crop;

import android.app.Activity;
import android.util.Log;

import com.aliyun.svideo.base.AlivcSvideoEditParam;

public final class AliyunVideoCropActivity {
    private AliyunVideoCropActivity() {
    }

    public static void startCropForResult(Activity activity, AlivcSvideoEditParam param, int requestCode) {
        Log.i("AliyunVideoCrop", "no video cropper: " + (param.getMediaInfo() == null ? null
                : param.getMediaInfo().filePath) + " not cropped");
    }
}
