/*
 * Extends the Aliyun quick player for feed videos with a shared record of the last interrupted
 * video and a progress ticker on the main thread. Pausing or stopping saves the playing FeedVideo
 * and its position into the companion's PlaybackState, which the static checks then compare
 * against other videos and feeds. Starting or resuming starts a single 50 ms interval that reports
 * position and duration to the listener while the player is playing. Pause, stop and release clear
 * that interval. Scaling, mute and auto-play forwarding are set each time the base class resets a
 * player's scaling mode.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.content.Context
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.utils.LogUtils
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.AlivcQuickPlayer
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.IVideoSourceModel
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.util.StringUtils

class MyFeedQuickPlayer(context: Context) : AlivcQuickPlayer(context) {
    companion object {
        /**
         * One instance is shared by every player, written by pausePlay and stopPlay and read by
         * isCurrentVideo.
         */
        val playbackState = PlaybackState()

        /**
         * True only when the given video is a different object from the saved one yet has the same
         * non-empty videoId; passing the saved object itself gives false.
         */
        fun isCurrentVideo(video: FeedVideo?): Boolean {
            return video !== playbackState.video &&
                video?.videoId == playbackState.video?.videoId &&
                !StringUtils.isEmpty(playbackState.video?.videoId)
        }

        /**
         * Only the first video of the feed's show is checked; a null feed or an empty list gives a
         * null video, which always yields false.
         */
        fun isCurrentFeed(feed: Feed?): Boolean {
            return isCurrentVideo(feed?.feedInfo?.show?.videos?.getOrNull(0))
        }
    }

    class PlaybackState {
        var video: FeedVideo? = null
        /**
         * Starts at -1 while reset() sets 0; a save stores null when the second player lookup
         * finds no selected player.
         */
        var position: Long? = -1

        fun reset() {
            video = null
            position = 0
        }
    }

    interface PlayProgressListener {
        fun onProgress(position: Long, duration: Long)
    }

    /**
     * Called by the progress timer on the main thread and cleared by releaseAll.
     */
    private var progressListener: PlayProgressListener? = null
    /**
     * Invoked from the auto-play callback that resetScalingMode installs on each player.
     */
    var autoPlayListener: IAliyunVodPlayer.OnAutoPlayListener? = null
    /**
     * Holds only the progress timer subscription, so its size tells whether the timer is running.
     */
    private val disposables = CompositeDisposable()

    fun setPlayProgressListener(playProgressListener: PlayProgressListener) {
        progressListener = playProgressListener
    }

    override fun startPlay(model: IVideoSourceModel?) {
        super.startPlay(model)
        // Starts the ticker after the base player has begun; a ticker that is already running is
        // left as it is.
        startProgressTimer()
        LogUtils.logRecord("开始播放", "MyFeedQuickPlayer")
    }

    override fun pausePlay() {
        // The timer stops first so that no progress tick fires while the state is saved and the
        // player pauses.
        disposeProgressTimer()
        LogUtils.logRecord("暂停播放", "MyFeedQuickPlayer")
        // State is recorded, before the player is paused, only when the player still reports
        // playing and the source is a FeedVideo. Otherwise the previously saved video and position
        // are kept.
        getmCurrentSelectedPlayer()?.let { player ->
            if (player.isPlaying) {
                (currentSource as? FeedVideo)?.let {
                    playbackState.video = it
                    playbackState.position = getmCurrentSelectedPlayer()?.currentPosition
                }
            }
        }
        // The base pause runs last so that isPlaying and currentPosition above still describe the
        // playing state.
        super.pausePlay()
    }

    override fun resumePlay() {
        super.resumePlay()
        // Resuming restarts the ticker that pausePlay cleared.
        startProgressTimer()
        stopMusicPlay()
        LogUtils.logRecord("恢复播放", "MyFeedQuickPlayer")
    }

    override fun stopPlay() {
        disposeProgressTimer()
        LogUtils.logRecord("停止播放", "MyFeedQuickPlayer")
        // Same save rule as pausePlay, done before the base stop so that the position can still be
        // read.
        getmCurrentSelectedPlayer()?.let { player ->
            if (player.isPlaying) {
                (currentSource as? FeedVideo)?.let {
                    playbackState.video = it
                    playbackState.position = getmCurrentSelectedPlayer()?.currentPosition
                }
            }
        }
        super.stopPlay()
    }

    override fun releaseAll() {
        // Clearing the timer and dropping both listeners means no further ticks or auto-play
        // callbacks reach the old listeners.
        super.releaseAll()
        disposables.clear()
        autoPlayListener = null
        progressListener = null
    }

    /**
     * Ticks every 50 ms, about 20 reports per second, on the main thread; errors are swallowed by
     * the empty handler.
     */
    private fun startProgressTimer() {
        // Avoid duplicated timer subscriptions.
        if (disposables.size() > 0) {
            return
        }
        disposables.add(
            Observable.interval(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Nothing is reported while no player is selected or the player is not
                        // playing, so a paused player produces no ticks.
                        getmCurrentSelectedPlayer()?.let { player ->
                            if (player.isPlaying) {
                                progressListener?.let { listener ->
                                    val current = getmCurrentSelectedPlayer()
                                    // Missing values fall back to 0, so a player that vanishes
                                    // between the two lookups reports (0, 0).
                                    listener.onProgress(
                                        current?.currentPosition ?: 0,
                                        current?.duration ?: 0
                                    )
                                }
                            }
                        }
                    },
                    { }
                )
        )
    }

    private fun disposeProgressTimer() {
        disposables.clear()
    }

    override fun setLoadingListener(loadingListener: IAliyunVodPlayer.OnLoadingListener?) {
        super.setLoadingListener(loadingListener)
    }

    override fun setOnPlayerFirstFrameShowedListener(onFirstFrameLisenter: AlivcQuickPlayer.OnPlayerFirstFrameShowedListener?) {
        super.setOnPlayerFirstFrameShowedListener(onFirstFrameLisenter)
    }

    /**
     * Called by the base class with a player; besides scaling, it wires auto-play forwarding and
     * mute.
     */
    override fun resetScalingMode(mPlayer: IAliyunVodPlayer?) {
        // Outside the full-screen and detail pages the video is cropped to fill the view.
        if (mContext !is FeedVideoPlayActivity && mContext !is FeedDetailActivity) {
            mPlayer?.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        } else {
            super.resetScalingMode(mPlayer)
        }
        mPlayer?.setOnAutoPlayListener {
            autoPlayListener?.onAutoPlayStarted()
        }
        // Sound plays only in FeedVideoPlayActivity; the detail page keeps the base scaling but is
        // muted.
        if (mContext !is FeedVideoPlayActivity) {
            mPlayer?.setMuteMode(true)
        }
    }
}
