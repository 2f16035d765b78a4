package media

/**
 * The mime types the album loaders query the media store for.
 */
object MimeTypes {

    private val IMAGE_MIME_TYPES = arrayOf("image/jpeg", "image/png", "image/gif", "image/webp")

    @JvmField
    val VIDEO_MIME_TYPES = arrayOf("video/mp4", "video/3gpp")

    /** Images and videos together, for the pickers that offer both. */
    @JvmField
    val MEDIA_MIME_TYPES = IMAGE_MIME_TYPES + VIDEO_MIME_TYPES

    @JvmStatic
    fun imageMimeTypes(): Array<String> = IMAGE_MIME_TYPES.copyOf()
}
