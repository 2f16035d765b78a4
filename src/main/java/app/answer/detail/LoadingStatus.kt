package app.answer.detail

/**
 * Where a part of a screen stands in loading its data. Stored by name in parcels.
 */
enum class LoadingStatus {
    UNLOADING,
    LOADING,
    LOADING_FINISH,
    LOADING_ERROR,
    LOADING_CANCEL,
    DATA,
    EMPTY,
    ERROR,
}
