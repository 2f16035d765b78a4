/*
 * Sends a webpage card or a local image to a WeChat chat or the timeline through the WeChat open
 * SDK, and opens a Weibo share screen. Each public WeChat method picks a scene and calls
 * shareWebpage or shareImage. Those pass sendToWeChat a lambda that builds the WXMediaMessage.
 * sendToWeChat creates the API, checks that WeChat is installed, and only then runs the lambda, so
 * the thumbnail scaling and message building are skipped when nothing will be sent. registerApp
 * registers the app id with the SDK on its own and is not called by the share methods.
 */
package cn.com.cybetix.soda.app.evolution.main.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import util.BitmapUtil
import java.io.File

object WxShareHelper {

    private const val APP_ID = "YOUR_WECHAT_APP_ID"
    /**
     * 朋友圈
     */
    private const val TIME_LINE = 1
    /**
     * Thumbnails are scaled to a 150 by 150 pixel square whatever the source aspect ratio, so
     * non-square icons are stretched.
     */
    private const val THUMB_SIZE = 150

    private fun sendToWeChat(
        activity: FragmentActivity,
        scene: Int,
        messageFactory: () -> WXMediaMessage,
    ) {
        try {
            val api = WXAPIFactory.createWXAPI(activity, APP_ID, false)
            if (api.isWXAppInstalled) {
                val sendReq = SendMessageToWX.Req()
                // The transaction tag is "soda_" followed by the current time in milliseconds, so
                // two requests made in different milliseconds get different tags.
                sendReq.transaction = "soda_${System.currentTimeMillis()}"
                // The message factory runs only here, after the install check has passed.
                sendReq.message = messageFactory.invoke()
                sendReq.scene = scene
                api.sendReq(sendReq)
            } else {
                // When WeChat is missing, the user sees a toast and no message is built or sent.
                ToastUtils.showShort("没有安装微信")
            }
        } catch (exception: Exception) {
            // Any exception, from API creation, the message factory or sendReq, is printed to
            // standard output and swallowed, so callers get no failure signal.
            println(exception)
        }
    }

    private fun shareWebpage(
        activity: FragmentActivity,
        bitmap: Bitmap,
        title: String?,
        description: String?,
        url: String?,
        scene: Int,
    ) {
        sendToWeChat(activity, scene) {
            val webpage = WXWebpageObject().apply {
                webpageUrl = url
            }
            val message = WXMediaMessage(webpage).apply {
                this.title = title
                this.description = description
                // A scaled, filtered copy of the caller's bitmap is encoded as the thumbnail; the
                // full-size bitmap is not sent.
                thumbData = BitmapUtil.bmpToByteArray(
                    Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true),
                    true
                )
            }
            message
        }
    }

    private fun shareImage(activity: AppCompatActivity, path: String, scene: Int) {
        // The file path is turned into a content URI, and read access is granted to the WeChat
        // package so it can open the file. This grant happens before the install check, so it is
        // made even when WeChat is absent.
        val uri = UriUtils.file2Uri(File(path))
        activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendToWeChat(activity, scene) {
            val message = WXMediaMessage()
            val imgObj = WXImageObject()
            // WeChat receives the URI string, not the raw file path.
            imgObj.imagePath = uri.toString()
            message.mediaObject = imgObj
            message
        }
    }

    /**
     * Creates an API instance and registers APP_ID without checking whether WeChat is installed.
     */
    fun registerApp(context: Context) {
        WXAPIFactory.createWXAPI(context, APP_ID).run {
            registerApp(APP_ID)
        }
    }

    fun shareWebpageToSession(
        activity: FragmentActivity,
        icon: Bitmap,
        title: String?,
        description: String?,
        url: String?,
    ) {
        shareWebpage(activity, icon, title, description, url, SendMessageToWX.Req.WXSceneSession)
    }

    fun shareImageToSession(activity: AppCompatActivity, path: String) {
        shareImage(activity, path, SendMessageToWX.Req.WXSceneSession)
    }

    fun shareWebpageToTimeline(
        activity: FragmentActivity,
        icon: Bitmap,
        title: String?,
        description: String?,
        url: String?,
    ) {
        shareWebpage(activity, icon, title, description, url, TIME_LINE)
    }

    fun shareImageToTimeline(activity: AppCompatActivity, path: String) {
        shareImage(activity, path, TIME_LINE)
    }

    /**
     * Weibo sharing is handed to WBEntryActivity through an intent that carries only the image
     * path.
     */
    fun shareToWeibo(context: Context, path: String) {
        context.startActivity(
            WBEntryActivity.createIntent(
                context,
                WBEntryActivity.ShareData(path)
            )
        )
    }

    /**
     * Same as shareToWeibo, but the intent also carries optional text, which may be null.
     */
    fun shareToWeiboWithText(context: Context, path: String, text: String?) {
        context.startActivity(
            WBEntryActivity.createIntent(
                context,
                WBEntryActivity.ShareData(path, text)
            )
        )
    }

}
