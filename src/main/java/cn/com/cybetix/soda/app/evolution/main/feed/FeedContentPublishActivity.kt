/*
 * Shows a full-screen media feed for one category passed in by intent. newIntent stores the
 * category string, and onCreate reads it back to build a PageLayout. The header is a title bar
 * with a close button and the category's title. The data area adds a MediaFeedFragment configured
 * for that category. finish replaces the default exit transition with a fade-out downward.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.feed.MediaFeedFragment
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.setContentView
import app.text2.AppUtils
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.closeImageButton
import app.ui.layout.createTitleText

class FeedContentPublishActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the activity finishes before any layout is built; the return also
        // leaves onCreate.
        val category = intent.getStringExtra(EXTRA_DATA) ?: return finish()

        val pageLayout = PageLayout()
        pageLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.day_ff_night_10))
        pageLayout.setHeaderBuilder {
            // Title bar with a close button on the left and the category title
            TitleBar().apply {
                setLeftBuilder {
                    closeImageButton { this@FeedContentPublishActivity.onBackClickListener(this) }
                }
                // getCategoryTitle maps the category to a string resource id, which getString then
                // resolves to display text.
                setTitleBuilder { createTitleText(getString(AppUtils.getCategoryTitle(category))) }
            }.createView(AnkoContext.create(pageLayout.context))
        }
        pageLayout.setDataLayout(R.layout.fragment_stub) {
            // The category picks the empty-result and search-hint strings. For example, "music"
            // gives MediaRes("music", search_no_data_music, search_media_hint_music). Any other
            // value gives null, which is still passed to newInstance.
            val mediaResource = when (category) {
                "music" -> {
                    MediaFeedFragment.MediaRes(
                        category,
                        R.string.search_no_data_music,
                        R.string.search_media_hint_music
                    )
                }
                "movie" -> {
                    MediaFeedFragment.MediaRes(
                        category,
                        R.string.search_no_data_movie,
                        R.string.search_media_hint_movie
                    )
                }
                "game" -> {
                    MediaFeedFragment.MediaRes(
                        category,
                        R.string.search_no_data_game,
                        R.string.search_media_hint_game
                    )
                }
                "tv" -> {
                    MediaFeedFragment.MediaRes(
                        category,
                        R.string.search_no_data_tv,
                        R.string.search_media_hint_tv
                    )
                }
                "book" -> {
                    MediaFeedFragment.MediaRes(
                        category,
                        R.string.search_no_data_book,
                        R.string.search_media_hint_book
                    )
                }
                else -> null
            }
            // The category doubles as the fragment tag, so no second copy is added when a fragment
            // with that tag already exists, as after the activity is recreated.
            if (supportFragmentManager.findFragmentByTag(category) == null) {
                val fragment = MediaFeedFragment.newInstance(mediaResource)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_stub, fragment, category)
                transaction.commit()
            }
        }
        // The page becomes the activity's content view before its data area is shown.
        pageLayout.setContentView(this)
        pageLayout.showData()
        // The status and navigation bars use the same colour as the page background, so the screen
        // reads as one surface.
        StatusBarUtils.applyStatusBarBackground(this, ContextCompat.getColor(this, R.color.day_ff_night_10))
        StatusBarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.day_ff_night_10))
    }

    override fun finish() {
        super.finish()
        // This runs on every finish, including the early one when the extra is missing, so the
        // exit always uses this animation pair.
        overridePendingTransition(R.anim.anim_without_anim, R.anim.activity_fade_bottom_out)
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The type string is stored under the same key that onCreate reads.
         */
        fun newIntent(context: Context, type: String): Intent {
            val intent = Intent(context, FeedContentPublishActivity::class.java)
            intent.putExtra(EXTRA_DATA, type)
            return intent
        }
    }
}
