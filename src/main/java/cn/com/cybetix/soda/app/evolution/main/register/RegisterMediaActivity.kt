/*
 * Shows the final step of a registration flow, where the user rates one movie. It first loads
 * recommended movies, and typing in the search box switches the list to search results. Tapping an
 * item that has not been rated yet opens a rating dialog. The rating is then published as a feed,
 * and the user moves on to the publish screen with the ShareCard this activity received in its
 * intent. Several members share state: mediaList keeps the recommendations so they can be put back
 * when the search box is cleared, every request subscription goes into disposables, and trackData
 * must be read in onCreate before any click can use it.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.PublishResponse
import cn.com.cybetix.soda.app.evolution.model.SearchInputMediator
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import app.binding.SearchListBinding
import a5.DisposableBinder
import org.jetbrains.anko.dip
import app.ui.viewholder.OnItemClickListener
import app.media.MediaListAdapter
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.closeImageButton
import app.feed.publishFeed
import chat.model2.RegisterTrackData
import chat.model2.ShareCard
import app.braderex.FeedRequests
import app.util.SpanBuilder
import app.text2.getColorCompat
import app.text2.resolveThemeAttr
import app.analytics.TrackEvents

/**
 * Launch it through createIntent so the "extra_data" ShareCard is present; without it the publish
 * success handler stops before moving on.
 */
class RegisterMediaActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; loadRecommendMedia switches it between the empty, data
     * and offline states, so that method must not run before the assignment.
     */
    private lateinit var rootLayout: PageLayout
    /**
     * Read from the intent in onCreate; both the publish success handler and the exit dialog's
     * quit button read it.
     */
    private lateinit var trackData: RegisterTrackData
    /**
     * Stays null until the data layout is inflated; showLoading and showContent use safe calls, so
     * they do nothing before then.
     */
    private var binding: SearchListBinding? = null
    /**
     * Holds the last successful recommendation result. While it is still null, clearing the search
     * box leaves whatever list the adapter already shows.
     */
    private var mediaList: MutableList<RecommendMediaInfo>? = null
    /**
     * Every network subscription in this activity is added here, and clear() is called on it
     * whenever the search box becomes empty.
     */
    private val disposables = AndroidDisposable(this)
    /**
     * Gets typed text through submitText and answers through the callback set in onCreate; it is
     * reset when the box empties or a search fails.
     */
    private val searchMediator = SearchInputMediator(this)
    /**
     * Created on the first rating and reused for later ones.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Items can be either recommendation entries or search entries, so the click handler converts
     * both into the same MovieMedia shape.
     */
    private val adapter = MediaListAdapter(object : OnItemClickListener<Any?> {
        override fun onItemClick(position: Int, data: Any?) {
            // Stays null for items already rated and for any other data type, and then no dialog
            // opens.
            var movieMedia: MovieRatingDialog.MovieMedia? = null
            when (data) {
                is RecommendMediaInfo -> {
                    // An item already rated only shows a toast saying it has been rated, and
                    // nothing is published.
                    if (data.isAdded) {
                        ToastUtils.showShort("已添加过评分")
                    } else {
                        // Recommendation items pass subTitle as the fourth field; search items
                        // below pass firstInfo in that place.
                        movieMedia = MovieRatingDialog.MovieMedia(
                            data.id,
                            data.cover,
                            data.title,
                            data.subTitle
                        )
                    }
                }
                is SearchMediaInfo -> {
                    if (data.isAdded) {
                        ToastUtils.showShort("已添加过评分")
                    } else {
                        movieMedia = MovieRatingDialog.MovieMedia(
                            data.id,
                            data.cover,
                            data.title,
                            data.firstInfo
                        )
                    }
                }
            }
            if (movieMedia != null) {
                MovieRatingDialog.show(
                    supportFragmentManager,
                    movieMedia
                ) { selectedMedia, grade ->
                    if (selectedMedia == null) {
                        return@show
                    }
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(this@RegisterMediaActivity)
                    }
                    loadingDialog?.show()

                    // Builds the draft with type "movie" and the grade chosen in the dialog; it is
                    // then combined with a PublishExtra whose source is 1.
                    val musicDraft = PublishFeedData.MusicDraft().apply {
                        mediaId = selectedMedia.mediaId
                        mediaType = "movie"
                        mediaCover = selectedMedia.imageUrl
                        rate = grade
                    }.toFeedData()
                    // Falls back to the bare rating draft when toFeedData returns null, so the
                    // publish still goes out without the source.
                    val feedData =
                        PublishFeedData.PublishExtra(source = 1).toFeedData(musicDraft)
                            ?: musicDraft
                    loadingDialog?.show()
                    // On success the loader closes and the user moves to the publish screen; on
                    // failure the loader closes and the error is passed to the shared handler.
                    val disposable = publishFeed(feedData)
                        .subscribe({ _: PublishResponse ->
                            loadingDialog?.dismiss()

                            // If the intent has no ShareCard, the handler returns here, so the
                            // activity stays open and no success event is tracked.
                            val shareCard = intent.getParcelableExtra("extra_data") as ShareCard?
                                ?: return@subscribe  // 确保非空
                            // The rated movie's title is written into the card's icon field before
                            // the card is passed to the next screen.
                            shareCard.icon = selectedMedia.title
                            startActivity(
                                RegisterPublishActivity.createIntent(this@RegisterMediaActivity, shareCard)
                                    .let { trackData.attachTo(it) }
                            )

                            // The activity finishes right after starting the publish screen, so
                            // the back stack never returns to this step.
                            finish()

                            TrackEvents.trackPostFeedClient(
                                null,
                                feedType = "movie",
                                result = "success",
                                type = 1
                            )
                        }, { error ->
                            loadingDialog?.dismiss()
                            // The failure event carries the error message as its error code.
                            TrackEvents.trackPostFeedClient(
                                null,
                                feedType = "movie",
                                result = "fail",
                                errorCode = error.message,
                                type = 1
                            )
                            NetworkErrorHandler.handleErrorWithAppContext(error)
                        })
                    // Besides joining disposables, the subscription is also bound to the loading
                    // dialog.
                    loadingDialog?.let { DisposableBinder.bind(it, disposable) }
                    disposables.add(disposable)
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pageLayout = PageLayout()
        rootLayout = pageLayout
        pageLayout.apply {
            setBackgroundColor(ContextCompat.getColor(this@RegisterMediaActivity, R.color.day_ff_night_10))
            setHeaderBuilder {
                TitleBar().run {
                    setTitleBuilder {
                        // Produces the step label "3/3" with only the first "3" set bold through
                        // the span.
                        val title = SpanBuilder()
                            .append("3")
                            .setBold()
                            .append("/3")
                            .create()
                        // The apply block after textView replaces the bold typeface, colour and
                        // size set inside it, so the span's bold "3" is what stands out against
                        // grey 14dp text.
                        with(AnkoContext.create(context)) {
                            textView {
                                setGravity(Gravity.CENTER)
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                                textColor =
                                    context.getColorCompat(context.resolveThemeAttr(R.attr.title_bar_default_text_color))
                                typeface = Typeface.DEFAULT_BOLD
                                maxLines = 1
                                text = title
                            }.apply {
                                typeface = Typeface.DEFAULT
                                setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                            }
                        }
                    }
                    setLeftBuilder {
                        closeImageButton {
                            setOnClickListener {
                                // Goes through the overridden onBackPressed, so the close button
                                // asks for confirmation instead of leaving at once.
                                onBackPressed()
                            }
                        }
                    }
                    setRightBuilder {
                        with(AnkoContext.create(context)) {
                            textView {
                                layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams
                                        .MATCH_PARENT
                                ).apply {
                                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                }
                                setPadding(context.dip(16), 0, context.dip(16), 0)
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(
                                    ContextCompat.getColorStateList(
                                        context,
                                        context.resolveThemeAttr(R.attr.title_bar_button_default_text_color)
                                    )
                                )
                                maxLines = 1
                                backgroundResource = R.drawable.ripple
                                // The skip button's colour is then replaced by black at 70% alpha,
                                // and tapping it shows the same exit dialog as back and close.
                                text = "跳过"
                            }.apply {
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.full_black_color
                                    )
                                )
                                alpha = 0.7f
                                setOnClickListener {
                                    showExitDialog()
                                }
                            }
                        }
                    }
                    createView(AnkoContext.create(pageLayout.context))
                }
            }

            // Offline view with a network-error message and a retry label; the click listener sits
            // on the whole container, so a tap anywhere on it reloads the recommendations.
            setOfflineBuilder {
                with(AnkoContext.create(pageLayout.context)) {
                    linearLayout {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        setPadding(context.dip(64), context.dip(64), context.dip(64), context.dip(64))
                        textView {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                                    .LayoutParams
                                    .WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            gravity = Gravity.CENTER
                            setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.drawable.ic_net_gardanex,
                                0,
                                0
                            )
                            compoundDrawablePadding = context.dip(8)
                            text = "网络异常，加载失败"
                            textColorResource = R.color.warm_grey
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                        }
                        textView {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                                    .LayoutParams.WRAP_CONTENT
                            ).apply {
                                topMargin = context.dip(6)
                                gravity = Gravity.CENTER
                            }
                            text = "重试"
                            typeface = Typeface.DEFAULT_BOLD
                            textColorResource = R.color.soda_blue_day_night
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                        }
                        setOnClickListener {
                            loadRecommendMedia()
                        }
                    }
                }
            }

            // Runs when the data layout is inflated; the binding has to be created before the
            // adapter and search box can be wired up.
            setDataLayout(
                R.layout.register_media_layout
            ) {
                pageLayout.dataView?.run {
                    binding = SearchListBinding.bind(this)
                }
                binding?.run {
                    recyclerView.adapter = adapter

                    searchInput.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // The text is trimmed, so input made only of spaces counts as empty
                            // and brings back the recommendations.
                            val keywords = s?.toString()?.trim()

                            if (keywords != null) {
                                // Clearing the box does four things: it restores the cached
                                // recommendations, calls clear() on all subscriptions, resets the
                                // mediator and hides the spinner.
                                if (keywords.isEmpty()) {
                                    mediaList?.run {
                                        adapter.submitRecommendList(this)
                                    }
                                    disposables.clear()
                                    searchMediator.reset()
                                    showContent()

                                    // The title view works as a clear button and is visible only
                                    // while the box holds text.
                                    title.isVisible = false
                                } else {
                                    // Non-empty text goes to the mediator; the search request
                                    // itself starts only when the mediator calls the callback set
                                    // in onCreate.
                                    searchMediator.submitText(keywords)
                                    title.isVisible = true
                                }
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    })
                    title.setOnClickListener {
                        // Setting the text to "" runs afterTextChanged again with empty keywords,
                        // which takes the restore path above.
                        searchInput.setText("")
                    }
                }
            }
        }

        pageLayout.setContentView(this)

        // Applied after setContentView so that the window already has its content.
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // Must run before any rating or exit click, because both read the lateinit trackData.
        trackData = RegisterTrackData.fromIntent(intent)

        // Empty keywords are ignored. Otherwise the spinner shows and results replace the list. On
        // failure the mediator is reset, the spinner hides and the error goes to the shared
        // handler.
        searchMediator.setCallback { keyWords ->
            if (keyWords.isNotEmpty()) {
                showLoading()
                disposables.add(
                    FeedRequests.searchMedia("movie", keyWords, 0).subscribe({
                        adapter.submitSearchList(it)
                        showContent()
                    }, {
                        searchMediator.reset()
                        showContent()
                        NetworkErrorHandler.handleErrorWithAppContext(it)
                    })
                )
            }
        }

        // First load; it shows the empty state until the request finishes.
        loadRecommendMedia()
    }

    /**
     * Back never closes the screen directly; only the dialog's quit button finishes it.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading dialog that may still be showing when the activity is destroyed.
        loadingDialog?.dismiss()
    }

    /**
     * The continue button has an empty handler. The quit button records a quit-guide event with
     * the registration flag and source from trackData, then finishes.
     */
    private fun showExitDialog() {
        CustomAlertDialog.Builder(this)
            .setTitle("选择兴趣可获得精准匹配")
            .setMessage("马上完成，正在为你定制推荐兴趣品味相同、更聊得来的朋友")
            .setPositiveButton("继续") { _, _ ->
            }
            .setNegativeButton("放弃") { _, _ ->
                TrackEvents.trackQuitGuide(
                    this,
                    trackData.isRegistered,
                    true,
                    trackData.source
                )
                finish()
            }
            .show3()
    }

    /**
     * The icon and the progress bar take turns: loading hides the icon and shows the bar, and
     * showContent below does the reverse.
     */
    private fun showLoading() {
        binding?.icon?.isVisible = false
        binding?.progressBar?.isVisible = true
    }

    private fun showContent() {
        binding?.icon?.isVisible = true
        binding?.progressBar?.isVisible = false
    }

    /**
     * On success the result is sent to the adapter, cached in mediaList for later restores and
     * shown. On failure the offline view appears, and its tap calls this method again.
     */
    private fun loadRecommendMedia() {
        rootLayout.showEmpty()

        disposables.add(
            FeedRequests.getRecommendMedia("movie").subscribe({
                adapter.submitRecommendList(it.mediaInfos)
                mediaList = it.mediaInfos
                rootLayout.showData()
            }, {
                NetworkErrorHandler.handleErrorWithAppContext(it)
                rootLayout.showOffline()
            })
        )
    }

    companion object {
        /**
         * Stores the ShareCard under "extra_data", the same key the publish success handler reads
         * back.
         */
        fun createIntent(context: Context, data: ShareCard): Intent {
            return Intent(context, RegisterMediaActivity::class.java).apply {
                putExtra("extra_data", data)
            }
        }
    }
}
