/*
 * Runs a registration step where the user picks a piece of music, rates it, publishes it as a
 * music feed post and then moves on to RegisterMediaActivity. onCreate builds a PageLayout with a
 * header, an offline view and a data view, reads the tracking data from the intent, wires the
 * search callback and then loads recommendations. Typing in the search box goes to
 * SearchInputMediator, whose callback runs the search and swaps the adapter contents; clearing the
 * box restores the cached recommendations. Tapping an item opens MusicRatingDialog, and its result
 * drives the publish request. Every network subscription is collected in one shared disposables
 * container.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import app.media.RecommendMediaAdapter
import app.analytics.TrackEvents
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.model.SearchInputMediator
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import app.binding.SearchBarBinding
import a5.DisposableBinder.bind
import app.util.ScreenUtils.dpToPx
import app.ui.viewholder.OnItemClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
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

class RegisterMusicActivity : AppCompatActivity() {

    companion object {
        /**
         * The ShareCard is stored under "extra_data", and the publish success path reads it back
         * from this activity's intent under the same key.
         */
        fun createIntent(context: Context, shareCard: ShareCard): Intent {
            return Intent(context, RegisterMusicActivity::class.java)
                .putExtra("extra_data", shareCard)
        }
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Assigned in onCreate after the content view is set, before any click or publish callback can
     * use it.
     */
    private lateinit var trackData: RegisterTrackData
    private lateinit var rootLayout: PageLayout
    private var binding: SearchBarBinding? = null
    /**
     * Holds the recommendation, search and publish subscriptions together, so clearing it affects
     * all three at once.
     */
    private val disposables = AndroidDisposable(this)
    /**
     * Caches the last successful recommendation list so an emptied search restores it without a
     * refetch; it stays null until the first load succeeds.
     */
    private var mediaList:List<RecommendMediaInfo>? = null

    /**
     * Items are RecommendMediaInfo when the recommendations are shown and SearchMediaInfo after a
     * search; both map to the same MusicMedia, and any other type is ignored.
     */
    private val adapter = RecommendMediaAdapter(object :OnItemClickListener<Any?>{
        override fun onItemClick(position: Int, extend: Any?) {
            // Stays null when the item was already added or has an unknown type, so no rating
            // dialog opens in those cases.
            var musicMedia: MusicRatingDialog.MusicMedia? = null
            if(extend is RecommendMediaInfo){
                extend.run {
                    if(isAdded){
                        ToastUtils.showShort("已添加过评分")
                    }else{
                        musicMedia = MusicRatingDialog.MusicMedia(id, cover, title, subTitle)
                    }
                }
            }else if(extend is SearchMediaInfo){
                extend.run {
                    if(isAdded){
                        ToastUtils.showShort("已添加过评分")
                    }else{
                        // Search results have no subTitle field, so firstInfo is used as the
                        // dialog subtitle.
                        musicMedia = MusicRatingDialog.MusicMedia(id, cover, title, subtitle = firstInfo)
                    }
                }
            }
            if (musicMedia != null){
                // The callback receives the rating result; a null result does nothing, so no
                // dialog or request starts.
                MusicRatingDialog.show(this@RegisterMusicActivity.supportFragmentManager,musicMedia){
                    it?.let {
                        // Created lazily on the first publish and reused for later ones.
                        if (loadingDialog == null){
                            loadingDialog = LoadingDialog(this@RegisterMusicActivity)
                        }
                        loadingDialog?.show()
                        // The draft takes the media id and cover from the rating result, not from
                        // the tapped item. It is then wrapped with publish extras for source 1,
                        // and the bare draft is used if that wrapping returns null.
                        val draft = PublishFeedData.MusicDraft().apply {
                            mediaId = it.mediaId
                            mediaType = "music"
                            mediaCover = it.imageUrl
                        }.toFeedData()
                        val feedData = PublishFeedData.PublishExtra(source = 1).toFeedData(draft) ?: draft
                        loadingDialog?.show()
                        val disposable = publishFeed(feedData)
                            .subscribe({ _ ->
                                loadingDialog?.dismiss()
                                // If the launching intent carries no ShareCard, the dialog is
                                // dismissed but nothing else happens: no navigation, no finish and
                                // no success event.
                                intent.getParcelableExtra<ShareCard>("extra_data")?.let {shareCard ->
                                    shareCard.subtitle = it.subtitle
                                    // The ShareCard is updated with the rating subtitle, and the
                                    // registration tracking data is attached to the next screen's
                                    // intent before this screen finishes.
                                    startActivity(trackData.attachTo(RegisterMediaActivity.createIntent(this@RegisterMusicActivity, shareCard)))
                                    finish()
                                    TrackEvents.trackPostFeedClient(route = null, feedType = "music", result = "success", type = 1)
                                }
                            },{
                                loadingDialog?.dismiss()
                                // The throwable's message is sent as the error code, so it may be
                                // null.
                                TrackEvents.trackPostFeedClient(route = null, feedType = "music", result = "fail", errorCode = it.message, type = 1)
                                NetworkErrorHandler.handleErrorWithAppContext(it)
                            })
                        // Dismissing the loading dialog also disposes the publish request
                        loadingDialog?.let { dialog ->
                            bind(dialog, disposable)
                        }
                        // Also added to the activity-wide container, so an empty search query,
                        // which clears that container, affects this request too.
                        disposables.add(disposable)
                    }
                }
            }
        }
    })

    /**
     * Reached from the back press, the close button and the skip button. "Continue" only closes
     * the dialog, while "give up" records the quit event with the registration flag and source
     * before finishing.
     */
    private fun showExitDialog() {
        CustomAlertDialog.Builder(this)
            .setTitle("选择兴趣可获得精准匹配")
            .setMessage("仅剩一步即可完成，正在为你定制推荐兴趣品味相同、更聊得来的朋友")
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
            }.show3()
    }

    /**
     * While a search is in flight, the search bar's icon is swapped for a progress bar;
     * showResultList swaps them back.
     */
    private fun showLoadingIndicator() {
        binding?.ivIcon?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
    }

    private fun showResultList() {
        binding?.ivIcon?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE
    }


    /**
     * Puts the page in its empty state while loading. On success it fills the adapter, caches the
     * list and shows the data view; on failure it shows the offline view, whose retry tap calls
     * this method again.
     */
    private fun loadRecommendations(){
        rootLayout.showEmpty()
        FeedRequests.getRecommendMedia("music")
            .subscribe({
                adapter.submitMedia(it.mediaInfos)
                mediaList = it.mediaInfos
                rootLayout.showData()
            },{
                NetworkErrorHandler.handleErrorWithAppContext(it)
                rootLayout.showOffline()
            }).run { disposables.add(this) }
    }

    /**
     * Back never closes the screen directly; it always goes through the exit confirmation.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensures the loading dialog is not left showing when the activity is destroyed.
        loadingDialog?.dismiss()
    }

    /**
     * Receives raw text through submitText and reset, and reports queries through the callback set
     * in onCreate.
     */
    private val searchInputMediator = SearchInputMediator(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootLayout = PageLayout().apply {
            setBackgroundColor(ContextCompat.getColor(this@RegisterMusicActivity, R.color.day_ff_night_10))
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder {
                        // Step indicator reading "2/3", with the "2" emphasized.
                        val titleString = SpanBuilder().append("2").emphasize().append("/3").create()
                        TextView(context).apply {
                            gravity = Gravity.CENTER
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            setTextColor(context.getColorCompat(context.resolveThemeAttr(R.attr.title_bar_default_text_color)))
                            typeface = Typeface.DEFAULT_BOLD
                            maxLines = 1
                            text = titleString
                            // These later assignments replace the earlier bold face, theme color
                            // and 16sp size, so the title ends up at 14sp in the default typeface
                            // and warm grey.
                            typeface = Typeface.DEFAULT
                            setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }
                    }
                    setLeftBuilder {
                        closeImageButton {
                            setOnClickListener {
                                onBackPressed()
                            }
                        }
                    }
                    setRightBuilder {
                        TextView(context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            setPadding(dpToPx(context, 16), 0, dpToPx(context,16),0)
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(ContextCompat.getColorStateList(context, context.resolveThemeAttr(R.attr.title_bar_button_default_text_color)))
                            maxLines = 1
                            backgroundResource = R.drawable.ripple
                            text = "跳过"
                            // Overrides the theme color state list set above, so the skip text is
                            // drawn full black at 70% alpha.
                            setTextColor(ContextCompat.getColor(context, R.color.full_black_color))
                            alpha = 0.7f
                            setOnClickListener {
                                showExitDialog()
                            }
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
            setOfflineBuilder {
                AnkoContext.create(context).verticalLayout {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    setPadding(
                        dpToPx(context,64),
                        dpToPx(context,64),
                        dpToPx(context,64),
                        dpToPx(context,64),
                    )

                    textView{
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_net_gardanex,0,0)
                        compoundDrawablePadding = dpToPx(context,8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }

                    textView{
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = dpToPx(context, 6)
                            gravity = Gravity.CENTER
                        }
                        text = "重试"
                        setTypeface(Typeface.DEFAULT_BOLD)
                        textColorResource = R.color.soda_blue_day_night
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }

                    // The whole offline layout is clickable, not just the retry label.
                    setOnClickListener { loadRecommendations() }
                }
            }
            // If dataView is null, binding stays null and none of the search wiring below is
            // applied.
            setDataLayout(R.layout.register_music_layout) { _ ->
                rootLayout.dataView?.let {
                    binding = SearchBarBinding.bind(it)
                }

                binding?.run {
                    recyclerView.adapter = adapter
                    edSearch.addTextChangedListener(object :TextWatcher{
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

                        // The text is trimmed first, so a query of only spaces takes the empty
                        // branch.
                        override fun afterTextChanged(s: Editable?) {
                            s?.toString()?.trim()?.run {
                                when {
                                    // An empty query restores the recommended list
                                    isEmpty() -> {
                                        mediaList?.let { list ->
                                            adapter.submitMedia(list)
                                        }
                                        // Clearing drops the in-flight search, but it also drops
                                        // any pending recommendation or publish subscription held
                                        // in the same container.
                                        disposables.clear()
                                        searchInputMediator.reset()
                                        showResultList()
                                        btnClear.visibility = View.GONE
                                    }
                                    else -> {
                                        // The mediator decides when to call back; no search is
                                        // started here directly.
                                        searchInputMediator.submitText(this)
                                        btnClear.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                    })

                    btnClear.setOnClickListener {
                        // Setting empty text triggers afterTextChanged, which restores the list
                        // and hides this button.
                        edSearch.setText("")
                    }
                }


            }
        }
        rootLayout.setContentView(this)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        trackData = RegisterTrackData.fromIntent(intent)

        // Empty queries are ignored. Each search requests page 0 of music results; on error the
        // mediator is reset and the icon is restored.
        searchInputMediator.setCallback { query ->
            if (query.isNotEmpty()) {
                showLoadingIndicator()
                FeedRequests.searchMedia("music",query, 0)
                    .subscribe({ mediaInfos ->
                        adapter.submitSearch(mediaInfos)
                        showResultList()
                    },{
                        searchInputMediator.reset()
                        showResultList()
                        NetworkErrorHandler.handleErrorWithAppContext(it)
                    }).let { disposables.add(it) }
            }
        }
        // Runs last, after the layout, tracking data and search callback are all in place.
        loadRecommendations()
    }
}
