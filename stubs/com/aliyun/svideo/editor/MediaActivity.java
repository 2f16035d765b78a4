// Stand-in for the Aliyun short-video demo editor module: the media import screen. There is no
// importer in this build; the screen closes as soon as it opens, with RESULT_CANCELED.
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.os.Bundle;

public class MediaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
