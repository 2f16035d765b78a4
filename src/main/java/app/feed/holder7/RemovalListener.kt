package app.feed.holder7

/**
 * An adapter that drops an item when one of its holders asks (the holder's close or done button).
 */
interface RemovalListener {
    fun removeItem(itemObject: Any)
}
