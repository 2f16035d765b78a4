/*
 * Shows a user's exposed media as a short list of cards whose layout depends on the user's
 * exposeFeedType. setUserInfo stores the user, takes exposeImgs as the data list and refreshes the
 * adapter. getItemViewType turns the feed type into one view type, and onCreateViewHolder inflates
 * the matching layout into a MediaViewHolder. Each bind goes through bindItem to
 * MediaViewHolder.bindMedia, which sizes the views for that type and loads the cover with Glide,
 * with corner rounding chosen by the card's position. Call setPhotoEnabled before setUserInfo,
 * since only setUserInfo triggers a refresh.
 */
package app.attention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MediaInfoBean
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils

import ext.resToPx

import app.binding.ItemMatchMediaLayoutBinding
import app.binding.ItemUserGameLayoutBinding
import app.binding.MatchImageGridItemBinding
import app.binding.MatchImageItemBinding
import app.binding.MusicMediaBinding

import base.BaseViewHolder2

import app.image.ImageSizeType

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide

class MediaFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        /**
         * View type codes are only compared with each other, so they need only be distinct.
         */
        private const val TYPE_MEDIA = 400001
        private const val TYPE_GAME = 400002
        private const val TYPE_MUSIC = 400003
        private const val TYPE_PHOTO = 400004
        private const val TYPE_PHOTO_GRID = 400005
        private const val SHOW_PHOTO_COUNT = 3
    }
    /**
     * Stays null until setUserInfo is called; until then getItemViewType falls through to
     * TYPE_PHOTO and getItemCount counts the empty mediaList.
     */
    private var userInfo: UserInfo? = null
    private var mediaList = mutableListOf<MediaInfoBean>()
    private var photoEnabled = false

    override fun getItemCount(): Int {
        // A "photo" feed always reports three rows, whatever the size of mediaList; a row whose
        // getMedia returns null is bound empty by bindItem.
        return if ("photo" == (userInfo?.exposeFeedType?:"")){
            SHOW_PHOTO_COUNT
        }else{
            ListUtils.sizeOf(mediaList)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on the feed type, not on position, so every row in one adapter
        // uses the same layout. Null or unknown feed types fall back to TYPE_PHOTO, and movie,
        // book and tv all map to TYPE_MEDIA.
        return when (userInfo?.exposeFeedType) {
            "game" -> TYPE_GAME
            "music" -> TYPE_MUSIC
            "photo" -> {
                // With photoEnabled set, photo feeds use the grid layout, and bindMedia loads them
                // with plain center-crop options.
                if (photoEnabled) {
                    TYPE_PHOTO_GRID
                } else {
                    TYPE_PHOTO
                }
            }
            "movie" -> TYPE_MEDIA
            "book" -> TYPE_MEDIA
            "tv" -> TYPE_MEDIA
            else -> TYPE_PHOTO
        }
    }

    fun getMedia(pos: Int): MediaInfoBean? {
        // Positions past the end of mediaList are reached in photo feeds when fewer than three
        // images exist; they come back null here and are bound empty.
        val mediaInfo: MediaInfoBean? = ListUtils.getItemSafe(mediaList, pos) as MediaInfoBean?
        return mediaInfo
    }

    fun bindItem(holder: MediaViewHolder, position: Int) {
        val bean = getMedia(position)
        if (bean != null) {
            holder.bindMedia(bean, position, getItemViewType(position))
        } else {
            holder.bindMedia(null, position, getItemViewType(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns MediaViewHolder instances.
        bindItem(holder as MediaViewHolder, position)
    }
    class MediaViewHolder(
        itemView: View,
        private val scoreView: TextView,
        private val mediaImage: ImageView,
        private val shadowView: ImageView,
    ) :
        BaseViewHolder2(itemView) {
        /**
         * Every dimension is read once, when the holder is constructed, and then reused for each
         * bind.
         */
        private var radius = resToPx(R.dimen.radius_very_small)
        private var cardWidth = resToPx(R.dimen.feed_user_media_card_layout_width)
        private var spacing = resToPx(R.dimen.spacing_large)
        private var itemLayoutWidth = resToPx(R.dimen.game_shandow_width)
        private var mediaOffset = resToPx(R.dimen.media_space_offset)
        private var mediaStandardWith: Int = resToPx(R.dimen.feed_normal_big_game_standard_width)
        private val FRAGMENT_COUNT = 3
        private var contentMaxWidth = (cardWidth - resToPx(R.dimen.game_with_images_total_padding))
        /**
         * Scale factor for game covers. For example, a card width of 330 with 30 padding gives
         * 300; 300 / 3 = 100, and against a standard width of 200 the factor is 0.5.
         */
        private val computeRatio = (contentMaxWidth * 1.0f / FRAGMENT_COUNT) / mediaStandardWith

        /**
         * Width of one of three slots after spacing on both sides. For example, (330 - 2 * 15) / 3
         * = 100.
         */
        private val matchMediaSize: Float = ((cardWidth - 2 * spacing).toFloat() / FRAGMENT_COUNT)

        /**
         * Left and right rounding are for the first and last of the three slots; both center-crop
         * before rounding.
         */
        private val leftOption = RequestOptions().transform(
            CenterCrop(), RoundedCornersTransformation(
                radius, 0,
                RoundedCornersTransformation.CornerType.LEFT
            )
        )

        private val rightOption = RequestOptions().transform(
            CenterCrop(), RoundedCornersTransformation(
                radius, 0,
                RoundedCornersTransformation.CornerType.RIGHT
            )
        )
        private val allCorners = RequestOptions().transform(
            RoundedCornersTransformation(
                radius, 0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        private val defaultOption = RequestOptions().transform(CenterCrop())

        //确定图片的加载方式
        private fun MediaInfoBean?.getOptions(position: Int, options: RequestOptions): RequestOptions {
            // Game and music media are rounded on all corners wherever they sit. Other media are
            // rounded by slot: position 0 on the left, position 2 on the right, and position 1
            // keeps the passed options. Media-specific options are then layered on for any
            // non-null media.
            var option = options
            if (this != null && (MediaImageUtils.isGameType(this.mediaType) ||
                        MediaImageUtils.isMusicType(this.mediaType))) {
                option = allCorners
            } else {
                option = when {
                    position == 0 && position == FRAGMENT_COUNT - 1 -> allCorners
                    position == 0 -> leftOption
                    position == FRAGMENT_COUNT - 1 -> rightOption
                    else -> option
                }
            }
            if (this != null) {
                option = MediaImageUtils.applyMediaOptions(option, this)
            }
            return option
        }

        override fun clearImages() {
            clearImageViews(mediaImage, shadowView)
        }
        fun bindMedia(
            media: MediaInfoBean?, position: Int, viewType: Int,
        ) {
            // A recycled holder would otherwise keep the previous cover. INVISIBLE hides the score
            // but keeps its space in the layout.
            if (media == null){
                clearImages()
                scoreView.visibility = View.INVISIBLE
                return
            }
            // Options are computed before the switch so that the grid case can replace them.
            var options = media.getOptions(position, defaultOption)
            when (viewType) {
                TYPE_GAME -> {
                    scoreView.visibility = View.VISIBLE
                    scoreView.text = media.ratingScore
                    var width = ImageScaleUtils.computeScaledWidth(
                        ImageSizeType.BIG, "",
                        mediaImage, media.ratio, computeRatio, true
                    )
                    // Height keeps the cover's ratio. For example, width 200 with ratio 0.75 gives
                    // 266.
                    val height = (width / media.ratio).toInt()
                    ImageScaleUtils.setLayoutSize(shadowView, itemLayoutWidth, height, false)
                    // The shadow is drawn on every slot except the last (position 2).
                    if (position == FRAGMENT_COUNT - 1) {
                        shadowView.visibility = View.GONE
                    } else {
                        shadowView.visibility = View.VISIBLE
                    }
                }

                TYPE_PHOTO -> {
                    // Photo cards are square. For example, a slot of 100 minus an offset of 10
                    // gives 90 by 90.
                    val value = (matchMediaSize - mediaOffset).toInt()
                    ImageScaleUtils.setLayoutSize(mediaImage, value, value, false)
                    scoreView.visibility = View.INVISIBLE
                }

                TYPE_MEDIA -> {
                    val width = (matchMediaSize - mediaOffset).toInt()
                    // Poster proportions. For example, width 90 gives a height of 90 * 1.475 =
                    // 132.75, truncated to 132.
                    val height = (width * 1.475f).toInt()
                    ImageScaleUtils.setLayoutSize(mediaImage, width, height, false)
                    scoreView.visibility = View.VISIBLE
                    scoreView.text = media.ratingScore
                }

                TYPE_PHOTO_GRID -> {
                    scoreView.visibility = View.INVISIBLE
                    // Grid photos drop both the corner rounding and the media-specific options
                    // picked above.
                    options = defaultOption
                }

                TYPE_MUSIC -> {
                    scoreView.visibility = View.VISIBLE
                    scoreView.text = media.mediaInfo
                }

                else -> {
                }
            }
            // Every non-null media is loaded here, including view types with no branch in the
            // switch.
            Glide.with(mediaImage).load(media.mediaCover).apply(options).into(mediaImage)
        }
    }

    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        // A null exposeImgs becomes an empty list. The refresh then recomputes the row count and
        // view types from the new feed type.
        this.mediaList = userInfo.exposeImgs?: mutableListOf()
        notifyDataSetChanged()
    }

    fun setPhotoEnabled(photoEnabled: Boolean) {
        // No refresh is triggered here, so the new value only affects rows that are created or
        // bound later.
        this.photoEnabled = photoEnabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        // TYPE_MEDIA has no branch of its own and is built by the else branch. Each layout binding
        // supplies the same four views, so one holder class serves all types.
        return when (viewType) {
            TYPE_GAME -> {
                val binding = ItemUserGameLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediaViewHolder(binding.root, binding.tvScore, binding.ivImageMedia, binding.ivShadow)
            }
            TYPE_PHOTO -> {
                val binding = MatchImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediaViewHolder(binding.root, binding.tvScore, binding.ivImageMedia, binding.ivShadow)
            }
            TYPE_PHOTO_GRID -> {
                val binding = MatchImageGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediaViewHolder(binding.root, binding.tvScore, binding.ivImageMedia, binding.ivShadow)
            }
            TYPE_MUSIC->{
                val binding = MusicMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediaViewHolder(binding.root, binding.tvScore, binding.ivImageMedia, binding.ivShadow)
            }
            else -> {
                val binding = ItemMatchMediaLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MediaViewHolder(binding.root, binding.tvScore, binding.ivImageMedia, binding.ivShadow)
            }
        }
    }
}
