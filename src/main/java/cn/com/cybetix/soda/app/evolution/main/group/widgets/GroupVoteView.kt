/*
 * Builds a vertical vote widget whose children are option rows followed by one bottom row, in one
 * of two modes. In edit mode, setEditMode seeds two input rows, and the bottom row's add button
 * appends more rows up to four. getVoteData then reads the typed texts back from every child
 * except the last. In display mode, setVoteData totals the option counts and keeps a copy of the
 * bean, and refreshOptions rebuilds one result row per option with a percentage bar. Both modes
 * rely on the bottom row being appended last, so the child counts below include it whenever it is
 * attached.
 */
package cn.com.cybetix.soda.app.evolution.main.group.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.VoteChoiceBean
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable

import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import app.events.EventHub
import app.widget.edit.EditTextHolder
import com.jakewharton.rxbinding2.view.RxView

/**
 * Mode and data live in fields shared by all the builder methods, and createOptionView and
 * updateBottomView read editMode at the moment they run, so the mode must be set before rows are
 * created.
 */
class GroupVoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var bottomView: View? = null
    private var addOptionView: TextView? = null
    private var removeVoteView: TextView? = null

    private var changeVoteListener : ((position: Int)->Unit)? = null                           //切换投票case
    private var removeDateListener : ((flag : Boolean)->Unit)? = null                                     //删除投票case
    private var editMode = true                                                             //本View模式，true=文本编辑模式  false=数据展示模式
    private var voteData: VoteChoiceBean? = VoteChoiceBean(-1, null, -1)                                             //data


    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * 添加底部View（编辑模式下为添加/删除按钮，展示模式下显示投票人数）
     */
    private fun updateBottomView() {
        // The bottom row is inflated once and reused; later calls only re-add the same instance.
        if (bottomView == null) {
            initBottomView()
        }
        if (editMode) {

            // This runs before the bottom row is appended, so childCount is the option count
            // alone; with the two seeded rows it is 2 and the add button stays visible.
            if (childCount > 4) {
                addOptionView?.isClickable = false
                addOptionView?.visibility = View.GONE
            } else {
                addOptionView?.visibility = View.VISIBLE
            }
            addOptionView?.setOnClickListener {
                // The bottom row is detached and re-added so the new option lands above it;
                // afterwards childCount includes it, so 4 options plus the bottom row (5) hides
                // the add button, capping options at four.
                removeView(bottomView)
                addView(createOptionView())
                addView(bottomView)
                if (childCount > 4) {
                    addOptionView?.isClickable = false
                    addOptionView?.visibility = View.GONE
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Every row, the bottom row included, is cleared before the listener is told the vote
            // was removed.
            removeVoteView?.setOnClickListener {
                removeAllViews()
                removeDateListener?.invoke(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            addOptionView?.isClickable = false
            addOptionView?.visibility = View.GONE
            // In display mode the remove label is reused to show the voter total, falling back to
            // 0 when no data is held.
            removeVoteView?.text = "${voteData?.all_choice ?: 0}人已投票"
        }
        // 把底部view加进去
        addView(bottomView)

    }

    private fun initBottomView() {
        // Inflated without attaching so it can be appended after the option rows.
        bottomView = LayoutInflater.from(context).inflate(R.layout.group_topic_create_vote_bottom, this, false)
        addOptionView = bottomView?.findViewById(R.id.vote_add_option)
        removeVoteView = bottomView?.findViewById(R.id.vote_remove_vote)

        //编辑模式底部View初始化，添加按钮也交给EditTextHolder处理
        addOptionView?.let { EventHub.post(EditTextHolder(it)) }
    }


    /**
     * 生成一个选项View：编辑模式下为选项输入框，展示模式下为投票结果
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createOptionView(position: Int? = null): View {
        return if (editMode) {
            //编辑模式生成的View，需要加上逻辑处理
            val  editView = LayoutInflater.from(context).inflate(R.layout.group_topic_create_vote_isedit, this, false)
            val voteNamed = editView.findViewById<EditText>(R.id.vote_nameed)
            val nums = editView.findViewById<TextView>(R.id.vote_nums)
            val voteItemRemove = editView.findViewById<ImageView>(R.id.vote_item_remove)

            voteItemRemove.visibility = View.GONE
            nums.visibility = View.GONE
            // Hints are numbered from the current child count; the add handler detaches the bottom
            // row first, so the third row created gets 选项3.
            voteNamed.hint = "选项${childCount+1}"

            voteItemRemove.setOnClickListener{ view ->
                //从child中删除自己
                removeView(editView)
                // After removal childCount includes the bottom row, so 3 options plus it (4) is
                // below 5 and the add button comes back.
                if (childCount < 5) {
                    addOptionView?.visibility = View.VISIBLE
                    addOptionView?.isClickable = true
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Returning false leaves every key event to the EditText's default handling.
            voteNamed.setOnKeyListener { v, keyCode, event  ->
                false
            }
            voteNamed.addTextChangedListener(VoteOptionTextWatcher(voteNamed))
            voteNamed.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                // 选项多于两个时才显示删除按钮
                if (hasFocus) {
                    // childCount includes the bottom row here, so the delete icon appears only
                    // with three or more options (3 + 1 > 3), keeping at least two rows.
                    if (childCount > 3) {
                        voteItemRemove.visibility = View.VISIBLE
                    }
                } else {
                    voteItemRemove.visibility = View.GONE
                }
            }
            voteNamed.setOnTouchListener { v, event  ->
                when(v.id){
                    R.id.vote_nameed ->{
                        // When the text is taller than the box, the parent is asked not to
                        // intercept so dragging scrolls the field's own content; the request is
                        // released on ACTION_UP.
                        if (!hasTextOverflow(voteNamed)) {
                            //输入框未展开 --  不用拦截
                        } else {
                            //输入框展开了 --  需要拦截
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            when (event.action) {
                                MotionEvent.ACTION_UP -> {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
                // Returning false lets the EditText still process the touch itself.
                false
            }
            EventHub.post(EditTextHolder(voteNamed))
            editView
        } else {
            //展示模式生成的View，需要加上点击事件等等
            val  editView = LayoutInflater.from(context).inflate(R.layout.group_topic_create_vote, this, false)

            var voteBg = editView.findViewById<RelativeLayout>(R.id.vote_bg)
            var voteAllBg = editView.findViewById<RelativeLayout>(R.id.vote_all_bg)
            var voteName = editView.findViewById<TextView>(R.id.vote_name)
            var nums = editView.findViewById<TextView>(R.id.vote_nums)

            nums.visibility = View.GONE
            // position defaults to 0 when absent, so a row built without an index shows the first
            // option.
            voteData?.options?.get(position ?: 0)?.desc?.let {
                voteName.text = it
            }
            // Share of votes as a fraction: 3 votes out of 12 gives 0.25, which is later formatted
            // as 25% and used to size the bar.
            var voteShare = (voteData?.options?.get(position ?: 0)?.count ?: 0).toFloat() / (voteData?.all_choice ?: 1)
            // A my_choice of -1 is treated as not yet voted: rows show no result, and a click
            // reports this option.
            if ((voteData?.my_choice ?: -1) == -1) {

                //点击响应
                val disposable = RxView.clicks(editView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    if (position != null) {
                        changeVoteListener?.invoke(position)
                    }
                }
                if (context is AppCompatActivity) {
                    AndroidDisposable(context as AppCompatActivity).add(disposable)
                }
            } else {

                nums.text = DecimalFormat("0%").format(voteShare)

                voteBg.visibility = View.GONE
                nums.visibility = View.VISIBLE
                if (voteData?.my_choice == position) {
                    voteBg.setBackgroundResource(R.drawable.group_votebg_my_select_round)
                } else {
                    voteBg.setBackgroundResource(R.drawable.group_votebg_select_round)
                }

                // After voting, clicks still report the position, but without throttling.
                editView.setOnClickListener {
                    if (position != null) {
                        changeVoteListener?.invoke(position)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                if ((voteData?.options?.get(position ?: 0)?.count ?: 0) != 0) {
                    // The bar width depends on the container's measured width, so it is set in a
                    // posted runnable once layout has run: a 400 px container with share 0.25 gets
                    // a 100 px bar, slid in from the left.
                    voteAllBg.post {
                        val voteBgParams = voteBg.layoutParams
                        voteBgParams.width = (voteAllBg.width * voteShare).toInt()
                        voteBg.layoutParams = voteBgParams
                        voteBg.animation = AnimationUtils.makeInAnimation(context, true)
                        voteBg.visibility = View.VISIBLE
                    }
                } else {
                    voteBg.visibility = View.GONE
                }
            }
            editView
        }

    }

    /**
     * Nested rather than inner, so it holds only the EditText it trims and no reference to the
     * outer view.
     */
    class VoteOptionTextWatcher(private val optionEditText: EditText): TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val editLength = editable?.length ?: 0
            // Text longer than 15 characters is cut back to the first 15, the caret is moved to
            // the end and a toast is shown; pasting 20 characters keeps the first 15. The setText
            // call runs this method again, but the length is then 15, so it stops there.
            if (editLength > 15) {
                optionEditText.setText(editable?.delete(15, editLength))
                optionEditText.setSelection(15)
                ToastUtils.showShort("选项最多输入15个字")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Compares the laid-out text height with the area inside the compound paddings; result is how
     * far the text exceeds that area.
     */
    private fun hasTextOverflow(target: EditText): Boolean {
        val scale = target.scrollY
        val padding = target.height - target.compoundPaddingTop - target.compoundPaddingBottom
        val textHeight = target.layout.height
        // Text 300 px tall in a 200 px inner area gives result 100; with scrollY 0 the second test
        // (0 >= 99) fails, so the method reports overflow.
        val result = textHeight - padding
        // A result of 0 or less means the text layout height is within the inner height, so the text fits.
        return !(result <= 0 || (scale <= 0 && scale >= result - 1))
    }

    /**
     * 刷新选项
     */
    private fun refreshOptions() {
        // Rebuilds from scratch: one result row for each option index from 0 to size-1, then the
        // bottom row; with null options only the bottom row remains.
        this.removeAllViews()
        voteData?.options?.size?.also {
            var i = 0
            while (i <= it - 1) {
                addView(createOptionView(i++))
            }
        }

        updateBottomView()
    }

    /**
     * 获取新建的选项字符串集合
     */
    fun getVoteData(): ArrayList<String>{
        var data = arrayListOf<String>()
        // The last child is the bottom row, so indices 0 to childCount-2 cover the option rows: 3
        // options plus the bottom row give childCount 4 and indices 0 to 2, each read through its
        // vote_nameed EditText.
        var count = childCount - 2
        var i = 0
        while (i <= count) {
            var dead = getChildAt(i).findViewById<EditText>(R.id.vote_nameed).text.toString()
            // Blank options are skipped, so the list can be shorter than the number of rows.
            if (dead.length > 0) {
                data.add(dead)
            }
            i++
        }

        return data
    }

    /**
     * set选项点击的回调，切换Position
     */
    fun setChangeVoteListener(changeVoteListener: ((position: Int)->Unit)){
        this.changeVoteListener = changeVoteListener
    }

    /**
     * set删除投票函数
     */
    fun setRemoveDateListener(removeDateListener: ((position: Boolean)->Unit)){
        this.removeDateListener = removeDateListener
    }
    /**
     * 设置投票数据，切换到数据展示模式
     */
    fun setVoteData(voteData: VoteChoiceBean) {
        // Display mode is set first so that the rows refreshOptions builds are result rows.
        editMode = false
        // The total is recomputed on the passed bean itself as the sum of the option counts,
        // overwriting whatever all_choice it carried.
        voteData.all_choice = 0
        voteData.options?.forEach { it1 -> voteData.all_choice +=  it1.count }
        // The view is only redrawn when the total or the user's choice changes. The initial
        // all_choice of -1 makes the first call always refresh.
        if (this.voteData?.all_choice != voteData.all_choice || this.voteData?.my_choice != voteData.my_choice) {
            // Fields are copied into the held bean rather than replacing the bean.
            this.voteData?.all_choice = voteData.all_choice
            this.voteData?.my_choice = voteData.my_choice
            this.voteData?.options = voteData.options
            refreshOptions()
        }
    }

    /**
     * 设置模式 -- 是否开启投票编辑/是否可点击删除、编辑
     */
    fun setEditMode(open: Boolean, editMode: Boolean){
        // The flag is stored even when open is false, so it affects rows built later.
        this.editMode = editMode
        if (open) {
            // 如果编辑模式，添加默认两个编辑框
            if (childCount == 0 && editMode) {
                this.addView(createOptionView())
                this.addView(createOptionView())
                updateBottomView()
            }
        } else {
            removeAllViews()
        }

    }
}
