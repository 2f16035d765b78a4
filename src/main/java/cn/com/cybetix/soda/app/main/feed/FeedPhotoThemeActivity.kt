/*
 * Lets the user pick a theme for a feed post, either while publishing a media draft or when moving
 * an existing post to another theme. onCreate reads the intent extras, requests the user's own
 * themes and the recommended themes, and hands both lists to ThemeAdapter. ThemeAdapter lays them
 * out as header, own themes, a section title and the recommended themes. A pick goes back through
 * OnThemeSelectListener into the draft or into selectedTheme. The confirm button either launches
 * MainActivity with the draft, or sends the move request and posts EventBus events once it
 * succeeds.
 */
package cn.com.cybetix.soda.app.main.feed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.braderex.FeedRequests
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveAttentionThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveRecommentThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveThemeEvent
import cn.com.cybetix.soda.app.entity.response.ThemeResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.RxConsumers
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.FeedPhotoThemeActivityBinding
import app.binding.FeedPhotoThemeHeaderItemBinding
import app.binding.FeedPhotoThemeListItemBinding
import ext.ColorResolver
import app.feed.viewholder.ErrorDataHolder
import app.analytics.TrackEvents
import app.util.StringUtils
import app.text2.AppUtils
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * Has two modes, chosen by which extra the intent carries: draft mode when extraData is non-null,
 * move mode when feed is non-null and no draft was passed.
 */
class FeedPhotoThemeActivity : BaseActivity() {
    private var adapter: ThemeAdapter? = null
    /**
     * Holds the title-bar click stream and the network requests, and is disposed in onDestroy so
     * that no callback runs after the activity is gone.
     */
    private var disposables3: CompositeDisposable? = null
    val binding: FeedPhotoThemeActivityBinding by lazy {
        FeedPhotoThemeActivityBinding.inflate(layoutInflater)
    }
    /**
     * Theme picked in move mode only; in draft mode the pick is written into extraData instead.
     */
    private var selectedTheme: Theme? = null
    private var feed: Feed? = null
    private var extraData: PublishFeedData.MediaDraft? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        disposables3 = CompositeDisposable()
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        // Must run before the media type is worked out below, because that step reads extraData
        // and feed.
        readIntentExtras()

        // The confirm area starts disabled, so nothing can be submitted until onThemeSelected
        // enables it.
        binding.flOk.isEnabled = false

        //双击标题栏时列表回到顶部
        val titleClicks = RxView.clicks(binding.titleBar).share()
        disposables3?.add(
            titleClicks
                .buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS))
                .filter { it.size >= 2 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    StatusBarUtils.scrollToTopWithThreshold(binding.recyclerView, 10)
                }, RxConsumers.errorConsumer)
        )

        // The draft's media type wins; the feed's type is only consulted in move mode.
        val mediaType: String? = if (extraData != null) {
            extraData?.getMediaType()
        } else {
            feed?.feedInfo?.feedType
        }

        // Video posts are queried as "photo", so they are offered the same themes as photo posts;
        // every other type is passed unchanged.
        val paraMediaType: String? = if ("video" == mediaType) {
            "photo"
        } else {
            mediaType
        }

        // The response is a Pair whose first item goes to the adapter as the user's own themes and
        // whose second as the recommended themes. Either may be null.
        disposables3?.add(
            FeedRequests.fetchThemePairs(paraMediaType)
                .subscribe(
                    {
                        // The adapter? call is a no-op if the response arrives before the adapter
                        // is assigned below.
                        val pair = it as Pair<*, *>
                        adapter?.setThemeResponses(
                            pair.first as ThemeResponse?, pair.second as ThemeResponse?
                        )
                    },
                    { throwable ->
                        NetworkErrorHandler.handleError(this, throwable as Throwable?)
                    },
                ),
        )

        adapter =
            ThemeAdapter(object : ThemeAdapter.OnThemeSelectListener {
                override fun onCreateThemeClick() {
                    // Collects the names of the user's own themes, skipping null entries, for the
                    // create screen; it becomes an empty list when no own themes are loaded.
                    val usedTitle =
                        adapter?.themeResponse?.themeList?.filterNotNull()?.mapTo(ArrayList()) {
                            it.name
                        } ?: ArrayList()
                    // Request code 182 must match the check in onActivityResult, which inserts the
                    // created theme.
                    RouteNavigator.startIntentForResult(
                        this@FeedPhotoThemeActivity,
                        FeedPhotoCreateThemeActivity.createIntent(
                            this@FeedPhotoThemeActivity,
                            usedTitle
                        ),
                        182
                    )
                }

                // In draft mode the theme is stored on the draft so it travels with it into
                // submitOrFinish; otherwise it is kept for the move request.
                override fun onThemeSelected(theme: Theme?) {
                    if (extraData != null) {
                        extraData?.let { it.theme = theme }
                    } else {
                        selectedTheme = theme
                    }
                    binding.btnOk.isEnabled = true
                    binding.flOk.isEnabled = true
                }
            })
        // In move mode the post's current theme id marks that row as the current theme, which
        // ThemeViewHolder dims and disables.
        val feedInfo = feed?.feedInfo
        if (feedInfo != null) {
            adapter?.setSelectedThemeId(feedInfo.themeId)
        }
        binding.recyclerView.adapter = adapter

        // Pressing confirm goes through submitOrFinish, which picks the draft or move path.
        AppUtils.onViewClick(binding.flOk) { submitOrFinish() }
        binding.btnBack.setOnClickListener { v: View? ->
            this@FeedPhotoThemeActivity.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Disposing cancels a pending move request, so its callbacks never call finish or show toasts
     * on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables3?.dispose()
        DialogUtils.dismissDialog(this)
    }

    /**
     * The draft extra takes priority: the feed extra is only read when no draft was passed, so the
     * two modes never mix.
     */
    private fun readIntentExtras() {
        extraData = intent.getParcelableExtra("extra_data")
        if (extraData == null) {
            feed = intent.getParcelableExtra("feed_extra_data") as Feed?
        }
        // Move mode swaps the title and confirm texts for wording that fits moving a post.
        if (feed != null) {
            binding.tvTitle.text = "移动到哪个主题"
            binding.btnOk.text = "完成"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the create-theme request is handled; a cancelled create
        // screen leaves the list untouched.
        if (requestCode == 182 && resultCode == RESULT_OK) {
            if (data == null) return
            val newTheme = FeedPhotoCreateThemeActivity.themeFromIntent(data)
            // The created theme is placed at adapter position 1, the first own-theme row, so
            // scrolling to the top brings it into view.
            binding.recyclerView.scrollToPosition(0)
            adapter?.prependTheme(newTheme)
        }
    }

    /**
     * Draft mode publishes and closes. Move mode does nothing until a theme has been picked.
     */
    private fun submitOrFinish() {
        if (extraData != null) {
            extraData?.let {
                // Route data from this screen's intent is copied onto the draft before it is
                // turned into feed data.
                it.routeData = TrackEvents.RouteData.fromIntent(intent)
                val feedData = it.toFeedData()
                val publishExtra = PublishFeedData.PublishExtra.fromIntent(intent)
                // If the intent carries publish extras, they wrap the feed data; otherwise the
                // plain draft data is published.
                val publishFeedData: PublishFeedData =
                    publishExtra?.toFeedData(feedData) ?: feedData

                MainActivity.launchWithFeed(this@FeedPhotoThemeActivity, publishFeedData)
                finish()
            }
        } else if (feed != null && selectedTheme != null) {
            checkThemeDeletion()
        }
    }

    /**
     * Looks up the post's current theme via the adapter's selectedThemeId. If it cannot be found,
     * nothing happens.
     */
    private fun checkThemeDeletion() {
        if (selectedTheme == null) return
        if (feed?.feedInfo == null) return
        if (adapter == null) return
        val oldTheme = adapter!!.findSelectedTheme()
        if (adapter == null || (adapter!!.findSelectedTheme() == null)) return
        if (oldTheme == null) return

        // A feedCount of 1 or less means this post is the theme's last one, so the user must
        // confirm first. Example: feedCount 1 opens the dialog; feedCount 5 saves straight away.
        if (oldTheme.feedCount <= 1) {
            showMoveConfirmDialog(oldTheme.name)
        } else {
            saveMove()
        }
    }

    /**
     * Sends the post id with the target theme's id, name and description, showing a progress
     * dialog until the request ends.
     */
    private fun saveMove() {
        val feedInfo = feed?.feedInfo
        if (feedInfo == null) return
        val theme = selectedTheme
        if (theme == null) return
        // The id is captured before the request so the success callback can use it in the events.
        val feedId = feedInfo.id
        DialogUtils.showDialog(this)
        val disposable = FeedRequests.fetchPagedItems(
            feedInfo.id,
            theme.id,
            theme.name,
            theme.desc
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the returned Theme is the target. MoveThemeEvent is posted
                    // normally; the two other events are sticky, so subscribers that register
                    // later still receive the last move.
                    DialogUtils.dismissCustomDialog(this)
                    ToastUtils.showShort("保存成功")
                    val theme = it as Theme
                    EventBus.getDefault().post(MoveThemeEvent(feedId, theme))
                    EventBus.getDefault().postSticky(MoveAttentionThemeEvent.addAndPost(feedId, theme))
                    EventBus.getDefault().postSticky(MoveRecommentThemeEvent.addAndPost(feedId, theme))
                    finish()
                },
                {
                    DialogUtils.dismissCustomDialog(this)
                    // handleError returns false when it did not deal with the error itself; only
                    // then is the generic save-failed toast shown.
                    if (!NetworkErrorHandler.handleError(this, it as Throwable)) {
                        ToastUtils.showShort("保存失败,请重试")
                    }
                },
            )
        // Added to the activity's disposables so that onDestroy cancels it.
        disposables3?.add(disposable)
    }

    /**
     * The message names the old theme, because confirming the move leaves that theme with no
     * posts.
     */
    private fun showMoveConfirmDialog(name: String?) {
        val builder = CustomAlertDialog.Builder(this)
        builder.setTitle("确定移动帖子?")
        builder.setMessage("将这条帖子移走后,主题「" + name + "」将因为没有帖子而被删除")
        // Only the positive button triggers the move; the negative button just closes the dialog.
        builder.setPositiveButton("移动") { dialog: DialogInterface?, which: Int ->
            saveMove()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }

    /**
     * Rows are: position 0 header; positions 1 to themeOffset-1 the user's own themes; position
     * themeOffset the recommended section title; then the recommended list, with addThemeItem
     * first. Example: 3 own themes give themeOffset 4, so own themes sit at 1–3, the title at 4,
     * the create row at 5 and recommended themes from 6.
     */
    class ThemeAdapter(private val listener: OnThemeSelectListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var themeResponse: ThemeResponse? = null
            private set
        private var recommendThemeResponse: ThemeResponse? = null
        /**
         * Equals the own-theme count plus one for the header, or 0 while no own-theme response
         * exists.
         */
        private var themeOffset = 0
        /**
         * Row that gets the selection highlight. It is separate from selectedThemeId, which marks
         * the post's current theme.
         */
        private var selectedPosition = 0
        /**
         * Set once a theme has been created from this screen, so a later creation replaces that
         * row instead of adding another.
         */
        private var hasTempTheme = false
        private var selectedThemeId: Long? = null
        fun setThemeResponses(
            themeResponse: ThemeResponse?,
            recommendThemeResponse: ThemeResponse?
        ) {
            this.themeResponse = themeResponse
            this.recommendThemeResponse = recommendThemeResponse

            // Puts the create row at the front of the recommended list, so it lands at position
            // themeOffset+1, where the click handler treats it as the create action.
            recommendThemeResponse?.themeList?.add(0, addThemeItem)

            if (themeResponse != null) {
                themeOffset = ListUtils.sizeOf(themeResponse.themeList) + 1
            }
            notifyDataSetChanged()
        }

        /**
         * Shows a newly created theme as the first own theme, selects it and reports it to the
         * listener as the pick.
         */
        fun prependTheme(theme: Theme?) {
            if (themeResponse != null) {
                if (hasTempTheme) {
                    // A theme already created from this screen is replaced in place at index 0,
                    // and row 1 is selected or redrawn.
                    themeResponse!!.themeList[0] = theme
                    if (selectedPosition == 1) {
                        notifyItemChanged(selectedPosition)
                    } else {
                        setSelectedPosition(1)
                    }
                } else {
                    // The first creation inserts at index 0. That shifts the later rows by one, so
                    // themeOffset is recomputed and the whole list is refreshed.
                    themeResponse!!.themeList.add(0, theme)
                    themeOffset = ListUtils.sizeOf(themeResponse!!.themeList) + 1
                    selectedPosition = 1
                    notifyDataSetChanged()
                }
            } else {
                // With no own-theme section yet, a temporary response is created to hold the
                // theme. This adds the own-theme section and moves every recommended row down.
                themeResponse = ThemeResponse.createTemp()
                themeResponse?.themeList?.add(theme)
                themeOffset = ListUtils.sizeOf(themeResponse?.themeList) + 1
                selectedPosition = themeResponse?.themeList?.size ?: 0
                notifyDataSetChanged()
            }
            listener?.onThemeSelected(theme)
            hasTempTheme = true
        }

        /**
         * Searches own themes first, then recommended ones, for the post's current theme id;
         * returns null when no id is set or nothing matches.
         */
        fun findSelectedTheme(): Theme? {
            themeResponse?.themeList?.forEach {
                if (selectedThemeId != null && selectedThemeId == it.id) {
                    return it
                }
            }
            recommendThemeResponse?.themeList?.forEach {
                if (selectedThemeId != null && selectedThemeId == it.id) {
                    return it
                }
            }
            return null
        }

        private fun isSelectedTheme(theme: Theme?, selectThemeId: Long?): Boolean {
            return theme != null && selectThemeId != null && selectThemeId == theme.id
        }

        /**
         * themeOffset covers the header and own themes; the recommended list adds its size plus
         * one for the section title. Example: themeOffset 4 and 6 recommended items give 11 rows.
         */
        override fun getItemCount(): Int {
            var itemCount = themeOffset
            if (recommendThemeResponse != null) {
                itemCount += recommendThemeResponse!!.themeList.size + 1
            }
            return itemCount
        }

        override fun getItemViewType(position: Int): Int {
            // Without an own-theme section, only row 0 is a header and every later row is a
            // recommended theme; the header then shows the recommended title.
            if (themeOffset != 0) {
                if (position == 0) {
                    return TYPE_HEADER
                }
                if (position < themeOffset) {
                    return TYPE_MY_THEME
                }
                if (position == themeOffset) {
                    return TYPE_TITLE
                }
                return TYPE_THEME
            }
            return if (position == 0) {
                TYPE_HEADER
            } else TYPE_THEME
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                TYPE_HEADER -> {
                    val title: String? = if (themeOffset == 0) {
                        recommendThemeResponse?.title ?: ""
                    } else {
                        themeResponse?.title ?: ""
                    }
                    (holder as HeaderViewHolder).setTitle(title)
                }

                TYPE_MY_THEME -> {
                    // Row position minus one for the header gives the index into the own-theme
                    // list; getOrNull yields null for out-of-range rows.
                    val theme = themeResponse?.themeList?.getOrNull(position - 1)
                    (holder as ThemeViewHolder)
                        .bindTheme(
                            theme, selectedPosition == position,
                            isSelectedTheme(theme, selectedThemeId),
                        )
                    // The divider is hidden under the last own-theme row and under the very last
                    // row of the list.
                    if (themeOffset - 1 == position || itemCount - 1 == position) {
                        holder.binding.actionDivider.visibility =
                            View.INVISIBLE
                    } else {
                        holder.binding.actionDivider.visibility =
                            View.VISIBLE
                    }
                }

                TYPE_TITLE -> {
                    (holder as TitleViewHolder)
                        .setTitle(recommendThemeResponse?.title ?: null)
                }

                TYPE_THEME -> {
                    val theme = if (recommendThemeResponse != null &&
                        recommendThemeResponse?.themeList != null
                    ) {
                        // Subtracts the header and the own-theme block to get the recommended
                        // index. Example: themeOffset 4, position 6 gives index 1, the first
                        // recommended theme after the create row.
                        recommendThemeResponse!!.themeList
                            .getOrNull(position - 1 - themeOffset)
                    } else {
                        null
                    }
                    (holder as? ThemeViewHolder)?.bindTheme(
                        theme,
                        selectedPosition == position,
                        isSelectedTheme(theme, selectedThemeId),
                    )
                }

                else -> return
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder

            when (viewType) {
                // Header and section title rows get no click handling.
                TYPE_HEADER -> {
                    viewHolder = HeaderViewHolder.create(parent)
                    viewHolder.itemView.setOnClickListener(null)
                }

                TYPE_TITLE -> {
                    viewHolder = TitleViewHolder.create(parent)
                    viewHolder.itemView.setOnClickListener(null)
                }

                TYPE_MY_THEME -> {
                    viewHolder = ThemeViewHolder.create(parent)
                    viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(v: View) {
                            // The position is read at click time, so the handler stays correct
                            // after rows shift. The highlight moves even when no listener is set.
                            setSelectedPosition(viewHolder.layoutPosition)
                            if (listener == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                return
                            }
                            val theme = if (themeResponse != null &&
                                themeResponse?.themeList != null
                            ) {
                                themeResponse!!.themeList.getOrNull(
                                    viewHolder.layoutPosition - 1,
                                )
                            } else {
                                null
                            }
                            listener.onThemeSelected(theme)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    })
                }

                TYPE_THEME -> {
                    viewHolder = ThemeViewHolder.create(parent)
                    viewHolder.itemView.setOnClickListener { view: View? ->
                        val layoutPosition = viewHolder.layoutPosition
                        // The first recommended row is the create row inserted by
                        // setThemeResponses, so it opens the create screen and does not change the
                        // selection.
                        if (layoutPosition == themeOffset + 1) {
                            listener?.onCreateThemeClick()
                        } else {
                            setSelectedPosition((viewHolder.layoutPosition))
                            if (listener != null) {
                                val theme = if (recommendThemeResponse != null &&
                                    recommendThemeResponse?.themeList != null
                                ) {
                                    recommendThemeResponse!!.themeList.getOrNull(
                                        layoutPosition - 1 - themeOffset,
                                    )
                                } else {
                                    null
                                }
                                listener.onThemeSelected(theme)
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }

                else -> {
                    viewHolder = ErrorDataHolder.createListItem(parent)
                }
            }
            return viewHolder
        }

        /**
         * Redraws only the old and new rows so the highlight moves without rebinding the whole
         * list; selecting the same row again does nothing.
         */
        fun setSelectedPosition(currentPosition: Int) {
            if (selectedPosition == currentPosition) return
            val previousPosition = this.selectedPosition
            this.selectedPosition = currentPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(currentPosition)
        }

        /**
         * Needs a full refresh, because the rows matching the id can be in either section.
         */
        fun setSelectedThemeId(themeId: Long) {
            this.selectedThemeId = themeId
            notifyDataSetChanged()
        }

        interface OnThemeSelectListener {
            fun onCreateThemeClick()
            fun onThemeSelected(theme: Theme?)
        }

        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_MY_THEME = 1
            private const val TYPE_TITLE = 2
            private const val TYPE_THEME = 3
        }
    }

    class ThemeViewHolder(
        val binding: FeedPhotoThemeListItemBinding,
    ) : RecyclerView.ViewHolder(
        binding.root,
    ) {
        /**
         * Both colours are resolved once per holder and reused on every bind.
         */
        private val selectedColor =
            ColorResolver.resolveColor(
                this, R.color.feed_theme_select_color
            )
        private val normalColor =
            ColorResolver.resolveColor(this, R.color.full_black_color)

        /**
         * isSelect is the selection highlight; isSelected marks the post's current theme. A null
         * theme returns early and leaves the recycled row showing its previous content.
         */
        fun bindTheme(theme: Theme?, isSelect: Boolean, isSelected: Boolean) {
            if (theme == null) {
                return
            }
            // The create icon keeps its own colours. Every other icon gets a LightingColorFilter
            // with a zero multiplier, so its colour is replaced by normalColor plus its alpha.
            val iconResId: Int = FeedThemeIcon.get(theme.icon).resId
            if (iconResId == R.drawable.ic_add) {
                binding.icon.colorFilter = null
            } else {
                binding.icon.setColorFilter(LightingColorFilter(0x00000000, normalColor))
            }
            if (StringUtils.isEmpty(theme.iconUrl)) {
                binding.icon.setImageResource(iconResId)
            } else {
                // When a remote icon fails to load, the local resource icon is shown instead.
                Glide.with(binding.icon).load(theme.iconUrl).error(iconResId)
                    .into(binding.icon)
            }

            binding.tvName.text = theme.name
            binding.tvContent.text = theme.desc
            if (isSelect) {
                // On the highlighted row, the cover is darkened only when a cover exists;
                // otherwise the tint is cleared.
                if (StringUtils.isEmpty(theme.cover)) {
                    binding.ivPhoto.imageTintList = null
                } else {
                    binding.ivPhoto.imageTintList = ColorStateList.valueOf(
                        Color.parseColor("#99000000")
                    )
                }

                binding.ivSelect.visibility = View.VISIBLE
                itemView.setBackgroundColor(selectedColor)
            } else {
                binding.ivSelect.visibility = View.GONE
                binding.ivPhoto.imageTintList = null
                itemView.background = null
            }
            if (StringUtils.isEmpty(theme.cover)) {
                binding.ivPhoto.visibility = View.INVISIBLE
            } else {
                binding.ivPhoto.visibility = View.VISIBLE
                Glide.with(itemView).load(theme.cover).into(binding.ivPhoto)
            }

            //text 不需要显示封面
            if ("text" == theme.feedType) {
                binding.tvSummary.visibility = View.VISIBLE
                binding.ivPhoto.visibility = View.INVISIBLE
                binding.tvSummary.text = theme.summary
                val pair = if (theme.textBackground != null) {
                    theme.textBackground
                } else {
                    FeedTextStyle()
                }
                binding.tvSummary.setBackgroundResource(pair!!.itemBackground)
                binding.tvSummary.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, pair.textColor,
                    ),
                )
            } else {
                binding.tvSummary.visibility = View.INVISIBLE
                if (StringUtils.isEmpty(theme.cover)) {
                    binding.ivPhoto.visibility = View.INVISIBLE
                } else {
                    binding.ivPhoto.visibility = View.VISIBLE
                    Glide.with(itemView).load(theme.cover).into(binding.ivPhoto)
                }
            }

            // The post's current theme is dimmed to 0.2 alpha and made unclickable, and its
            // description is replaced with a current-theme label.
            itemView.isEnabled = !isSelected
            if (isSelected) {
                itemView.alpha = 0.2f
                binding.tvContent.text = "当前主题"
            } else {
                itemView.alpha = 1f
            }
        }

        companion object {
            fun create(parent: ViewGroup): ThemeViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return ThemeViewHolder(
                    FeedPhotoThemeListItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                    ),
                )
            }
        }
    }

    class TitleViewHolder(
        private val binding: FeedPhotoThemeHeaderItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun setTitle(title: String?) {
            binding.tvName.text = title
        }

        companion object {
            fun create(parent: ViewGroup): TitleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return TitleViewHolder(
                    FeedPhotoThemeHeaderItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                    ),
                )
            }
        }
    }

    /**
     * The item view is itself a TextView, which is why setTitle casts itemView.
     */
    class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun setTitle(title: String?) {
            val textView = itemView as TextView
            textView.text = title
        }

        companion object {
            fun create(group: ViewGroup): HeaderViewHolder {
                return HeaderViewHolder(
                    StatusBarUtils.inflateView(R.layout.feed_photo_theme_header_item, group),
                )
            }
        }
    }

    companion object {
        /**
         * These keys match the strings readIntentExtras reads.
         */
        private const val EXTRA_DATA = "extra_data"
        private const val FEED_EXTRA_DATA = "feed_extra_data"
        /**
         * One shared instance with id 0 and the add-theme icon is used as the create row.
         * ThemeViewHolder recognises it by its icon and leaves it untinted.
         */
        private val addThemeItem: Theme = Theme.createTheme(
            0L, FeedThemeIcon.ADD_THEME, "新建主题", "没有合适的主题？创建一个自己的"
        )

        //用于换主题
        fun newIntent(context: Context?, feed: Feed?): Intent {
            val intent = Intent(context, FeedPhotoThemeActivity::class.java)
            intent.putExtra(FEED_EXTRA_DATA, feed)
            return intent
        }

        //选主题和发布
        fun newIntent(context: Context?, extraData: PublishFeedData.MediaDraft?): Intent {
            val intent = Intent(context, FeedPhotoThemeActivity::class.java)
            intent.putExtra(EXTRA_DATA, extraData)
            return intent
        }
    }
}
