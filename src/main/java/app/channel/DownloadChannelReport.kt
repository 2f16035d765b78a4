package app.channel

import channel.AppChannel
import cn.com.cybetix.soda.app.utils.Utils

/** The channel the app was downloaded from, as reported with the install event: the build's distribution channel. */
object DownloadChannelReport {
    class DownloadChannel(val channel: String?)

    /** Null when the build names no channel. */
    fun getDownloadChannel(): DownloadChannel? =
        AppChannel.getChannel(Utils.getApp())?.let { DownloadChannel(it) }
}
