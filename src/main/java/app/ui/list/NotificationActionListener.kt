package app.ui.list

/**
 * Told when the selected row of a list changes.
 */
interface NotificationActionListener {
    fun onSelectionChanged()
}
