/*
 * Starts SampleJavaActivity2 with request code 100 as soon as it is created. When that activity
 * returns, it shows the "key_result" string as a short toast.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import cn.com.cybetix.soda.framework.evolution.activity.ActivityNavigator;
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;

public class SampleJavaActivity1 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request code 100 here must match the check in onActivityResult, or the returned
        // message is ignored.
        ActivityNavigator.ActivityLauncher.startForResult(SampleJavaActivity2.class, this, null, null, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, non-OK results and a null intent are skipped, and a missing
        // "key_result" extra shows no toast.
        if (resultCode == RESULT_OK && requestCode == 100 && intent != null) {
            String stringExtra = intent.getStringExtra("key_result");
            if (stringExtra != null) {
                ToastUtils.showShort(stringExtra);
            }
        }
    }

    @Override
    public String onConfigCurrentPageNameForTrack() {
        return "SampleJavaActivity1";
    }
}
