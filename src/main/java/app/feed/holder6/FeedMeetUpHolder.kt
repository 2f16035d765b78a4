/*
 * Fills a meet-up feed row: the profile header, the like and comment bar, the activity title,
 * summary, time and address line, and a result stamp with a color scheme that fits it. `bind` does
 * a full bind and `update` does a partial refresh, and both go through `bindFeed` before they
 * store the feed in `lastFeed`. That order matters, because the partial path compares the previous
 * feed with the new one to decide whether the like state and the privacy icon need redrawing.
 * `applyStampTheme` runs last and picks colors from the meet-up's show status and the feed's text
 * background.
 */
package app.feed.holder6

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.MeetUpListItemBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder
import app.text2.ContextResourceUtils
import app.util.SpanBuilder
import app.util.TypefaceCache
import app.view.ImageViewUtils
import base.BaseViewHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MeetShowStatus
import cn.com.cybetix.soda.app.entity.MeetStatusEnum
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ext.ColorResolver
import org.jetbrains.anko.textColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.withAlpha

/**
 * The default binding is inflated against the parent without being attached, so the RecyclerView
 * can attach the row itself.
 */
class FeedMeetUpHolder internal constructor(
    parent: ViewGroup,
    private val listener: FeedItemListener?,
    private val binding: MeetUpListItemBinding = MeetUpListItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : BaseViewHolder(binding.root) {

    /**
     * Fills the included profile header and shares this row's listener.
     */
    private val profileHolder = ProfileHolder(binding.feedProfileItem, listener)
    /**
     * Holds the feed shown last and is null before the first bind; the click handlers read it when
     * a click happens, not when they are set up.
     */
    var lastFeed: Feed? = null
        private set

    init {
        // The lambda returns `lastFeed` at click time, so these handlers are set only once but
        // still act on the current item.
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { lastFeed }
        itemView.setOnClickListener { view ->
            listener?.onItemClick(layoutPosition, lastFeed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
    }

    /**
     * A full bind fills the profile and the time or tips first, then takes the non-payload path of
     * `bindFeed`.
     */
    override fun bind(feed: Feed, likeCount: Long, liked: Boolean) {
        profileHolder.bind(feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, likeCount, liked)
        bindFeed(feed, false)
        lastFeed = feed
    }

    /**
     * A null feed leaves the views unchanged but clears `lastFeed`, so the change checks in the
     * next update compare against null and never fire.
     */
    override fun update(feed: Feed?) {
        bindFeed(feed, true)
        lastFeed = feed
    }

    /**
     * When `payload` is true this is a partial refresh, and the like state and privacy icon are
     * redrawn only if they differ from `lastFeed`.
     */
    private fun bindFeed(feed: Feed?, payload: Boolean) {
        feed ?: return
        val show = feed.feedInfo?.show
        val activityInfo = show?.activityInfo

        if (payload) {
            FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
            // `lastFeed` still holds the previous feed here, because callers assign it only after
            // `bindFeed` returns.
            if (lastFeed?.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
                FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
            }
            if (lastFeed?.feedInfo?.scopeChanged(feed.feedInfo) == true) {
                FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
            }
        } else {
            FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        }

        binding.title.text = activityInfo?.title
        binding.tvSummary.text = activityInfo?.desc
        binding.tvMeetTime.text = activityInfo?.showActivityTime
        // A missing distance or place name becomes an empty string; the size is 1.4 times the
        // view's current text size, cut down to an int, so a 30 px paint gives 42 px.
        binding.tvMeetAddress.text = SpanBuilder().append(activityInfo?.distance ?: "").setTypeface(
            TypefaceCache.loadDefaultTypeface(
                itemView.context.applicationContext
            )
        ).setSize((1.4 * binding.tvMeetAddress.paint.textSize).toInt()).append(" ")
            .append(activityInfo?.position?.poiName ?: "").build()

        // A missing status falls back to 0 before `MeetStatusEnum` maps it.
        val showStatus = feed.feedInfo?.show?.activityInfo?.showStatus ?: 0
        val status = MeetStatusEnum.getShowStatus(showStatus)

        // Once the meet-up has a result, the stamp replaces the category
        val propStamp = status != MeetShowStatus.INIT
        // The stamp shows for every status except INIT, but the `when` below sets an image only
        // for SUCCESS and FAIL.
        binding.ivStamp.isVisible = propStamp
        binding.feedProfileItem.icCategory.isVisible = !propStamp
        binding.feedProfileItem.tvCategory.isVisible = !propStamp

        when (status) {
            MeetShowStatus.SUCCESS -> ImageViewUtils.setImageResource(binding.ivStamp, R.drawable.ic_meet_up_success_stamp)
            MeetShowStatus.FAIL -> ImageViewUtils.setImageResource(binding.ivStamp, R.drawable.ic_meet_up_failed_stamp)
            else -> {}
        }
        // This runs after the stamp's visibility is set, because the theme tints the stamp only
        // when it is visible.
        applyStampTheme(feed, status)
    }

    /**
     * Returns early, leaving all colors as they were, when the show or its `textBackground` is
     * missing.
     */
    private fun applyStampTheme(feed: Feed, status: MeetShowStatus) {
        val show = feed.feedInfo?.show ?: return
        val textBackground = show.textBackground ?: return
        val profileBinding = binding.feedProfileItem
        // `processStatus` resolves the color resource `v`; SUCCESS dims the body text to alpha 127
        // (0.5 × 255), while INIT keeps it at 255.
        val processStatus: (status: MeetShowStatus, color: Int) -> Unit = { s, v ->
            val isSucceed = s == MeetShowStatus.SUCCESS

            val alpha = if (isSucceed) 0.5 else 1.0
            val context = itemView.context
            val color = ContextResourceUtils.getColorCompat(context, v)

            val colorStateList = ColorStateList.valueOf(color)

            profileBinding.tvName.textColor = color
            profileBinding.tvAddress.textColor = color
            profileBinding.tvContent.textColor = color
            profileBinding.tvCategory.textColor = color

            profileBinding.icCategory.imageTintList = colorStateList
            profileBinding.reference1.imageTintList = colorStateList
            profileBinding.reference2.imageTintList = colorStateList
            profileBinding.reference3.backgroundTintList = colorStateList
            profileBinding.icGender.imageTintList = colorStateList

            if (binding.ivStamp.isVisible) {
                // For INIT the stamp is hidden, so this tint is applied only for SUCCESS.
                binding.ivStamp.imageTintList = colorStateList
            }


            val textColor = color.withAlpha((alpha * 255).toInt())

            binding.textBackground.imageResource = textBackground.textBackground
            binding.divider.backgroundColor = color
            binding.tvSummary.textColor = textColor
            binding.title.textColor = textColor
            binding.tvMeetTime.textColor = textColor
            binding.tvMeetAddress.textColor = textColor

            binding.addressIcon.imageTintList = ColorStateList.valueOf(textColor)
            binding.timeIcon.imageTintList = ColorStateList.valueOf(textColor)

            binding.ivTopShadow.isVisible = textBackground.styleId != 1
            binding.ivTopShadow.imageTintList = ColorStateList.valueOf(
                ColorResolver.resolve(this, textBackground.backgroundColor)
            )

        }
        // INIT and SUCCESS use the feed's own text and background colors; FAIL and every other
        // status use a fixed white scheme over `meet_fail_bg`.
        when (status) {
            MeetShowStatus.INIT, MeetShowStatus.SUCCESS -> processStatus(status, textBackground.textColor)
            else -> {
                // This branch always hides the top shadow.
                binding.ivTopShadow.isVisible = false

                val textColor = Color.WHITE
                // An alpha of 0x4c is 76 of 255, about 30% opacity, and it is used for the body
                // text and icons below.
                val textColor60 = Color.WHITE.withAlpha(0x4c)
                val textColor20 = Color.WHITE.withAlpha(0x33)
                // A color resource is given as the image resource of the text background.
                binding.textBackground.imageResource = R.color.meet_fail_bg
                binding.divider.backgroundColor = textColor
                binding.tvSummary.textColor = textColor60
                binding.title.textColor = textColor60
                binding.tvMeetTime.textColor = textColor60
                binding.tvMeetAddress.textColor = textColor60

                val colorStateList = ColorStateList.valueOf(textColor60)

                binding.addressIcon.imageTintList = ColorStateList.valueOf(textColor60)
                binding.timeIcon.imageTintList = ColorStateList.valueOf(textColor60)

                if (binding.ivStamp.isVisible) {
                    binding.ivStamp.imageTintList = colorStateList
                }

                val textColorTint = ColorStateList.valueOf(textColor)
                profileBinding.tvName.textColor = textColor
                profileBinding.tvAddress.textColor = textColor
                profileBinding.tvContent.textColor = textColor
                profileBinding.tvCategory.textColor = textColor

                profileBinding.icCategory.imageTintList = textColorTint
                profileBinding.reference1.imageTintList = textColorTint
                profileBinding.reference2.imageTintList = textColorTint
                profileBinding.reference3.backgroundTintList = textColorTint
                profileBinding.icGender.imageTintList = textColorTint
                // This overrides the 30% tint set just above, so a visible stamp ends up solid
                // white.
                if (binding.ivStamp.isVisible) {
                    binding.ivStamp.imageTintList = textColorTint
                }
            }
        }
    }
}
