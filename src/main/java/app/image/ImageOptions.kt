/*
 * Provides one Glide RequestOptions preset for images, built fresh on each call.
 */
package app.image

import android.graphics.Color
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageOptions {
    private val defaultColor = Color.parseColor("#333333")

    /**
     * Rounded corners (radius 5, margin 2) are applied on top of the color options.
     */
    fun buildOptions(): RequestOptions = MediaImageUtils.colorOptions(defaultColor)
        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(5, 2))) as RequestOptions
}
