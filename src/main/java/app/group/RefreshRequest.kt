package app.group

/**
 * Asks the group tab to show its loading state.
 */
class RefreshRequest
