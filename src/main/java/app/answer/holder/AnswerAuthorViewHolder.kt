/*
 * Shows the author row of an answer in a RecyclerView list (avatar, name, gender icon and an
 * age/description line) and forwards taps on the row to the shared answer listener. bindAnswer
 * stores the answer and its user in fields, and the click handler set up in init reads those
 * fields at tap time, so a recycled holder always reports its latest binding. For anonymous
 * answers the extra info block is hidden and the user click callback is suppressed.
 */
package app.answer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.AnswerAuthorItemBinding
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerAdapter.AnswerDetailListener
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AnswerAuthorViewHolder(
    private val binding: AnswerAuthorItemBinding,
    private val onClickListener: AnswerDetailListener
) : RecyclerView.ViewHolder(binding.root) {

    private var user: UserInfo? = null
    private var answer: Answer? = null

    init {
        // The handler is registered once per holder. The analytics call below runs on every tap,
        // even when no user callback fires.
        itemView.setOnClickListener { view ->
            var user: UserInfo? = this.user
            // An anonymous answer clears the user, so no profile click is reported even though the
            // user object is present.
            user = if (answer != null && answer!!.isAnonymous()) null else user
            if (user != null) {
                onClickListener.onUserClick(layoutPosition, user)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bindAnswer(answer: Answer?) {
        user = answer?.userInfo
        this.answer = answer
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarMiddleUrlOrFallback(user))
            .apply(MediaImageUtils.avatarOptions(user))
            .into(binding.userAvatar)
        binding.userName.setText(user?.name)
        // Only gender 1 gets the male icon. Any other value, including a null user, gets the
        // female icon.
        binding.sex.setImageResource(
            if (user?.gender == 1) R.drawable.sex_m_small_copy else R.drawable.sex_f_small_copy
        )
        val userAge = user?.age
        val userInfo = java.lang.StringBuilder()
        // The text always starts with a separator, and a missing age prints "0". For example, age
        // 23 with desc "x" gives " · 23 · x", and no age with an empty desc gives " · 0".
        userInfo.append(" · ")
        userInfo.append(userAge ?: "0")
        val desc = user?.desc
        if (desc != null && desc.length > 0) {
            userInfo.append(" · ")
            userInfo.append(desc)
        }
        binding.userInfo.setText(userInfo.toString())
        // Visibility is set in both branches so a recycled row never keeps the previous answer's
        // state.
        if (answer != null && answer!!.isAnonymous()) {
            binding.extraInfoLayout.visibility = View.GONE
        } else {
            binding.extraInfoLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClickListener: AnswerDetailListener
        ): AnswerAuthorViewHolder {
            return AnswerAuthorViewHolder(
                AnswerAuthorItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener
            )
        }
    }
}
