package cn.com.cybetix.soda.app.evolution.main

import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity

/**
 * AppCompatActivity that skips AppCompat's configuration override on Android 5.0/5.1, where it makes
 * a WebView fail to inflate.
 */
open class FixAppCompatActivity : AppCompatActivity() {

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
            Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
        ) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
