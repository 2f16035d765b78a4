/*
 * Glide calls transform on each loaded picture. The disk cache key, equals and hashCode all
 * combine radius, sampling and scale, so loads with equal settings share cached results and
 * different settings are kept apart.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.FastBlur
import java.security.MessageDigest

/**
 * Blurred backdrop for a group header: the picture is shrunk by [sampling], enlarged [scale] times
 * around its centre (so the soft blurred border falls outside the frame) and blurred with [radius].
 */
class HeaderTransform(
    private val radius: Int,
    private val sampling: Int,
    private val scale: Float
) : BitmapTransformation() {

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Integer division: a 1080x720 picture with sampling 4 gives 270x180, and maxOf keeps at
        // least one pixel for tiny pictures. A sampling of 0 throws.
        val width = maxOf(1, toTransform.width / sampling)
        val height = maxOf(1, toTransform.height / sampling)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Canvas scales compose in order: the enlargement about the small bitmap's centre applies
        // on top of the 1/sampling shrink. With scale 1.2 the outer edges of the shrunk picture
        // fall outside the bitmap.
        canvas.scale(scale, scale, width / 2f, height / 2f)
        canvas.scale(1f / sampling, 1f / sampling)
        // Bitmap filtering smooths the downscaled picture.
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        // The true flag lets FastBlur blur the pooled bitmap in place.
        return FastBlur.blur(bitmap, radius, true)
    }

    /**
     * If transform draws differently while ID and the settings stay the same, older disk-cached
     * results would still be served.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling$scale".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) =
        other is HeaderTransform && other.radius == radius && other.sampling == sampling && other.scale == scale

    /**
     * Equal settings give equal sums, so this agrees with equals; unequal settings may still
     * collide.
     */
    override fun hashCode() = ID.hashCode() + radius * 1000 + sampling * 10 + (scale * 100).toInt()

    override fun toString() = "HeaderTransform(radius=$radius, sampling=$sampling, scale=$scale)"

    private companion object {
        const val ID = "transform.HeaderTransform.1"
    }
}
