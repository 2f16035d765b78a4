/*
 * Reuses WebActivity to show a discover web page without its title bar. start packs the url and
 * title into a WebData extra, and onCreate hides the title_bar view after the parent has built the
 * layout.
 */
package cn.com.cybetix.soda.app.evolution.main.group.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.WebActivity

/**
 * 展示Web端的页面(发现页Web)，隐藏标题栏
 */
class DiscoverWebActivity : WebActivity() {
    companion object {
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, DiscoverWebActivity::class.java)
            val data = WebActivity.WebData(url, title)
            intent.putExtra("extra_data", data)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = findViewById<View>(R.id.title_bar)
        // The null check covers a layout with no title_bar view; GONE also frees the space it
        // took.
        if (titleBar != null) {
            titleBar.visibility = View.GONE
        }
    }
}
