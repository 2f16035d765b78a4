package app.ui.list

/**
 * What a list page shows: the spinner, its data, the empty view or the error view. The answer
 * detail pages also track a load that has not started, finished, failed or was cancelled.
 */
enum class LoadingStatus {
    LOADING, DATA, EMPTY, ERROR,
    UNLOADING, LOADING_FINISH, LOADING_ERROR, LOADING_CANCEL
}
