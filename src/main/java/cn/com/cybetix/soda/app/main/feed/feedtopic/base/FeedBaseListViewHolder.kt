package cn.com.cybetix.soda.app.main.feed.feedtopic.base

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileLayoutBinding
import app.feed.viewholder.ProfileHolder
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedOptionEvent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.main.feed.FeedAdapter
import cn.com.cybetix.soda.app.main.feed.FeedEventHelper
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The feed list of the topic screens: wires a [FeedAdapter] into the recycler view, keeps the
 * floating profile header ([stickLayout]) on the feed at the top, and applies the feed changes a
 * feed screen reports back.
 */
class FeedBaseListViewHolder(
    context: RouteNavigator.NavContext,
    private val refreshLayout: SmartRefreshLayout,
    private val recyclerView: RecyclerView,
    private val stickLayout: ProfileLayoutBinding? = null
) {

    val adapter: FeedAdapter = FeedAdapter(
        if (context.fragment != null) Glide.with(context.fragment) else Glide.with(context.context),
        context, 0, null
    )
    private val layoutManager = LinearLayoutManager(recyclerView.context)
    private val profileHeader: ProfileHolder? = stickLayout?.let { ProfileHolder.create(it.profile) }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        if (stickLayout != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateStickHeader()
                }
            })
        }
    }


    val itemCount: Int
        get() = adapter.dataCount

    /** Shows a first page: the list is replaced by [list]. */
    fun appendData(list: List<Any>?) {
        adapter.setFeeds(list?.let { ArrayList(it) })
    }

    /** Adds a next page after the feeds already shown. */
    fun updateData(list: List<Any>?) {
        adapter.appendFeeds(list?.let { ArrayList(it) })
    }

    fun removeFeedById(id: Int) {
        adapter.removeFeedById(id.toLong())
    }

    /** [onPublish] runs when a publish guide row in the list is clicked. */
    fun setPlayState(onPublish: () -> Unit) {
        adapter.setOptionCallback(object : OnItemClickListener<Any?> {
            override fun onItemClick(position: Int, item: Any?) {
                onPublish()
            }
        })
    }

    /** Pull-to-refresh only works while the app bar is fully expanded. */
    fun bindAppBar(appBar: AppBarLayout) {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            refreshLayout.setEnableRefresh(offset == 0)
        })
    }

    /** Applies deletes and like changes reported by a feed screen. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!FeedIntentStore.isResult(requestCode, resultCode, data)) return
        FeedIntentStore.getResult(data).forEach { option ->
            val event = when {
                option.isDelete || option.isDisinterest -> FeedOptionEvent(option.feedId, true)
                option.isAdd -> return@forEach
                else -> FeedOptionEvent(option.feedId, -1, option.count, option.like)
            }
            FeedEventHelper.applyFeedOptionEvent(event, adapter.getItems(), adapter)
        }
    }

    /** Stops playback in the list; the back press itself is left to the screen. */
    fun handleBackPress(): Boolean {
        adapter.stopPlayback()
        return false
    }

    private fun updateStickHeader() {
        val stick = stickLayout?.layout ?: return
        val pos = layoutManager.findFirstVisibleItemPosition()
        val top = layoutManager.findViewByPosition(pos)
        val feed = when (val item = adapter.getItem(pos)) {
            is Feed -> item
            is MusicPlayerInfoWrapper -> item.currentFeed
            else -> null
        }
        // The header shows while the top feed is partly scrolled off.
        if (feed == null || top == null || top.y >= 0 || top.y + top.height < stick.height) {
            stick.visibility = View.INVISIBLE
            return
        }
        stick.visibility = View.VISIBLE
        profileHeader?.update(feed, true)
    }
}
