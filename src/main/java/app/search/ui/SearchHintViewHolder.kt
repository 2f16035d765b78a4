/*
 * Recycler view holder for a search box. On construction it subscribes to channel feed data and
 * uses it to set the box's hint, and a tap on the item opens the search home page. The
 * subscription is kept in a CompositeDisposable that the owner must release through dispose().
 * bind() is empty, so the hint is fetched only once per holder.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseViewHolder2
import app.binding.RecommendFeedSearchBinding
import app.braderex.ChannelRepository
import cn.com.cybetix.soda.app.main.search.SearchHomePageActivity
import cn.com.cybetix.soda.app.main.search.entity.SearchBasicInfo
import cn.com.cybetix.soda.app.utils.RouteNavigator
import io.reactivex.disposables.CompositeDisposable

class SearchHintViewHolder private constructor(val binding: RecommendFeedSearchBinding)
    : BaseViewHolder2(binding.root) {

    private val disposables = CompositeDisposable()

    init {
        observeSearchHint()

        itemView.setOnClickListener {
            val intent = SearchHomePageActivity.createIntent(itemView.context, null)
            RouteNavigator.startIntent(itemView.context, intent)
        }
    }

    companion object {

        fun create(parent: ViewGroup): SearchHintViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendFeedSearchBinding.inflate(inflater, parent, false)
            return SearchHintViewHolder(binding)
        }
    }

    fun bind() {
    }

    fun dispose() {
        disposables.dispose()
    }

    /**
     * 获取搜索提示并显示在搜索框中
     */
    private fun observeSearchHint() {
        val disposable = ChannelRepository.fetchChannelFeeds(0)
                .subscribe({ channelFeeds ->
                    val hint = (channelFeeds as? SearchBasicInfo)?.searchHint
                    if (hint != null && !hint.hint.isNullOrEmpty()) {
                        binding.etSearch.hint = hint.hint
                    }
                }, { })
        disposables.add(disposable)
    }
}
