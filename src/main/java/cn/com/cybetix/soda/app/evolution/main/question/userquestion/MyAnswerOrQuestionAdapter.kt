/*
 * Shows a mixed list of questions, answers and feeds in one RecyclerView, picking a holder by each
 * element's runtime type and falling back to an error row for anything else. All rows live in one
 * nullable ArrayList that setItems replaces, appendItems grows, and removeItem,
 * onAnswerCreatedOrDeleted and applyOperateData edit in place. Each edit is followed by a
 * RecyclerView notify call that uses the index found before the list changed. getItemViewType and
 * onCreateViewHolder must agree on the four view type values. listType decides whether answer
 * events go to FeedEventHelper or are handled here.
 */
package cn.com.cybetix.soda.app.evolution.main.question.userquestion

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import event.AnswerEvent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.OperateData
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import app.feed.holder6.FeedViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedListener
import cn.com.cybetix.soda.app.main.feed.FeedEventHelper
import app.photos.AnswerHolder
import app.photos.QuestionViewHolder.QuestionActionListener
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

class MyAnswerOrQuestionAdapter(private val listType: Int,
                                private val onMyAnswerOrQuestionListener: OnMyAnswerOrQuestionListener,
                                private val intentContext: RouteNavigator.NavContext,
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The four type values are what getItemViewType returns and onCreateViewHolder switches on, so
     * they must stay distinct.
     */
    private var questionViewType = 0
    private val answerViewType = 1
    private val feedViewType = 2
    private val otherViewType = 3

    /**
     * Stays null until setItems or appendItems supplies a list, and the count is 0 until then. The
     * caller's list object itself is kept, so later changes made through either side touch the
     * same list.
     */
    private var items: ArrayList<Any>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull turns an out-of-range position into null, which falls to otherViewType.
        val item = items?.getOrNull(position)
        return when(item){
            is Answer -> {
                answerViewType
            }
            is Question ->{
                questionViewType
            }
            is Feed -> {
                feedViewType
            }
            else ->  otherViewType
        }
    }

    /**
     * With no list yet, the argument list itself is adopted; otherwise its elements are added one
     * by one to the existing list. A null argument adds nothing, and the whole list is redrawn in
     * both cases.
     */
    fun appendItems(items: ArrayList<Any>?) {
        val list = this.items
        if (list == null) {
            this.items = items
        } else {
            items?.forEach { list.add(it) }
        }
        notifyDataSetChanged()
    }

    fun removeItem(any: Any) {
        val list = items

        // The index is read before removal so that notifyItemRemoved receives the old position.
        // indexOf matches by equals, and remove drops the first equal element.
        val index = list?.indexOf(any)?:-1


        if (index>=0 && (list?.size ?: 0) > index) {
            list?.remove(any) //remove item
            notifyItemRemoved(index) // notify item remove
        }
    }

    fun getItems() = items

    val size
        get() = items?.size ?: 0

    fun hasItems(): Boolean {
        return size > 0
    }

    fun setItems(items: ArrayList<Any>?) {
        this.items = items
        notifyDataSetChanged()
    }



    /**
     * For listType 1 the whole list and this adapter go to FeedEventHelper. For other types, a
     * matching Answer is removed only on a delete event, and a Question whose id equals the
     * event's questionId is replaced by the answer's question if one is present.
     */
    fun onAnswerCreatedOrDeleted(createOrDeleteAnswerEvent: AnswerEvent) {
        when(listType){
            1->{
                items?.let {
                    FeedEventHelper.applyQuestionAnswerChange(createOrDeleteAnswerEvent,it,this)
                }
            }
            else->{
                val id = createOrDeleteAnswerEvent.answer.id

                val questionId = createOrDeleteAnswerEvent.questionId

                items?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item is Answer && item.id == id) {
                            if (createOrDeleteAnswerEvent.isDelete) {
                                // The index is taken before iterator.remove, because afterwards
                                // the answer is no longer in the list.
                                val index = items?.indexOf(item) ?: -1
                                iterator.remove()
                                if ( index >= 0 && index < (items?.size ?: 0)) {
                                    notifyItemRemoved(index)
                                }
                            }
                        } else if (item is Question) {
                            if (item.id == questionId) {
                                val index = items?.indexOf(item) ?: -1
                                if (index >= 0 && index < (items?.size ?: 0)) {
                                    createOrDeleteAnswerEvent.answer.question?.let {
                                        // set keeps the list size unchanged, so the iteration that
                                        // is running can go on.
                                        items?.set(index, it)
                                    notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Safe casts mean a holder whose item has another type gets null. Rows from ErrorDataHolder
     * are not bound at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position)

        when(holder){
          is QuestionViewHolder ->{
              holder.bind(item as? Question)
          }
          is AnswerHolder ->{
              holder.bind(item as? Answer)
          }
            is FeedViewHolder ->{
                holder.bind(item as? Feed)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            questionViewType ->{
                QuestionViewHolder.create(parent,onMyAnswerOrQuestionListener)
            }
            answerViewType ->{
                AnswerHolder.create(parent,onMyAnswerOrQuestionListener)
            }
            feedViewType ->{
                // Only the feed holder gets the navigation context, and it gets it through a
                // WeakReference.
                FeedViewHolder.create(parent,onMyAnswerOrQuestionListener, WeakReference(intentContext))
            }
            else -> {ErrorDataHolder.createListItem(parent)}
        }
    }

    /**
     * Merges the three listener types, so a single object can serve every holder this adapter
     * creates.
     */
    interface OnMyAnswerOrQuestionListener : FeedListener, AnswerHolder.AnswerClickListener , QuestionActionListener{

    }

    /**
     * For each row it finds the related question: a feed's questionInfo, or else its answerInfo's
     * question; the Question itself; or an Answer's question. It copies that question with the
     * counts, like status and answered flag from operateData, and skips rows whose question id
     * differs from operateData.id. Matching rows are then removed or updated.
     */
    fun applyOperateData(operateData: OperateData){
        val list = items
        val iterator = list?.iterator()
        // Removal is checked first, so if both flags are set the row is removed and not updated.
        val removeUser = operateData.isActionOne()
        val updateUser = operateData.isActionZero()
        if (iterator != null){
            while (iterator.hasNext()){
                val item = iterator.next()

                val question = when(item){
                        is Feed ->{
                            item.feedInfo?.show?.questionInfo ?: item.feedInfo?.show?.answerInfo?.question
                        }
                        is Question -> {
                            item
                        }
                        is Answer -> {
                            item.question
                        }

                        else -> {null}
                    }?.let {
                    // A null likeStatus becomes 0 and a null isAnswered becomes false in the copy.
                    it.copy(countInfo = operateData.questionCountInfo,
                        likeStatus = operateData.likeStatus ?: 0,
                        isAnswered = operateData.isAnswered ?: false
                    )
                }

                val qId = question?.id ?: continue
                if (qId != operateData.id )continue

                val oldIndex = list?.indexOf(item) ?: -1

                if (oldIndex < 0 || oldIndex >= (list?.size ?: 0)) continue

                if (removeUser){
                    // Removing through the iterator lets the loop go on with the next element.
                    iterator.remove()
                    notifyItemRemoved(oldIndex)
                    continue
                }
                if (updateUser){
                    // Only Feed rows that carry questionInfo and Question rows receive the updated
                    // question. Answers and answer-only feeds match but stay as they are.
                    when(item){
                        is Feed ->{
                            if (item.feedInfo?.show?.questionInfo != null){
                                // The Feed object is changed in place instead of being swapped in
                                // the list.
                                item.feedInfo?.show?.questionInfo = question
                                notifyItemChanged(oldIndex)
                            }
                        }
                        is Question -> {
                            question?.let {
                            list?.set(oldIndex, it)
                            notifyItemChanged(oldIndex)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
