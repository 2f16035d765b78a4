/*
 * The card holder for one recommended user: a profile header with avatar, background, name,
 * gender, age, city and active time, plus a media list whose layout depends on the user's exposed
 * feed type. The constructor creates the follow and info sub-holder on the same item view and sets
 * up the media adapter. It then lets subclasses choose the layout manager through
 * initLayoutManager and prepares four item decorations. bindUser removes all four decorations and
 * re-adds at most one that suits the feed type, so a recycled holder never piles them up. A tap on
 * a media item is forwarded as a click on the whole card.
 */
package app.attention

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder2
import app.binding.UserMediaCardBinding
import app.recycler.ClickTouchListener
import app.recycler.OnItemClickListener
import ext.ColorResolver
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.bumptech.glide.Glide
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

open class UserCardViewHolder(val binding: UserMediaCardBinding, reference: WeakReference<RouteNavigator.NavContext>?) :
        BaseViewHolder2(binding.root) {

    /**
     * Set by initLayoutManager. When it is a GridLayoutManager, bindUser leaves its orientation,
     * size and decorations as they are.
     */
    protected var layoutManager: LinearLayoutManager? = null

    private var placeholderColor = ColorResolver.toColor(this, R.color.photo_placeholder_default_background_color)
    var gameOffset = ColorResolver.toDimen(this, R.dimen.game_offset)
        private set
    private var mediaSpaceOffset = ColorResolver.toDimen(this, R.dimen.media_space_offset)
    private var cardWidth = ColorResolver.toDimen(this, R.dimen.feed_user_media_card_layout_width)
    private var spacing = ColorResolver.toDimen(this, R.dimen.spacing_large)
    private var totalPadding = ColorResolver.toDimen(this, R.dimen.game_with_images_total_padding)
    private var matchBookSpaceColor = ColorResolver.toColor(this, R.color.match_book_space_color)
    /**
     * The height of the game list: 45% of the card width after the total padding. For example, a
     * 300 px card with 40 px of padding gives 0.45 × 260 = 117 px.
     */
    private val itemRatio = (cardWidth - totalPadding) * 0.45f
    private val infoHolder: AttentionViewHolder
    private val mediaAdapter: MediaFeedAdapter
    private val spacingDecoration: RecyclerView.ItemDecoration
    private val blackDivider: DividerItemDecoration
    private val spaceDivider: DividerItemDecoration
    private val transparentDivider: DividerItemDecoration

    init {
        // Grid subclasses get a grid-style info holder and photo mode in the media adapter.
        val grid = this is GridUserCardViewHolder
        infoHolder = AttentionViewHolder(itemView, binding.submitLayout, binding.tvSubmit, grid, reference)
        mediaAdapter = MediaFeedAdapter()
        mediaAdapter.setPhotoEnabled(grid)
        binding.mediaList.adapter = mediaAdapter
        // A tap on any media item performs the card's own click, so it reaches the listener the
        // adapter sets on itemView.
        binding.mediaList.addOnItemTouchListener(ClickTouchListener(binding.mediaList, OnItemClickListener { feed, position -> itemView.performClick() }))
        // Called before the decorations below are assigned and before any subclass fields are
        // initialized, so an override can rely only on fields assigned above it.
        initLayoutManager()
        spacingDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Every item after the first overlaps its neighbour by the game offset
                if (position != 0) {
                    // For example, with a gameOffset of 8 the right edge of each item after the
                    // first moves 8 px inward, so neighbouring game covers overlap.
                    outRect.right = -gameOffset
                }
            }
        }

        // The three dividers differ only in colour: black for movie and tv, the match-book colour
        // for book, and transparent for photo.
        blackDivider = DividerItemDecoration(mediaSpaceOffset, Color.BLACK, false, 0)
        spaceDivider = DividerItemDecoration(mediaSpaceOffset, matchBookSpaceColor, false, 0)
        transparentDivider = DividerItemDecoration(mediaSpaceOffset, Color.TRANSPARENT, false, 0)
    }

    fun onRecycled() {
        // Passes the avatar and background views to clearImages and recycles the info holder.
        clearImages(binding.mediaUserBackground, binding.userHead)
        infoHolder.onRecycled()
    }

    fun bindUser(userList: FeedRecommendUser?, userInfo: UserInfo?, feedRecommendWord: String?) {
        var feedRecommendWord = feedRecommendWord
        // A null word is treated as empty. A null user ends the bind before anything changes, so
        // the card keeps its previous contents.
        if (feedRecommendWord == null) {
            feedRecommendWord = ""
        }

        if (userInfo == null) return

        infoHolder.bind(userList, null, userInfo)

        // Newlines become spaces, and leading and trailing characters up to the space character
        // are cut, so "Hi\nthere " becomes "Hi there".
        val text = feedRecommendWord.replace("\n", " ").trim { it <= ' ' }
        // All four decorations are removed first, so a recycled holder that switches feed types
        // ends up with only the one added below.
        binding.mediaList.removeItemDecoration(blackDivider)
        binding.mediaList.removeItemDecoration(spaceDivider)
        binding.mediaList.removeItemDecoration(spacingDecoration)
        binding.mediaList.removeItemDecoration(transparentDivider)
        var exposeFeedType = userInfo.exposeFeedType
        // An empty type falls back to photo.
        if (StringUtils.isEmpty(exposeFeedType)) {
            exposeFeedType = "photo"
        }
        // Photo and video show the recommendation text. Every other type hides it and sizes a
        // blank spacer instead: 11 for game, 14 otherwise. The spacer stays INVISIBLE, so it still
        // takes up space.
        if ("photo" == exposeFeedType || "video" == exposeFeedType) {
            binding.photoInfo.visibility = View.VISIBLE
            binding.photoInfo.text = text
            binding.spaceInfo.visibility = View.GONE
        } else {
            binding.photoInfo.visibility = View.GONE
            if ("game" == exposeFeedType) {
                ImageScaleUtils.setLayoutSize(binding.spaceInfo, 0, 11, true)
            } else {
                ImageScaleUtils.setLayoutSize(binding.spaceInfo, 0, 14, true)
            }
            binding.spaceInfo.visibility = View.INVISIBLE
        }
        // Music turns a linear manager vertical and adds side padding; every other type turns it
        // horizontal with no padding. Grid managers are left as they are.
        if ("music" == exposeFeedType) {
            binding.segmentLine.visibility = View.VISIBLE
            if (layoutManager !is GridLayoutManager && layoutManager != null) {
                layoutManager!!.orientation = LinearLayoutManager.VERTICAL
            }
            binding.mediaList.setPadding(spacing, 0, spacing, 0)
        } else {
            binding.segmentLine.visibility = View.GONE
            binding.mediaList.setPadding(0, 0, 0, 0)
            if (layoutManager !is GridLayoutManager && layoutManager != null) {
                layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
            }
        }

        // Sizing, reverse order and decorations apply only to non-grid managers; the grid subclass
        // keeps the setup it made in the constructor.
        if (layoutManager !is GridLayoutManager) {
            if ("game" == exposeFeedType) {
                // Game lists are itemRatio tall and laid out in reverse order; music lists fill
                // the width at height 105; all other types wrap their content.
                ImageScaleUtils.setLayoutSize(binding.mediaList, ViewGroup.LayoutParams.WRAP_CONTENT, itemRatio.toInt(), false)
                layoutManager?.reverseLayout = true
            } else if ("music" == exposeFeedType) {
                ImageScaleUtils.setLayoutSize(binding.mediaList, ViewGroup.LayoutParams.MATCH_PARENT, 105, true)
                layoutManager?.reverseLayout = false
            } else {
                ImageScaleUtils.setLayoutSize(binding.mediaList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                layoutManager?.reverseLayout = false

            }
            if (exposeFeedType != null) {
                // Video, music and unknown types get no decoration.
                when (exposeFeedType) {
                    "movie" -> {
                        binding.mediaList.addItemDecoration(blackDivider)
                    }
                    "tv" -> {
                        binding.mediaList.addItemDecoration(blackDivider)
                    }
                    "book" -> {
                        binding.mediaList.addItemDecoration(spaceDivider)
                    }
                    "game" -> {
                        binding.mediaList.addItemDecoration(spacingDecoration)
                    }
                    "music" -> {
                    }
                    "photo" -> {
                        binding.mediaList.addItemDecoration(transparentDivider)
                    }
                    else -> {
                    }
                }
            }
        }

        // Both images are loaded with options built from a colour stored on the user: the avatar
        // colour for the head, the profile colour for the background.
        Glide.with(itemView).load(StatusBarUtils.getAvatarMiddleUrlOrFallback(userInfo))
                .apply(MediaImageUtils.sdColorOptions(userInfo.avatarBackgroundColor))
                .into(binding.userHead)
        Glide.with(binding.mediaUserBackground)
                .load(userInfo.backgroundUrl)
                .apply(MediaImageUtils.sdColorOptions(userInfo.profileColor)).into(binding.mediaUserBackground)
        binding.userName.text = userInfo.name
        // A gender of 1 shows the male icon; any other value shows the female icon.
        binding.userGender.setImageResource(if (userInfo.gender == 1) R.drawable.sex_m_small_copy else R.drawable.sex_f_small_copy)
        binding.userAge.text = userInfo.age
        binding.userCity.text = userInfo.city
        // An empty active time hides both the icon and the text; otherwise the text is the time
        // followed by an activity suffix.
        if (StringUtils.isEmpty(userInfo.activeTime)) {
            binding.referenceImage2.visibility = View.GONE
            binding.timeText.visibility = View.GONE
        } else {
            binding.referenceImage2.visibility = View.VISIBLE
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = userInfo.activeTime + "活跃"
        }
        mediaAdapter.setUserInfo(userInfo)
    }

    /**
     * The default is a horizontal wrap-content linear manager, whose orientation bindUser may
     * change for each feed type.
     */
    protected open fun initLayoutManager() {
        layoutManager = WrapContentLinearLayoutManager(itemView.context,
            LinearLayoutManager.HORIZONTAL)
        binding.mediaList.layoutManager = layoutManager
    }

    companion object {
        /**
         * Inflates the plain card without attaching it; the RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup, reference: WeakReference<RouteNavigator.NavContext>?): UserCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = UserMediaCardBinding.inflate(inflater, parent, false)

            return UserCardViewHolder(binding, reference)
        }
    }

}
