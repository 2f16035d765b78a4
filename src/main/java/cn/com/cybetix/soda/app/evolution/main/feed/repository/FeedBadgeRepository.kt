/*
 * Holds the feed, story and visitor badge counts in LiveData for the UI, and keeps a copy in the
 * soda_param preferences so the counts persist after the process ends. attach loads the saved
 * counts into LiveData and ties the shared instance to an owner's lifecycle. Between ON_START and
 * ON_STOP the instance listens on the default EventBus, where sticky NewBadgeMessage and
 * NewVisitorMessage events are consumed, posted and saved. saveRemoteResponse does the same for a
 * RemoteResponse. The clear methods zero the stored keys, and some also reset LiveData.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.repository

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData

import cn.com.cybetix.soda.app.entity.eventbus.NewBadgeMessage
import cn.com.cybetix.soda.app.entity.eventbus.NewVisitorMessage
import cn.com.cybetix.soda.app.evolution.entity.response.RemoteResponse
import cn.com.cybetix.soda.app.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedBadgeRepository : LifecycleObserver {

    // 访客
    private val visitorCount: MutableLiveData<Int> = MutableLiveData()
    /**
     * Kept apart from visitorCount and exposed through getVisitorBadge. A NewVisitorMessage
     * updates each of the two only when that field is positive.
     */
    private val visitorBadgeCount: MutableLiveData<Int> = MutableLiveData()

    // 其它
    private val feedBadge: MutableLiveData<UnreadCounts> = MutableLiveData()

    companion object {
        // Volatile, so a thread reading instance outside the lock sees a fully built repository
        // that another thread published.
        @Volatile
        private var instance: FeedBadgeRepository? = null

        // Double-checked: the unlocked read skips the lock once the instance exists. The second
        // read inside the lock stops two threads that both saw null from each creating an
        // instance.
        fun getInstance(): FeedBadgeRepository {
            var repository = instance
            if (repository == null) {
                synchronized(this) {
                    repository = instance
                    if (repository == null) {
                        repository = FeedBadgeRepository()
                        instance = repository
                    }
                }
            }
            return repository!!
        }
    }

    /**
     * 初始化时获取未读feed数量
     * 获取followFeed    好友的未读feed
     */
    private fun getFollowNewFeedCount(context: Context): Int {
        return getPrefs(context).getInt("key_follow_new_feed_count", 0)
    }

    /**
     * Every read and write goes through this one private file, opened from the application context
     * whatever context the caller passes.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(
            "soda_param",
            Context.MODE_PRIVATE
        )
    }

    /**
     * 初始化时获取story
     */
    private fun getStoryCount(context: Context): Int {
        return getPrefs(context).getInt("key_story_count", 0)
    }

    /**
     * 初始化时获取 storyViewed
     */
    private fun getStoryViewedCount(context: Context): Int {
        return getPrefs(context).getInt("key_story_viewed_count", 0)
    }

    /**
     * 初始化时获取visitor
     */
    private fun getVisitorBadgeCount(context: Context): Int {
        return getPrefs(context).getInt("key_visitor_badge_count", 0)
    }

    /**
     * 初始化时获取visitor
     */
    private fun getVisitorCount(context: Context): Int {
        return getPrefs(context).getInt("key_visitor_count", 0)
    }

    /**
     * Pushes server counts into the three LiveData values without touching preferences;
     * saveRemoteResponse does the writing. postValue lets this run on any thread, and if several
     * posts land before the main thread runs, observers get only the last.
     */
    private fun applyRemoteResponse(response: RemoteResponse) {
        // 访客
        val visitorCount = response.visitorCount
        val visitorCountLive = this@FeedBadgeRepository.visitorCount.value
        if (visitorCountLive == null || visitorCountLive != visitorCount) {
            this@FeedBadgeRepository.visitorCount.postValue(visitorCount)
        }

        val visitorBadgeCount = response.visitorBadgeCount
        val visitorBadgeCountLive = this@FeedBadgeRepository.visitorBadgeCount.value
        if (visitorBadgeCountLive == null || visitorBadgeCountLive != visitorBadgeCount) {
            this@FeedBadgeRepository.visitorBadgeCount.postValue(visitorBadgeCount)
        }

        val unreadCounts = UnreadCounts().apply {
            // feed
            this.feedCount = response.newFeedCount
            // story
            this.storyCount = response.storyCount
            this.storyViewedCount = response.storyViewedCount
        }
        if (this@FeedBadgeRepository.feedBadge.value != unreadCounts) {
            this@FeedBadgeRepository.feedBadge.postValue(unreadCounts)
        }
    }

    /**
     * The setters use apply(), which updates the in-memory preferences at once and writes to disk
     * in the background, so a read right after sees the new count.
     */
    private fun setFollowNewFeedCount(context: Context, count: Int) {
        getPrefs(context).edit().putInt(
            "key_follow_new_feed_count",
            count
        ).apply()
    }

    private fun setStoryCount(context: Context, count: Int) {
        getPrefs(context).edit().putInt("key_story_count", count).apply()
    }

    private fun setStoryViewedCount(context: Context, count: Int) {
        getPrefs(context).edit().putInt("key_story_viewed_count", count).apply()
    }

    private fun setVisitorBadgeCount(context: Context, count: Int) {
        getPrefs(context).edit().putInt("key_visitor_badge_count", count).apply()
    }

    private fun setVisitorCount(context: Context, count: Int) {
        getPrefs(context).edit().putInt("key_visitor_count", count).apply()
    }

    /**
     * Undoes attach: stops lifecycle callbacks and drops the EventBus registration now, without
     * waiting for ON_STOP.
     */
    fun detach(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this@FeedBadgeRepository)
        if (EventBus.getDefault().isRegistered(this@FeedBadgeRepository)) {
            EventBus.getDefault().unregister(this@FeedBadgeRepository)
        }
    }

    /**
     * Must run on the main thread because it sets LiveData values directly. addObserver comes
     * first: if the owner is already started, onStart runs at once and registers for sticky
     * events, and their handlers write preferences before the reads below.
     */
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this@FeedBadgeRepository)

        val context = Utils.getApp()
        // 访客
        val visitorCount = getVisitorCount(context)
        val visitorCountLive = this@FeedBadgeRepository.visitorCount.value
        if (visitorCountLive == null || visitorCountLive != visitorCount) {
            this@FeedBadgeRepository.visitorCount.value = visitorCount
        }

        val visitorBadgeCount = getVisitorBadgeCount(context)
        val visitorBadgeCountLive = this@FeedBadgeRepository.visitorBadgeCount.value
        if (visitorBadgeCountLive == null || visitorBadgeCountLive != visitorBadgeCount) {
            this@FeedBadgeRepository.visitorBadgeCount.value = visitorBadgeCount
        }

        val unreadCounts = UnreadCounts().apply {
            // feed
            this.feedCount = getFollowNewFeedCount(Utils.getApp())
            // story
            this.storyCount = getStoryCount(Utils.getApp())
            this.storyViewedCount = getStoryViewedCount(Utils.getApp())
        }
        if (this@FeedBadgeRepository.feedBadge.value != unreadCounts) {
            this@FeedBadgeRepository.feedBadge.value = unreadCounts
        }
    }

    /**
     * Zeros all five stored keys only. The LiveData values keep what they hold until attach
     * reloads them or another source posts.
     */
    fun clearAllBadges(context: Context) {
        getPrefs(context).edit()
            .putInt("key_follow_new_feed_count", 0)
            .putInt("key_story_count", 0)
            .putInt("key_story_viewed_count", 0)
            .putInt("key_visitor_count", 0)
            .putInt("key_visitor_badge_count", 0)
            .apply()
    }

    /**
     * 清除监听数据
     */
    fun clearFeedAndStoryBadges(context: Context) {
        // A new UnreadCounts has every field at zero, so observers see no unread feed or story.
        this@FeedBadgeRepository.feedBadge.postValue(UnreadCounts())

        getPrefs(context).edit()
            .putInt("key_follow_new_feed_count", 0)
            .putInt("key_story_count", 0)
            .putInt("key_story_viewed_count", 0)
            .apply()
    }

    /**
     * 清除监听数据
     */
    fun clearVisitorBadges(context: Context) {
        // Visitor LiveData is zeroed by post first, then the two stored keys; feed and story
        // counts are left untouched.
        this@FeedBadgeRepository.visitorCount.postValue(0)
        this@FeedBadgeRepository.visitorBadgeCount.postValue(0)

        getPrefs(context).edit()
            .putInt("key_visitor_count", 0)
            .putInt("key_visitor_badge_count", 0)
            .apply()
    }

    fun getFeedBadge(): MutableLiveData<UnreadCounts> {
        return feedBadge
    }

    /**
     * Guarded because EventBus throws when an already registered subscriber registers again, and
     * ON_START arrives each time the owner restarts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!EventBus.getDefault().isRegistered(this@FeedBadgeRepository)) {
            EventBus.getDefault().register(this@FeedBadgeRepository)
        }
    }

    /**
     * Between ON_STOP and the next ON_START, sticky events posted meanwhile stay stored and reach
     * the handlers on re-registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (EventBus.getDefault().isRegistered(this@FeedBadgeRepository)) {
            EventBus.getDefault().unregister(this@FeedBadgeRepository)
        }
    }

    fun getVisitorBadge(): MutableLiveData<Int> {
        return visitorBadgeCount
    }

    fun getVisitorCountLive(): MutableLiveData<Int> {
        return visitorCount
    }

    /**
     * Marked sticky so a message posted while unregistered is delivered on the next register.
     * Removing it first means it is handled once and not replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun showNewFeedBadge(badge: NewBadgeMessage) {
        EventBus.getDefault().removeStickyEvent(badge)

        val unreadCounts = UnreadCounts().apply {
            this.feedCount = badge.feedCount
            this.storyCount = badge.storyCount
            this.storyViewedCount = badge.storyViewedCount
        }
        // An all-zero message is ignored and never clears an existing badge. Otherwise the held
        // value and the saved keys take every field, zeros included, so attach later reloads
        // what is shown.
        if (unreadCounts.hasUnread()) {
            this@FeedBadgeRepository.feedBadge.postValue(unreadCounts)
            setFollowNewFeedCount(Utils.getApp(), badge.feedCount)
            setStoryCount(Utils.getApp(), badge.storyCount)
            setStoryViewedCount(Utils.getApp(), badge.storyViewedCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun showVisitorBadge(badge: NewVisitorMessage) {
        EventBus.getDefault().removeStickyEvent(badge)

        // Each field is applied on its own and only when positive. With visitorCount 3 and
        // visitorBadgeCount 0, visitorCount becomes 3 and is saved while the badge keeps its old
        // value, so this handler never zeros either count.
        if (badge.visitorCount > 0) {
            this@FeedBadgeRepository.visitorCount.postValue(badge.visitorCount)
            setVisitorCount(Utils.getApp(), badge.visitorCount)
        }
        if (badge.visitorBadgeCount > 0) {
            this@FeedBadgeRepository.visitorBadgeCount.postValue(badge.visitorBadgeCount)
            setVisitorBadgeCount(Utils.getApp(), badge.visitorBadgeCount)
        }
    }

    /**
     * Unlike the event handlers, this stores every field including zeros, so a response with
     * nothing unread clears the saved badges.
     */
    fun saveRemoteResponse(context: Context, response: RemoteResponse) {
        applyRemoteResponse(response)

        getPrefs(context).edit()
            .putInt("key_follow_new_feed_count", response.newFeedCount)
            .putInt("key_story_count", response.storyCount)
            .putInt("key_story_viewed_count", response.storyViewedCount)
            .putInt("key_visitor_count", response.visitorCount)
            .putInt("key_visitor_badge_count", response.visitorBadgeCount)
            .apply()
    }

    /**
     * Mutable holder of the three feed and story counts. A new instance is all zeros, which
     * isEmpty treats as nothing unread. With feedCount 0, storyCount 0 and storyViewedCount 2,
     * hasUnread is true.
     */
    class UnreadCounts {
        var feedCount: Int = 0
        var storyCount: Int = 0
        var storyViewedCount: Int = 0
        fun isEmpty(): Boolean {
            return feedCount == 0 && storyCount == 0 && storyViewedCount == 0
        }

        fun hasUnread(): Boolean {
            return !isEmpty()
        }
    }
}
