/*
 * Finishes as soon as it is created, handing back RESULT_OK with "key_result" set to a fixed
 * message; SampleJavaActivity1 shows that message as a toast.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;

public class SampleJavaActivity2 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.putExtra("key_result", "msg from sample java2");
        // The result has to be set before finish so that it reaches the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String onConfigCurrentPageNameForTrack() {
        return "SampleJavaActivity2";
    }
}
