/*
 * Shows the current API base URL in an edit box. The button stores the edited value as the system
 * property and closes the screen. The toast reads HostEnvironment again, so it shows the value
 * that HostEnvironment now returns.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.HostEnvironment
import com.blankj.utilcode.util.ToastUtils
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout

/**
 * Debug settings row "切换环境" (SettingActivity type 9): shows the API base URL the app uses
 * (HostEnvironment, property soda.api.base_url) and lets it be changed for this process.
 */
class SwitchHostActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SwitchHostActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = AnkoContext.create(this).verticalLayout {
            padding = dip(16)
            val host = editText { setText(HostEnvironment.getApiBaseUrl()) }
            button {
                text = "切换"
                setOnClickListener {
                    val url = host.text.toString().trim()
                    // Blank or all-space input is ignored, and the screen stays open.
                    if (url.isNotEmpty()) {
                        // A trailing slash is added when it is missing, so entering abc stores
                        // abc/; a value that already ends in / is kept as typed.
                        System.setProperty("soda.api.base_url", if (url.endsWith("/")) url else "$url/")
                        ToastUtils.showShort(HostEnvironment.getApiBaseUrl())
                        finish()
                    }
                }
            }
        }
        setContentView(page)
    }
}
