/*
 * Shows one feed video, passed in the launching intent, on a full-screen TextureView driven by a
 * MyFeedQuickPlayer. onCreate reads the video, wires the controls and surface, then either plays a
 * local video at once or first fetches a play authorization over the network. A 100 ms interval
 * polls the player to refresh the seek bar and the time text, while the player's progress callback
 * hides the control cover after three seconds of playback. The `paused` flag separates pauses the
 * user asked for from lifecycle pauses, so onRestart resumes only the latter. onDestroy releases
 * the player, clears pending handler callbacks and unregisters from EventBus.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.view.TextureView
import android.view.View
import app.braderex.FeedRequests
import app.binding.FeedVideoPlayBinding
import app.topic.detail.WindowUtils
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.entity.NetRetryException
import cn.com.cybetix.soda.app.entity.eventbus.StopVideoPlayEvent
import cn.com.cybetix.soda.app.entity.story.VideoAuthBean
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.aliyun.demo.recorder.util.TimeFormatterUtils
import com.aliyun.svideo.base.widget.seekbar.IndicatorSeekBar
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class FeedVideoPlayActivity : BaseActivity() {
    /**
     * Upper bound for the auth request retries: errors 1 through 9999 each wait 5 seconds and
     * resubscribe, and the 10000th error is passed on to the error handler.
     */
    private val retryCount = 10000

    private var loadingListener: IAliyunVodPlayer.OnLoadingListener? = null
    private var player: MyFeedQuickPlayer? = null
    private var video: FeedVideo? = null
    lateinit var binding: FeedVideoPlayBinding
    /**
     * Set only by pausePlayback and cleared only by resumePlayback; onPause pauses the player
     * without touching it, so a pause caused by leaving the screen is undone in onRestart.
     */
    private var paused: Boolean = false

    /**
     * Created on the first rotation and reused; onDestroy drops its pending callbacks so the
     * delayed re-enable of the close button cannot run after the screen is gone.
     */
    private var handler: Handler? = null

    /**
     * Wall-clock time in ms at which the cover started its visible period during playback, or 0
     * when no period is being timed. Example: set to 1000, the next progress tick at 4100 while
     * Started gives 3100 > 3000 and hides the cover. hideControls does not reset it, so later
     * ticks keep hiding until showControls sets it back to 0.
     */
    var controlsHideStart: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupPlayer, which reads the video's duration. A missing video still
        // gets a player built, and the screen then finishes before playback or EventBus
        // registration.
        readVideoFromIntent()
        bindControls()
        setupPlayer()
        if (video == null) {
            finish()
            return
        }
        startPlayback()
        setupPlaybackListener()
        registerEventBus()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Acts only when a current player exists; the icon shows the orientation the button will
        // switch to next.
        if (player != null && player!!.getmCurrentSelectedPlayer() != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 切换为横屏
                binding.changeOrientation.setImageResource(R.drawable.ic_turn_orientation_portrait_icon)
            } else {
                binding.changeOrientation.setImageResource(R.drawable.ic_turn_orientation_landscape_icon)
            }

            //暂时禁用关闭按钮，2秒后启用。
            binding.close.isEnabled = false
            if (handler == null) {
                handler = Handler()
            }
            handler?.postDelayed(Runnable { binding.close.isEnabled = true },
                                 2000)
        }
    }


    private fun setupPlayer() {
        // Runs before the player is created, so updateProgress shows 00/total from the video's own
        // metadata and leaves the seek bar and play icon disabled.
        val duration = video?.duration ?: 0L
        updateProgress(0, duration)

        player = MyFeedQuickPlayer(this)

        binding.textureView.setSurfaceTextureListener(
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture,
                                                       width: Int,
                                                       height: Int) {
                    // The player only gets a render target once the TextureView's surface exists,
                    // which may be after playback was requested.
                    player?.setSurface(surface)
                }


                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture,
                                                         width: Int,
                                                         height: Int) {
                    LogUtils.logInfo("", "")
                    if (player == null) {
                        return
                    }
                    val vodPlayer: IAliyunVodPlayer = player?.getmCurrentSelectedPlayer() ?: return
                    val playerStatus = vodPlayer.playerState
                    // 如果为暂停状态是需要重新设置图像的大小
                    if (playerStatus == IAliyunVodPlayer.PlayerState.Paused) {
                        this@FeedVideoPlayActivity.player?.resetScalingMode(vodPlayer)
                    }
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Returning true tells TextureView that no more rendering happens on this
                    // surface after it is destroyed.
                    surface.release()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            })

        // Once the player starts on its own, any pending position kept in the shared playback
        // state is applied.
        player?.autoPlayListener = IAliyunVodPlayer.OnAutoPlayListener {
            //播放器自动播放
            applySeekRequest()
        }

        player?.setOnPlayerFirstFrameShowedListener {}

        // Shows the progress overlay while the player buffers; bindControls makes it visible from
        // the start, so it stays until the first onLoadEnd.
        loadingListener = object : IAliyunVodPlayer.OnLoadingListener {
            override fun onLoadStart() {
                binding.progressLayout.visibility = View.VISIBLE
            }

            override fun onLoadEnd() {
                binding.progressLayout.visibility = View.GONE
            }

            override fun onLoadProgress(percent: Int) {
                LogUtils.logInfo("加载进度", percent.toString())
            }
        }
        player?.setLoadingListener(loadingListener)
        // An expired authorization sends the same video id through requestPlayAuth again, which
        // restarts playback at the seek bar's position.
        player?.setTimeExpiredListener { videoId -> requestPlayAuth(videoId) }
        // Polled on the main thread. Ticks are skipped while the user drags, so the thumb is not
        // pulled back, and while the duration is still 0, before the player is prepared.
        val progressDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val p: IAliyunVodPlayer =
                    player?.getmCurrentSelectedPlayer() ?: return@subscribe
                if (!binding.seekBar.isTouching() &&
                    p.getDuration() > 0) {
                    updateProgress(p.getCurrentPosition(),
                                   p.getDuration())
                }
            }
        disposables?.add(progressDisposable)

        binding.seekBar.frontSeekBar.setOnSeekChangeListener(object : IndicatorSeekBar
                                                                          .OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: IndicatorSeekBar,
                                           progress: Int,
                                           progressFloat: Float,
                                           fromUserTouch: Boolean) {
                // Only user drags update the label here. Playback ticks go through updateProgress.
                // If the player reports no duration, the video's metadata duration is used, and
                // nothing is shown when both are 0.
                if (fromUserTouch) {
                    var duration = player?.getmCurrentSelectedPlayer()?.duration ?: 0L
                    if (duration <= 0L) {
                        duration = video?.duration ?: 0L
                    }
                    if (duration > 0) {
                        val s = TimeFormatterUtils.formatTime(seekBar.progress.toLong()) + "/" +
                                TimeFormatterUtils.formatTime(duration)
                        binding.playTime.text = s
                    }
                }
            }

            override fun onSectionChanged(seekBar: IndicatorSeekBar,
                                          thumbPosOnTick: Int,
                                          textBelowTick: String,
                                          fromUserTouch: Boolean) {
                LogUtils.logRecord("选中" + fromUserTouch, thumbPosOnTick.toString())
            }

            // The touching flag stops the polling loop from moving the thumb, and any
            // seek-complete listener left from an earlier drag is removed before pausing.
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar, thumbPosOnTick: Int) {
                binding.seekBar.setTouching(true)
                player?.pausePlay()
                player?.getmCurrentSelectedPlayer()?.setOnSeekCompleteListener(null)
            }

            // Seeks to the released position. The seek-complete callback clears touching, resumes
            // and then removes itself, so later programmatic seeks do not resume playback.
            // Resuming also clears `paused`, so a drag ends in playback even if the user had
            // paused before.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                val p = player?.getmCurrentSelectedPlayer()
                p?.let {
                    LogUtils.logInfo("seekTo1","1")
                    p.seekTo(seekBar.progress)
                    // With no range on the bar, touching is cleared at once instead of waiting for
                    // a seek completion.
                    if (seekBar.max <= 0.0f) {
                        binding.seekBar.setTouching(false)
                    }
                    p.setOnSeekCompleteListener(
                        {
                            LogUtils.logInfo("seekTo2","2")
                            binding.seekBar.setTouching(false)
                            resumePlayback()
                            p.setOnSeekCompleteListener(null)
                        })
                    p.setOnErrorListener { _, _, _ ->
                        LogUtils.logInfo("播放错误", "SEEK错误")
                    }
                }
            }
        })
    }

    /**
     * The stored position is used only when the shared state refers to this same video and is
     * non-negative. For example 15000 gives seekTo(15000), and -1 is ignored. The state is reset
     * in every case, so it is used at most once.
     */
    private fun applySeekRequest() {
        if (MyFeedQuickPlayer.isCurrentVideo(video)) {
            val seekTo: Long? = MyFeedQuickPlayer.playbackState.position?.takeIf { it >= 0 }
            seekTo?.let {
                player?.getmCurrentSelectedPlayer()?.seekTo(it.toInt())
                LogUtils.logRecord("进度跳转到:", it.toString())
            }
        }
        MyFeedQuickPlayer.playbackState.reset()
    }

    private fun bindControls() {
        WindowUtils.setLightStatusBar(this, false)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
        binding.close.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.changeOrientation.setOnClickListener { v ->
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.playIcon.setOnClickListener { v ->
            val playerStatus = player?.getmCurrentSelectedPlayer()?.playerState
            // Any state other than Paused, including no current player, is treated as playing and
            // leads to a pause.
            if (playerStatus == IAliyunVodPlayer.PlayerState.Paused) {
                resumePlayback()
            } else {
                pausePlayback()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.progressLayout.visibility = View.VISIBLE
        // The cover can be dismissed only while playing, and a tap on the video brings it back and
        // restarts the three-second hide timer.
        binding.coverLayout.setOnClickListener { v ->
            if (isStarted) {
                // 播放中才点击隐藏
                hideControls()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.textureView.setOnClickListener { v ->
            showControls()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Gives the private getter the JVM name isStarted.
     */
    @get:JvmName("isStarted")
    private val isStarted: Boolean
        private get() {
            val playerStatus = player?.getmCurrentSelectedPlayer()?.playerState
            return playerStatus == IAliyunVodPlayer.PlayerState.Started
        }

    private fun pausePlayback() {
        // Marks the pause as the user's own, so onRestart leaves it paused.
        paused = true
        player?.pausePlay()
        binding.playIcon.setImageResource(R.drawable.ic_feed_icon_play)
    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun setupPlaybackListener() {
        player?.setPlayProgressListener(object : MyFeedQuickPlayer.PlayProgressListener {
            override fun onProgress(position: Long, duration: Long) {
                // The first tick after a reset starts the three-second visible period.
                if (controlsHideStart <= 0) {
                    controlsHideStart = System.currentTimeMillis()
                }

                val playerStatus = player?.getmCurrentSelectedPlayer()?.playerState

                if (playerStatus == IAliyunVodPlayer.PlayerState.Started) {
                    // 播放中遮罩显示超过3秒后隐藏
                    if (controlsHideStart > 0 &&
                        System.currentTimeMillis() - controlsHideStart > 3000
                    ) {
                        hideControls()
                    }
                } else {
                    // In any state other than Started, the timer is cleared and the cover is kept
                    // visible, so a paused or buffering video always shows its controls.
                    controlsHideStart = 0
                    showControls()
                }
            }
        })
    }

    private fun showControls() {
        binding.coverLayout.visibility = View.VISIBLE
        controlsHideStart = 0
    }

    private fun hideControls() {
        binding.coverLayout.visibility = View.GONE
    }

    private fun readVideoFromIntent() {
        // Null when the extra is missing, which makes onCreate finish.
        video = intent.getParcelableExtra<FeedVideo>(BaseActivity.extraDataKey)
    }

    private fun startPlayback() {
        // Local videos play straight away, and remote ones need a play authorization first.
        if (video?.isLocalVideo() == true) {
            player?.startPlay(video)
            LogUtils.logInfo("播放1","1")
        } else {
            requestPlayAuth(video?.videoId)
        }
    }

    /**
     * 请求播放地址
     */
    private fun requestPlayAuth(videoId: String?) {
        // A null id, which can come from the video or the expiry callback, makes no request.
        if (videoId == null) return
        LogUtils.logInfo("请求auth", videoId)
        @Suppress("UNCHECKED_CAST")
        val disposable = (FeedRequests.fetchFeedsByName(videoId) as Observable<AllResponse<VideoAuthBean>>)
            .retryWhen { errors ->
                errors.zipWith(Observable.range(1, retryCount),
                               BiFunction<Throwable, Int, Throwable> { throwable, count ->
                                   if (count <= retryCount - 1) {
                                       return@BiFunction NetRetryException()
                                   }
                                   throwable
                               })
                    .flatMap { throwable ->
                        if (throwable is NetRetryException) Observable.timer(
                            5,
                            TimeUnit.SECONDS)
                        else Observable.error<Long>(throwable)
                    }
            }
            .subscribe(
                { allResponse: AllResponse<VideoAuthBean> ->
                    LogUtils.logInfo("请求auth", "")
                    val data: VideoAuthBean? = allResponse.data
                    // A response without data leaves playback unstarted and shows no error.
                    if (data != null) {
                        // When the video had no play auth yet, the player's prepared data for it
                        // is removed before the new auth is set and playback starts.
                        if (StringUtils.isEmpty(video?.getPlayAuth()?.playAuth)) {
                            player?.removePrepareData(video)
                        }
                        video?.setPlayAuth(data)
                        player?.startPlay(video)
                        LogUtils.logInfo("播放2","2")
                        //设置进度
                        if ((binding.seekBar.frontSeekBar?.progress ?: 0) > 0) {
                            player?.getmCurrentSelectedPlayer()?.seekTo(
                                binding.seekBar.frontSeekBar?.progress ?: 0)
                        }
                    }
                },
                { NetworkErrorHandler.handleError(this, it) })
        disposables?.add(disposable)
    }

    /**
     * Clears the user pause so onRestart resumes again, and shows the pause glyph.
     */
    private fun resumePlayback() {
        player?.resumePlay()
        paused = false
        binding.playIcon.setImageResource(R.drawable.ic_feed_icon_parse)
    }

    private fun updateProgress(position: Long, duration: Long) {
        // The seek bar and play icon are usable only with a known duration and a current player.
        binding.seekBar.frontSeekBar
            .isEnabled = (duration > 0) && (player?.getmCurrentSelectedPlayer() != null)
        binding.playIcon.isEnabled = (duration > 0) && (player?.getmCurrentSelectedPlayer() != null)
        LogUtils.logInfo("总时长", duration.toString())
        val s = TimeFormatterUtils.formatTime(position) + "/" +
                TimeFormatterUtils.formatTime(duration)
        binding.playTime.text = s

        // With no known duration, only the time text is updated and the bar is left as is.
        // Example: duration 60000 sets max to 60000f once, and position 12000 sets progress to
        // 12000. Max is rewritten only when it changes, not on every 100 ms tick.
        if (duration > 0) {
            if (binding.seekBar.frontSeekBar.max != duration.toFloat()) {
                binding.seekBar.frontSeekBar.max = duration.toFloat()
            }
            binding.seekBar.setProgress(position.toInt())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, stops the delayed close-button re-enable and ends EventBus
        // delivery.
        if (player != null) {
            player?.releaseAll()
        }
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
        EventBus.getDefault().unregister(this)
    }

    //页面暂停时，暂停播放
    override fun onPause() {
        // Pauses without setting `paused`, so returning to the screen resumes playback.
        super.onPause()
        if (player != null) {
            player?.pausePlay()
        }
    }

    //页面重启时 如果自己需要暂停的,不恢复
    override fun onRestart() {
        super.onRestart()
        // Resumes only if the last pause was not requested by the user or an event.
        if (!paused) {
            if (player != null) {
                player?.resumePlay()
            }
        }
    }

    /**
     * Delivered on the main thread. It goes through pausePlayback, so the video stays paused after
     * the screen is reopened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pauseVideoFromMusic(stopVideoPlayEvent: StopVideoPlayEvent) {
        pausePlayback()
    }

    companion object {
        /**
         * Returns null for a null video, so callers get no intent to start a screen that would
         * finish at once.
         */
        fun createIntent(context: Context, video: FeedVideo?): Intent? {
            return if (video != null) Intent(context, FeedVideoPlayActivity::class.java).putExtra(
                BaseActivity.extraDataKey,
                video) else null
        }
    }
}
