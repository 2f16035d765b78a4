/*
 * Shows a book, game, tv or movie item inside a feed row and loads its cover through a custom
 * Glide target. bind first clears the text. It then picks a background drawable, image options and
 * scale type from show.type and starts the cover load. The title, grade, label and photo strip are
 * filled in later, when the target's callbacks call bindShow. A gender code worked out in bind
 * travels through the target, so the label can read she, he or self. The stored feed is what
 * clicks on mediaInfoLayout report.
 */
package app.feed.viewholder

import ext.ColorResolver
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.account.AccountPrefs
import app.binding.ShowMediaItemBinding
import base.BaseViewHolder2
import app.feed.extensions.getPreferredCover
import com.bumptech.glide.request.RequestOptions
import app.util.StringUtils
import app.util.TypefaceCache
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ShowViewHolder2(private val binding: ShowMediaItemBinding,
                      listener: MusicListener?) : BaseViewHolder2(binding.root) {
	private var feed: Feed? = null
	/**
	 * This is the corner radius passed to the book and game image options.
	 */
	private var cornerRadius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_small)
	override fun recycle() {
		// Resource id 0 removes the background drawable from the view.
		binding.mediaLayoutBg.setImageResource(0)
		clearImage(binding.mediaInfoLayout)
		clearImage(binding.showCover)
		clearImage(binding.ivPhoto)
	}

	fun bind(feed: Feed?) {
		binding.showName.text = ""
		binding.showTag.text = ""
		binding.showLabel.setText("")
		// Each early return leaves the previously stored feed in place, so clicks still report it.
		if (feed == null || feed.feedInfo == null) {
			return
		}
		val show: Show = feed.feedInfo.show ?: return
		val userInfoGender: Int
		val user = feed.userInfo
		// -1 marks the current user's own feed
		userInfoGender = if (user != null) {
			// Example: if user.id equals the stored account id, the code is -1. Otherwise it is
			// the user's gender, or 0 when that is null.
			if (user.id == AccountPrefs.getUserId(itemView.context)) -1 else feed.userInfo?.gender ?: 0
		} else {
			// userInfo is null on this branch, so the code is always 0.
			feed.userInfo?.gender ?: 0
		}
		val options: RequestOptions
		// Any type other than book, game or tv, including null, gets the movie background and
		// options.
		if ("book" == show.type) {
			binding.mediaLayoutBg.setImageResource(R.drawable.book_background)
			options = PhotoImageUtils.getCenterCropOptions(cornerRadius)
			binding.showCover.scaleType = ImageView.ScaleType.CENTER_INSIDE
		} else if ("game" == show.type) {
			binding.mediaLayoutBg.setImageResource(R.drawable.game_background)
			options = PhotoImageUtils.getFitCenterOptions(cornerRadius)
			binding.showCover.scaleType = ImageView.ScaleType.CENTER_INSIDE
		} else if ("tv" == show.type) {
			binding.mediaLayoutBg.setImageResource(R.drawable.movie_background)
			options = MediaImageUtils.tvPlaceholder
			binding.showCover.scaleType = ImageView.ScaleType.CENTER_CROP
		} else {
			binding.mediaLayoutBg.setImageResource(R.drawable.movie_background)
			options = MediaImageUtils.moviePlaceholder
			binding.showCover.scaleType = ImageView.ScaleType.CENTER_CROP
		}
		// The label text was emptied above, so this hides the label until bindShow sets text for
		// the four known types.
		if (StringUtils.isEmpty(binding.showLabel.getText())) {
			binding.showLabel.visibility = View.GONE
		}
		// Glide.with(itemView) ties the request to the view's lifecycle. The same manager is
		// handed to the target for the background load.
		val glideManager = Glide.with(itemView)
		glideManager.load(show.getPreferredCover()).apply(options).into(
			ShowImageTarget(show, this, userInfoGender,
				glideManager, binding, binding.showCover)
		)
		this.feed = feed
	}

	fun setFeed(feed: Feed?) {
		this.feed = feed
	}

	private fun bindShow(show: Show, gender: Int) {
		binding.showName.text = show.title
		var tag = show.subTitle
		if (StringUtils.isEmpty(tag)) {
			// When subTitle is empty, tv shows fall back to secondInfo and every other type to
			// firstInfo.
			tag = if ("tv" == show.type) show.secondInfo else show.firstInfo
		}
		binding.showTag.text = tag
		binding.showGrade.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
		if (show.rate != null) {
			binding.showGrade.text = show.rate.toString()
		} else {
			binding.showGrade.text = ""
		}
		val res = itemView.resources
		// Mapping: -1 gives self, 0 gives she, and any other value gives he. A missing gender (0)
		// therefore reads as she.
		val user = if (gender != -1) if (gender == 0) (R.string.she) else R.string.he else R.string.self
		val string = res.getString(user)
		val type = show.type
		// For types outside these four, the label is left untouched here.
		when (type) {
			"tv" -> {
				binding.showLabel.visibility = View.VISIBLE
				binding.showLabel.setText(res.getString(R.string.media_grade_order,
					string,
					res.getString(R.string.tv),
					show.order))
			}
			"book" -> {
				binding.showLabel.visibility = View.VISIBLE
				binding.showLabel.setText(res.getString(R.string.media_grade_order,
					string,
					res.getString(R.string.book),
					show.order))
			}
			"game" -> {
				binding.showLabel.visibility = View.VISIBLE
				binding.showLabel.setText(res.getString(R.string.media_grade_order,
					string,
					res.getString(R.string.game),
					show.order))
			}
			"movie" -> {
				binding.showLabel.visibility = View.VISIBLE
				binding.showLabel.setText(res.getString(R.string.media_grade_order,
					string,
					res.getString(R.string.movie),
					show.order))
			}
		}
		val photos = show.photos
		// When photos exist, only the first one is loaded as a thumbnail, and tvCount shows the
		// total. For example, three photos give one image and the text 3.
		if (photos != null && !photos.isEmpty()) {
			binding.ivPhoto.visibility = View.VISIBLE
			binding.tvCount.visibility = View.VISIBLE
			val photo = ListUtils.getItemSafe(photos, 0)
			Glide.with(itemView).load(StatusBarUtils.getPhotoSmallUrl(photo))
				.apply(MediaImageUtils.photoOptions(photo))
				.into(binding.ivPhoto)
			binding.tvCount.text = photos.size.toString()
		} else {
			binding.ivPhoto.visibility = View.GONE
			binding.tvCount.visibility = View.GONE
		}
	}

	/**
	 * Sends the image callbacks back to the holder. Models are cast to Show, and a null view fails
	 * at the !! when the target is built.
	 */
	private class ShowImageTarget(show: Show,
	                              private val holder: ShowViewHolder2,
	                              private val gender: Int,
	                              private val requestManager: RequestManager,
	                              private val binding: ShowMediaItemBinding,
	                              view: ScaleImageView?) : DrawableImageTarget(view!!, show) {
		/**
		 * On failure only the text details are bound, and no background image is requested.
		 */
		override fun onFailed(model: Any?) {
			onShowSet(model as Show?)
		}

		/**
		 * ratio is not passed on; this only triggers the text binding and the background load.
		 */
		override fun onAspectRatio(ratio: Float, model: Any?) {
			loadCover(ratio, model as Show?)
		}

		override fun onResourceReady(resource: Drawable, model: Any?) {
			showResource(resource, model as Show?)
		}

		fun onShowSet(show: Show?) {
			if (show != null) {
				holder.bindShow(show, gender)
			}
		}

		fun loadCover(ratio: Float, show: Show?) {
			if (show != null) {
				holder.bindShow(show, gender)
				try {
					// An empty cover falls back to the large cover
					val cover = show.cover
					// Example: cover "" becomes null and falls back to largeCover. If cover and
					// largeCover are both null, the empty string is loaded.
					var bg = if (cover == null) null else if (cover.length > 0) cover else null
					if (bg == null) bg = if (show.largeCover == null) "" else show.largeCover
					requestManager
					 .load(bg)
					 .apply(MediaImageUtils.thumbnailOptions)
					 .into(binding.mediaInfoLayout)
				} catch (e: Exception) {
					LogUtils.logException(e)
				}
			}
		}

		fun showResource(resource: Drawable, model: Show?) {
			// The base class shows the drawable, and only then are animated drawables started.
			super.onResourceReady(resource, model)
			if (resource is Animatable) {
				(resource as Animatable).start()
			}
		}
	}

	companion object {
		private fun onItemClick(holder: ShowViewHolder2, listener: MusicListener?, view: View) {
			val feed = holder.feed
			// Clicks before a feed is stored, or with no listener, are still tracked but not
			// forwarded.
			if (feed != null && listener != null) {
				listener.onShowClick(feed)
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view)
		}
	}

	init {
		// Only taps on the media area are wired. The listener is captured here for the whole life
		// of the holder.
		binding.mediaInfoLayout.setOnClickListener { view: View ->
			onItemClick(this, listener,
				view)
		}
	}
}
