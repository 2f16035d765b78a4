package app.relation

/** The loading footer row of a profile feed list; any two are the same row. */
class LoadingItem
