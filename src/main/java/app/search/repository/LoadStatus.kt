package app.search.repository

/**
 * Footer state of a search list: NORMAL shows the "more" text, LOADING the spinner.
 */
enum class LoadStatus {
    NORMAL,
    LOADING
}
