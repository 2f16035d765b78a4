/*
 * Shows a publish prompt card. bind fills the title and subtitle from the bean and loads the
 * current user's avatar asynchronously. Taps on the tag view pass the holder's layout position and
 * the last bound bean to the optional listener.
 */
package app.feed.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendStyle10ItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GuidePublishViewHolder(
    private val binding: FeedRecommendStyle10ItemBinding,
    listener: OnItemClickListener<Any?>?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last bean passed to bind, possibly null; the tag click hands it to the listener as it is.
     */
    private var guidePublish: GuidePublishBean? = null

    init {
        binding.tvTag.setOnClickListener {
            listener?.onItemClick(layoutPosition, guidePublish)
        }
    }

    fun bind(guidePublish: GuidePublishBean?) {
        this.guidePublish = guidePublish
        binding.tvName.text = guidePublish?.title
        binding.tvDesc.text = guidePublish?.subtitle
        val ctx = itemView.context
        // The avatar arrives through a subscription; the empty error handler ignores failures and
        // leaves the avatar view unchanged.
        ProfileRepository.getCurrentUserInfo(ctx)
            .subscribe({ info ->
                Glide.with(binding.ivAvatar)
                    .load(info.avatarMiddleUrl.takeIf {
                        // Loads the first non-empty of the medium, plain and small avatar URLs; if
                        // all are null or empty, an empty string is loaded.
                        it?.isNotEmpty() ?: false
                    } ?: info.avatar.takeIf {
                        it?.isNotEmpty() ?: false
                    } ?: info.avatarSmallUrl.takeIf {
                        it?.isNotEmpty() ?: false
                    } ?: "")
                    .apply(
                        RequestOptions().run {
                            // Placeholder and error both show the user's avatar background colour,
                            // or white when none is set.
                            val colorInt = info.avatarBackgroundColor?.color ?: Color.WHITE
                            placeholder(ColorDrawable(colorInt))
                            error(ColorDrawable(colorInt))
                            dontAnimate()
                        }
                    )
                    .into(binding.ivAvatar)
            }, {})

    }


    companion object Factory {

        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): GuidePublishViewHolder = GuidePublishViewHolder(
            FeedRecommendStyle10ItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            listener,
        )
    }
}
