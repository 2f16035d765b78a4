/*
 * Picks which video item in a RecyclerView feed should play and binds the shared
 * FeedVideoViewHolder to it. Each scroll runs updatePlayback, which walks the visible positions,
 * asks isVideoAt whether each is a video, and picks the first fully visible video or else the
 * partly visible one showing the most media height above minPlayHeight. findFeedAt turns the
 * winner into a Feed that is bound with the current playEnabled flag; with no winner, playback is
 * stopped. pause and resume toggle that flag, and release detaches everything.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileFeedListAdapter
import cn.com.cybetix.soda.app.main.feed.FeedDetailAdapter
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity
import cn.com.cybetix.soda.app.main.feed.FeedAdapter
import cn.com.cybetix.soda.app.utils.LogUtils
import searchitem.FeedItem

class VideoAutoPlayHelper(recyclerView: RecyclerView?, private val useOffset: Boolean, private var playEnabled: Boolean) {

    var recyclerView: RecyclerView? = null
        private set

    /**
     * Threshold for partial visibility: on a 1080 px wide screen, a video whose media area shows
     * 360 px or less is never picked.
     */
    private val minPlayHeight = ScreenUtils.getScreenWidth() / 3

    /**
     * When useOffset is set, the top 66 dp of the list's visible area count as hidden when
     * measuring media height.
     */
    private val topOffset = if (useOffset) ScreenUtils.dpToPx(66f) else 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updatePlayback()
        }
    }

    private var videoHolder: FeedVideoViewHolder? = null

    private var currentFeed: Feed? = null

    private var adapter: RecyclerView.Adapter<*>? = null

    init {
        this.recyclerView = recyclerView
        this.recyclerView?.addOnScrollListener(scrollListener)
        // One holder is created per helper and rebound to whichever item wins; the context passed
        // is null when recyclerView is.
        this.videoHolder = FeedVideoViewHolder.create(recyclerView?.context)
    }

    // 可见的视频position
    private val visiblePositions = mutableListOf<Int>()

    /**
     * Maps a position to its Feed by adapter class; FeedDetailAdapter returns its single feed for
     * any position, and unlisted adapters give null.
     */
    private fun findFeedAt(position: Int): Feed? {
        return when (val adapter = adapter) {
            is FeedAdapter -> adapter.getItem(position) as? Feed
            is ProfileFeedListAdapter -> adapter.getItemAt(position) as? Feed
            is FeedDetailAdapter -> adapter.feed
            is app.search.repository.FeedAdapter -> (adapter.getItem(position) as? FeedItem)?.data as? Feed
            is FeedThemePhotoActivity.FeedAdapter -> adapter.getItem(position) as? Feed
            else -> null
        }
    }


    private fun updatePlayback() {
        // Any layout manager other than LinearLayoutManager disables auto-play, since the
        // visible-range queries come from it.
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        if (adapter == null) {
            adapter = recyclerView?.adapter
        }
        var firstVisiablePosition = manager.findFirstVisibleItemPosition()
        val lastVisiablePosition = manager.findLastVisibleItemPosition()
        val firstCompVisiable = manager.findFirstCompletelyVisibleItemPosition()
        val lastCompVisiable = manager.findLastCompletelyVisibleItemPosition()

        LogUtils.logRecord("开始和结束位置","$firstVisiablePosition----$lastVisiablePosition")

        // 边界处理
        if (firstVisiablePosition < 0 || lastVisiablePosition < 0) return

        // Reached only when items are visible; an empty list has already returned above without
        // stopping current playback.
        visiblePositions.clear()

        // 列表在屏幕上的可见区域，顶部再加上偏移量
        val listRect = Rect()
        recyclerView?.getGlobalVisibleRect(listRect)
        val visibleTop = listRect.top + topOffset

        // 找到最应该播放的视频View
        var bestPlayPosition = -1
        var bestPlayHeight = -1

        // 遍历所有可见的item，找到播放的item
        if (firstVisiablePosition <= lastVisiablePosition) {
            try {
                // The loop advances firstVisiablePosition itself and stops at
                // lastVisiablePosition. When nothing is completely visible, both
                // completely-visible bounds are -1, so the first check fails and partial
                // measurement decides.
                while (true) {
                    // 如果是视频
                    if (isVideoAt(firstVisiablePosition)) {
                        // 不精确的播放情况
                        if (firstCompVisiable <= firstVisiablePosition && firstVisiablePosition <= lastCompVisiable) {
                            // 完全可见的，也可以直接判断为他，然后就直接break
                            bestPlayPosition = firstVisiablePosition
                            break
                        } else {
                            // 精确的播放情况
                            val localMediaRect = Rect() //播放视频时，对应的播放区域的left、top、right和bottom，坐标都基于左上角
                            // If the item has no fl_media_play_view, both rects stay empty and the
                            // measured height stays 0.
                            val itemView = manager.findViewByPosition(firstVisiablePosition)?.findViewById<View>(R.id.fl_media_play_view)
                            itemView?.getLocalVisibleRect(localMediaRect)

                            val globalMediaRect = Rect() // 播放视频时，对应的播放区域的left、top、right和bottom，坐标都基于整个屏幕的左上角
                            itemView?.getGlobalVisibleRect(globalMediaRect)

                            // 计算播放区域可视高度
                            var mediaPlayHeight = 0  // 计算视频播放区域的可见高度
                            // Worked case: with visibleTop 200 and a media rect from global 150 to
                            // 550, the top is clipped, so the height is 550 - 200 = 350, still
                            // under a 1080 px screen's 360 threshold.
                            if (globalMediaRect.bottom >= visibleTop && globalMediaRect.top <= listRect.bottom) {
                                if (globalMediaRect.top == localMediaRect.top && localMediaRect.top > listRect.bottom - listRect.top) {
                                    // 如果本地的top和绝对top的的值相同，则表示，正在进入可见范围或者正在离开可见范围，此时需要判断localMediaRect的top是否大于列表可见区域的高度，
                                    // 如果大于列表可见区域的高度，则不播放这个视频，此时mediaPlayHeight = 0;
                                    // 如果不大于，则按下面的方式计算可见高度。
                                    mediaPlayHeight = 0
                                } else {
                                    // 这个就是在可视范围内的，所以可计算可见高度
                                    mediaPlayHeight = if (globalMediaRect.top <= visibleTop) {
                                        // 如果top在可见区域top之外，则可见距离就是全局bottom-可见区域的top
                                        globalMediaRect.bottom - visibleTop
                                    } else {
                                        // 可见距离是本地的bottom-本地的top
                                        localMediaRect.bottom - localMediaRect.top
                                    }
                                }
                            }

                            // 视频View可见，标记为可见
                            visiblePositions.add(firstVisiablePosition)

                            // 判断是否足够播放
                            if (mediaPlayHeight > bestPlayHeight && mediaPlayHeight > 0 && mediaPlayHeight > minPlayHeight) {
                                // Strictly greater means that of two equally visible videos, the
                                // earlier position keeps the slot.
                                bestPlayPosition = firstVisiablePosition
                                bestPlayHeight = mediaPlayHeight
                            }
                        }
                    }

                    if (firstVisiablePosition == lastVisiablePosition) break
                    firstVisiablePosition++
                }
            } catch (e: Exception) {
                // An exception ends the scan but keeps any best position found so far.
                e.printStackTrace()
            }
        }

        if (bestPlayPosition >= 0) {
            //有最合适播放的item，直接播放
            LogUtils.logRecord("直接播放位置","" + bestPlayPosition)
        } else {
            //没有合适播放的item，停止所有播放
            LogUtils.logRecord("停止所有播放","" + bestPlayPosition)
        }

        if (bestPlayPosition >= 0) {
            currentFeed = findFeedAt(bestPlayPosition)

            // The holder is null if the position has no laid-out view, so bind then receives a
            // null target view.
            val holder = recyclerView?.findViewHolderForAdapterPosition(bestPlayPosition)
            val onClickView = holder?.itemView as? ViewGroup
            videoHolder?.bind(currentFeed, onClickView,playEnabled)
            LogUtils.logRecord("绑定到View",""+ playEnabled.toString())

        } else if (bestPlayPosition == RecyclerView.NO_POSITION) {

            // bestPlayPosition is only ever -1 or a found position, so this branch covers every
            // case without a candidate.
            videoHolder?.setPlaybackStopped(false)
            LogUtils.logRecord("停止播放",""+ playEnabled.toString())

        }


    }

    // 各适配器中视频条目的viewType
    fun isVideoAt(position: Int): Boolean {
        // Reads recyclerView's current adapter rather than the cached one and compares each item's
        // viewType with a fixed value per adapter class; any other adapter has no video items.
        return when (val adapter = recyclerView?.adapter) {
            is FeedAdapter -> adapter.getItemViewType(position) == 8
            is ProfileFeedListAdapter -> adapter.getItemViewType(position) == 10
            is FeedDetailAdapter -> adapter.getItemViewType(position) == 18
            is app.search.repository.FeedAdapter -> adapter.getItemViewType(position) == 13
            is FeedThemePhotoActivity.FeedAdapter -> adapter.getItemViewType(position) == 5
            else -> false
        }
    }

    fun release(){
        // Afterwards updatePlayback returns early because recyclerView is null, so later resume
        // calls or scrolls do nothing.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        adapter = null
        videoHolder?.destroy()
        videoHolder = null
    }

    fun pause() {
        playEnabled = false
        // Later scrolls pass false to bind until resume sets the flag again.
        videoHolder?.setPlaybackStopped(false)
    }

    fun resume() {
        playEnabled = true
        // Recomputes right away instead of waiting for the next scroll.
        updatePlayback()
    }

}
