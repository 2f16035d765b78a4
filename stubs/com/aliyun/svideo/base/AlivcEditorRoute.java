// Stand-in for the Aliyun short-video demo base module: route to the video editor. There is no
// editor in this build, so the request returns at once without opening a screen (it is logged).
package com.aliyun.svideo.base;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class AlivcEditorRoute {
    private AlivcEditorRoute() {
    }

    public static void startEditorActivity(Context context, AlivcSvideoEditParam param, List<MediaInfo> media,
            int requestCode) {
        Log.i("AlivcEditorRoute", "no video editor: " + media.size() + " item(s) not edited");
    }
}
