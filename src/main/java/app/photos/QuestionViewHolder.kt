/*
 * Renders one question row and forwards its taps to a QuestionActionListener, reading the bound
 * question at tap time. bind sets the avatar, profile area, title and the answer button, while
 * updateQuestion swaps only the stored question and refreshes the button. Both paths end in
 * setAnsweredState, which gives the button one of two complete states. The class and bind are open
 * and getBinding exposes the views, so subclasses can add to the row.
 */
package app.photos

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionListItemBinding
import app.widget.applyButtonTint
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.RequestOptions

/**
 * 问题列表项 ViewHolder
 * 负责问题项的视图绑定和事件处理
 */
open class QuestionViewHolder(
    private val binding: QuestionListItemBinding,
    private val listener: QuestionActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read by each click handler when tapped; it is null before the first bind or after binding
     * null, which silences every callback.
     */
    private var question: Question? = null

    /**
     * Handlers are attached once per holder, and each reports the tap to the tracker whether or
     * not the listener was called.
     */
    init {
        // 设置点击监听器
        binding.profileLayout.setOnClickListener { view ->
            if (question?.anonymous == 0) {
                // Profile taps reach the listener only when anonymous is 0.
                question?.let { listener.onProfileClick(it) }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The handler stays attached while the button is disabled, but a disabled view does not
        // handle taps, so taps on an answered question's button do not reach onOkClick.
        binding.btnOk.setOnClickListener { view ->
            question?.let { listener.onOkClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // okButton2 reports a share to the listener.
        binding.okButton2.setOnClickListener { view ->
            question?.let { listener.onShareClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 设置整个项的点击事件
        itemView.setOnClickListener { view ->
            question?.let { listener.onItemClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 绑定数据到ViewHolder
     */
    open fun bind(question: Question?) {
        // Stored before the null check; title and button are still reset for null, giving an empty
        // title and the unanswered state, while avatar and profile change only when userInfo
        // exists.
        this.question = question

        question?.let { q ->
            // 绑定用户信息
            q.userInfo?.let { userInfo ->
                Glide.with(itemView)
                    .load(userInfo.avatarSmallUrl?.takeIf { it.isNotEmpty() } ?: userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() } ?: userInfo.avatar.orEmpty())
                    .apply(RequestOptions()
                        .placeholder(ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE))
                        .error(ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE))
                        .dontAnimate())
                    .into(binding.avatar)

                // 绑定资料区域
                bindProfile(itemView, binding.profileLayout, userInfo, q.anonymous)
            }
        }

        // 绑定其他信息
        binding.title.text = question?.title
        // A null isAnswered counts as unanswered.
        setAnsweredState(question?.isAnswered ?: false)
    }

    /**
     * 获取ViewHolder的绑定对象
     */
    fun getBinding(): QuestionListItemBinding {
        return binding
    }

    /**
     * 局部刷新更新内部引用基于最新对象
     */
    fun updateQuestion(updated: Question?) {
        // Leaves avatar, profile and title untouched and refreshes only the stored reference and
        // the button state.
        this.question = updated
        setAnsweredState(updated?.isAnswered ?: false)
    }

    private fun setAnsweredState(answered: Boolean) {
        // Both branches set the text, the enabled state and the tint, because a recycled holder
        // may still carry the other state from an earlier bind.
        if (answered) {
            binding.btnOk.text = "已回答"
            binding.btnOk.isEnabled = false
            applyButtonTint(binding.btnOk, Color.parseColor("#B0B0B0"))
        } else {
            binding.btnOk.text = "写回答"
            binding.btnOk.isEnabled = true
            // Clearing the tint list with null drops the tint set by the answered branch, and the
            // text color is set back to soda_blue_day_night.
            ViewCompat.setBackgroundTintList(binding.btnOk, null)
            binding.btnOk.setTextColor(ContextCompat.getColor(binding.btnOk.context, R.color.soda_blue_day_night))
        }
    }

    companion object {
        /**
         * 创建QuestionViewHolder的工厂方法
         */
        fun create(parent: ViewGroup, listener: QuestionActionListener): QuestionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated without attaching, since RecyclerView attaches the row itself.
            val binding = QuestionListItemBinding.inflate(inflater, parent, false)
            return QuestionViewHolder(binding, listener)
        }
    }

    /**
     * 问题列表项交互监听接口
     */
    interface QuestionActionListener {
        /**
         * 点击“写回答”按钮
         */
        fun onOkClick(question: Question)

        /**
         * 点击用户头像区域
         */
        fun onProfileClick(question: Question)

        /**
         * 点击分享按钮
         */
        fun onShareClick(question: Question)

        /**
         * 点击整个列表项
         */
        fun onItemClick(question: Question)
    }
}
