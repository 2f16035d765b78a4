package errors

/**
 * The device location could not be fetched (the locator reported a nonzero error code).
 */
class LocationException : Exception()
