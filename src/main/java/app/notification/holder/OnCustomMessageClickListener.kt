package app.notification.holder

/** A tap on a custom (theme/system) message card; goAction is the card's route action JSON. */
interface OnCustomMessageClickListener {
    fun onCustomMessageClick(position: Int, goAction: String?)
}
