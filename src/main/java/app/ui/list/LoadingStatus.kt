package app.ui.list

/**
 * What a list page shows: the spinner, its data, the empty view or the error view.
 */
enum class LoadingStatus {
    LOADING, DATA, EMPTY, ERROR
}
