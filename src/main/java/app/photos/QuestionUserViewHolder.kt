/*
 * Shows the asker's avatar and profile block for a question and reports profile taps to a
 * UserListener, except for anonymous questions.
 */
package app.photos

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionDetailProfileViewListItemBinding
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionUserViewHolder(
    private val binding: QuestionDetailProfileViewListItemBinding,
    private val listener: UserListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored by bind and read by the click handler; it is null before the first bind.
     */
    private var question: Question? = null

    init {
        binding.profileLayout.setOnClickListener { onProfileClick(it) }
    }

    private fun onProfileClick(view: View) {
        // Only anonymous == 0 reaches the listener; any other value, or no bound question, just
        // records the tap.
        question?.takeIf { it.anonymous == 0 }?.let { listener.onProfileClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(question: Question?) {
        this.question = question

        // With a null question or null userInfo nothing is drawn, so the views keep the previous
        // bind's avatar and profile.
        question?.let { item ->
            // 用户信息
            item.userInfo?.let {
                // The background colour serves as both the placeholder and the error image, and is
                // white if absent.
                val color = it.avatarBackgroundColor?.color ?: Color.WHITE
                // Loads the first non-empty URL among small, middle and full avatar, or an empty
                // string if all three are null or empty.
                Glide.with(itemView).load(
                    it.avatarSmallUrl?.takeIf {url -> url.isNotEmpty() } ?:
                    it.avatarMiddleUrl?.takeIf { url ->  url.isNotEmpty() } ?:
                    it.avatar?.takeIf { url -> url.isNotEmpty() } ?: ""
                )
                    .apply(RequestOptions().placeholder(ColorDrawable(color)).error(
                        ColorDrawable(color)
                    ).centerCrop())
                    .into(binding.ivAvatar)
                bindProfile(itemView, binding.profileLayout, it, item.anonymous)
            }
        }
    }

    interface UserListener {
        fun onProfileClick(question: Question)
    }
    
    companion object Factory {
        /**
         * Inflates unattached, because RecyclerView adds the view to parent itself.
         */
        fun create(parent: ViewGroup, listener: UserListener): QuestionUserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionDetailProfileViewListItemBinding.inflate(inflater, parent, false)
            return QuestionUserViewHolder(binding, listener)
        }
    }

}
