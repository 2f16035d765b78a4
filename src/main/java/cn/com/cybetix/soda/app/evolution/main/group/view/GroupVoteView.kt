/*
 * Builds a vertical stack of vote option rows followed by one header row that holds the add and
 * remove actions. In editable mode it seeds two text inputs, lets the user add rows from the
 * header, trims each entry to 15 characters, and getVoteData reads the entries back. In read-only
 * mode each row shows an option's description and, once my_choice is set, its percentage and an
 * animated bar, reporting taps through changeVoteCallback. canVote, set by setVisibleAndVotable,
 * decides which row type createOptionView builds and how updateChildren wires the header. The
 * header is kept as the last child by removing it and adding it back around each inserted row.
 */
package cn.com.cybetix.soda.app.evolution.main.group.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.VoteChoiceBean

import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.events.EventHub
import app.layout.VoteActionsLayout
import app.layout.VoteInputRow
import app.layout.VoteItemUi
import app.widget.edit.EditTextHolder

import java.text.DecimalFormat

class GroupVoteView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
    private var addButton: TextView? = null
    private var headerView: View? = null
    private var countText: TextView? = null
    /**
     * Read-only rows read options, all_choice and my_choice from this bean and fall back to 0, 1
     * or -1 where a value is null.
     */
    private var voteChoice: VoteChoiceBean? = VoteChoiceBean(-1, null, -1)
    private var canVote = true

    /**
     * Invoked with true when the count text is tapped in editable mode, after every row has been
     * cleared.
     */
    private var removeDateCallback: ((isNeedDeleteText: Boolean) -> Unit)? = null
    /**
     * Receives the tapped option's index from read-only rows, whether or not a vote has already
     * been cast.
     */
    private var changeVoteCallback: ((index: Int) -> Unit)? = null

    fun setChangeVoteListener(changeVoteListener: (index: Int) -> Unit) {
        changeVoteCallback = changeVoteListener
    }

    fun setRemoveDateListener(removeDateListener: (isNeedDeleteText: Boolean) -> Unit) {
        removeDateCallback = removeDateListener
    }

    /**
     * Rows are seeded only when the view is empty and votable, so repeated calls do not duplicate
     * them. Hiding clears every row, so the next show seeds two fresh inputs.
     */
    fun setVisibleAndVotable(visible: Boolean, canVote: Boolean) {
        this.canVote = canVote
        if (visible) {
            this.visibility = View.VISIBLE
            if (childCount == 0 && canVote) {
                addView(createOptionView())
                addView(createOptionView())
                updateChildren()
            }
        } else {
            removeAllViews()
            this.visibility = View.GONE
        }
    }

    /**
     * The header is created lazily and appended after the existing rows, because getVoteData
     * treats the last child as the header.
     */
    private fun updateChildren() {
        if (headerView == null) {
            initViews()
        }
        if (canVote) {
            // childCount includes the header once it is attached. When the first two rows are
            // seeded the count is 2, so the add button stays visible.
            if (childCount > 4) {
                addButton?.isClickable = false
                addButton?.visibility = View.GONE
            } else {
                addButton?.visibility = View.VISIBLE
            }
            // The header is pulled out, a row is added and the header is put back. Starting from 2
            // rows plus the header, the first tap gives 4 children, so the button stays. The
            // second tap gives 5 children, more than 4, so the button is hidden with 4 option
            // rows.
            addButton?.setOnClickListener {
                this.removeView(headerView)
                this.addView(createOptionView())
                addView(headerView)

                if (childCount > 4) {
                    addButton?.isClickable = false
                    addButton?.visibility = View.GONE
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // In editable mode the count text removes the whole vote: every child, including the
            // header, is dropped and the view is hidden.
            countText?.setOnClickListener {
                this.removeAllViews()
                visibility = View.GONE
                removeDateCallback?.invoke(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            addButton?.isClickable = false
            addButton?.visibility = View.GONE
            // Read-only mode shows the total voter count, or 0 when there is no bean or all_choice
            // is null.
            countText?.text = "${voteChoice?.all_choice ?: 0}人已投票"

        }
        this.addView(headerView)
    }

    private fun initViews() {
        val vote = VoteActionsLayout()
        headerView = vote.rootView()
        // These casts assume the header's add and remove views are TextViews; a different view
        // type would throw here.
        addButton = vote.addVoteView as TextView?
        countText = vote.removeVoteView as TextView?

        addButton?.let { EventHub.post(EditTextHolder(it)) }
    }

    @SuppressLint("SetTextI18n")
    private fun createOptionView(index: Int? = null): View? {
        return if (canVote) {
            VoteInputRow().apply {
                val remove = deleteIconView as ImageView
                // The delete icon stays hidden until the field gains focus; see the focus listener
                // below.
                remove.visibility = View.GONE
                nameEditText.hint = "选项${childCount + 1}"

                // After a row is removed, dropping below 5 children brings the add button back,
                // which matches the limit used in the add listener.
                remove.setOnClickListener {
                    this@GroupVoteView.removeView(rootView)
                    if (this@GroupVoteView.childCount < 5) {
                        addButton?.visibility = View.VISIBLE
                        addButton?.isClickable = true
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // Returning false leaves every key event unhandled, so the EditText processes it
                // normally.
                nameEditText.setOnKeyListener { _, _, _ ->
                    return@setOnKeyListener false
                }

                nameEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Over-long input is cut back to 15 characters. For example, pasting 18
                    // characters deletes positions 15 to 18. setText fires this watcher again, but
                    // the length is then 15, so it does not loop. The cursor goes to the end.
                    override fun afterTextChanged(s: Editable?) {
                        val len = s?.length ?: 0
                        if (len > 15) {
                            val newStr = s?.delete(15, len)
                            nameEditText.setText(newStr)
                            nameEditText.setSelection(15)
                            ToastUtils.showShort("选项最多输入15个字")
                        }
                    }
                })

                // The delete icon appears only while the field has focus and childCount is above
                // 3. Losing focus hides it again.
                nameEditText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        if (childCount > 3) {
                            remove.visibility = View.VISIBLE
                        }
                    } else remove.visibility = View.GONE
                }

                // While the field itself can scroll, the parent is asked not to intercept touches
                // until the finger lifts. Returning false still lets the EditText handle the
                // touch.
                nameEditText.setOnTouchListener { v, event ->
                    if (v.id == R.id.vote_nameed && nameEditText.isTextScrollable()) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    return@setOnTouchListener false
                }
                EventHub.post(EditTextHolder(nameEditText))

            }.rootView()
        } else {
            val itemUi = VoteItemUi(context)
            val badgeBg = itemUi.badgeView as RelativeLayout
            val contentBg = itemUi.barView as RelativeLayout
            val name = itemUi.countView as TextView
            val percent = itemUi.percentView as TextView
            percent.visibility = View.GONE
            // A null index falls back to the first option.
            val i = index ?: 0
            voteChoice?.options?.get(i)?.desc?.let { name.text = it }
            val thisCount = voteChoice?.options?.get(i)?.count ?: 0
            // percentage is this option's count over all_choice. For example, 3 votes out of 12
            // gives 0.25, which DecimalFormat shows as 25%.
            val percentage = thisCount / (voteChoice?.all_choice ?: 1).toFloat()
            // When my_choice is -1 or missing, no results are shown and a tap goes to
            // onMyChoiceClick.
            if ((voteChoice?.my_choice ?: -1) == -1) {
                itemUi.rootView?.setOnClickListener {
                    onMyChoiceClick(index, this, it)
                }
            } else {
                val myVote = DecimalFormat("0%").format(percentage)
                percent.text = myVote
                badgeBg.visibility = View.GONE
                percent.visibility = View.VISIBLE
                if (voteChoice?.my_choice == index) {
                    badgeBg.setBackgroundResource(R.drawable.group_votebg_my_select_round)
                } else {
                    badgeBg.setBackgroundResource(R.drawable.group_votebg_select_round)
                }
                itemUi.rootView?.setOnClickListener {
                    onChoiceClick(index, this, it)
                }
                // The bar is drawn only for non-zero counts. It is posted so that contentBg has a
                // measured width first.
                if (thisCount != 0) {
                    contentBg.post { animateBarWidth(badgeBg, contentBg, percentage, this) }
                } else badgeBg.visibility = View.GONE
            }
            itemUi.rootView
        }
    }

    /**
     * 点击投票
     * @param index
     */
    private fun onMyChoiceClick(index: Int?, it: GroupVoteView, view: View) {
        // A null index invokes nothing, but the click is still reported to the auto-track helper.
        index?.let { choice ->
            it.changeVoteCallback?.invoke(choice)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 点击修改
     * @param index
     */
    private fun onChoiceClick(index: Int?, it: GroupVoteView, view: View) {
        index?.let { choice ->
            it.changeVoteCallback?.invoke(choice)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 动画渲染投票比率
     * @param percentage
     */
    private fun animateBarWidth(
        barBg: RelativeLayout,
        contentBg: RelativeLayout,
        percentage: Float,
        it: GroupVoteView
    ) {
        // The bar width is the content width scaled by percentage. For example, 400 px × 0.25
        // gives 100 px.
        val params = barBg.layoutParams
        params.width = (contentBg.width * percentage).toInt()
        barBg.layoutParams = params
        // A slide-in animation is attached before the bar becomes visible.
        barBg.animation = AnimationUtils.makeInAnimation(context, true)
        barBg.visibility = View.VISIBLE
    }

    /**
     * Returns the non-empty option texts in row order. Each child except the last must contain a
     * vote_nameed EditText.
     */
    fun getVoteData(): ArrayList<String> {
        val list = ArrayList<String>()
        // the last child is the header with the add / remove actions
        for (i in 0..childCount - 2) {
            val name = getChildAt(i).findViewById<EditText>(R.id.vote_nameed).text.toString()
            if (name.isNotEmpty()) {
                list.add(name)
            }
        }
        return list
    }

    /**
     * Compares the full text height plus compound padding with the view height. For example,
     * content of 300 against a view of 200 gives a delta of 100, and scrollY 0 is below 99, so it
     * returns true. Content of 150 gives a delta of -50, and 0 is not below -51, so it returns
     * false.
     */
    private fun EditText.isTextScrollable(): Boolean {
        val originScrollY = scrollY
        val totalHeight = this.layout.height + compoundPaddingTop + compoundPaddingBottom
        val scrollDelta = totalHeight - this.height
        if (scrollDelta == 0) {
            return false  //如果是View要这里要 减去padding
        }
        if (originScrollY > 0 || originScrollY < scrollDelta - 1) {
            return true
        }
        return false
    }

    init {
        // Vertical orientation stacks the option rows and header top to bottom.
        orientation = VERTICAL
    }
}
