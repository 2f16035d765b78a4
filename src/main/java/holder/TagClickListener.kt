package holder

/**
 * Tag bar of the feed detail screen. Its taps reach the screen through the feed listeners the
 * detail adapter's listener also extends, so it declares nothing of its own.
 */
interface TagClickListener
