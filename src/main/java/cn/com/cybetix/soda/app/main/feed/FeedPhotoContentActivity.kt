/*
 * Shows the photos of a media draft received under "extra_data", lets the user attach one tag bar
 * (brand, emoji or location) and write text of up to 8000 characters, then sends the draft on to
 * the theme screen. Pickers and the photo editor are started for result with request codes 23 to
 * 26. onActivityResult maps each code back to bindTagBar or showPhotos. The draft in feed and the
 * chosen tagBar are the shared state. publish and onBackPressed both copy the edited text and tag
 * into the draft before leaving, but only publish checks the tag and the length.
 */
package cn.com.cybetix.soda.app.main.feed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import animation.ShakeInterpolator
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.entity.tagbar.TagBarBackground
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.evolution.main.SplashActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPhotoLocationActivity
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.main.feed.publish.PhotoEditActivity
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import app.binding.FeedPhotoContentActivityBinding
import base.BaseViewHolder2
import app.feed.photo.FourPhotoViewHolder
import app.feed.photo.OnePhotoViewHolder
import app.feed.photo.ThreePhotoViewHolder
import app.feed.photo.TwoPhotoViewHolder
import app.text2.getColorCompat
import app.analytics.TrackEvents
import app.util.KeyboardUtils
import app.util.StringUtils
import app.util.TypefaceCache

class FeedPhotoContentActivity : BaseActivity() {

    companion object {
        /**
         * Reads the same key that createIntent writes and onBackPressed returns; gives null when
         * the extra is absent.
         */
        fun getFeedFromIntent(intent: Intent): PublishFeedData.MediaDraft? {
            return intent.getParcelableExtra("extra_data")
        }

        /**
         * A null draft is accepted here, but onCreate then finishes at once because its photo
         * check treats a missing draft as empty.
         */
        fun createIntent(
            context: Context,
            feed: PublishFeedData.MediaDraft?
        ): Intent {
            return Intent(context, FeedPhotoContentActivity::class.java).apply {
                putExtra("extra_data", feed)
            }
        }
    }

    /**
     * Set in onCreate. publish and onBackPressed write text and tagBar into it, and a photo edit
     * result replaces its photos.
     */
    private var feed: PublishFeedData.MediaDraft? = null
    /**
     * Changed only by bindTagBar. Null means no tag is chosen, and then publish shakes the view
     * instead of continuing.
     */
    private var tagBar: TagBar? = null
    /**
     * Lazy, so the first access in onCreate inflates the layout and every later access reuses that
     * one binding.
     */
    val binding: FeedPhotoContentActivityBinding by lazy {
        FeedPhotoContentActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Indexed by photo count, so slots 1 to 4 hold one holder per layout, created once and rebound
     * on later calls; slot 0 is never filled.
     */
    private val photoHolders = arrayOfNulls<BaseViewHolder2>(5)
    /**
     * Written only by updateCounter; while true, publish shows a toast and stops.
     */
    private var contentOverLimit = false
    /**
     * Built on the first shake and reused after that; onDestroy cancels it and drops the
     * reference.
     */
    private var shakeAnimator: AnimatorSet? = null

    /**
     * The layout is chosen by count, capped at four. For example, six paths give photoCount 4, and
     * FourPhotoViewHolder is bound with all six items. Null or empty paths give 0: no branch
     * matches, tvEdit is hidden, and showOnlyHolder(null) hides every holder.
     */
    private fun showPhotos(paths: List<String>?) {
        val photos = paths.toPhotoItems()
        binding.tvEdit.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        val photoCount = photos.size.takeIf { it <= 4 } ?: 4

        when (photoCount) {
            1 -> {
                photoHolders[photoCount] =
                    photoHolders[photoCount] ?: OnePhotoViewHolder.create(binding.photosLayout, true)
                (photoHolders[photoCount] as? OnePhotoViewHolder)?.bind(photos)
            }
            2 -> {
                photoHolders[photoCount] =
                    photoHolders[photoCount] ?: TwoPhotoViewHolder.create(binding.photosLayout, true)
                (photoHolders[photoCount] as? TwoPhotoViewHolder)?.bind(photos)
            }
            3 -> {
                photoHolders[photoCount] =
                    photoHolders[photoCount] ?: ThreePhotoViewHolder.create(binding.photosLayout, true)
                (photoHolders[photoCount] as? ThreePhotoViewHolder)?.bind(photos)
            }
            4 -> {
                photoHolders[photoCount] =
                    photoHolders[photoCount] ?: FourPhotoViewHolder.create(binding.photosLayout, true)
                (photoHolders[photoCount] as? FourPhotoViewHolder)?.bind(photos)
            }
        }

        // Hides the other cached layouts, so going from three photos to two leaves only the
        // two-photo layout visible.
        showOnlyHolder(photoHolders[photoCount])
        val photoHolder = photoHolders[photoCount]
        if (photoHolder != null && photoHolder != placeholderHolder) {
            // Set again on each call, replacing any earlier listener on this holder; the result
            // comes back as request 26.
            photoHolder.itemView.setOnClickListener {
                val photos = arrayListOf<AlbumItem>()
                // Copies feed.photos at click time rather than the paths passed in, so the editor
                // gets the latest result of request 26.
                photos.addAll(feed?.photos ?: emptyList())
                RouteNavigator.startIntentForResult(
                    this,
                    PhotoEditActivity.createIntent(photos),
                    26
                )
            }
        }
    }

    /**
     * A null tag hides the tag view, shows layout2 and clears the field. Otherwise the tag is
     * stored, the visibility is swapped, the background is styled, and the views are filled by
     * type: 3 shows a date, 4 a location, 2 the brand name, and any other type the brand name plus
     * tag.
     */
    private fun bindTagBar(tagBar: TagBar?) {
        binding.apply {
            if (tagBar == null) {
                layout2.visibility = View.VISIBLE
                this.tagBar.visibility = View.GONE
                this@FeedPhotoContentActivity.tagBar = null
            } else {
                this@FeedPhotoContentActivity.tagBar = tagBar
                layout2.visibility = View.GONE
                this.tagBar.visibility = View.VISIBLE

                // The brand icon gets its circle background only when the dark resources are
                // active; every other case clears it.
                if (tagBar.isBrand() && resources.getBoolean(R.bool.isDark)) {
                    ivTagIcon.setBackgroundResource(R.drawable.background_icon_brand)
                } else {
                    ivTagIcon.background = null
                }

                val bg = TagBarBackground.get(tagBar.background).resId
                ivTagBarBg.setImageResource(bg)

                // The chaopin image is shown untinted at 20% opacity. Any other background gets
                // LightingColorFilter(0, color), which multiplies each RGB channel by zero and
                // adds the color, so the opaque pixels become that color while alpha is kept.
                if (bg == R.drawable.tag_bar_bg_chaopin) {
                    ivTagBarBg.colorFilter = null
                    ivTagBarBg.alpha = 0.2f
                } else {
                    val color =
                        this@FeedPhotoContentActivity.getColorCompat(R.color.day_f8_night_1d)
                    ivTagBarBg.colorFilter = LightingColorFilter(0, color)
                    ivTagBarBg.alpha = 1.0f
                }

                // The tag views are reused between tag types, so every branch resets typeface,
                // size, color and the visibility of tvTagContent.
                if (tagBar.type == 3) {
                    Glide.with(this@FeedPhotoContentActivity).load(tagBar.iconUrl).into(ivTagIcon)
                    tvTagContent.visibility = View.GONE
                    tvTagName.typeface = TypefaceCache.loadDefaultTypeface(applicationContext)
                    tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f)
                    // With no date, tvTagName keeps whatever text it already had.
                    tagBar.date?.let {
                        tvTagName.text = it.timeFormatOnTagBar
                    }
                    tvTagName.setTextColor(
                        this@FeedPhotoContentActivity.getColorCompat(R.color.day_99_night_88)
                    )
                } else if (tagBar.type == 4) {
                    // An empty icon URL falls back to the bundled location icon instead of a Glide
                    // load.
                    if (StringUtils.isEmpty(tagBar.iconUrl)) {
                        ivTagIcon.setImageResource(R.drawable.feed_label_location)
                    } else {
                        Glide.with(this@FeedPhotoContentActivity).load(tagBar.iconUrl).into(ivTagIcon)
                    }
                    tvTagContent.visibility = View.VISIBLE
                    tvTagName.typeface = null
                    tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                    tvTagName.setTextColor(
                        this@FeedPhotoContentActivity.getColorCompat(R.color.full_black_color)
                    )
                    tagBar.address?.let { address ->
                        if (address.type == 1) {
                            tvTagName.text = address.poiName
                            // Addresses in China, matched case-insensitively by either name, show
                            // city and address. All others also include the country.
                            tvTagContent.text = if ("china".equals(address.country, ignoreCase = true) ||
                                "中国".equals(address.country, ignoreCase = true)
                            ) {
                                getString(R.string.address_format, address.city, address.address)
                            } else {
                                getString(R.string.address_format_2, address.country, address.city, address.address)
                            }
                        } else if (address.type == 2) {
                            tvTagName.text = address.city
                            tvTagContent.text = address.province
                        } else if (address.type == 3) {
                            tvTagName.text = address.country
                            tvTagContent.text = address.country
                        } else if (address.type == 4) {
                            tvTagName.text = address.city
                            tvTagContent.text = address.country
                        }
                    }
                } else if (tagBar.type == 2) {
                    Glide.with(this@FeedPhotoContentActivity).load(tagBar.iconUrl).into(ivTagIcon)
                    tvTagContent.visibility = View.GONE
                    tvTagName.typeface = null
                    tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                    tvTagName.setTextColor(
                        this@FeedPhotoContentActivity.getColorCompat(R.color.full_black_color)
                    )
                    tvTagName.text = tagBar.brandName
                } else {
                    Glide.with(this@FeedPhotoContentActivity).load(tagBar.iconUrl).into(ivTagIcon)
                    tvTagContent.visibility = View.GONE
                    tvTagName.text = tagBar.brandName
                    tvTagName.typeface = null
                    tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                    tvTagName.setTextColor(
                        this@FeedPhotoContentActivity.getColorCompat(R.color.full_black_color)
                    )
                    // For example, brandName "X" with tag "Y" shows "X | Y"; an empty tag shows
                    // "X" alone.
                    if (!StringUtils.isEmpty(tagBar.tag)) {
                        tvTagName.append(" | ")
                        tvTagName.append(tagBar.tag)
                    }
                }
            }
        }
    }

    /**
     * The offset is width / 100 in integer math: 540 px gives ±5 px, and a view narrower than 100
     * px gives 0, so nothing moves. It is computed only at the first build. setDuration on the set
     * applies 17 ms to each of the seven steps, about 119 ms in all.
     */
    private fun startShakeAnimation() {
        binding.run {
            val target = reference
            if (shakeAnimator == null) {
                shakeAnimator = AnimatorSet().setDuration(17)
                shakeAnimator?.playSequentially(
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (target.width / 100).toFloat()),
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (-target.width / 100).toFloat()),
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (target.width / 100).toFloat()),
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (-target.width / 100).toFloat()),
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (target.width / 100).toFloat()),
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (-target.width / 100).toFloat()),
                    ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f)
                )
                shakeAnimator?.interpolator = ShakeInterpolator()
            }
            shakeAnimator?.start()
        }
    }

    /**
     * A null list gives an empty list. For each path, the image size is read, and a white Photo is
     * built from the pair's second then first value, twice over, with the path passed three times.
     */
    private fun List<String>?.toPhotoItems(): List<Photo> {
        val paths = this ?: arrayListOf()
        val photos = arrayListOf<Photo>()
        paths.forEach { path ->
            val size = PhotoImageUtils.getImageSize(path)
            val bindPhoto = Photo(
                SDColor.parseColor("#FFFFFF"),
                size.second.toInt(),
                size.first.toInt(),
                path,
                size.second.toInt(),
                size.first.toInt(),
                path,
                path,
                null
            )
            photos.add(bindPhoto)
        }
        return photos
    }

    /**
     * 只显示指定的holder，隐藏其余的图片holder
     */
    private fun showOnlyHolder(holder: BaseViewHolder2?) {
        // Hides every cached holder except the target, which is then made visible; a null target
        // leaves them all hidden.
        photoHolders.forEach {
            if (it != holder) {
                it?.itemView?.visibility = View.GONE
            }
        }
        holder?.itemView?.visibility = View.VISIBLE
    }

    /**
     * The request codes here (23 brand, 25 location, 24 emoji) must match the ones
     * onActivityResult handles. Each picker hides the keyboard before leaving.
     */
    private fun bindListeners() {
        binding.apply {
            btnBack.setOnClickListener { onBackPressed() }
            btnOk.setOnClickListener { publish() }
            btnBrand.setOnClickListener {
                KeyboardUtils.hideKeyboard(edContent)
                RouteNavigator.startIntentForResult(
                    this@FeedPhotoContentActivity,
                    FeedPhotoBrandActivity.newIntent(this@FeedPhotoContentActivity),
                    23
                )
            }
            btnAddress.setOnClickListener {
                KeyboardUtils.hideKeyboard(edContent)
                RouteNavigator.startIntentForResult(
                    this@FeedPhotoContentActivity,
                    FeedPhotoLocationActivity.newIntent(this@FeedPhotoContentActivity),
                    25
                )
            }
            btnIndex.setOnClickListener {
                KeyboardUtils.hideKeyboard(edContent)
                RouteNavigator.startIntentForResult(
                    this@FeedPhotoContentActivity,
                    FeedPhotoEmojiActivity.createIntent(this@FeedPhotoContentActivity),
                    24
                )
            }

            // Goes through bindTagBar(null), so the tag field is cleared too and publish will
            // shake again.
            btnClear.setOnClickListener {
                bindTagBar(null)
            }

            // Taps on the background or the title bar close the keyboard.
            listOf(layout, titleBar).forEach {
                it.setOnClickListener {
                    KeyboardUtils.hideKeyboard(binding.edContent)
                }
            }

            edContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Each edit rechecks the length, keeping contentOverLimit current for publish.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.run { updateCounter(this) }
                }
            })
        }
    }

    /**
     * The missing-tag check comes before the length check, so a draft with no tag shakes even when
     * its text is too long.
     */
    private fun publish() {
        if (tagBar == null) {
            startShakeAnimation()
            return
        }

        if (contentOverLimit) {
            ToastUtils.showShort(R.string.feed_content_limit_toast)
            return
        }

        // The draft is changed in place before the next screen starts, so that screen sees the
        // latest text and tag.
        val text = binding.edContent.text.toString()
        feed?.text = text
        feed?.tagBar = tagBar

        // The tracking event fires first. The route data from this intent is copied onto the theme
        // intent, along with the publish extra when there is one.
        TrackEvents.RouteData.fromIntent(intent).also {
            TrackEvents.trackPostPreviewPage(it)
            startActivity(FeedPhotoThemeActivity.newIntent(this, feed).also { themeIntent ->
                it.putIntoIntent(themeIntent)
                PublishFeedData.PublishExtra.fromIntent(intent)?.putInto(themeIntent)
            })
        }
    }

    private var placeholderHolder: OnePhotoViewHolder? = null

    /**
     * For example, 8005 characters show "-5" in coral and set the flag. 7995 show "5" in black. At
     * 7990 or fewer, the counter is INVISIBLE rather than GONE, so its space is kept.
     */
    fun updateCounter(editable: Editable) {
        val error = binding.tvError
        val length = editable.length
        if (length > 8000) {
            error.visibility = View.VISIBLE
            error.setTextColor(this.getColorCompat(R.color.coral))
            error.text = "-" + (length - 8000)
            contentOverLimit = true
        } else if (length > 7990) {
            error.visibility = View.VISIBLE
            error.setTextColor(this.getColorCompat(R.color.full_black_color))
            error.text = "${8000 - length}"
            contentOverLimit = false
        } else {
            error.visibility = View.INVISIBLE
            contentOverLimit = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent is ignored, even with RESULT_OK, and so is any other result code.
        if (data == null) return
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                23 -> {
                    // Each tag result goes through bindTagBar, so a null tag from the picker
                    // clears the current one.
                    val tagBar = FeedPhotoBrandActivity.getBrandFromIntent(data)
                    bindTagBar(tagBar)
                }
                24 -> {
                    val tagBar = FeedPhotoEmojiActivity.getResultTag(data)
                    bindTagBar(tagBar)
                }
                25 -> {
                    val tagBar = FeedPhotoLocationActivity.getTagBar(data)
                    bindTagBar(tagBar)
                }
                26 -> {
                    val photos = PhotoEditActivity.getItemsFromIntent(data)
                    // The new photo list is kept only when a draft exists; the layout is then
                    // redrawn from the draft's own paths.
                    if (feed != null) {
                        feed?.photos = photos
                        showPhotos(feed?.getPhotoPaths())
                    }
                }
            }
        }
    }

    /**
     * Saves text and tag without the publish checks and returns the draft under "extra_data", so
     * the caller can read it with getFeedFromIntent.
     */
    override fun onBackPressed() {
        val text = binding.edContent.text?.toString() ?: ""
        feed?.text = text
        feed?.tagBar = tagBar

        setResult(RESULT_OK, Intent().apply {
            putExtra("extra_data", feed)
        })
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When rebuilt from saved state, a splash screen is started in a new, cleared task; the
        // rest of onCreate still runs.
        if (savedInstanceState != null) {
            // 从保存的状态重建时，跳转到启动页
            startActivity(Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }

        // First access to binding, which inflates the layout here.
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColorAdaptive(
            this,
            this.getColorCompat(R.color.day_night_theme_bg)
        )
        StatusBarUtils.resetNavigationBarColor(this)

        feed = intent.getParcelableExtra("extra_data")
        // A missing draft or one without photos finishes at once, before any view is bound or
        // listener set.
        if (feed?.photos.isNullOrEmpty()) {
            finish()
            return
        }

        feed?.let { feed ->
            showPhotos(feed.getPhotoPaths())
            bindTagBar(feed.tagBar)
            binding.edContent.setText(feed.text ?: "")
        }

        // Returning false lets the scroll view still handle the touch after the keyboard is
        // hidden.
        binding.scrollView.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(binding.edContent)
            false
        }

        // Listeners are attached after the initial text is set, so the watcher does not run for
        // the restored text.
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        // A set that is running is cancelled before the reference is dropped, so its animators
        // stop.
        shakeAnimator?.run {
            if (isStarted) {
                cancel()
            }
            shakeAnimator = null
        }
        // Removes the touch listener set in onCreate.
        binding.scrollView.setOnTouchListener(null)
    }
}
