package detailholder

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

/**
 * Media rows of the feed detail screen: playing the feed's media and opening its grade, theme and
 * media pages. onIdle reports that nothing is playing.
 */
interface HolderListener {
    fun onPlayMedia(index: Int, key: String, message: Any?, pageSize: Int)
    fun openMediaGrade(feed: Feed)
    fun openThemeFeed(feed: Feed)
    fun openThemeMedia(feed: Feed)
    fun onIdle()
}
