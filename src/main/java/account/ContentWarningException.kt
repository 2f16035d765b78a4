package account

/** Raised for a post the server accepts only after the user confirms a content warning. */
class ContentWarningException(message: String? = null) : RuntimeException(message)
