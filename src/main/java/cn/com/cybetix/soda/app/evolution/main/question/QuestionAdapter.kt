/*
 * Two RecyclerView adapters that edit a working row list, copy it on each change and hand the copy
 * to an AsyncListDiffer, so counts, view types and binds read the differ's current list.
 * QuestionAdapter lays out a question page: four header rows for the question, an optional sort
 * row, then either answers with dividers between them or one loading, action or empty-state row.
 * Its public methods rebuild or patch the working list and then submit it. QuestionFeedAdapter
 * wraps mixed feed objects into typed rows and inserts dividers after answers. In both adapters
 * the diff callback decides which rows count as changed, and changed rows that get a payload are
 * rebound through the three-argument onBindViewHolder.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import app.account.AccountPrefs
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.OperateData
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.utils.Utils
import app.ui.viewholder.ActionHolder
import app.ui.viewholder.DrawableTextHolder
import app.ui.viewholder.LoadingHolder
import app.ui.viewholder.PaddedDividerHolder
import app.feed.viewholder.ErrorDataHolder
import app.photos.AnswerViewHolder
import app.photos.QuestionDescViewHolder
import app.photos.QuestionSortHolder
import app.photos.QuestionTitleHolder
import app.photos.QuestionUserViewHolder
import app.photos.QuestionButtonsViewHolder
import app.util.SpanBuilder
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionStyle
import cn.com.cybetix.soda.app.evolution.main.question.entity.TopQuestion
import app.photos.AnswerHolder
import app.photos.QuestionStyleViewHolder
import app.photos.TopQuestionHolder
import app.ui.viewholder.DividerHolder

/**
 * Keeps the current question, a lazily built empty-state text and the working row list. Every
 * public method that changes the working list ends by submitting a copy of it.
 */
class QuestionAdapter(private val listener: AdapterListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Shared row instances with id 0. Because areItemsTheSame compares only type and id, every
         * divider matches every other divider, and the same holds for the progress and action
         * rows.
         */
        private val dividerItem = ListItem(ListItem.TYPE_DIVIDER)
        private val progressItem = ListItem(ListItem.TYPE_PROGRESS)
        private val actionItem = ListItem(ListItem.TYPE_EMPTY_ACTION)

        private fun createAnswerItem(answer: Answer): ListItem {
            return ListItem(ListItem.TYPE_ANSWER, answer.id, answer)
        }

        /**
         * The four header rows are all keyed by the question id, so they diff as the same rows
         * across rebuilds. The order is user, title, description, then the button row.
         */
        private fun createQuestionItems(question: Question): ArrayList<ListItem> {
            val list = ArrayList<ListItem>(3)
            list.add(ListItem(ListItem.TYPE_USER, question.id, question))
            list.add(ListItem(ListItem.TYPE_TITLE, question.id, question))
            list.add(ListItem(ListItem.TYPE_DESC, question.id, question))
            list.add(ListItem(ListItem.TYPE_Q, question.id, question))
            return list
        }

        // payload pairs the question with the sort order (0 or 1)
        private fun createCountItem(question: Question, sortOrder: Int): ListItem {
            // The id is always 0, so the sort row matches any earlier sort row by type alone. For
            // example, a sortOrder of 5 is stored as 1.
            return ListItem(ListItem.TYPE_COUNT, 0,
                    Pair(question, if (sortOrder == 0) 0 else 1))
        }
    }

    /**
     * Kept so that loading, action, empty-state and answer rebuilds can recreate the header rows.
     * It stays null until setQuestion, updateQuestion or mergeAnswers is given a question.
     */
    private var question: Question? = null
    /**
     * Built on the first showEmptyState call made while a question is set, then reused.
     * onCreateViewHolder reads it when it creates the empty-state holder.
     */
    private var emptyState: EmptyState? = null

    /**
     * Read only when a sort row is built. Changing it has no visible effect until setAnswers,
     * showLoading, showAction or mergeAnswers creates a new sort row.
     */
    var sortOrder = 0

    /**
     * Owns the list the RecyclerView shows and computes diffs off the main thread. items is only
     * the working copy.
     */
    private val differ = AsyncListDiffer(this, DiffCallback())
    private val items = ArrayList<ListItem>()

    /**
     * Dividers go between answers, including after an answer that already ends the list. Three
     * answers give five rows: answer, divider, answer, divider, answer.
     */
    private fun appendAnswers(list: List<Answer>) {
        // Seeds from the current last row, so a page appended after an existing answer starts with
        // a divider. If the last row is a divider, progress or status row, its payload is not an
        // Answer and no leading divider is added.
        var lastAnswer: Answer? = items.lastOrNull()?.payload as? Answer
        list.forEach { answer ->
            if (lastAnswer != null) {
                items.add(dividerItem)
            }
            items.add(createAnswerItem(answer))
            lastAnswer = answer
        }
    }

    private fun submitItems() {
        // A fresh copy is needed because AsyncListDiffer ignores a resubmitted identical list
        // instance. The copy also keeps later edits to items out of a diff that is still running.
        val newItems = ArrayList(items)

        differ.submitList(newItems)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }

    /**
     * Appends a page of answers. If no answer row exists yet, the list is rebuilt as header, sort
     * row and answers, which drops any loading, action or empty-state row. Otherwise the page goes
     * after whatever rows already exist. An empty page returns without submitting.
     */
    fun setAnswers(list: List<Answer>) {
        if (list.isEmpty()) {
            return
        }

        val headFlag = items.firstOrNull { item ->
            item.type == ListItem.TYPE_ANSWER
        }

        if (headFlag == null) {
            // When no question is set, the rebuilt list holds only answers and dividers.
            items.clear()
            question?.let { q ->
                items.addAll(createQuestionItems(q))
                items.add(createCountItem(q, sortOrder))
            }
            appendAnswers(list)
        } else {
            appendAnswers(list)
        }

        submitItems()
    }

    /**
     * Indexes the working list rather than the differ's current list. It returns null for an
     * out-of-range position or for a row whose payload is not an Answer.
     */
    fun getAnswerAt(position: Int): Answer? {
        return items.getOrNull(position)?.payload as? Answer
    }

    /**
     * Scans from the end of the working list. It returns null when there is no answer row, for
     * example right after showLoading or showAction.
     */
    fun getLastAnswer(): Answer? {
        return items.lastOrNull { item ->
            item.type == ListItem.TYPE_ANSWER
        }?.payload as? Answer
    }

    /**
     * Rebuilds the list as header rows followed by one empty-state row, with no sort row. The text
     * and icon depend on whether the user id in AccountPrefs equals the id in the question's
     * userInfo. A match gets the first variant with the small icon. A null userInfo or a different
     * id gets the second variant.
     */
    fun showEmptyState() {
        items.clear()

        question?.let { q ->
            items.addAll(createQuestionItems(q))

            if (emptyState == null) {
                val userInfo = q.userInfo
                emptyState = if (userInfo != null && AccountPrefs.getUserId(Utils.getApp()) == userInfo.id) {
                    // Each text has two spans: a first part colored 0xFF999999 and a second part
                    // in the soda_blue_day_night color. The !! makes a null build result throw.
                    EmptyState(
                            SpanBuilder()
                                    .append("暂时没有人回答，").color(0xFF999999.toInt())
                                    .append("邀请朋友回答")
                                    .color(ContextCompat.getColor(Utils.getApp(), R.color.soda_blue_day_night))
                                    .build()!!,
                            R.drawable.ic_feed_comment_empty_s
                    )
                } else {
                    EmptyState(
                            SpanBuilder()
                                    .append("还没人回答，").color(0xFF999999.toInt())
                                    .append("成为第一个回答的人")
                                    .color(ContextCompat.getColor(Utils.getApp(), R.color.soda_blue_day_night))
                                    .build()!!,
                            R.drawable.ic_feed_comment_empty
                    )
                }
            }
        }

        // The row's payload is the shared action row, and its id is 0, so it matches any earlier
        // empty-state row. With no question set, emptyState may still be null, and the holder is
        // then created with null text and icon 0.
        items.add(ListItem(ListItem.TYPE_EMPTY_STATE, 0, actionItem))

        submitItems()
    }

    /**
     * Rebuilds the list as header, sort row and a single progress row, dropping all answers.
     */
    fun showLoading() {
        items.clear()

        question?.let { q ->
            items.addAll(createQuestionItems(q))
            items.add(createCountItem(q, sortOrder))
        }

        items.add(progressItem)

        submitItems()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull and safe casts mean that a payload of the wrong type binds null instead of
        // throwing. Divider, progress, action and empty-state holders get no bind call.
        val item = differ.currentList.getOrNull(position)
        when (holder) {
            is QuestionUserViewHolder -> holder.bind(item?.payload as? Question)
            is QuestionDescViewHolder -> holder.bind(item?.payload as? Question)
            is QuestionSortHolder -> {
                // Generic types are erased, so only the Pair part of the cast is checked. Nothing
                // is bound when the payload is not a Pair.
                @Suppress("UNCHECKED_CAST")
                val payload = item?.payload as? Pair<Question, Int>
                payload?.let { holder.bind(it.first, it.second) }
            }
            is AnswerViewHolder -> holder.bind(item?.payload as? Answer)
            is QuestionTitleHolder -> holder.bind(item?.payload as? Question)
            is QuestionButtonsViewHolder -> holder.bind(item?.payload as? Question)
        }
    }

    /**
     * Unknown types get ErrorDataHolder. Only the empty-state holder depends on adapter state,
     * because it reads emptyState when it is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ListItem.TYPE_USER -> QuestionUserViewHolder.create(parent, listener)
            ListItem.TYPE_DESC -> QuestionDescViewHolder.create(parent, listener)
            ListItem.TYPE_ANSWER -> AnswerViewHolder.create(parent, listener)
            ListItem.TYPE_COUNT -> QuestionSortHolder.create(parent, listener)
            ListItem.TYPE_DIVIDER -> PaddedDividerHolder.create(parent)
            ListItem.TYPE_PROGRESS -> LoadingHolder.create(parent)
            ListItem.TYPE_EMPTY_STATE -> DrawableTextHolder.create(parent,
                    emptyState?.text, emptyState?.iconRes ?: 0, listener)
            ListItem.TYPE_EMPTY_ACTION -> ActionHolder.create(parent, listener)
            ListItem.TYPE_TITLE -> QuestionTitleHolder.create(parent)
            ListItem.TYPE_Q -> QuestionButtonsViewHolder.create(parent, listener)
            else -> ErrorDataHolder(parent)
        }
    }

    /**
     * Same as showLoading, except the list ends with the shared action row instead of the progress
     * row.
     */
    fun showAction() {
        items.clear()

        question?.let { q ->
            items.addAll(createQuestionItems(q))
            items.add(createCountItem(q, sortOrder))
        }

        items.add(actionItem)

        submitItems()
    }

    /**
     * Precondition: the working list is empty. Rows are appended here, not swapped in for earlier
     * ones.
     */
    fun setQuestion(question: Question) {
        this.question = question

        items.addAll(createQuestionItems(question))
        items.add(progressItem)

        submitItems()

    }

    /**
     * Replaces the header rows for the new question and keeps every other row in its existing
     * order after them. The sort row keeps its old Question inside its Pair, so its countInfo is
     * not refreshed here.
     */
    fun updateQuestion(question: Question) {
        this.question = question

        val originItems = ArrayList<ListItem>()
        // Header rows are filtered by type, not by position, so they are dropped wherever they
        // sit.
        items.forEach { item ->
            if (item.type != ListItem.TYPE_USER
                    && item.type != ListItem.TYPE_TITLE
                    && item.type != ListItem.TYPE_DESC
                    && item.type != ListItem.TYPE_Q) {
                originItems.add(item)
            }
        }

        items.clear()
        items.addAll(createQuestionItems(question))
        // With the same question id, the header rows diff as the same rows. Only the button row's
        // isAnswered is compared, and if it changed the row is rebound with the new Question as
        // its payload. A different id removes and reinserts the headers.
        items.addAll(originItems)

        submitItems()
    }

    /**
     * The position indexes the working list. ArrayList.set throws IndexOutOfBoundsException when
     * it is out of range. If the new answer keeps the old id and its counts or like status differ,
     * the row is rebound through updateAnswer. A different id is treated as a removal plus an
     * insertion.
     */
    fun replaceAnswer(position: Int, answer: Answer) {
        items[position] = createAnswerItem(answer)
        submitItems()
    }

    /**
     * Rebuilds the list as header, sort row and the existing answers patched by a batch of
     * operations. A non-null question replaces the stored one. For each answer, the first matching
     * operation that is action zero or action one decides its fate. Action zero keeps the answer
     * and takes likeStatus and countInfo from the operation where they are non-null. Action one
     * drops the answer. An answer with no deciding operation is kept unchanged.
     */
    fun mergeAnswers(question: Question?, result: List<OperateData>?) {
        val newItems = ArrayList<ListItem>()

        var lastAnswer: Answer? = null

        if (question != null) {
            this.question = question
            newItems.addAll(createQuestionItems(question))
            newItems.add(createCountItem(question, sortOrder))
        } else {
            val q = this.question
            if (q != null) {
                newItems.addAll(createQuestionItems(q))
                newItems.add(createCountItem(q, sortOrder))
            }
        }

        // With a null or empty result, no answers carry over and the list ends after the sort row.
        // Non-answer rows such as progress or action rows are never carried over.
        if (result != null && result.isNotEmpty()) {
            items.forEach { item ->
                if (item.payload is Answer) {
                    var added = false
                    for (operateData in result) {
                        if ((item.payload as? Answer)?.id == operateData.id) {
                            if (operateData.isActionZero()) {
                                // Dividers are re-added only between kept answers, so removing the
                                // first answer leaves no leading divider. For example, answers A,
                                // B, C with B removed give A, divider, C.
                                if (lastAnswer != null) {
                                    newItems.add(dividerItem)
                                }
                                lastAnswer = (item.payload as? Answer)
                                val answer = item.payload as Answer
                                // copy keeps the id, so the diff matches the old row. If the
                                // counts or like status differ, the row is rebound through
                                // updateAnswer with the new Answer.
                                val a = answer.copy(
                                        likeStatus = operateData.likeStatus ?: answer.likeStatus,
                                        countInfo = operateData.countInfo ?: answer.countInfo
                                )
                                newItems.add(createAnswerItem(a))
                                added = true
                                break
                            } else if (operateData.isActionOne()) {
                                // removed
                                added = true
                                break
                            }
                        }
                    }
                    if (!added) {
                        if (lastAnswer != null) {
                            newItems.add(dividerItem)
                        }
                        lastAnswer = (item.payload as Answer)
                        newItems.add(item)
                    }
                }
            }
        }

        items.clear()
        items.addAll(newItems)

        submitItems()
    }

    /**
     * Uses only the first payload, which the diff callback sets to the new row's payload. Answers
     * get updateAnswer, button rows get a full bind with the new Question, and sort rows get a
     * bind from the Pair, with the order defaulting to 0. Other holders ignore payloads. An empty
     * payload list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (holder) {
                is AnswerViewHolder -> holder.updateAnswer(
                        payloads.first() as? Answer
                )
                is QuestionButtonsViewHolder -> holder.bind(payloads.first() as? Question)
                is QuestionSortHolder -> {
                    val payload = payloads.first() as? Pair<*, *>
                    holder.bind(
                            payload?.first as? Question,
                            payload?.second as? Int ?: 0
                    )
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Combines the holders' callback interfaces so one object serves every row type.
     */
    interface AdapterListener :
            QuestionUserViewHolder.UserListener,
            QuestionDescViewHolder.PhotoClickListener,
            AnswerViewHolder.AnswerActionListener,
            DrawableTextHolder.ClickListener,
            QuestionSortHolder.PositionClickListener,
            ActionHolder.ActionListener,
            QuestionButtonsViewHolder.QuestionListener


    /**
     * Rows match by type and id. A change is detected only in three cases: the button row's
     * isAnswered, the sort row's question countInfo or order, and an answer's countInfo or
     * likeStatus. Every other matched row counts as unchanged and is not rebound.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem.type == newItem.type && oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
            // Becomes the first payload seen by the three-argument onBindViewHolder for a changed
            // row.
            return newItem.payload
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            if (oldItem.type == ListItem.TYPE_Q && newItem.type == ListItem.TYPE_Q) {
                val oldInfo = (oldItem.payload as? Question)?.isAnswered
                val newInfo = (newItem.payload as? Question)?.isAnswered
                return oldInfo == newInfo
            } else if (oldItem.type == ListItem.TYPE_COUNT && newItem.type == ListItem.TYPE_COUNT) {
                val oldInfo = ((oldItem.payload as? Pair<*, *>)?.first as? Question)?.countInfo
                val newInfo = ((newItem.payload as? Pair<*, *>)?.first as? Question)?.countInfo
                if (oldInfo != newInfo) {
                    return false
                }

                val oldSortOrder = (oldItem.payload as? Pair<*, *>)?.second as? Int
                val newSortOrder = (newItem.payload as? Pair<*, *>)?.second as? Int
                if (oldSortOrder != newSortOrder) {
                    return false
                }
            } else if (oldItem.type == ListItem.TYPE_ANSWER && newItem.type == ListItem.TYPE_ANSWER) {
                val oldCountInfo = (oldItem.payload as? Answer)?.countInfo
                val newCountInfo = (newItem.payload as? Answer)?.countInfo
                if (oldCountInfo != newCountInfo) {
                    return false
                }
                val oldLinkStatus = (oldItem.payload as? Answer)?.likeStatus
                val newLinkStatus = (newItem.payload as? Answer)?.likeStatus
                if (oldLinkStatus != newLinkStatus) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * One row: its view type, a diff id that is 0 for rows without identity, and a type-dependent
     * payload. Header rows carry a Question, the sort row carries a Pair, answers carry an Answer,
     * and the empty-state row carries the action row.
     */
    private class ListItem(val type: Int,
                           val id: Long = 0, val payload: Any? = null) {

        companion object {
            const val TYPE_USER = 1
            const val TYPE_TITLE = 2
            const val TYPE_DESC = 3
            const val TYPE_Q = 4
            const val TYPE_COUNT = 5
            const val TYPE_ANSWER = 6
            const val TYPE_DIVIDER = 10
            const val TYPE_PROGRESS = 11
            const val TYPE_EMPTY_ACTION = 12
            const val TYPE_EMPTY_STATE = 13
        }
    }

    /**
     * Text and drawable for the empty-state row, built once by showEmptyState.
     */
    private class EmptyState(val text: CharSequence, @DrawableRes val iconRes: Int)
}

/**
 * appendItems wraps raw objects into rows, updateCountInfo and updateStyleQuestions patch rows in
 * place, and clear empties both lists. Each method other than clear ends by submitting a copy of
 * the working list.
 */
class QuestionFeedAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener:
            AnswerHolder.AnswerClickListener,
            TopQuestionHolder.QuestionClickListener,
            QuestionStyleViewHolder.StyleListener

    /**
     * key is the answer id for answers and 0 for every other row. As a result, question, style and
     * divider rows match any row of the same type.
     */
    private data class DataWrapper(val type: Int, val key: Long, val data: Any?)
    private val items = arrayListOf<DataWrapper>()
    private val differ = AsyncListDiffer<DataWrapper>(this, DiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }

    fun appendItems (list: List<Any>) {
        // Passes the last row's data so a divider can join the previous page's trailing answer to
        // this page's first item, unless that item is a style block.
        items.addAll(wrapItems(list, items.lastOrNull()?.data))
        submitItems()
    }

    fun clear () {
        items.clear()
        // Submitting null empties the differ's list right away without a diff. The working list is
        // cleared as well, so the next append starts with no divider context.
        differ.submitList(null)
    }

    private fun submitItems() {
        differ.submitList(ArrayList(items))
    }

    /**
     * Gives countInfo to every question with id qid inside any TopQuestion row. Each row with a
     * non-null questionList is rewritten and triggers a submit even if no question matched. The
     * diff then compares the lists with == and leaves unmatched rows as unchanged.
     */
    fun updateCountInfo (qid: Long, newCountInfo: Question.CountInfo) {
        var hasUpdate = false
        for (x in items.indices) {
            // Rows whose data is not a TopQuestion are skipped.
            val t = items[x].data as? TopQuestion ?: continue
            val list = t.questionList?.map {
                if (it.id == qid) return@map  it.copy(countInfo = newCountInfo)
                return@map it
            }
            if (list != null) {
                hasUpdate = true
                // Rewrapped with type QUESTION and key 0, as wrapItems built it, so the diff keeps
                // the row. Question rows get no change payload, so a changed row is rebound in
                // full.
                items[x] = DataWrapper(QUESTION, 0L, t.copy(questionList = list))
            }
        }
        if (hasUpdate) submitItems()
    }

    /**
     * Patches only the first style row. Within it, the first operation whose id matches an entry
     * decides: action zero sets isAnswered, with null treated as false, and any other action
     * leaves the entry unchanged. A submit happens even when no style row exists.
     */
    fun updateStyleQuestions (list: List<OperateData>) {
        val x = items.indexOfFirst { it.data is QuestionStyle }
        if (x >= 0) {
            val style = items[x]
            val item = style.data as QuestionStyle
            val newList = item.list?.asSequence()
                ?.map {
                    val operate = list.firstOrNull { q -> q.id == it.id }
                    if (operate != null && operate.isActionZero()) {
                        return@map it.copy(isAnswered = operate.isAnswered ?: false)
                    }
                    return@map it
                }
                ?.toList()

            // Both copy calls keep type and key, so the diff matches the row. If the list's hash
            // changed, the row is rebound through updateList with the new QuestionStyle.
            items[x] = style.copy(data = item.copy(list = newList))
        }
        submitItems()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider and error holders get no bind call. A row whose data does not match its holder
        // binds null.
        when (holder) {
            is TopQuestionHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? TopQuestion)
            }
            is AnswerHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? Answer)
            }
            is QuestionStyleViewHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? QuestionStyle)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            QUESTION -> {
                TopQuestionHolder.create(parent, listener)
            }
            ANSWER -> {
                AnswerHolder.create(parent, listener)
            }
            STYLE -> {
                QuestionStyleViewHolder.create(parent, listener)
            }
            DIVIDER -> {
                // The divider color is read from the parent's context each time a divider holder
                // is created.
                DividerHolder.create(parent, ContextCompat.getColor(parent.context, R.color.feed_divider_color))
            }
            else -> {
                ErrorDataHolder(parent)
            }
        }
    }
    /**
     * Uses the first payload, which getChangePayload supplies only for answer and style rows.
     * Answer holders refresh only their counts, and style holders refresh only their list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val pay = payloads.first()
            when (holder) {
                is TopQuestionHolder -> {
                    holder.bind(pay as? TopQuestion)
                }
                is AnswerHolder -> {
                    holder.updateCounts(pay as? Answer)
                }
                is QuestionStyleViewHolder -> {
                    holder.updateList(pay as? QuestionStyle)
                }
            }
        } else {
            this.onBindViewHolder(holder, position)
        }
    }

    companion object {
        /**
         * Turns raw objects into rows, and prev starts at the last item already shown. For
         * example, prev Answer followed by [Answer, QuestionStyle, Answer] gives divider, answer,
         * style, answer. An object of any other type adds no row of its own but may still get a
         * divider and still becomes prev.
         */
        private fun wrapItems (list: List<Any>, last: Any?): List<DataWrapper> {
            val result = mutableListOf<DataWrapper>()
            var prev: Any? = last
            list.forEach {
                // An answer is followed by a divider unless the next item is a style block
                if (prev is Answer && it !is QuestionStyle) result.add(DataWrapper(DIVIDER, 0L, null))
                when (it) {
                    is TopQuestion -> {
                        result.add(DataWrapper(QUESTION, 0L, it))
                    }
                    is Answer -> {
                        result.add(DataWrapper(ANSWER, it.id, it))
                    }
                    is QuestionStyle -> {
                        result.add(DataWrapper(STYLE, 0L, it))
                    }
                }
                prev = it
            }
            return result
        }
        internal const val QUESTION = 1
        internal const val ANSWER = 2
        internal const val STYLE = 3

        internal const val DIVIDER = 10
    }

    /**
     * Rows match by type and key, and content is compared per type. Question lists are compared by
     * equality, answers by countInfo only, and style blocks by their list's hashCode. Any other
     * pair, including two dividers, counts as changed.
     */
    private class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {
        override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return oldItem.type == newItem.type && oldItem.key == newItem.key
        }
        override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return if (oldItem.type == QUESTION && newItem.type == QUESTION) {
                val a = (oldItem.data as? TopQuestion)?.questionList
                val b = (newItem.data as? TopQuestion)?.questionList
                a == b
            } else if (oldItem.type == ANSWER && newItem.type == ANSWER) {
                val a = (oldItem.data as? Answer)?.countInfo
                val b = (newItem.data as? Answer)?.countInfo
                a == b
            } else if (oldItem.type == STYLE && newItem.type == STYLE) {
                // Equal hash codes count as unchanged content, and two null lists also match.
                val a = (oldItem.data as? QuestionStyle)?.list?.hashCode()
                val b = (newItem.data as? QuestionStyle)?.list?.hashCode()
                a == b
            } else {
                false
            }
        }

        override fun getChangePayload(oldItem: DataWrapper, newItem: DataWrapper): Any? {
            // Question and divider rows return null and are rebound in full.
            return if (oldItem.type == ANSWER && newItem.type == ANSWER) {
                newItem.data
            } else if (oldItem.type == STYLE && newItem.type == STYLE) {
                newItem.data
            } else {
                null
            }
        }
    }
}
