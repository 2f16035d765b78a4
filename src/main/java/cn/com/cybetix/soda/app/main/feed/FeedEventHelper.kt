/*
 * Keeps feed lists shown in RecyclerViews in step with changes made elsewhere: likes, comments,
 * deletions, theme edits, theme moves, story reads, and question or answer changes. Changes coming
 * back from an intent become FeedOptionEvents. These are merged into two sticky EventBus events,
 * one for the attention page and one for the recommend page. Each handler takes a mutable feed
 * list and an optional adapter, edits the list in place, then notifies the adapter using indexes
 * into that list, so the positions only match an adapter that shows that list. Most updates
 * replace Feed entries with copies holding a new feedInfo, while story counts and questions are
 * changed inside the existing objects.
 */
package cn.com.cybetix.soda.app.main.feed

import androidx.recyclerview.widget.RecyclerView
import event.AnswerEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedRecommendListEvent
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditThemeListEvent
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedAttentionOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedRecommendOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveThemeListEvent
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean
import cn.com.cybetix.soda.app.entity.story.StoryCommentBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedPublishRecommend
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import app.feed.extensions.withCategory
import app.feed.extensions.withLikeState
import app.feed.extensions.withNameAndDescription
import app.feed.extensions.withThemeIcon
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state; every method works only on its arguments and on the default EventBus.
 */
object FeedEventHelper {

    // ==================== EventBus 主动发布 ====================

    /** 将单个 FeedOptionEvent 包装为列表后分发 */
    @JvmStatic
    fun postFeedOptionEvent(event: FeedOptionEvent?) {
        // A null event is dropped without posting anything; otherwise it goes through the same
        // merge path as a batch of one.
        event?.let { postOptionEventLists(mutableListOf(it)) }
    }

    /** 分发 FeedOptionEvent 到关注页和推荐页 */
    fun postOptionEventLists(optionEvents: List<FeedOptionEvent>?) {
        // Reading the current sticky event first and adding to it keeps events from earlier calls
        // that are still held as the sticky event, alongside the new ones.
        var attentionEvent = EventBus.getDefault().getStickyEvent(FeedAttentionOptionEvent::class.java)
        if (attentionEvent == null) attentionEvent = FeedAttentionOptionEvent()
        attentionEvent.addFeedOptionEvents(optionEvents)
        EventBus.getDefault().postSticky(attentionEvent)

        // The recommend page gets its own sticky event built from the same list, so each page
        // receives the same changes on its own event.
        var recommendEvent = EventBus.getDefault().getStickyEvent(FeedRecommendOptionEvent::class.java)
        if (recommendEvent == null) recommendEvent = FeedRecommendOptionEvent()
        recommendEvent.addFeedOptionEvents(optionEvents)
        EventBus.getDefault().postSticky(recommendEvent)
    }

    /**
     * 将 intent 中保存的 FeedOption 转换为事件并分发。
     */
    @JvmStatic
    fun handleFeedIntentOptions(options: List<FeedIntentStore.Option>?) {
        // Deleted or disinterested feeds become removal events, and other non-added options become
        // update events carrying the count and like state. Added feeds post a sticky
        // recommend-list refresh at once instead of an option event. A null or empty list posts
        // nothing, but a list of only added feeds still calls postOptionEventLists with an empty
        // list.
        val optionEvents = mutableListOf<FeedOptionEvent>()
        if (options != null && options.isNotEmpty()) {
            for (option in options) {
                if (option.isDelete || option.isDisinterest) {
                    optionEvents.add(FeedOptionEvent(option.feedId, true))
                } else if (option.isAdd) {
                    EventBus.getDefault().postSticky(RefreshFeedRecommendListEvent(option.feedId))
                } else {
                    optionEvents.add(FeedOptionEvent(option.feedId, -1, option.count, option.like))
                }
            }
            postOptionEventLists(optionEvents)
        }
    }

    // ==================== FeedOptionEvent 处理 ====================

    /**
     * 处理 FeedOptionEvent 的增量更新：点赞、评论、删除/不感兴趣。
     * @return 删除后列表仍非空时返回 true；更新条目时仅在没有 adapter 的情况下返回 true
     */
    fun applyFeedOptionEvent(
        optionEvent: FeedOptionEvent?,
        feedList: MutableList<Any>?,
        adapter: RecyclerView.Adapter<*>?
    ): Boolean {
        // A null event or a null or empty list returns false at once, so the adapter is never
        // called in those cases.
        if (optionEvent == null || feedList.isNullOrEmpty()) return false
        try {
            // Matching entries are collected first and removed afterwards, because removing inside
            // the for loop would break its iteration. An entry matches through Feed.feedInfo, a
            // MusicPlayerInfoWrapper's inner feed, FeedPublishRecommend.feedId,
            // FeedRecommendPublishShareGuideBean.feedDetail or FeedBanner.id.
            if (optionEvent.isDelete) {
                val toRemoveFeeds = mutableListOf<Any>()
                val toRemoveIndexes = mutableListOf<Int>()
                for (item in feedList) {
                    if (item is Feed) {
                        val feedInfo = item.feedInfo
                        if (feedInfo != null && feedInfo.id == optionEvent.feedID) {
                            toRemoveFeeds.add(item)
                            toRemoveIndexes.add(feedList.indexOf(item))
                        } else continue
                    } else if (item is MusicPlayerInfoWrapper) {
                        val feed = item.feed
                        if (feed != null && feed.feedInfo != null && feed.feedInfo.id == optionEvent.feedID) {
                            toRemoveFeeds.add(item)
                            toRemoveIndexes.add(feedList.indexOf(item))
                        } else continue
                    } else if (item is FeedPublishRecommend) {
                        if (item.feedId == optionEvent.feedID) {
                            toRemoveFeeds.add(item)
                            toRemoveIndexes.add(feedList.indexOf(item))
                        } else continue
                    } else if (item is FeedRecommendPublishShareGuideBean) {
                        if (item.feedDetail?.id == optionEvent.feedID) {
                            toRemoveFeeds.add(item)
                            toRemoveIndexes.add(feedList.indexOf(item))
                        } else continue
                    } else if (item is FeedBanner && item.id == optionEvent.feedID) {
                        toRemoveFeeds.add(item)
                        toRemoveIndexes.add(feedList.indexOf(item))
                        break
                    } else continue
                }
                // Example: for [Feed 3, banner, Feed 7, wrapper of Feed 7] and a delete of 7,
                // indexes [2, 3] are recorded and both entries go. Notifications are sent for 3,
                // then 2, and true is returned because two entries remain.
                feedList.removeAll(toRemoveFeeds)
                // 索引按升序记录，倒序通知以免先移除的条目使后面的位置错位
                for (index in toRemoveIndexes.asReversed()) {
                    // Negative positions are skipped, and with no adapter the list still shrinks
                    // without any notification.
                    if (index >= 0 && adapter != null) {
                        adapter.notifyItemRemoved(index)
                    }
                }
                return feedList.size > 0
            } else {
                // An index-based loop lets the matched entry be replaced by index. Only the first
                // matching Feed or wrapper is updated, since each match returns straight away.
                var index = 0
                while (index < feedList.size) {
                    val item = feedList[index]
                    when {
                        item is Feed -> {
                            val feedInfo = item.feedInfo
                            if (feedInfo != null && optionEvent.feedID == feedInfo.id) {
                                // Like state and like count always come from the event. The
                                // comment count is passed to withCategory only when it is zero or
                                // more, so a negative count skips that step.
                                var newInfo = feedInfo.withLikeState(optionEvent.isLike, optionEvent.likeCount)
                                if (optionEvent.commentCount >= 0) {
                                    newInfo = newInfo.withCategory(optionEvent.commentCount)
                                }
                                // The entry is replaced by a copy rather than changed in place,
                                // and the new object is also passed as the notifyItemChanged
                                // payload.
                                val newFeed = item.copy(feedInfo = newInfo)
                                feedList[index] = newFeed
                                if (adapter != null) {
                                    adapter.notifyItemChanged(index, newFeed)
                                    // onFeedOptionEvents treats a true from this branch the same
                                    // as a true from a deletion that left entries behind.
                                    return false
                                }
                                return true
                            }
                        }
                        // This guard ensures the feed and its feedInfo are non-null, which the
                        // !! below relies on.
                        item is MusicPlayerInfoWrapper && item.feed != null && item.feed!!.feedInfo != null -> {
                            val feed = item.feed
                            val feedInfo = feed?.feedInfo
                            if (optionEvent.feedID == feedInfo!!.id) {
                                var newInfo = feedInfo.withLikeState(optionEvent.isLike, optionEvent.likeCount)
                                if (optionEvent.commentCount >= 0) {
                                    newInfo = newInfo.withCategory(optionEvent.commentCount)
                                }
                                val newFeed = feed?.copy(feedInfo = newInfo)
                                // A matching wrapper is rebuilt around the new feed through its
                                // currentFeed copy parameter, so the list holds a new wrapper at
                                // the same index.
                                val newWrapper = item.copy(currentFeed = newFeed)
                                feedList[index] = newWrapper
                                if (adapter != null) {
                                    adapter.notifyItemChanged(index, newWrapper)
                                    return false
                                }
                                return true
                            }
                        }
                    }
                    index++
                }
            }
            return false
        } catch (e: Exception) {
            // Any exception is printed, and the method reports false instead of throwing.
            e.printStackTrace()
            return false
        }
    }

    /**
     * 批量处理 FeedOptionEvent 列表。
     * @return 任一事件的处理结果为 true 时返回 true
     */
    @JvmStatic
    fun onFeedOptionEvents(
        eventList: List<FeedOptionEvent>?,
        feedList: ArrayList<Any>?,
        adapter: RecyclerView.Adapter<*>?
    ): Boolean {
        // Every event is applied in order to the same list, so later events see removals made by
        // earlier ones. The result is true if any single call returned true, and the remaining
        // events are still applied after that.
        var hasDelete = false
        if (eventList != null) {
            for (optionEvent in eventList) {
                if (applyFeedOptionEvent(optionEvent, feedList, adapter)) {
                    hasDelete = true
                }
            }
        }
        return hasDelete
    }

    // ==================== ThemeEvent 处理 ====================

    private fun updateFeedTheme(
        themeEvent: EditThemeEvent?,
        feedList: ArrayList<Any>?,
        skipNotify: Boolean
    ): Boolean {
        // The result starts from skipNotify, so a caller looping over several edits can pass in
        // its running flag and get it back unchanged when this edit matches nothing.
        var hasChanged = skipNotify
        if (themeEvent != null && feedList != null) {
            for (item in feedList) {
                if (item is Feed) {
                    val feed = item as? Feed
                    if (feed?.feedInfo != null) {
                        val feedInfo = feed.feedInfo
                        // Only feeds posted by the editing user (userInfo.id equal to selfId) that
                        // still sit under the old theme are rewritten with the new theme ID, name
                        // and description.
                        if (feed.userInfo != null && feed.userInfo.id == themeEvent.selfId) {
                            if (feedInfo.themeId == themeEvent.oldThemeId) {
                                // The replacement uses set by index, which does not change the
                                // list's size, so the for-each loop over the same list can go on.
                                val index = feedList.indexOf(item)
                                val newFeedInfo = feedInfo.withNameAndDescription(
                                    themeEvent.newThemeId, themeEvent.themeName, themeEvent.themeContent
                                )
                                feedList[index] = feed.copy(feedInfo = newFeedInfo)
                                hasChanged = true
                            }
                        }
                    }
                }
            }
        }
        return hasChanged
    }

    @JvmStatic
    fun onEditTheme(themeEvent: EditThemeEvent?, feedList: ArrayList<Any>?, adapter: RecyclerView.Adapter<*>?) {
        try {
            // Theme edits can rewrite entries anywhere in the list, so a full notifyDataSetChanged
            // is sent, and only when at least one entry was rewritten.
            val hasChanged = updateFeedTheme(themeEvent, feedList, false)
            if (adapter != null && hasChanged) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onEditThemeList(themeListEvent: EditThemeListEvent, feedList: ArrayList<Any>?, adapter: RecyclerView.Adapter<*>?) {
        try {
            var hasChanged = false
            // Example: with three edits where only the second matches, the flag goes false, true,
            // true, because each call starts from the previous result.
            for (e in themeListEvent.editThemeEventList) {
                hasChanged = updateFeedTheme(e, feedList, hasChanged)
            }
            if (adapter != null && hasChanged) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== MoveThemeEvent 处理 ====================

    private fun updateFeedMoveTheme(moveThemeEvent: MoveThemeEvent?, feedList: ArrayList<Any>?): Boolean {
        var hasChanged = false
        // Nothing changes when the event or its theme is null. Otherwise every Feed whose own ID
        // equals the event's feed ID gets the new theme fields, not only the first one.
        if (moveThemeEvent != null && moveThemeEvent.theme != null && feedList != null) {
            for (item in feedList) {
                if (item is Feed) {
                    val feed = item as? Feed
                    if (feed?.feedInfo != null && feed.feedInfo.id == moveThemeEvent.feedID) {
                        val feedInfo = feed.feedInfo
                        val newFeedInfo = feedInfo.withThemeIcon(
                            moveThemeEvent.theme.id,
                            moveThemeEvent.theme.name,
                            moveThemeEvent.theme.desc,
                            moveThemeEvent.theme.type,
                            moveThemeEvent.theme.icon
                        )
                        val newFeed = feed.copy(feedInfo = newFeedInfo)
                        feedList[feedList.indexOf(item)] = newFeed
                        hasChanged = true
                    }
                }
            }
        }
        return hasChanged
    }

    @JvmStatic
    fun onMoveTheme(moveThemeEvent: MoveThemeEvent?, feedList: ArrayList<Any>?, adapter: RecyclerView.Adapter<*>?) {
        try {
            val hasChanged = updateFeedMoveTheme(moveThemeEvent, feedList)
            if (adapter != null && hasChanged) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onMoveThemeList(moveThemeListEvent: MoveThemeListEvent, feedList: ArrayList<Any>?, adapter: RecyclerView.Adapter<*>?) {
        try {
            var hasChanged = false
            // Here the flag is combined in the loop instead of being threaded through the helper,
            // with the same effect: any moved feed triggers one full refresh.
            for (moveThemeEvent in moveThemeListEvent.moveThemeEventList) {
                if (updateFeedMoveTheme(moveThemeEvent, feedList)) {
                    hasChanged = true
                }
            }
            if (adapter != null && hasChanged) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== 其他事件处理 ====================

    /** 将指定用户的故事未读数清零 */
    @JvmStatic
    fun clearStoryUnreadCount(
        cancelIds: List<Long>?,
        feedList: ArrayList<Any>,
        adapter: RecyclerView.Adapter<*>?
    ) {
        try {
            var hasChanged = false
            for (item in feedList) {
                // Entries with no UserInfo are skipped, and so is any user whose ID is not in
                // cancelIds. A null cancelIds gives -1 through the elvis, so nothing is cleared.
                val userInfo = extractUserInfo(item) ?: continue
                if (cancelIds?.indexOf(userInfo.id) ?: -1 == -1) continue
                if (userInfo.storySummary == null) continue
                // The count is set on the existing storySummary object, not on a copy, so every
                // entry sharing that object sees zero.
                userInfo.storySummary.unreadCount = 0
                hasChanged = true
            }
            if (adapter != null && hasChanged) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 取出列表元素携带的 UserInfo */
    private fun extractUserInfo(item: Any): UserInfo? {
        // A UserInfo in the list is returned as it is, while Feed and StoryCommentBean give the
        // user attached to them, which may be null.
        return when (item) {
            is UserInfo -> item
            is Feed -> item.userInfo
            is StoryCommentBean -> item.userInfo
            else -> null
        }
    }

    /** 问题变更时更新 Feed 中的问题；答案删除时移除包含该答案的 Feed */
    @JvmStatic
    fun applyQuestionAnswerChange(
        answerEvent: AnswerEvent?,
        feedList: ArrayList<Any>,
        adapter: RecyclerView.Adapter<*>?
    ): Boolean {
        var hasChanged = false
        // A null event returns false before the list is touched.
        if (answerEvent == null) return false
        // An explicit iterator lets matching feeds be removed through iterator.remove while
        // walking the list. Entries that are not a Feed yield null infos and match neither branch.
        val iterator = feedList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val feed = (item as? Feed)
            val questionInfo = feed?.feedInfo?.show?.questionInfo
            val answerInfo = feed?.feedInfo?.show?.answerInfo
            when {
                // The delete branch is checked first, so a feed showing the deleted answer is
                // removed even when it also carries that answer's question.
                answerEvent.isDelete && answerInfo != null && answerInfo.id == answerEvent.answer.id -> {
                    iterator.remove()
                    hasChanged = true
                }
                // A feed showing the changed question gets its questionInfo replaced in place on
                // the existing show object, so no new list entry is created, unlike the copy-based
                // updates elsewhere here.
                questionInfo != null && questionInfo.id == answerEvent.questionId -> {
                    // When the answer carries no question, the feed is left as is.
                    val newQuestion = answerEvent.answer.question ?: continue
                    (item as Feed).feedInfo?.show?.questionInfo = newQuestion
                    hasChanged = true
                }
            }
        }
        // One full refresh covers both removals and question edits; with a null adapter only the
        // list changes.
        if (hasChanged) {
            adapter?.notifyDataSetChanged()
        }
        return hasChanged
    }
}
