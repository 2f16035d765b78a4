/*
 * Renders one question row with an avatar, a profile area, a title and an answer button, and
 * forwards taps to an ActionListener. bind stores the question and fills every view.
 * updateAnswerState stores it and refreshes only the button, so the button can change without
 * reloading the avatar. Each click handler reads the stored question, so a tap before any bind, or
 * after binding null, reaches no listener but is still reported to SensorsDataAutoTrackHelper.
 */
package app.photos

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionChildItemBinding
import app.widget.applyButtonTint
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionActionViewHolder(
    private val binding: QuestionChildItemBinding,
    private val listener: ActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last question passed to bind or updateAnswerState; it is null until then and is read by
     * every click handler.
     */
    private var question: Question? = null

    init {
        binding.profileLayout.setOnClickListener { onProfileClick(it) }
        binding.btnOk.setOnClickListener { onOkClick(it) }
        // A tap on the row ends in listener.onAnswerClick, while a tap on btnOk ends in
        // listener.onItemClick.
        itemView.setOnClickListener { onItemClick(it) }
    }

    /**
     * Each branch sets the enabled state and the text, so a holder reused for another question
     * overwrites both.
     */
    private fun bindButton(answered: Boolean) {
        // 回答状态
        if (answered) {
            binding.btnOk.isEnabled = false
            binding.btnOk.text = "\u5df2\u56de\u7b54"
            // The answered state greys btnOk with a tint, which the unanswered branch clears, so a
            // recycled holder does not keep it.
            applyButtonTint(binding.btnOk, Color.parseColor("#B0B0B0"))
        } else {
            binding.btnOk.isEnabled = true
            binding.btnOk.text = "\u5199\u56de\u7b54"
            ViewCompat.setBackgroundTintList(binding.btnOk, null)
            binding.btnOk.setTextColor(
                ContextCompat.getColor(
                    binding.btnOk.context,
                    R.color.soda_blue_day_night
                )
            )
        }
    }

    private fun onProfileClick(view: View) {
        // A question with anonymous other than 0 never reaches listener.onProfileClick, but the
        // tap is still tracked.
        question?.takeIf { it.anonymous == 0 }?.let { listener.onProfileClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onOkClick(view: View) {
        question?.let { listener.onItemClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onItemClick(view: View) {
        question?.let { listener.onAnswerClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(question: Question?) {
        this.question = question

        question?.let { item ->
            // 用户信息
            item.userInfo?.let {
                // The avatar background colour is used as both the placeholder and the error
                // drawable, and falls back to white when the user has none.
                val color = it.avatarBackgroundColor?.color ?: Color.WHITE
                // Loads the first non-empty URL among small, middle and full avatar; if all three
                // are null or empty, Glide is given an empty string.
                Glide.with(itemView).load(
                    it.avatarSmallUrl?.takeIf { url -> url.isNotEmpty() } ?:
                    it.avatarMiddleUrl?.takeIf { url ->  url.isNotEmpty() } ?:
                    it.avatar?.takeIf { url ->  url.isNotEmpty() } ?: ""
                )
                    .apply(RequestOptions().placeholder(ColorDrawable(color)).error(
                        ColorDrawable(color)
                    ).centerCrop())
                    .into(binding.avatar)
                bindProfile(itemView, binding.profileLayout, it, item.anonymous)
            }
        }
        // The title and the button are set even for a null question, which clears the title left
        // by this holder's previous bind.
        binding.tvTitle.text = question?.title
        // A null question counts as unanswered, so the button stays enabled.
        bindButton(question?.isAnswered ?: false)
    }

    /**
     * Refreshes only the button state; the avatar, profile and title keep what the last bind drew.
     */
    fun updateAnswerState(question: Question?) {
        this.question = question
        bindButton(question?.isAnswered ?: false)
    }

    /**
     * Callbacks receive the stored non-null question; QuestionStyleViewHolder.StyleListener
     * extends this interface.
     */
    interface ActionListener {
        fun onItemClick(question: Question)
        fun onProfileClick(question: Question)
        fun onAnswerClick(question: Question)
    }

    companion object Factory {
        /**
         * Inflates without attaching to parent, because RecyclerView attaches holder views itself.
         */
        fun create(parent: ViewGroup, listener: ActionListener): QuestionActionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionChildItemBinding.inflate(inflater, parent, false)
            return QuestionActionViewHolder(binding, listener)
        }
    }
}
