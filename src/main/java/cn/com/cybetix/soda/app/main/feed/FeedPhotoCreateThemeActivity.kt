/*
 * Builds its screen in code as a vertical stack of a single-line text field and an OK button. On
 * each click the name is trimmed and checked against the titles passed in through createIntent.
 * Only a name that is neither empty nor already used produces a result, which the caller reads
 * with themeFromIntent.
 */
package cn.com.cybetix.soda.app.main.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Theme
import com.blankj.utilcode.util.ToastUtils

/**
 * Creates a new photo theme by name. The theme is only local (id 0) until a feed is published in
 * it; it goes back to the theme chooser in the result intent. Names of the user's existing themes
 * are refused.
 */
class FeedPhotoCreateThemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so no name is refused.
        val usedTitles = intent.getStringArrayListExtra(EXTRA_USED_TITLES) ?: arrayListOf()
        val nameInput = EditText(this).apply { setSingleLine() }
        val confirm = Button(this).apply { setText(R.string.ok) }
        confirm.setOnClickListener {
            val name = nameInput.text.toString().trim()
            when {
                // An empty or all-space name is ignored, with no toast.
                name.isEmpty() -> return@setOnClickListener
                // The match is exact and case-sensitive after trimming, so " Trip " is refused
                // when "Trip" is used, but "trip" is accepted.
                usedTitles.contains(name) -> ToastUtils.showShort("主题已存在")
                else -> {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_THEME, Theme.createTheme(0L, Theme.TYPE_PRIVATE, name, null)))
                    finish()
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameInput, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }

    companion object {
        private const val EXTRA_USED_TITLES = "extra_used_titles"
        private const val EXTRA_THEME = "extra_theme"

        fun createIntent(context: Context, usedTitles: ArrayList<String?>): Intent =
            Intent(context, FeedPhotoCreateThemeActivity::class.java).putStringArrayListExtra(EXTRA_USED_TITLES, usedTitles)

        /**
         * Returns null when the result intent has no theme extra.
         */
        fun themeFromIntent(data: Intent): Theme? = data.getParcelableExtra(EXTRA_THEME)
    }
}
