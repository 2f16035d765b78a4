/*
 * Renders the add-comment entry under an answer: the current user's avatar and the draft text kept
 * on the answer's commentInputBean. Each bind fetches the current user asynchronously and loads
 * the avatar into the view. It also reinstalls the click handler, which copies the visible text
 * back into the bean before passing the answer to onAnswerDetailClick.
 */
package app.answer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnswerAddCommentItemBinding
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerAdapter.AnswerDetailListener
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentInputViewHolder(
    val binding: AnswerAddCommentItemBinding,
    private val onClickListener: AnswerDetailListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var answer: AnswerDetailWrapper? = null

    fun bindAnswer(answer: AnswerDetailWrapper?) {
        this.answer = answer
        // The returned subscription is not kept. Errors go to the empty handler, so the avatar
        // view keeps whatever it showed before.
        ProfileRepository.getCurrentUserInfo(itemView.context)
            .subscribe({ userInfo ->
                Glide.with(itemView)
                    .load(StatusBarUtils.getAvatarSmallUrlOrFallback(userInfo))
                    .apply(MediaImageUtils.avatarOptions(userInfo))
                    .into(this.binding.ivUserAvatar)
            }, { })
        // Replacing the listener on each bind is harmless, because it reads this.answer at tap
        // time.
        itemView.setOnClickListener { view ->
            this.answer?.commentInputBean?.comment = this.binding.tvComment.text.toString()
            onClickListener?.onAnswerDetailClick(this.answer)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Restores the stored draft. A null bean or comment leaves the field empty.
        this.binding.tvComment.text = this.answer?.commentInputBean?.comment
    }

    companion object {
        fun create(parent: ViewGroup, onClickListener: AnswerDetailListener?): CommentInputViewHolder {
            return CommentInputViewHolder(
                AnswerAddCommentItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener
            )
        }
    }
}
