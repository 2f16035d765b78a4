/*
 * Describes one story and hands it to the video list player. @Parcelize generates the parcel code
 * from the constructor properties. The IVideoSourceModel overrides report an auth-type source.
 * getPlayAuthSource builds it from the current playAuth and mediaId, so playAuth must be set
 * before playback asks for it. The local, STS and MPS sources return null.
 */
package cn.com.cybetix.soda.app.entity

import cn.com.cybetix.soda.app.entity.story.VideoAuthBean
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.aliyun.apsara.alivclittlevideo.view.video.videolist.IVideoSourceModel
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.VideoSourceType
import com.aliyun.vodplayer.media.AliyunPlayAuth

import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryInfo(
  val storyId: Int,
  val storyType: String?,
  val publishTime: Long?,
  val mediaId: String?,
  val imageURL: String?,
  val videoDuration: Float,
  var playAuth: String?,
  val emotionURL: String?,
  var viewed: Boolean,
  var viewerCount: Int,
  var viewerCountUnread: Int,
  val viewerAvatars: MutableList<String>?,
  var commentCount: Int,
  val hasExpired: Int,
  val scope: Int,
  private var authBean: VideoAuthBean?,
  val storySource: String?,
  val canView: Int? = 1
) : Entity, IVideoSourceModel {

  val isVideo: Boolean
    get() = video == storyType

  override fun getLocalSource(): Nothing? {
    return null
  }

  override fun getPlayAuthSource(): AliyunPlayAuth {
    return AliyunPlayAuth.AliyunPlayAuthBuilder().run {
      setPlayAuth(playAuth)
      setVid(mediaId)
      setQuality("OD")
      setFormat(".mp4")
      build()
    }

  }

  override fun getVidStsSource(): Nothing? {
    return null
  }

  override fun getVidMpsSource(): Nothing? {
    return null
  }

  override fun getSourceType(): VideoSourceType {
    return VideoSourceType.TYPE_AUTH
  }

  override fun getFirstFrame(): String {
    return ""
  }

  companion object {
    const val image = "image"
    const val video = "video"
    const val text = "text"
  }
}
