/*
 * Carries out the share action chosen by type for the given ShareInfo. Types 1 and 2 fetch the
 * icon image and pass it to the session or timeline webpage share, 3 fetches the picture file for
 * the Weibo share, and 4 copies the link to the clipboard. Any other type does nothing. Exceptions
 * from the fetches or share calls end in a failure toast.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper
import com.blankj.utilcode.util.ToastUtils
import app.util.MediaSaver

suspend fun shareTask(type: Int, activity: QuestionFriendListActivity, info: ShareInfo) {
    val fragmentManager = activity.supportFragmentManager
    try {
        when (type) {
            1, 2 -> {
                // A null icon URL is passed as an empty string, and a null result shows a failure
                // toast instead of sharing.
                val byte = MediaSaver.fetchBitmap(
                    fragmentManager,
                    info.iconUrl ?: ""
                )
                if (byte == null) {
                    ToastUtils.showShort("分享失败")
                } else {
                    if (type == 1) {
                        WxShareHelper.shareWebpageToSession(
                            activity,
                            byte,
                            info.wcSessionTitle,
                            info.wcSessionDesc,
                            info.shareUrl
                        )
                    } else {
                        // The timeline share uses the timeline title but the session description.
                        WxShareHelper.shareWebpageToTimeline(
                            activity,
                            byte,
                            info.wcTimeLineTitle,
                            info.wcSessionDesc,
                            info.shareUrl
                        )
                    }
                }
            }
            3 -> {
                val file =
                    MediaSaver.fetchFile(fragmentManager, info.wbPicUrl ?: "")

                // No null check here: a missing file is passed as an empty path, and a missing
                // title as empty text.
                WxShareHelper.shareToWeiboWithText(
                    activity,
                    file?.absolutePath ?: "",
                    info.wbTitle ?: ""
                )
            }
            4 -> {
                // The inner catch gives a copy-specific toast, so clipboard errors never reach the
                // outer handler. A missing clipboard service is skipped through the safe cast.
                try {
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText("", info.shareLink))
                    ToastUtils.showShort("复制成功")
                } catch (e: Exception) {
                    ToastUtils.showShort("复制失败")
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.showShort("分享失败")
    }
}
