/*
 * Shows one answer's detail page as a single list item: a refresh layout around a nested
 * RecyclerView fed by AnswerAdapter, wrapped by Factory in a MultiStateLayout that switches
 * between loading, error and content views. bind stores the AnswerDetailWrapper and maps its
 * loadingStatus onto the loader. It also enables pull-down and pull-up from hasPre and hasNext,
 * and on a finished load rebuilds the flat row list for the adapter. Gestures and retry call back
 * into AnswerDetailView, and a scroll listener keeps a floating like bar shown until the adapter's
 * like-bar row is fully visible.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.answer.detail.AnswerDetailHolder
import app.answer.detail.AnswerDividerBean
import app.answer.detail.EmptyAuthorCardBean
import app.ui.list.LoadingStatus
import app.answer.holder.LikeBarViewHolder
import app.binding.AnswerListItemBinding
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView

import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AddAnswerCommentBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerContentBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerLikeBarBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerQuestionWrapBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AuthorCardBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AuthorInfoBean
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.NextAnswerInfo
import cn.com.cybetix.soda.app.utils.LogUtils

/**
 * itemView is the loader's view when a loader is given, otherwise the binding root, so status
 * switching only happens with a loader.
 */
class AnswerViewHolder(
    private val binding: AnswerListItemBinding,
    val loader: MultiStateLayout?,
    val answerListener: AnswerDetailView) : RecyclerView.ViewHolder(loader?.view ?: binding.root) {
    var detail: AnswerDetailWrapper? = null
        private set
    private val adapter = AnswerAdapter(answerListener)
    private val layoutManager = LinearLayoutManager(itemView.context)
    private val likeStick = binding.flLikeStick
    private val likeBar = LikeBarViewHolder.create(likeStick, answerListener).also { likeStick.addView(it.itemView) }
    private val recyclerView = binding.rvAnswerList
    private val refreshLayout = binding.refreshLayout

    init {
        refreshLayout.setEnableOverScrollDrag(true)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setFooterMaxDragRate(1.2f)
        refreshLayout.setFooterTriggerRate(0.3f)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        //设置回答区域刷新监听
        refreshLayout.setOnRefreshListener {
            // Pull-down is only enabled when hasPre is true (see bind); it reports through
            // onError, closes the header and returns the nested list to its first row.
            answerListener.onError()
            it.closeHeaderOrFooter()
            recyclerView.scrollToPosition(0)
        }
        refreshLayout.setOnLoadMoreListener {
            // Pull-up is only enabled when hasNext is true and asks the listener for the next
            // answer.
            answerListener.onNextAnswerClick()
            it.closeHeaderOrFooter()
            recyclerView.scrollToPosition(0)
        }
        loader?.setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
            override fun onRetryClick() {
                super.onRetryClick()
                // Retry needs a wrapper from bind; it then shows loading and asks the listener to
                // show that same wrapper again.
                detail ?: return
                loader?.showLoading()
                detail?.let { answerListener.showDetail(it) }
            }
        })


        // 根据滑动状态变换相关内容
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateLikeStick()
            }
        })
        //刷新逻辑
        binding.footer.setOnTextRefreshListener {boolean->
            adapter?.updateNextAnswerLoading(boolean)
        }
    }

    /**
     * Reused across binds: cleared and refilled only on LOADING_FINISH, so other statuses hand the
     * adapter the previous rows again.
     */
    private var items = ArrayList<Any>()

    private fun updateTopVisibility(wrapper: AnswerDetailWrapper?) {
        // Acts only when hasPre is exactly false; e.g. first visible row 3 sets loading true, row
        // 0 sets it false, and a null hasPre changes nothing.
        if (wrapper?.hasPre == false) {
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                answerListener.setLoading(true)
            } else {
                answerListener.setLoading(false)
            }
        }
    }


    fun bind(detail: AnswerDetailWrapper?) {
        this.detail = detail
        updateLoadingState(detail)



        // Null flags count as false, so both gestures stay off until the wrapper sets them.
        refreshLayout.setEnableLoadMore(detail?.hasNext ?: false)
        refreshLayout.setEnableRefresh(detail?.hasPre ?: false)
        val like = detail?.let { AnswerLikeBarBean(it) }

        // Rows are rebuilt in display order: question, author, content, author card, comments,
        // add-comment, like bar, divider, next answer.
        if (detail?.loadingStatus == LoadingStatus.LOADING_FINISH) {
            items.clear()

            // 如果是加载历史数据，那么头部不显示问题
            if (detail.hasPre == false) {
                items.add(AnswerQuestionWrapBean(detail))
            }
            detail?.answer?.userInfo?.let { AuthorInfoBean(it, detail.answer) }?.let { items.add(it) }
            items.add(AnswerContentBean(detail))
            // 这里决定是否显示作者卡片
            val isEmpty = detail?.answer?.userInfo?.let {
                // Three or more exposeImgs add the author card; e.g. 2 images or a missing
                // userInfo leave isEmpty true and add no card.
                if (it.exposeImgs?.size ?: 0 >= 3) {
                    items.add(AuthorCardBean(it))
                    false
                } else {
                    true
                }
            } ?: true
            items.add(EmptyAuthorCardBean(isEmpty))

            // 这里决定评论区是否显示
            detail?.answerCommentList?.takeIf { it.isNotEmpty() }?.let {comment->
                items.addAll(comment)
                // The extra AnswerDetailHolder row needs commentCount above 2, e.g. 3 adds it and
                // 2 does not; with no comment rows it is never added.
                detail?.answer?.countInfo?.commentCount?.takeIf { it>2 }?.run {
                    items.add(AnswerDetailHolder(detail))
                }
            }
            items.add(AddAnswerCommentBean(detail))
            like?.let { items.add(it) }
            items.add(AnswerDividerBean())
            detail?.nextAnswerInfo?.let {
                items.add(NextAnswerInfo(it))
            }

        }

        adapter?.setAnswerData(detail, items)
        updateLikeStick()

    }

    /**
     * A null detail shows loading; statuses outside the listed ones leave the loader as it is, and
     * without a loader nothing changes.
     */
    private fun updateLoadingState(detail: AnswerDetailWrapper?) {
        this.detail = detail
        detail?.loadingStatus?.let {
            when (detail.loadingStatus) {
                LoadingStatus.LOADING_ERROR ,LoadingStatus.LOADING_CANCEL-> {
                    loader?.showError()
                }
                LoadingStatus.LOADING,LoadingStatus.UNLOADING->{
                    loader?.showLoading()
                }

                LoadingStatus.LOADING_FINISH -> {
                    loader?.showContent()
                }
                else -> {

                }
            }
        } ?: kotlin.run {
            loader?.showLoading()
        }
    }

    // 悬浮的like
    private fun updateLikeStick() {
        // e.g. last fully visible row 5 with likeBarPosition 8 shows the floating bar; INVISIBLE
        // keeps its layout space.
        if (layoutManager.findLastCompletelyVisibleItemPosition() < adapter.likeBarPosition) {
            likeStick.visibility = View.VISIBLE
        } else {
            likeStick.visibility = View.INVISIBLE
        }

        likeBar.bind(detail)

        updateTopVisibility(detail)

    }

    /**
     * Scrolls the adapter's answerPosition row to the top edge when it is past row 0. It then
     * opens the answer detail through the listener only when commentCount is exactly 0; a null
     * count opens nothing.
     */
    fun restorePosition() {
        val answerPosition = adapter.answerPosition
        if (answerPosition > 0) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                answerPosition,
                0)
            LogUtils.logRecord("滑动到位置",answerPosition.toString())
        }
        detail?.let {
            if (it.answer?.countInfo?.commentCount?.takeIf {
                    it == 0} != null){
                answerListener.onAnswerDetailClick(it)
            }
        }
    }


    companion object Factory {
        /**
         * Inflates the item without attaching it, makes the binding root the MultiStateLayout's
         * data view and passes that layout, held in a variable named layoutManager, as the loader.
         */
        fun create(parent: ViewGroup, answerListener: AnswerDetailView): AnswerViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            var binding = AnswerListItemBinding.inflate(layoutInflater, parent, false)
            val layoutManager = MultiStateLayout(parent.context)
            layoutManager.view.let {
                layoutManager.showDataView(binding.root)
                return AnswerViewHolder(binding, layoutManager, answerListener)
            } ?: return AnswerViewHolder(binding, null, answerListener)

        }
    }
}
