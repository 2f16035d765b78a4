/*
 * Lays out one to six photos in a fixed set of six image views and passes taps on them to a
 * listener with the photo's list index and path. bindPhotos stores the list, sets visibility,
 * percent widths and per-corner rounding by list size, then hands each photo to loadPhoto, which
 * draws it through Glide over a rounded solid-colour placeholder. The click listeners set in init
 * read the stored list at tap time, so they follow whatever bindPhotos last received. With four
 * photos the list indexes skip the third view; the click handlers, bindPhotos and imageViewId all
 * apply the same skip, and a change to one needs the same change in the others.
 */
package app.photos

import com.bumptech.glide.load.MultiTransformation

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import app.binding.PhotoGridBinding2

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.utils.Utils

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import density.DensityUtils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 照片网格，按数量排列1到6张图片
 */
class PhotoGridHolder(
    private val binding: PhotoGridBinding2,
    private val listener: PhotoClickListener
) {
    
    /**
     * The index is the position in the bound list, not the view's slot, and path is null when that
     * position has no photo.
     */
    interface PhotoClickListener {
        fun onPhotoClick(view: View, index: Int, path: String?)
    }
    
    /**
     * color is optional; when it is null, loadPhoto falls back to a default placeholder colour
     * resource.
     */
    class PhotoItem(
        val path: String,
        val color: SDColor?
    )
    
    /**
     * Set by bindPhotos before any layout work, including when the list is null or empty, so later
     * taps always see the most recent list.
     */
    private var photos: List<PhotoItem>? = null
    
    /**
     * Each handler sets the view's transitionName just before calling the listener, so the view
     * already carries a name matching its list index when the listener receives it.
     */
    init {
        binding.photo1.setOnClickListener { 
            binding.photo1.transitionName = "images0"
            listener.onPhotoClick(binding.photo1, 0, photos?.getOrNull(0)?.path)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.photo2.setOnClickListener {
            binding.photo2.transitionName = "images1"
            listener.onPhotoClick(binding.photo2, 1, photos?.getOrNull(1)?.path)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.photo3.setOnClickListener {
            binding.photo3.transitionName = "images2"
            listener.onPhotoClick(binding.photo3, 2, photos?.getOrNull(2)?.path)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 四张图时按2x2排列，第4、5格对应第3、4张
        binding.photo4.setOnClickListener {
            // With four photos, view 4 shows photos[2] (see bindPhotos), so a tap reports index 2
            // and "images2"; with five or six photos it reports index 3.
            if (photos?.size == 4) {
                binding.photo4.transitionName = "images2"
                listener.onPhotoClick(binding.photo4, 2, photos?.getOrNull(2)?.path)
            } else {
                binding.photo4.transitionName = "images3"
                listener.onPhotoClick(binding.photo4, 3, photos?.getOrNull(3)?.path)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Same skip as photo4: with four photos, view 5 holds photos[3], otherwise photos[4].
        binding.photo5.setOnClickListener {
            if (photos?.size == 4) {
                binding.photo5.transitionName = "images3"
                listener.onPhotoClick(binding.photo5, 3, photos?.getOrNull(3)?.path)
            } else {
                binding.photo5.transitionName = "images4"
                listener.onPhotoClick(binding.photo5, 4, photos?.getOrNull(4)?.path)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.photo6.setOnClickListener {
            binding.photo6.transitionName = "images5"
            listener.onPhotoClick(binding.photo6, 5, photos?.getOrNull(5)?.path)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    
    /**
     * Must run on the thread that owns the views, since it changes visibility, constraints and
     * starts Glide loads directly.
     */
    fun bindPhotos(photos: List<PhotoItem>?) {
        this.photos = photos
        
        // Null and empty lists both hide the whole grid and skip the rest, so no stale images are
        // reloaded.
        if (photos.isNullOrEmpty()) {
            binding.container.visibility = View.GONE
            return
        }
        
        binding.container.visibility = View.VISIBLE
        val ctx = binding.root
        // One radius is computed per bind and shared by every rounded cell; cells given 0 instead
        // get square corners.
        val cornerRadius = DensityUtils.dp(ctx, 5)
        
        // Only sizes one to six have a branch; larger lists match none and leave the six views as
        // the previous bind set them.
        when (photos.size) {
            1 -> {
                binding.photo1.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps photo2 and photo3 in the layout, so photo1 sizes
                // against the same row at 0.65f.
                binding.photo2.visibility = View.INVISIBLE
                binding.photo3.visibility = View.INVISIBLE
                binding.photo4.visibility = View.GONE
                binding.photo5.visibility = View.GONE
                binding.photo6.visibility = View.GONE
                
                // Each block clones the container's current constraints, changes one view's
                // percent width and applies the result back; because every clone reads the state
                // left by the previous applyTo, earlier width changes are kept.
                val photo1Constraints = ConstraintSet()
                photo1Constraints.clone(binding.container)
                photo1Constraints.constrainPercentWidth(R.id.iv_photo_1, 0.65f)
                photo1Constraints.applyTo(binding.container)
                
                loadPhoto(binding.photo1, photos[0], cornerRadius, RoundedCornersTransformation.CornerType.ALL)
            }
            
            2 -> {
                binding.photo1.visibility = View.VISIBLE
                binding.photo2.visibility = View.VISIBLE
                binding.photo3.visibility = View.INVISIBLE
                binding.photo4.visibility = View.GONE
                binding.photo5.visibility = View.GONE
                binding.photo6.visibility = View.GONE
                
                val photo1Constraints = ConstraintSet()
                photo1Constraints.clone(binding.container)
                photo1Constraints.constrainPercentWidth(R.id.iv_photo_1, 0.35f)
                photo1Constraints.applyTo(binding.container)
                
                val photo2Constraints = ConstraintSet()
                photo2Constraints.clone(binding.container)
                photo2Constraints.constrainPercentWidth(R.id.iv_photo_2, 0.35f)
                photo2Constraints.applyTo(binding.container)
                
                // The left cell rounds only its left corners and the right cell only its right
                // ones, so the pair reads as one rounded strip.
                loadPhoto(binding.photo1, photos[0], cornerRadius, RoundedCornersTransformation.CornerType.LEFT)
                loadPhoto(binding.photo2, photos[1], cornerRadius, RoundedCornersTransformation.CornerType.RIGHT)
            }
            
            3 -> {
                binding.photo1.visibility = View.VISIBLE
                binding.photo2.visibility = View.VISIBLE
                binding.photo3.visibility = View.VISIBLE
                binding.photo4.visibility = View.GONE
                binding.photo5.visibility = View.GONE
                binding.photo6.visibility = View.GONE
                
                val photo1Constraints = ConstraintSet()
                photo1Constraints.clone(binding.container)
                // The three-column layouts set every visible cell to 1.0f rather than the 0.35f
                // used by the one, two and four photo layouts.
                photo1Constraints.constrainPercentWidth(R.id.iv_photo_1, 1.0f)
                photo1Constraints.applyTo(binding.container)
                
                val photo2Constraints = ConstraintSet()
                photo2Constraints.clone(binding.container)
                photo2Constraints.constrainPercentWidth(R.id.iv_photo_2, 1.0f)
                photo2Constraints.applyTo(binding.container)
                
                val photo3Constraints = ConstraintSet()
                photo3Constraints.clone(binding.container)
                photo3Constraints.constrainPercentWidth(R.id.iv_photo_3, 1.0f)
                photo3Constraints.applyTo(binding.container)
                
                loadPhoto(binding.photo1, photos[0], cornerRadius, RoundedCornersTransformation.CornerType.LEFT)
                // The middle cell gets radius 0, so only the strip's outer corners are rounded.
                loadPhoto(binding.photo2, photos[1], 0, RoundedCornersTransformation.CornerType.ALL)
                loadPhoto(binding.photo3, photos[2], cornerRadius, RoundedCornersTransformation.CornerType.RIGHT)
            }
            
            4 -> {
                binding.photo1.visibility = View.VISIBLE
                binding.photo2.visibility = View.VISIBLE
                // photo3 and photo6 stay INVISIBLE so they still take up layout space while photos
                // 1, 2, 4 and 5 form the 2x2 block.
                binding.photo3.visibility = View.INVISIBLE
                binding.photo4.visibility = View.VISIBLE
                binding.photo5.visibility = View.VISIBLE
                binding.photo6.visibility = View.INVISIBLE
                
                val photo1Constraints = ConstraintSet()
                photo1Constraints.clone(binding.container)
                photo1Constraints.constrainPercentWidth(R.id.iv_photo_1, 0.35f)
                photo1Constraints.applyTo(binding.container)
                
                val photo2Constraints = ConstraintSet()
                photo2Constraints.clone(binding.container)
                photo2Constraints.constrainPercentWidth(R.id.iv_photo_2, 0.35f)
                photo2Constraints.applyTo(binding.container)
                
                val photo4Constraints = ConstraintSet()
                photo4Constraints.clone(binding.container)
                photo4Constraints.constrainPercentWidth(R.id.iv_photo_4, 0.35f)
                photo4Constraints.applyTo(binding.container)
                
                val photo5Constraints = ConstraintSet()
                photo5Constraints.clone(binding.container)
                photo5Constraints.constrainPercentWidth(R.id.iv_photo_5, 0.35f)
                photo5Constraints.applyTo(binding.container)
                
                loadPhoto(binding.photo1, photos[0], cornerRadius, RoundedCornersTransformation.CornerType.TOP_LEFT)
                loadPhoto(binding.photo2, photos[1], cornerRadius, RoundedCornersTransformation.CornerType.TOP_RIGHT)
                // List index 2 goes to view 4 and index 3 to view 5; the photo4 and photo5 click
                // handlers and imageViewId follow this mapping.
                loadPhoto(binding.photo4, photos[2], cornerRadius, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
                loadPhoto(binding.photo5, photos[3], cornerRadius, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)
            }
            
            5 -> {
                binding.photo1.visibility = View.VISIBLE
                binding.photo2.visibility = View.VISIBLE
                binding.photo3.visibility = View.VISIBLE
                binding.photo4.visibility = View.VISIBLE
                binding.photo5.visibility = View.VISIBLE
                binding.photo6.visibility = View.INVISIBLE
                
                val photo1Constraints = ConstraintSet()
                photo1Constraints.clone(binding.container)
                photo1Constraints.constrainPercentWidth(R.id.iv_photo_1, 1.0f)
                photo1Constraints.applyTo(binding.container)
                
                val photo2Constraints = ConstraintSet()
                photo2Constraints.clone(binding.container)
                photo2Constraints.constrainPercentWidth(R.id.iv_photo_2, 1.0f)
                photo2Constraints.applyTo(binding.container)
                
                val photo3Constraints = ConstraintSet()
                photo3Constraints.clone(binding.container)
                photo3Constraints.constrainPercentWidth(R.id.iv_photo_3, 1.0f)
                photo3Constraints.applyTo(binding.container)
                
                val photo4Constraints = ConstraintSet()
                photo4Constraints.clone(binding.container)
                photo4Constraints.constrainPercentWidth(R.id.iv_photo_4, 1.0f)
                photo4Constraints.applyTo(binding.container)
                
                val photo5Constraints = ConstraintSet()
                photo5Constraints.clone(binding.container)
                photo5Constraints.constrainPercentWidth(R.id.iv_photo_5, 1.0f)
                photo5Constraints.applyTo(binding.container)
                
                // Top row is rounded top-left, square, then both right corners on photo3, because
                // photo6 is INVISIBLE and photo3 forms the grid's right edge.
                loadPhoto(binding.photo1, photos[0], cornerRadius, RoundedCornersTransformation.CornerType.TOP_LEFT)
                loadPhoto(binding.photo2, photos[1], 0, RoundedCornersTransformation.CornerType.ALL)
                loadPhoto(binding.photo3, photos[2], cornerRadius, RoundedCornersTransformation.CornerType.RIGHT)
                loadPhoto(binding.photo4, photos[3], cornerRadius, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
                loadPhoto(binding.photo5, photos[4], cornerRadius, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)
            }
            
            6 -> {
                binding.photo1.visibility = View.VISIBLE
                binding.photo2.visibility = View.VISIBLE
                binding.photo3.visibility = View.VISIBLE
                binding.photo4.visibility = View.VISIBLE
                binding.photo5.visibility = View.VISIBLE
                binding.photo6.visibility = View.VISIBLE
                
                val photo1Constraints = ConstraintSet()
                photo1Constraints.clone(binding.container)
                photo1Constraints.constrainPercentWidth(R.id.iv_photo_1, 1.0f)
                photo1Constraints.applyTo(binding.container)
                
                val photo2Constraints = ConstraintSet()
                photo2Constraints.clone(binding.container)
                photo2Constraints.constrainPercentWidth(R.id.iv_photo_2, 1.0f)
                photo2Constraints.applyTo(binding.container)
                
                val photo3Constraints = ConstraintSet()
                photo3Constraints.clone(binding.container)
                photo3Constraints.constrainPercentWidth(R.id.iv_photo_3, 1.0f)
                photo3Constraints.applyTo(binding.container)
                
                val photo4Constraints = ConstraintSet()
                photo4Constraints.clone(binding.container)
                photo4Constraints.constrainPercentWidth(R.id.iv_photo_4, 1.0f)
                photo4Constraints.applyTo(binding.container)
                
                val photo5Constraints = ConstraintSet()
                photo5Constraints.clone(binding.container)
                photo5Constraints.constrainPercentWidth(R.id.iv_photo_5, 1.0f)
                photo5Constraints.applyTo(binding.container)
                
                val photo6Constraints = ConstraintSet()
                photo6Constraints.clone(binding.container)
                photo6Constraints.constrainPercentWidth(R.id.iv_photo_6, 1.0f)
                photo6Constraints.applyTo(binding.container)
                
                // Every outer corner of the 2x3 grid is rounded once, and the two middle cells get
                // radius 0.
                loadPhoto(binding.photo1, photos[0], cornerRadius, RoundedCornersTransformation.CornerType.TOP_LEFT)
                loadPhoto(binding.photo2, photos[1], 0, RoundedCornersTransformation.CornerType.ALL)
                loadPhoto(binding.photo3, photos[2], cornerRadius, RoundedCornersTransformation.CornerType.TOP_RIGHT)
                loadPhoto(binding.photo4, photos[3], cornerRadius, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
                loadPhoto(binding.photo5, photos[4], 0, RoundedCornersTransformation.CornerType.ALL)
                loadPhoto(binding.photo6, photos[5], cornerRadius, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)
            }
        }
    }
    
    /**
     * Starts an asynchronous Glide load into view and returns at once; a later call on the same
     * view replaces the earlier request.
     */
    private fun loadPhoto(
        view: ImageView,
        photo: PhotoItem,
        cornerRadius: Int,
        cornerType: RoundedCornersTransformation.CornerType
    ) {
        // The photo's own colour wins; only a null color falls back to the default resource, read
        // through the application context from Utils.
        val color = photo.color?.color ?: androidx.core.content.ContextCompat.getColor(
            Utils.getContext(),
            cn.com.cybetix.soda.R.color.photo_placeholder_default_background_color
        )
        
        // dontAnimate turns off the fade-in, so the photo replaces the placeholder directly.
        val imageRequest = com.bumptech.glide.Glide.with(view)
            .load(photo.path)
            .dontAnimate()
            .apply(
                RequestOptions()
                    .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius, 0, cornerType)))
            )
        
        // 纯色占位请求，使用相同的圆角变换
        val colorRequest = com.bumptech.glide.Glide.with(view)
            .load(ColorDrawable(color))
            .apply(
                RequestOptions()
                    .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius, 0, cornerType)))
            )
        
        // thumbnail shows the colour request while the full image loads; if the image fails, only
        // the colour stays visible.
        imageRequest
            .thumbnail(colorRequest)
            .into(view)
    }
    
    companion object {
        /**
         * Maps a list index to the view that shows it, using the same rules as bindPhotos: with
         * size 4, indexes 2 and 3 go to views 4 and 5; otherwise index n goes to view n+1. Indexes
         * with no view, such as 4 when size is 4 or anything above 5, return -1, so callers must
         * check for it before using the result as an id.
         */
        fun imageViewId(index: Int, checkedPhotosSize: Int): Int {
            return if (checkedPhotosSize == 4) {
                when (index) {
                    0 -> R.id.iv_photo_1
                    1 -> R.id.iv_photo_2
                    2 -> R.id.iv_photo_4
                    3 -> R.id.iv_photo_5
                    else -> -1
                }
            } else {
                when (index) {
                    0 -> R.id.iv_photo_1
                    1 -> R.id.iv_photo_2
                    2 -> R.id.iv_photo_3
                    3 -> R.id.iv_photo_4
                    4 -> R.id.iv_photo_5
                    5 -> R.id.iv_photo_6
                    else -> -1
                }
            }
        }
    }
}
