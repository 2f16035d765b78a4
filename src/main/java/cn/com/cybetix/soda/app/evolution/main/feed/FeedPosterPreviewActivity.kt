/*
 * Shows a full-screen, zoomable preview of a poster image that was earlier saved to a bitmap disk
 * cache. Callers build the launch intent with createIntent, which packs the path and width into a
 * Parcelable Data. onCreate unpacks it, looks up the cached file, and closes the screen at once if
 * there is none. Otherwise Glide decodes the file as a bitmap and hands it to a subsampling image
 * view scaled to the screen width.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.binding.FeedPosterPreviewBinding
import app.text2.BitmapDiskCache
import app.ui.layout.PageLayout
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class FeedPosterPreviewActivity : AppCompatActivity() {

    /**
     * Dark fill shared by the status bar and the navigation bar.
     */
    private val backgroundColor by lazy { Color.parseColor("#ff1b1b1b") }

    /**
     * Inflated on first access, which happens only after the file check, so a missing file never
     * inflates the layout.
     */
    val binding by lazy {
        FeedPosterPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Runs after super.finish so that exits through finish, including the early return in
     * onCreate, close without a window animation.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.anim_without_anim, R.anim.anim_without_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data: Data? = intent.getParcelableExtra(EXTRA_DATA)
        // A null extra, a null path or a cache file that does not exist all leave file null.
        val file = data?.path?.let { path ->
            BitmapDiskCache.getCacheFile(this, path)?.takeIf { it.exists() }
        }

        if (file == null) {
            finish()
            return
        }

        StatusBarUtils.setStatusBarColor(this, backgroundColor)
        StatusBarUtils.setNavBarColor(this, backgroundColor)

        val requestBuilder = Glide.with(binding.photoView)
            .asBitmap()
            .load(file.path)
            .apply(RequestOptions.skipMemoryCacheOf(true))

        val target = object : CustomViewTarget<SubsamplingScaleImageView, Bitmap>(binding.photoView) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.photoView.setImage(ImageSource.bitmap(resource))
                binding.photoView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF

                // Fit the poster to the screen width
                val screenSize = StatusBarUtils.getScreenSize(this@FeedPosterPreviewActivity)
                val scale = screenSize.x.toFloat() / resource.width
                // Example: a 2160-pixel-wide poster on a 1080-pixel-wide screen gets scale 0.5.
                binding.photoView.setScaleAndCenter(scale, PointF(0f, 0f))
                binding.photoView.setOnClickListener {
                    onBackPressed()
                }
            }

            // Clearing and failed loads leave the view as it is, with no placeholder or error
            // image.
            override fun onResourceCleared(placeholder: Drawable?) = Unit

            override fun onLoadFailed(errorDrawable: Drawable?) = Unit
        }
        requestBuilder.into(target)

        binding.backButton.setOnClickListener {
            finish()
        }

        val pageLayout = PageLayout()
        // The binding root is installed as the page's data view before the page becomes the
        // activity content.
        pageLayout.dataView = binding.root
        pageLayout.setContentView(this)
        pageLayout.showData()
    }

    data class Data(
        val path: String?,
        private val width: Int
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Fields are written as a string and then an int, and createFromParcel must read them back
         * in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(path)
            dest.writeInt(width)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {

                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(parcel.readString(), parcel.readInt())
                }

                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }

    companion object {

        private const val EXTRA_DATA = "extra_data"

        /**
         * The path is the key that onCreate later passes to BitmapDiskCache.getCacheFile.
         */
        fun createIntent(context: Context, path: String, width: Int): Intent {
            return Intent(context, FeedPosterPreviewActivity::class.java).apply {
                putExtra(EXTRA_DATA, Data(path, width))
            }
        }
    }
}
