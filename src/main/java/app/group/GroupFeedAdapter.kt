/*
 * Shows a mixed group-discovery feed in a RecyclerView, holding one untyped list in which each
 * element's runtime class picks its row type and view holder. getItemViewType maps each element
 * class to a constant, onCreateViewHolder builds the matching holder, and onBindViewHolder checks
 * the element type again before binding. Join and leave actions from horizontal group rows come
 * back through onJoin, call the repository, update the shared TopicGroup object in place and post
 * a ResponseEvent. onGroupJoinRefresh then applies such events to every copy of the group in the
 * list. Subscriptions go into the externally supplied disposables, so they are only tracked once
 * that field is set.
 */
package app.group

import cn.com.cybetix.soda.app.group.JoinClickListener
import io.reactivex.disposables.CompositeDisposable
import app.group.adapter.FindMoreGroupViewHolder
import app.group.adapter.GroupDiscoverViewHolder
import app.group.adapter.GroupDividerViewHolder
import app.group.adapter.GroupJoinTitleViewHolder
import app.group.adapter.MoreGroupViewHolder
import app.group.adapter.NestedGroupViewHolder
import app.group.adapter.TextViewHolder
import app.group.adapter.TopicGroupViewHolder2
import app.group.adapter.TopicGroupViewHolder3
import app.group.adapter.TopicItemViewHolder
import app.group.adapter.TopicsHotViewHolder
import app.analytics.TrackEvents
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupDiscoverBean
import cn.com.cybetix.soda.app.evolution.main.group.entity.HeadGroupsBean
import cn.com.cybetix.soda.app.evolution.main.group.entity.TopicsHotOutBean
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.events.EventHub
import app.feed.holder.FeedBannerViewHolder
import app.braderex.FeedRequests
import app.widget.edit.ResponseEvent
import app.group.topic.GroupTopicRepository
import app.util.StringUtils
import app.feed.viewholder.ErrorDataHolder

class GroupFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), JoinClickListener {

    /**
     * Null until setItems or appendItems is called, and getItemCount reports 0 while it is null.
     * Elements may be of any class; a null or unrecognised element becomes a TYPE_ERROR row.
     */
    private var items: ArrayList<Any?>? = null
    /**
     * Reassigned with a new dialog on each showBannerDialog call, so it only ever refers to the
     * most recent banner dialog.
     */
    private lateinit var bannerCancelDialog: BottomButtonsDialog

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set from outside the adapter; while it is null, the join, leave and banner-hide
     * subscriptions are started but not added anywhere.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes made through
     * either reference are shared; the whole list is then redrawn.
     */
    fun setItems(groupShowBeanList: ArrayList<Any?>) {
        this.items = groupShowBeanList
        this.notifyDataSetChanged()
    }

    fun setLayoutManager(linearLayoutManager: LinearLayoutManager) {
        layoutManager = linearLayoutManager
    }

    /**
     * Returns the column of the row so that group cells can tell whether they sit in the first
     * column. If no layout manager has been set, the cast yields null and the result is 0.
     */
    private fun getSpanIndex(position: Int): Int {
        val gridLayoutManager = layoutManager as GridLayoutManager?

        if (gridLayoutManager is GridLayoutManager) {
            // 获取当前item的 position 和 position 在屏幕中的位置index
            val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(
                position,
                gridLayoutManager.spanCount
            )
            LogUtils.logRecord("spanIndex", spanIndex.toString())
            return spanIndex
        }
        return 0
    }

    /**
     * A groupId of 0 is ignored. Otherwise every element that carries the group is patched in
     * place: a TopicGroup directly, a TopicGroupItem through topicGroup, a TopicInfo through
     * belongGroup, and each TopicInfo nested in a TopicsHotOutBean. For example, the event
     * (groupId 5, relation null) sets relation 0 on every group with id 5, including the nested
     * ones.
     */
    fun onGroupJoinRefresh(groupJoinRefreshEvent: ResponseEvent) {
        if (groupJoinRefreshEvent.groupId != 0L) {
            val myItems = items ?: return
            for (it in myItems) {
                var group: TopicGroup? = null

                if (it is TopicGroupItem) {
                    group = it.topicGroup
                } else if (it is TopicGroup) {
                    group = it
                } else if (it is TopicInfo) {
                    group = it.belongGroup
                }
                if (group != null && group.id == groupJoinRefreshEvent.groupId) {
                    group.relation = groupJoinRefreshEvent.relation ?: 0
                }
                if (group == null && it is TopicsHotOutBean) {
                    it.topicBasicInfoList?.forEach { info ->
                        info.belongGroup?.let { group ->
                            if (group.id == groupJoinRefreshEvent.groupId) {
                                group.relation = groupJoinRefreshEvent.relation ?: 0
                            }

                        }
                    }
                }
            }
            // Redraws every row, because the matching groups can sit in any number of rows,
            // including rows nested inside the hot-topics row.
            notifyDataSetChanged()
        }
    }

    /**
     * A group whose relation is already 1 returns before any dialog is shown. A relation of 0
     * calls fetchTopicLikes, and on success sets the relation to 1. Any other relation calls
     * fetchTopicStats, and on success sets it to 0. Both paths post the new relation as a
     * ResponseEvent and dismiss the progress dialog whether the call succeeds or fails.
     */
    private fun handleJoinClick(context: Context?, joinGroup: TopicGroup?) {
        if (joinGroup?.relation == 1) {
            return
        }
        context?.apply {
            DialogUtils.showDialog(this)
        }
        joinGroup?.apply {
            // Tracked before the request starts, so the event is recorded even when the request
            // later fails.
            TrackEvents.trackJoinGroup(null, joinGroup, "group_home_joined")

            if (joinGroup.relation == 0) {
                val disposable = GroupTopicRepository.fetchTopicLikes(id)
                    .subscribe({
                        joinGroup.relation = 1
                        // The event carries the group id and the relation just written, which is
                        // the same shape that onGroupJoinRefresh consumes.
                        EventHub.post(ResponseEvent(id, joinGroup.relation))
                        ToastUtils.showShort("已加入讨论组")
                        context?.apply {
                            DialogUtils.dismissCustomDialog(this)
                        }
                    }, {
                        NetworkErrorHandler.handleError(context, it)
                        context?.apply {
                            DialogUtils.dismissCustomDialog(this)
                        }
                    })
                disposables?.add(disposable)

            } else {
                val disposable = GroupTopicRepository.fetchTopicStats(id)
                    .subscribe({
                        joinGroup.relation = 0
                        EventHub.post(ResponseEvent(id, joinGroup.relation))
                        ToastUtils.showShort("已退出讨论组")
                        context?.apply {
                            DialogUtils.dismissCustomDialog(this)
                        }
                    }, {
                        NetworkErrorHandler.handleError(context, it)
                        context?.apply {
                            DialogUtils.dismissCustomDialog(this)
                        }
                    })
                disposables?.add(disposable)
            }
        }
    }

    /**
     * Builds at most two buttons: a subtitle button when the banner has a non-empty tip, always
     * followed by the hide button.
     */
    private fun showBannerDialog(
        item: FeedBanner?,
        holder: RecyclerView.ViewHolder
    ) {
        if (item == null) return
        val buttonItems: MutableList<BottomButtonsDialog.ButtonItem> = ArrayList(2)
        if (!StringUtils.isEmpty(item.tip)) {
            buttonItems.add(BottomButtons.subtitleButton(item.tip))
        }
        val cancelButton = BottomButtons.hideButton()
        buttonItems.add(cancelButton)
        // Hiding calls fetchBanners with the banner id, and only on success removes this exact
        // banner object from the list. On failure the banner stays in the list and the error is
        // handled with the application context, because the row's view may be gone by then.
        cancelButton.listener = BottomButtonsDialog.ButtonItem.ItemClickListener { textView ->
            disposables?.add(
                FeedRequests.fetchBanners(item.id)
                    .subscribe({
                        items?.remove(item)
                        notifyDataSetChanged()
                    }, {
                        NetworkErrorHandler.handleError(AppContexts.context(), it as Throwable)
                    })
            )
        }
        bannerCancelDialog = BottomButtonsDialog(holder.itemView.context)
        bannerCancelDialog.setButtons(buttonItems)
        bannerCancelDialog.show()
    }

    /**
     * Called back by the horizontal group rows, which receive this adapter as their listener in
     * onCreateViewHolder.
     */
    override fun onJoin(context: Context?, joinGroup: TopicGroup?) {
        handleJoinClick(context, joinGroup);
    }

    /**
     * Row view-type ids. getItemViewType only returns some of them; the others are only handled in
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_JOIN_TITLE = 10017
        private const val TYPE_DISCOVER_COMPACT = 10019
        private const val TYPE_BANNER = 10013

        private const val TYPE_HORIZONTAL_ITEM = 10018

        private const val TYPE_HOTTEST_TOPIC_LIST = 10015

        private const val TYPE_GROUP_LIST = 10021

        private const val TYPE_GROUP_SINGAL = 10012

        private const val TYPE_TOPIC_SINGAL = 10022

        private const val TYPE_TOPIC_MORE_LIST = 10014

        private const val TYPE_MORE_GROUP = 10016

        private const val TYPE_DIVIDER = 10020

        private const val TYPE_TEXT = 10023

        private const val TYPE_MORE_LIST = 10024

        private const val TYPE_ERROR = 10099

    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Matches on element class in the order listed, and anything unmatched, including null, yields
     * TYPE_ERROR.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HeadGroupsBean -> TYPE_GROUP_LIST
            is TopicGroup -> TYPE_GROUP_SINGAL
            is FeedBanner -> TYPE_BANNER
            is TopicsHotOutBean -> TYPE_HOTTEST_TOPIC_LIST
            is TopicGroupItem -> TYPE_HORIZONTAL_ITEM
            is GroupDiscoverBean -> TYPE_DISCOVER_COMPACT
            is TopicInfo -> TYPE_TOPIC_SINGAL
            is TextItemModel -> TYPE_TEXT
            is FindMoreGroup -> TYPE_MORE_LIST
            else -> TYPE_ERROR
        }
    }

    /**
     * Each branch checks the element's class before casting the holder. TYPE_ERROR has no branch,
     * so its row is created but never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = ListUtils.getItemSafe(items, position)
        when (getItemViewType(position)) {
            TYPE_GROUP_SINGAL -> {
                // The second argument is true only for cells in column 0, as reported by
                // getSpanIndex.
                if (item is TopicGroup) {
                    (holder as TopicGroupViewHolder3).bind(item, getSpanIndex(position) == 0)
                }
            }

            TYPE_BANNER -> {
                (item as? FeedBanner)?.apply {
                    (holder as FeedBannerViewHolder).bind(this)

                    // Only the first banner data entry is used, and only when it has an actionUrl;
                    // otherwise the click navigates nowhere but is still tracked.
                    holder.itemView.setOnClickListener {
                        this.data?.let {
                            val firstData = it.getOrNull(0)
                            firstData?.actionUrl?.let { url ->
                                RouteNavigator.navigate(
                                    holder.itemView.context,
                                    url
                                )
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Opens the hide dialog for this banner; the listener captures this banner
                    // object, so the removal after hiding targets the right element.
                    holder.binding.cancelImage.setOnClickListener {
                        showBannerDialog(this, holder)

                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

            TYPE_HOTTEST_TOPIC_LIST -> {
                if (item is TopicsHotOutBean) {
                    (holder as TopicsHotViewHolder).bindTopics(item)
                }
            }

            TYPE_HORIZONTAL_ITEM -> {
                if (item is TopicGroupItem) {
                    (holder as TopicGroupViewHolder2).bindGroup(item)
                }

            }

            // The second argument is false only when this row is the very first row of the list.
            TYPE_DISCOVER_COMPACT -> {
                val item = item as? GroupDiscoverBean
                item?.let {
                    (holder as GroupDiscoverViewHolder).bind(item, position != 0)
                }

            }

            TYPE_GROUP_LIST -> {
                // Hands the nested row the bean's group list, leaving the inner list to that
                // holder.
                if (item is HeadGroupsBean && holder is NestedGroupViewHolder) {
                    holder.submitList(item.topicGroupList)
                }
            }

            TYPE_TOPIC_SINGAL -> {
                if (item is TopicInfo && holder is TopicItemViewHolder) {
                    holder.bind(item)
                }
            }

            TYPE_TEXT -> {
                if (item is TextItemModel && holder is TextViewHolder) {
                    holder.bindItem(item)
                }
            }

            TYPE_MORE_LIST -> {
                if (item is FindMoreGroup && holder is FindMoreGroupViewHolder) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Unknown view types, TYPE_ERROR among them, fall through to an error row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_JOIN_TITLE -> {
                return GroupJoinTitleViewHolder.create(parent)
            }

            TYPE_HORIZONTAL_ITEM -> {
                return TopicGroupViewHolder2.create(parent, this)
            }

            TYPE_DISCOVER_COMPACT -> {
                return GroupDiscoverViewHolder.create(parent)
            }

            // The banner row's own view is its root: bind casts to FeedBannerViewHolder and sets
            // the click listeners itself.
            TYPE_BANNER -> {
                return FeedBannerViewHolder.create(parent, null)
            }

            TYPE_HOTTEST_TOPIC_LIST -> {
                return TopicsHotViewHolder.create(parent)
            }

            TYPE_GROUP_SINGAL -> {
                return TopicGroupViewHolder3.create(parent)
            }

            TYPE_GROUP_LIST -> {
                return NestedGroupViewHolder.create(parent)
            }

            TYPE_TOPIC_SINGAL -> {
                return TopicItemViewHolder.create(parent)
            }

            TYPE_TEXT -> {
                return TextViewHolder.create(parent)
            }

            // Uses the same holder class as TYPE_GROUP_SINGAL.
            TYPE_TOPIC_MORE_LIST -> {
                return TopicGroupViewHolder3.create(parent)
            }

            TYPE_MORE_GROUP -> {
                return MoreGroupViewHolder.create(parent)
            }

            TYPE_MORE_LIST -> {
                return FindMoreGroupViewHolder.create(parent)
            }

            TYPE_DIVIDER -> {
                return GroupDividerViewHolder.create(parent)
            }

            else -> return ErrorDataHolder.createListItem(parent)
        }
    }

    /**
     * The first call takes over the caller's list itself; later calls copy the new elements onto
     * the end of the held list. The full list is redrawn either way.
     */
    fun appendItems(showBeanList: ArrayList<Any?>) {
        if (items == null) {
            items = showBeanList
        } else {
            items!!.addAll(showBeanList)
        }
        notifyDataSetChanged()
    }

    /**
     * Used by getItemViewType to read the element at a row position.
     */
    fun getItem(position: Int): Any? {
        return ListUtils.getItemSafe(items, position)
    }
}
