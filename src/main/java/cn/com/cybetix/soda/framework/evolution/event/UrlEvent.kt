package cn.com.cybetix.soda.framework.evolution.event

/** Asks whoever listens on the bus to show or open a web address. */
class UrlEvent(val url: String)
