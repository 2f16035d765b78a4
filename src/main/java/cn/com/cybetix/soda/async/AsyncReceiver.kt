package cn.com.cybetix.soda.async

/** The receiver that background tasks of the sample screens (doAsync blocks) run against; it carries nothing itself. */
interface AsyncReceiver
