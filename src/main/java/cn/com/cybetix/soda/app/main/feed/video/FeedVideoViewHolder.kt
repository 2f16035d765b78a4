/*
 * Plays the first video of a feed item in one reusable view that bind() moves into the current
 * container's fl_media_play_view. bind() resumes the same source, reloads it, or detaches and
 * reattaches the view, then applyPlayState() loads it on Wi-Fi only. loadVideo() reuses a cached
 * FeedVideo or fetches a play auth through FeedRequests, and plays only while isVisible holds.
 * Player callbacks drive the loading bar, the remaining-time text, revealing the texture on the
 * first frame, and reloading after an auth expires. destroy() must come last, because it nulls the
 * player and every later call on it does nothing.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeedListPlayViewBinding
import app.braderex.FeedRequests
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.entity.story.VideoAuthBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.LogUtils
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.OnVideoTimeExpiredErrorListener
import com.aliyun.demo.recorder.util.TimeFormatterUtils
import com.aliyun.video.common.utils.NetUtils
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import io.reactivex.disposables.CompositeDisposable

class FeedVideoViewHolder(binding: ItemFeedListPlayViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Container the view was last placed in; bind() compares it to decide whether the view must
     * move.
     */
    private var feedContainer: View? = null
    var feed: Feed? = null
        private set
    /**
     * Feed whose auth request is in flight; loadVideo() returns early for the same feed so no
     * duplicate request starts.
     */
    var pendingFeed: Feed? = null
    /**
     * Holds at most one auth request, since loadVideo() clears it before subscribing.
     */
    private val disposables = CompositeDisposable()

    private val textureView: TextureView = binding.videoTextureview
    val progressTimeText: TextView = binding.tvProgressTime
    val loadingBar: ProgressBar = binding.pbPlayProgress

    // 播放器
    var player: MyFeedQuickPlayer? = MyFeedQuickPlayer(itemView.context)
    private var timeExpiredListener: OnVideoTimeExpiredErrorListener? = null
    private var loadingListener: IAliyunVodPlayer.OnLoadingListener? = null

    // 在 ViewHolder 内部使用一个 HashMap 缓存视频ID和播放凭证
    val videoCache = hashMapOf<String, FeedVideo>()
    private var firstFrameShown: Boolean = false
    /**
     * Gates playback: fetched or cached videos play only while this is true, otherwise the player
     * is paused.
     */
    var isVisible: Boolean = false

    init {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Gives the player the texture's surface as soon as one exists.
                player?.setSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                surface.release()
                // 处理 SurfaceTexture 销毁事件
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

        // 设置播放器准备回调
        player?.autoPlayListener = IAliyunVodPlayer.OnAutoPlayListener {
            onFirstFramePrepared();
        }

        player?.setOnPlayerFirstFrameShowedListener { onFirstFrameShowed(); }

        // Kept in a field so onTimeExpired() can show the loading state by calling onLoadStart()
        // directly.
        loadingListener = object : IAliyunVodPlayer.OnLoadingListener {
            override fun onLoadStart() {
                loadingBar.visibility = View.VISIBLE
                progressTimeText.visibility = View.GONE
            }

            override fun onLoadProgress(percent: Int) {

            }

            override fun onLoadEnd() {
                loadingBar.visibility = View.INVISIBLE
                progressTimeText.visibility = View.VISIBLE
            }
        }
        player?.setLoadingListener(loadingListener)

        player?.setTimeExpiredListener { vid -> onTimeExpired(vid) }

        // 设置播放进度回调
        player?.setPlayProgressListener(object : MyFeedQuickPlayer.PlayProgressListener {
            override fun onProgress(progress: Long, duration: Long) {
                val videoFeed = feed?.feedInfo?.show?.videos?.getOrNull(0)
                // Falls back to 30 * 60 = 1800 when the feed has no first video or duration.
                val maxTime: Long = videoFeed?.duration ?: 30 * 60L

                // 忽略超出视频时长的异常进度
                val isValidValue = Math.abs(duration) - maxTime > 1000
                if (isValidValue) {
                    return
                }

                // Remaining time is clamped to 0..duration: duration 20000 and progress 5000 give
                // 15000, while progress 25000 gives -5000 and shows 0.
                val remainingTime = (duration - progress).coerceAtMost(duration).coerceAtLeast(0L)
                val formattedTime: String = TimeFormatterUtils.formatTime(remainingTime)
                progressTimeText.text = formattedTime
            }
        })
    }

    private fun onFirstFramePrepared() {
        LogUtils.logRecord("第一帧准备", "自动播放准备")
        seekToSavedPositionIfSameVideo()
    }

    private fun onResume() {
        seekToSavedPositionIfSameVideo()
        player?.resumePlay()
    }

    private fun seekToSavedPositionIfSameVideo() {
        // The saved position is used only when the shared playback state belongs to this feed; the
        // reset below runs in every case, so a saved position is used once at most.
        if (MyFeedQuickPlayer.isCurrentFeed(feed)
        ) {
            val position =
                MyFeedQuickPlayer.playbackState.position
                    ?.toLong()
            if (position != null && position >= 0) {
                player?.getmCurrentSelectedPlayer()?.seekTo(position.toInt())
                LogUtils.logRecord("进度跳转到:", position.toString())
            }
        }

        // 一定要放到后面调用
        MyFeedQuickPlayer.playbackState.reset()
    }

    // 停止播放的方法
    fun setPlaybackStopped(isIdle: Boolean) {
        // The flag is stored as given, and pausing happens only when it is false.
        isVisible = isIdle
        Log.i("停止播放:", isIdle.toString())

        if (isIdle != true) {
            player?.pausePlay() // 暂停播放
        }
    }


    private fun playVideo(feed: FeedVideo?) {
        player?.startPlay(feed) // 开始播放的相关逻辑
    }


    /**
     * On Wi-Fi the texture stays transparent and the play icon in the grandparent is hidden until
     * onFirstFrameShowed() sets alpha 1; otherwise the item is hidden and the icon shown.
     */
    private fun applyPlayState(feed: Feed?) {
        if (NetUtils.isWifiConnected()) {
            itemView.visibility = View.VISIBLE
            textureView.setAlpha(0.0f)
            (itemView.parent?.parent as? ViewGroup)?.findViewById<View>(R.id.iv_play_icon)
                ?.setAlpha(0f)
            loadVideo(feed)
        } else {
            itemView.visibility = View.GONE
            (itemView.parent?.parent as? ViewGroup)?.findViewById<View>(R.id.iv_play_icon)
                ?.setAlpha(1f)
        }
    }


    /**
     * Clearing the parent detaches itemView, so addView() in bind() does not fail because the view
     * already has a parent.
     */
    private fun stopAndRelease() {
        (itemView.parent?.parent as? ViewGroup)?.findViewById<View>(R.id.iv_play_icon)
            ?.setAlpha(1f)
        // 清除父视图容器中的视图
        (itemView.parent as? ViewGroup)?.removeAllViews()

        // 停止播放并释放资源
        player?.stopPlay()
        player?.releaseSurface()

        firstFrameShown = false

        loadingBar.visibility = View.INVISIBLE
    }


    private fun onFirstFrameShowed() {
        LogUtils.logRecord("第一帧准备", "第一帧准备")
        // 处理视频首帧显示完成的即其他相关逻辑
        firstFrameShown = true
        loadingBar.visibility = View.GONE
        progressTimeText.visibility = View.VISIBLE

        // Reveals the video only now, so the frames before the first one stay hidden.
        textureView.setAlpha(1.0f)
    }

    /**
     * Drops the stale auth and, on Wi-Fi, refetches only when the expired vid is this feed's
     * current first video.
     */
    private fun onTimeExpired(vid: String) {
        loadingBar.visibility = ProgressBar.VISIBLE
        loadingListener?.onLoadStart()
        // 在 ViewHolder中移除过期缓存
        LogUtils.logRecord("授权过期", "授权过期")
        timeExpiredListener?.onTimeExpiredError(vid)
        // 过期后移除
        videoCache.remove(vid)
        if (NetUtils.isWifiConnected()) {
            val feedVideo: FeedVideo? = feed?.feedInfo?.show?.videos?.getOrNull(0)
            if (feedVideo?.videoId == vid) {
                val feedAux = feed
                // Clearing pendingFeed stops the duplicate-request check in loadVideo() from
                // skipping the reload of the same feed.
                pendingFeed = null
                loadVideo(feedAux)
            }
        }
    }

    private fun loadVideo(feed: Feed?) {
        val videoFeed = feed?.feedInfo?.show?.videos?.getOrNull(0)

        // With no play auth yet, the key is empty, so a video never fetched misses the cache
        // unless an entry was stored under an empty id.
        val videoId = videoFeed?.getPlayAuth()?.videoMeta?.videoId ?: ""

        if (videoCache.containsKey(videoId)) {
            // A cache hit plays only if the requested feed is still the bound one and visible;
            // otherwise it pauses and issues no request.
            if (isVisible && this.feed == feed) {
                playVideo(videoFeed)
            } else {
                player?.pausePlay()
            }
            return
        }

        if (pendingFeed == feed) {
            return
        }

        pendingFeed = feed
        disposables.clear()
        val getFeedObservable = FeedRequests.fetchFeedsByName(videoFeed?.videoId)
        // 发送请求并订阅结果
        val disposable = getFeedObservable
            .subscribe(
                { response ->
                    pendingFeed = null
                    // The response is checked against this.feed, not the argument, so an auth that
                    // arrives after bind() switched feeds is not applied and the player pauses.
                    if (isVisible) {
                        val feedVideoId: String? =
                            this.feed?.feedInfo?.show?.videos?.getOrNull(0)?.videoId

                        // 设置视频播放凭证
                        if (feedVideoId == ((response as AllResponse<*>).data as VideoAuthBean?)?.videoMeta?.videoId) {
                            videoFeed?.setPlayAuth(response.data as VideoAuthBean?)
                            // 在 FeedVideoViewHolder内部添加到缓存池
                            videoFeed?.let {
                                videoCache.put(it.getPlayAuth()?.videoMeta?.videoId ?: "", it)
                            }
                            // 开始播放视频
                            if (isVisible) {
                                playVideo(videoFeed)
                            } else {
                                player?.pausePlay()
                            }
                            return@subscribe
                        }
                    }

                    player?.pausePlay()
                },
                { _ ->
                    pendingFeed = null
                    // On failure the player is paused only when hidden, and pendingFeed is cleared
                    // so a later bind can retry.
                    if (!isVisible) {
                        player?.pausePlay()
                    }
                })
        disposables.add(disposable)
    }

    fun bind(feed: Feed?, feedContainer: ViewGroup?, isVisible: Boolean) {
        this.isVisible = isVisible
        // The same feed is recognized by equality or by matching feedInfo id.
        if (this.feed == feed || this.feed?.feedInfo?.id == feed?.feedInfo?.id) {
            if (this.feedContainer == feedContainer) {
                // Resumes only when the player already holds a FeedVideo whose non-empty videoId
                // matches this feed; any other source is reloaded in place without moving the
                // view.
                if (player?.getCurrentSource() is FeedVideo
                    && (player?.getCurrentSource() as FeedVideo?)?.videoId == FeedVideoViewHolderFactory.getVideoId(feed)
                    && FeedVideoViewHolderFactory.getVideoId(feed)?.isNotEmpty() ?: false
                ) {
                    if (this.isVisible) {
                        // 恢复播放时，跳转进度
                        LogUtils.logRecord("恢复播放111","恢复播放111")
                        // onResume() seeks to the saved position before resuming.
                        onResume()
                    } else {
                        player?.pausePlay()
                    }
                    return
                } else {
                    progressTimeText.visibility = View.INVISIBLE
                    LogUtils.logRecord("重新播放111","重新播放111")
                    applyPlayState(feed)
                    return
                }
            }
        }

        // A different feed or container: store both, stop and detach, then attach the view to the
        // new container before loading.
        this.feed = feed
        this.feedContainer = feedContainer
        val activityRoot =
            feedContainer?.findViewById<ViewGroup>(R.id.fl_media_play_view)
        // 内部会停止播放，并释放布局，
        stopAndRelease()
        activityRoot?.addView(itemView)
        applyPlayState(feed)
    }

    /**
     * Cancels the pending request and drops the listeners before releasing the player; the holder
     * cannot play again afterwards.
     */
    fun destroy() {
        disposables.clear()
        timeExpiredListener = null
        loadingListener = null
        player?.stopPlay()
        player?.releaseAll()
        player = null
    }

    companion object FeedVideoViewHolderFactory {
        /**
         * Same first-video lookup as used in loading, shared with bind()'s source check.
         */
        fun getVideoId(feed: Feed?): String? {
            return feed?.feedInfo?.show?.videos?.getOrNull(0)?.videoId
        }

        /**
         * Returns null for a null context; the binding is inflated without a parent, so bind() can
         * attach the view anywhere.
         */
        fun create(context: Context?): FeedVideoViewHolder? {
            if (context != null) {
                val binding = ItemFeedListPlayViewBinding.inflate(LayoutInflater.from(context))
                return FeedVideoViewHolder(binding)
            }
            return null;
        }
    }


}
