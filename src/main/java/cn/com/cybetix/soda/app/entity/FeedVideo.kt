/*
 * Holds one feed video's cover, id, duration, playback credential and local path, and turns them
 * into player sources. isLocalVideo picks the path: with no credential and a local url ending in
 * mp4, getSourceType reports TYPE_URL and getLocalSource builds a local source. Otherwise the
 * player gets TYPE_AUTH and getPlayAuthSource builds an auth source from the credential and video
 * id. writeToParcel and the Creator carry the object through a Parcel, writing and reading fields
 * in the same order. createFromAlbum builds an entry from a gallery item, and timestampToMSS
 * formats durations for display.
 */
package cn.com.cybetix.soda.app.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.story.VideoAuthBean
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.aliyun.apsara.alivclittlevideo.view.video.videolist.IVideoSourceModel
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.VideoSourceType
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVidSource
import com.aliyun.vodplayer.media.AliyunVidSts
import com.google.gson.annotations.SerializedName

import kotlin.math.floor

/**
 * Feed视频数据对象
 */
data class FeedVideo constructor(
    var cover: String? = null,
    var videoId: String? = null,
    var duration: Long = 0L,
    private var playAuth: VideoAuthBean? = null,
    val source: String? = null,
    @SerializedName("coverHeight")
    val height: Int,
    @SerializedName("coverWidth")
    val width: Int,
    val localVideoUrl: String? = null,
    val bitrate: Float = 0f
) : RawEntity, Parcelable, IVideoSourceModel {
    /**
     * Set only by setPlayAuth when a non-null credential arrives; it is not written to the Parcel,
     * so a copy rebuilt by the Creator starts at 0.
     */
    var authRequestTime = 0L

    fun getPlayAuth(): VideoAuthBean? {
        return playAuth
    }

    /**
     * A null argument is ignored, so an existing credential and its request time stay in place.
     */
    fun setPlayAuth(playAuth: VideoAuthBean?) {
        if (playAuth != null) {
            this.playAuth = playAuth
            authRequestTime = System.currentTimeMillis()
        }
    }

    /**
     * Field order here must match createFromParcel exactly, since Parcel values are read back by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(videoId)
        parcel.writeLong(duration)
        // A 0/1 flag comes before the credential so the reader knows whether VideoAuthBean data
        // follows.
        playAuth.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(source)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeString(localVideoUrl)
        parcel.writeFloat(bitrate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FeedVideo> {
        override fun createFromParcel(parcel: Parcel): FeedVideo {
            return FeedVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        VideoAuthBean.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<FeedVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedVideo> = Creator()

        /**
         * Reads size, duration and bitrate from the file at the album path; with no credential and
         * that path as localVideoUrl, the result counts as local when the path ends in mp4.
         */
        fun createFromAlbum(albumItem: AlbumItem): FeedVideo {
            val videoInfo = PhotoImageUtils.getVideoMetadata(albumItem.path)
            return FeedVideo(
                cover = albumItem.path,
                videoId = albumItem.id.toString(),
                duration = videoInfo.duration,
                playAuth = null,
                source = "album",
                height = videoInfo.height,
                width = videoInfo.width,
                localVideoUrl = albumItem.path,
                bitrate = videoInfo.videoBitRate
            )
        }

        fun timestampToMSS(context: Context, timestamp: Long): String {

            // Whole seconds are taken by flooring, then split into minutes and remaining seconds:
            // 125999 ms gives 125 s, so 2 and 5; minutes are not wrapped into hours.
            val totalSeconds = floor(timestamp.toDouble() / 1000).toInt()
            val min = totalSeconds / 60
            val sec = totalSeconds - min * 60

            // Negative input returns the unknown-duration text instead of a formatted value.
            return if (timestamp < 0) {
                context.getString(R.string.duration_unknown)
            } else {
                context.getString(R.string.duration_format).format(min, sec)
            }
        }
    }

    /**
     * Used when the source type is TYPE_AUTH; a missing credential passes null as the auth string.
     */
    override fun getPlayAuthSource(): AliyunPlayAuth {
        return AliyunPlayAuth.AliyunPlayAuthBuilder().run {
            setPlayAuth(playAuth?.playAuth)
            setVid(videoId)
            setQuality("OD")
            setFormat(".mp4")
            build()
        }
    }

    override fun getVidMpsSource(): AliyunVidSource? {
        return null
    }

    override fun getFirstFrame(): String {
        return ""
    }

    override fun getVidStsSource(): AliyunVidSts? {
        return null
    }

    override fun getLocalSource(): AliyunLocalSource? {
        return if (isLocalVideo()) {
            AliyunLocalSource.AliyunLocalSourceBuilder().run {
                setSource(localVideoUrl)
                build()
            }
        } else {
            null
        }
    }

    //是否本地视频
    fun isLocalVideo(): Boolean {
        return (playAuth == null && localVideoUrl != null
                && localVideoUrl.endsWith("mp4"))
    }

    override fun getSourceType(): VideoSourceType {
        return if (isLocalVideo()) {
            VideoSourceType.TYPE_URL
        } else {
            VideoSourceType.TYPE_AUTH
        }
    }
}
