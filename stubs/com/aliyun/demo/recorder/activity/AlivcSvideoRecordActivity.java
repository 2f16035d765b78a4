// Stand-in for the Aliyun short-video demo recorder module (published nowhere): the recording
// screen. There is no camera recorder in this build; the request is logged and returns at once.
package com.aliyun.demo.recorder.activity;

import android.content.Context;
import android.util.Log;

public final class AlivcSvideoRecordActivity {
    private AlivcSvideoRecordActivity() {
    }

    public static void startRecord(Context context, String entrance) {
        Log.i("AlivcSvideoRecord", "no video recorder (entrance " + entrance + ")");
    }
}
