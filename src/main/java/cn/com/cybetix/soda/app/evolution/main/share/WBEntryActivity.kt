/*
 * Shares either a picture, or a picture with title text, to Weibo from a short-lived activity. A
 * caller builds the launch Intent with createIntent, which puts a ShareData parcel under
 * "extra_data". onCreate reads that parcel back and checks that the fields needed for its type are
 * present, finishing at once if not. It then registers the app, asks for user authorization, and
 * calls sendShare only when authorization completes. Results come back through onActivityResult,
 * where every share outcome shows a toast and finishes the activity. wbAPI and data are lateinit
 * and are assigned only in onCreate, and only after the check passes.
 */
package cn.com.cybetix.soda.app.evolution.main.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import java.io.File

class WBEntryActivity : AppCompatActivity() {

    private lateinit var wbAPI: IWBAPI
    private lateinit var data: ShareData

    /**
     * Builds the message from the stored data: type 1 attaches only an image, and type 2 attaches
     * an image plus the title as text.
     */
    private fun sendShare() {
        val message = WeiboMultiMessage()

        when (data.type) {
            1 -> {
                val imageObject = ImageObject()
                // Only a path that points to an existing regular file is read, and the whole file
                // is loaded into memory. A null, missing or non-file path leaves imageData null.
                imageObject.imageData =
                    File(data.picPath.orEmpty()).let {
                        if (it.isFile && it.exists()) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        it.readBytes()
                    }
                message.imageObject = imageObject
            }

            // Type 2 is accepted by onCreate on its title alone, so the picture here may be absent
            // and imageData null.
            2 -> {
                val imageObject = ImageObject()
                imageObject.imageData =
                    File(data.picPath.orEmpty()).let {
                        if (it.isFile && it.exists()) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        it.readBytes()
                    }
                message.imageObject = imageObject

                val textObject = TextObject()
                textObject.text = data.title
                message.textObject = textObject
            }
        }

        wbAPI.shareMessage(this, message, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to both the authorization handler and the share handler, because
        // this activity receives both kinds of result.
        wbAPI.authorizeCallback(this, requestCode, resultCode, data)
        wbAPI.doResultIntent(data, object : WbShareCallback {
            override fun onComplete() {
                ToastUtils.showShort("分享成功")
                finish()
            }

            override fun onError(uiError: UiError?) {
                ToastUtils.showShort("分享失败")
                finish()
            }

            override fun onCancel() {
                ToastUtils.showShort("已取消分享")
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in createIntent.
        val data = intent.getParcelableExtra<ShareData>("extra_data")
        if (data == null) {
            finish()
            return
        }

        // Type 1 needs a picture path and type 2 needs a title; any other type, or a missing
        // field, closes the activity before the SDK is touched.
        when (data.type) {
            1 -> {
                if (data.picPath.isNullOrEmpty()) {
                    finish()
                    return
                }
            }

            2 -> {
                if (data.title.isNullOrEmpty()) {
                    finish()
                    return
                }
            }

            else -> {
                finish()
                return
            }
        }

        // The local data shadows the property. It is stored only after passing the check, so
        // sendShare always sees validated data.
        this.data = data

        wbAPI = WBAPIFactory.createWBAPI(this)
        // The app is registered before authorize is called on the same wbAPI instance.
        wbAPI.registerApp(
            this,
            AuthInfo(
                this,
                "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write," +
                        "statuses_to_me_read,follow_app_official_microblog," +
                        "invitation_write"
            )
        )
        wbAPI.authorize(this, object : WbAuthListener {
            override fun onCancel() {
                // Skips the toast and finish if the activity is already destroyed when the cancel
                // arrives.
                if (!isDestroyed) {
                    ToastUtils.showShort("微博授权已取消")
                    finish()
                }
            }

            override fun onComplete(oauth2AccessToken: Oauth2AccessToken?) {
                // 确定获取到用户微博授权
                sendShare()
            }

            override fun onError(uiError: UiError?) {
                ToastUtils.showShort("微博授权出错：${uiError?.errorMessage}")
                finish()
            }
        })
    }

    companion object IntentFactory {
        /**
         * This is the entry point for callers: it wraps the ShareData as a Parcelable extra for
         * this activity.
         */
        fun createIntent(context: Context, data: ShareData): Intent {
            val intent = Intent(context, WBEntryActivity::class.java)
            intent.putExtra("extra_data", data)

            return intent
        }
    }

    /**
     * The one-argument constructor fixes type 1 and the two-argument constructor fixes type 2. The
     * three-argument constructor accepts any type and is the one CREATOR uses when rebuilding from
     * a parcel.
     */
    class ShareData : Parcelable {
        val type: Int
        val picPath: String?
        val title: String?

        constructor(picPath: String) {
            type = 1
            this.picPath = picPath
            title = null
        }

        constructor(picPath: String?, title: String?) {
            type = 2
            this.picPath = picPath
            this.title = title
        }

        constructor(type: Int, picPath: String?, title: String? = null) {
            this.type = type
            this.picPath = picPath
            this.title = title
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order (int, string, string) must match the read order in createFromParcel.
            dest.writeInt(type)
            dest.writeString(picPath)
            dest.writeString(title)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareData) return false

            if (type != other.type) return false
            if (picPath != other.picPath) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type
            // Null fields add 0. For example, type 1 with a null path and a null title gives 1,
            // then 31*1+0=31, then 31*31+0=961.
            result = 31 * result + (picPath?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(type=$type, picPath=$picPath, title=$title)"
        }

        /**
         * A companion object named CREATOR is compiled to the static CREATOR field that Android's
         * Parcelable mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<ShareData> {
            override fun createFromParcel(parcel: Parcel): ShareData {
                return ShareData(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShareData?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
