package app.image

/**
 * Which of a photo's sizes to load: the big, normal or small url.
 */
enum class ImageSizeType {
    BIG,
    MIDDLE,
    SMALL,
}
