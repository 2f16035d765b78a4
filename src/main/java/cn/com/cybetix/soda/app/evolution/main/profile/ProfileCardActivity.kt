/*
 * Shows a user's profile cards in a swipeable carousel and lets the viewer save the current card
 * or share it. The cards come from a ProfileCardData extra built by createIntent. onCreate builds
 * the page, and setupViews runs once the data layout is inflated to wire the adapter, indicator
 * and buttons. The image-share methods render the card at the carousel's current position to a
 * bitmap and write it to the disk cache after the album permission is granted. The web-page shares
 * instead load a background from the user's avatar on an IO thread and pass it with the style's
 * title, description and URL.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import app.account.AccountPrefs
import app.ui.viewholder.OnItemClickListener
import app.analytics.TrackEvents
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.ShareDialogBinding2
import app.binding.ShareDialogBinding3
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.text2.BitmapDiskCache
import app.text2.ContextResourceUtils
import kotlinx.parcelize.Parcelize
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import ui.loading.AlphaPageTransformer
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import profilecard.BackgroundViewHolder
import app.profile3.ActionSheetFragment
import app.profile.share.ShareBackgroundLoader
import app.util.HashUtil
import util.ViewBitmapUtil
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.textColor
import org.jetbrains.anko.doAsyncResult

class ProfileCardActivity : AppCompatActivity() {
    /**
     * Supplies the colour for backgroundColor through lazy(), so it is parsed once on first use.
     */
    private class DefaultTextColorSupplier : () -> Int {
        override fun invoke(): Int {
            return Color.parseColor("#ff1b1b1b")
        }
    }

    /**
     * Used for the page background, status bar and navigation bar, so all three match.
     */
    private val backgroundColor: Int by lazy(DefaultTextColorSupplier())

    /**
     * Handles permission requests and bitmap saving; its callbacks run only after the request
     * succeeds.
     */
    private val asyncScope: PermissionRequester = createRequesterForActivity()
    /**
     * Collects the Rx subscriptions from the two web-page share methods.
     */
    private val disposables: AndroidDisposable = AndroidDisposable(this)

    /**
     * Set inside the data-layout callback in onCreate, so it stays null until the layout is
     * inflated; every access is null-safe for that reason.
     */
    private var contentBinding: ShareDialogBinding3? = null
    private var bottomBinding: ShareDialogBinding2? = null

    /**
     * Routing info read from the launching intent; its view value is attached to every tracking
     * event.
     */
    private var inviteInfo: TrackEvents.RouteData? = null

    /**
     * Read lazily from the intent, so every access sees the same parsed object. It is null when
     * the activity was not started with createIntent.
     */
    private val shareData: ProfileCardData? by lazy {
        intent.getParcelableExtra<ProfileCardData>(EXTRA_DATA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() does not stop onCreate, so the page below is still built; setupViews and every
        // action return early when shareData is null.
        if (shareData == null) {
            finish()
        }

        inviteInfo = TrackEvents.RouteData.fromIntent(intent)

        val ui = AnkoContext.create(this, false)
        val page = PageLayout()
        page.backgroundColor = backgroundColor
        page.setHeaderBuilder {
            TitleBar().apply {
                setTitleBuilder {
                    // A null user info gives an empty title slot. The viewer's own id picks the
                    // first title; otherwise gender 0 picks the second and any other value the
                    // third.
                    shareData?.userInfo?.let { userInfo ->
                        // the title bar's own context is used here, not the builder argument
                        val title = when {
                            userInfo.id == AccountPrefs.getUserId(context) -> {
                                "我的个人卡片"
                            }
                            userInfo.gender == 0 -> "她的个人卡片"
                            else -> "他的个人卡片"
                        }
                        val titleUi = AnkoContext.create(context, false)
                        val titleView = ViewFactories.TEXT_VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(titleUi), 0))
                        // The colour resolved from the theme attribute here is later replaced by
                        // the setTextColor call after the view is added, so the title ends up
                        // white.
                        titleView.apply {
                            gravity = Gravity.CENTER
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                            textColor = ContextResourceUtils.getColor(
                                context,
                                ContextResourceUtils.resolveAttribute(context, R.attr.title_bar_default_text_color)
                            )
                            typeface = Typeface.DEFAULT_BOLD
                            maxLines = 1
                            text = title
                        }
                        AnkoInternals.addView(titleUi, titleView)
                        titleView.setTextColor(Color.WHITE)
                        titleView
                    }
                }
            }.createView(AnkoContext.create(page.context, false))
        }
        // The callback runs once the layout is inflated, and the binding must exist before
        // setupViews runs because setupViews reads every view through it.
        page.setDataLayout(R.layout.profile_card_activity) {
            page.dataView?.let {
                contentBinding = ShareDialogBinding3.bind(it)
            }
            // The bottom share bar is a nested binding inside the content layout, not a separately
            // inflated view.
            contentBinding?.shareLayout?.let {
                bottomBinding = it
            }

            setupViews()
        }
        val context = AnkoInternals.getContext(ui)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0)
        // Wraps the whole page in the swipe-back layout before it becomes the content view.
        val group: ViewGroup = SodaSwipeBackLayout(context)
        group.addView(page.createView(ui))
        AnkoInternals.addView(ui, group)
        setContentView(group)
        // Called after setContentView, so the data layout is attached before it is shown.
        page.showData()
        StatusBarUtils.applyStatusBarBackground(this, backgroundColor)
        StatusBarUtils.setNavBarColor(this, backgroundColor)
    }

    /**
     * Returns null when no view holder is attached at that position or it is not a
     * BackgroundViewHolder, for example while the card is scrolled off screen. Otherwise renders
     * the holder's container view to a bitmap.
     */
    private fun getCardBitmap(position: Int): Bitmap? {
        val holder =
            contentBinding?.scrollView?.findViewHolderForAdapterPosition(position) as? BackgroundViewHolder
        return holder?.getContainer()?.let { v ->
            ViewBitmapUtil.createBitmap(v)
        }
    }

    /**
     * A missing scroll view gives position -1. getOrNull then yields null and nothing is saved.
     * The same happens when the card's view is not attached.
     */
    private fun saveCardBitmap() {
        val data = shareData ?: return
        val position = contentBinding?.scrollView?.currentItem ?: -1

        val styleInfo = data.style.getOrNull(position) ?: return
        val bitmap = getCardBitmap(position) ?: return

        // Tracking and the toast run only in the completion callback, so they are skipped if
        // saving does not reach it.
        asyncScope.saveBitmap(bitmap, true) {
            TrackEvents.trackSaveProfileImg(
                data.userInfo.id,
                inviteInfo?.getView(),
                styleInfo.type
            )
            ToastUtils.showShort("已保存图片，记得分享给朋友")
        }
    }


    /**
     * Returns early without shareData, leaving the buttons without listeners.
     */
    private fun setupViews() {
        val data = shareData ?: return

        contentBinding?.scrollView?.setAdapter(
            ProfileShareAdapter(
                data.userInfo,
                data.inviteCode,
                data.style,
                object : OnItemClickListener<Any?> {
                    // Tapping a card that is not centred scrolls the carousel to it.
                    override fun onItemClick(position: Int, data: Any?) {
                        contentBinding?.scrollView?.smoothScrollToPosition(position)
                    }
                }
            )
        )

        // indicator
        if (data.userInfo.id == AccountPrefs.getUserId(this)) {
            val recyclerView = contentBinding?.scrollView
            val indicator = contentBinding?.indicator

            if (recyclerView != null && indicator != null) {
                indicator.setRecyclerView(recyclerView)
            }

            // setPageTransformer returns the transformer that is then applied to the scroll view;
            // it is null when the indicator binding is missing.
            val transformer = contentBinding?.indicator?.setPageTransformer(
                AlphaPageTransformer(ScaleTransformer.Builder().setMinScale(0.8f).build())
            )

            contentBinding?.scrollView?.setItemTransformer(transformer)
        }

        // indicator
        contentBinding?.indicator?.apply {
            // With one style, or none, the indicator is hidden because there is nothing to page
            // through.
            if (data.style.size > 1) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // btn
        contentBinding?.btnShare?.setOnClickListener {
            // scrollState 0 is RecyclerView's idle state. Acting only while idle makes currentItem
            // and the rendered card refer to the same settled position; taps during a fling are
            // ignored but still tracked.
            val currentPosition = contentBinding?.scrollView?.scrollState
            if (currentPosition == 0) {   // 1. 检查滑动状态为停止状态
                // Action one calls shareCardImageToChat, which hands the image to shareToWeibo;
                // two posts the image to the timeline and three sends it to a chat session.
                ActionSheetFragment().apply {
                    show(supportFragmentManager, "ShareBottomDialog")
                    setActionOne { shareCardImageToChat() }
                    setActionTwo { shareCardImageToTimeline() }
                    setActionThree { shareCardImageToFriend() }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentBinding?.btnLink?.setOnClickListener {
            val currentPosition = contentBinding?.scrollView?.scrollState
            if (currentPosition == 0) {   // 1. 检查滑动状态为停止状态
                // This sheet offers the Weibo image share with text and the two web-page shares
                // for session and timeline.
                ActionSheetFragment().apply {
                    show(supportFragmentManager, "ShareBottomDialog")
                    setActionOne { shareCardImageToWeibo() }
                    setActionTwo { shareCardToWeChatMoments() }
                    setActionThree { shareCardToWeChat() }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentBinding?.btnSave?.setOnClickListener {
            val currentPosition = contentBinding?.scrollView?.scrollState
            if (currentPosition == 0) {   // 1. 检查滑动状态为停止状态
                saveCardBitmap()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only the save button in the bottom bar checks the scroll state; the share buttons act on
        // whatever currentItem is at tap time.
        bottomBinding?.apply {
            btnShareWechatFriend.setOnClickListener {
                shareCardImageToFriend()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            btnShareWechatMoment.setOnClickListener {
                shareCardImageToTimeline()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            btnShareWeibo.setOnClickListener {
                shareCardImageToChat()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            btnShareSave.setOnClickListener {
                if (contentBinding?.scrollView?.scrollState == 0) {
                    saveCardBitmap()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            btnCancel.setOnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Saves the current card under an MD5 of a timestamped name, then shares the cached file's
     * path. A missing bitmap, a failed save or a missing file shows the failure toast. Tracking
     * uses platform code 0 and runs only on success.
     */
    private fun shareCardImageToChat() {
        val data = shareData ?: return
        val currentPosition = contentBinding?.scrollView?.currentItem ?: -1

        data.style.getOrNull(currentPosition)?.let {
            asyncScope.requestPermissionsWithSuccess(AlbumPermission.getPermissions()) {
                val fileName = HashUtil.md5(createCardFileName())
                val bitmap = getCardBitmap(currentPosition)
                val cacheFile = bitmap?.let {
                    if (BitmapDiskCache.saveBitmap(this@ProfileCardActivity, fileName, it) == true
                    ) {
                        BitmapDiskCache.getCacheFile(this@ProfileCardActivity, fileName)
                    } else null
                }?.takeIf {
                    it.exists()
                }

                if (cacheFile != null) {
                    TrackEvents.trackShareProfileImgWithPlatform(data.userInfo.id, inviteInfo?.getView(), 0, it.type)
                    WxShareHelper.shareToWeibo(this@ProfileCardActivity, cacheFile.path)
                } else {
                    ToastUtils.showShort("分享失败")
                }
            }
        }
    }

    /**
     * Follows the same save-then-share steps as shareCardImageToChat, but records an H5 share
     * event and adds the style's wbTitle as the post text.
     */
    private fun shareCardImageToWeibo() {
        val data = shareData ?: return
        val currentPosition = contentBinding?.scrollView?.currentItem ?: -1

        data.style.getOrNull(currentPosition)?.let {
            asyncScope.requestPermissionsWithSuccess(AlbumPermission.getPermissions()) {
                val fileName = HashUtil.md5(createCardFileName())
                val bitmap = getCardBitmap(currentPosition)
                val cacheFile = bitmap?.let {
                    if (BitmapDiskCache.saveBitmap(this@ProfileCardActivity, fileName, it) == true
                    ) {
                        BitmapDiskCache.getCacheFile(this@ProfileCardActivity, fileName)
                    } else null
                }?.takeIf {
                    it.exists()
                }

                if (cacheFile != null) {
                    TrackEvents.trackShareProfileH5WithPlatform(data.userInfo.id, inviteInfo?.getView(), 0, it.type)
                    WxShareHelper.shareToWeiboWithText(
                        this@ProfileCardActivity,
                        cacheFile.path,
                        it.wbTitle
                    )
                } else {
                    ToastUtils.showShort("分享失败")
                }
            }
        }
    }

    /**
     * Records the share event before the bitmap is rendered, so it is counted even when sharing
     * later fails.
     */
    private fun shareCardImageToFriend() {
        val data = shareData ?: return
        val currentPosition = contentBinding?.scrollView?.currentItem ?: -1

        data.style.getOrNull(currentPosition)?.let { styleData ->
            asyncScope.requestPermissionsWithSuccess(AlbumPermission.getPermissions()) {
                TrackEvents.trackShareProfileImgWithPlatform(data.userInfo.id, inviteInfo?.getView(), 1, styleData.type)

                val imagePath = getCardBitmap(currentPosition)?.let { bitmap ->
                    val fileName = styleData.doAsyncResult {
                        val fileName = HashUtil.md5(createCardFileName())
                        if (BitmapDiskCache.saveBitmap(this@ProfileCardActivity, fileName, bitmap)!!
                        ) {
                            BitmapDiskCache.getCacheFile(this@ProfileCardActivity, fileName)
                        } else null
                    }.get()
                    fileName?.takeIf { it.exists() }
                }?.path

                if (imagePath != null) {
                    WxShareHelper.shareImageToSession(this@ProfileCardActivity, imagePath)
                } else {
                    ToastUtils.showShort("分享失败")
                }
            }
        }
    }

    /**
     * Needs no album permission because no file is written. The share event is recorded before the
     * background image loads.
     */
    private fun shareCardToWeChat() {
        val data = shareData ?: return
        val currentPosition = contentBinding?.scrollView?.currentItem ?: -1

        data.style.getOrNull(currentPosition)?.let { styleData ->
            TrackEvents.trackShareProfileH5WithPlatform(data.userInfo.id, inviteInfo?.getView(), 1, styleData.type)
            // 先制作一个图片
            val imgUrl = StatusBarUtils.getAvatarSmallUrlOrFallback(data.userInfo)
            // Loading runs on the IO scheduler and the share call on the main thread. Any error
            // goes to ShareErrorHandler instead of reaching the share call.
            val disposable = ShareBackgroundLoader(this, imgUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        WxShareHelper.shareWebpageToSession(
                            this,
                            it!!,
                            styleData.wcSessionTitle,
                            styleData.wcSessionDesc,
                            styleData.shareUrl
                        )
                    },
                    ShareErrorHandler
                )
            disposables.add(disposable)
        }
    }

    /**
     * Same flow as shareCardImageToChat, sending the saved file to the timeline with platform code
     * 2.
     */
    private fun shareCardImageToTimeline() {
        val data = shareData ?: return
        val currentPosition = contentBinding?.scrollView?.currentItem ?: -1

        data.style.getOrNull(currentPosition)?.let { styleData ->
            asyncScope.requestPermissionsWithSuccess(AlbumPermission.getPermissions()) {
                val fileName = HashUtil.md5(createCardFileName())
                val bitmap = getCardBitmap(currentPosition)
                val cacheFile = bitmap?.let {
                    if (BitmapDiskCache.saveBitmap(this@ProfileCardActivity, fileName, it) == true
                    ) {
                        BitmapDiskCache.getCacheFile(this@ProfileCardActivity, fileName)
                    } else null
                }?.takeIf {
                    it.exists()
                }
                if (cacheFile != null) {
                    TrackEvents.trackShareProfileImgWithPlatform(data.userInfo.id, inviteInfo?.getView(), 2, styleData.type)
                    WxShareHelper.shareImageToTimeline(this@ProfileCardActivity, cacheFile.path)
                } else {
                    ToastUtils.showShort("分享失败")
                }
            }
        }
    }

    /**
     * Same flow as shareCardToWeChat, but shares the web page to the timeline and reports errors
     * through MomentsErrorHandler. It reuses the style's session title and description.
     */
    private fun shareCardToWeChatMoments() {
        val data = shareData ?: return
        val currentPosition = contentBinding?.scrollView?.currentItem ?: -1

        data.style.getOrNull(currentPosition)?.let { styleData ->
            TrackEvents.trackShareProfileH5WithPlatform(data.userInfo.id, inviteInfo?.getView(), 2, styleData.type)
            // 先制作一个图片
            val imgUrl = StatusBarUtils.getAvatarSmallUrlOrFallback(data.userInfo)
            val disposable = ShareBackgroundLoader(this, imgUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        WxShareHelper.shareWebpageToTimeline(
                            this,
                            it!!,
                            styleData.wcSessionTitle,
                            styleData.wcSessionDesc,
                            styleData.shareUrl
                        )
                    },
                    MomentsErrorHandler
                )
            disposables.add(disposable)
        }
    }

    /**
     * Passed through the intent as a Parcelable. Each style entry matches the carousel item at the
     * same index, which is how currentItem selects the style data.
     */
    @Parcelize
    data class ProfileCardData(
        val userInfo: UserInfo,
        val inviteCode: String?,
        val style: List<ProfileShareInfo>
    ) : Parcelable

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The millisecond timestamp makes names differ between shares; two calls within the same
         * millisecond produce the same name and so the same cache file.
         */
        private fun createCardFileName(): String {
            return "soda_profile_share" + System.currentTimeMillis()
        }

        /**
         * Use this to start the activity so the data is stored under the key shareData reads.
         */
        fun createIntent(context: Context, data: ProfileCardData): Intent {
            return Intent(context, ProfileCardActivity::class.java).apply {
                putExtra(EXTRA_DATA, data)
            }
        }

        /**
         * Prints the stack trace and shows the message; a throwable without a message shows the
         * text "null", because concatenating a null string produces it.
         */
        private object ShareErrorHandler : (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
                throwable.printStackTrace()
                ToastUtils.showShort("分享失败：" + throwable.message)
            }
        }

        private object MomentsErrorHandler : (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
                throwable.printStackTrace()
                ToastUtils.showShort("分享失败：" + throwable.message)
            }
        }
    }
}
