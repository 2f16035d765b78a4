package event

/**
 * Asks the open group topic lists to load their first page again, e.g. after a topic was
 * published or deleted.
 */
class RefreshRequestEvent
