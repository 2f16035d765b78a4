/*
 * Shows a closing card after registration, filled from a ShareCard parcel and the current user's
 * avatar. After two seconds it switches to a ready state that reveals the OK buttons. View binding
 * and card setup happen inside the PageLayout data-layout callback, so binding stays null until
 * that callback runs, and later code reaches it only through binding?. Creating the activity also
 * records an analytics event and posts a sticky RegisterPublishFinishEvent, and either OK button
 * simply finishes the activity.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.TrackEvents
import app.binding.UserCardBinding2
import app.login.AccountManager
import app.text2.AppUtils
import app.ui.layout.PageLayout
import chat.model2.RegisterTrackData
import chat.model2.ShareCard
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.RegisterPublishFinishEvent
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.setContentView

class RegisterPublishActivity : AppCompatActivity() {
    private var disposable: Disposable? = null
    /**
     * Null until the page layout's data view has been bound in the data-layout callback.
     */
    private var binding: UserCardBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = PageLayout()
        layout.setDataLayout(R.layout.register_publish_layout) {
            layout.dataView?.let { view ->
                binding = UserCardBinding2.bind(view)
            }

            val data = intent.getParcelableExtra<ShareCard>("extra_data")

            val trackData = RegisterTrackData.fromIntent(intent)
            val isNewUser = trackData.isRegistered
            val source = trackData.source
            TrackEvents.trackFinishGuide(isNewUser, source)

            binding?.apply {
                // 使用 AccountManager 获取头像，依次降级到 avatar、avatarSmallUrl
                val userInfo = AccountManager.userInfoLiveData.value
                val avatarUrl = userInfo?.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                    ?: userInfo?.avatar?.takeIf { it.isNotEmpty() }
                    ?: userInfo?.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                    ?: ""

                Glide.with(this@RegisterPublishActivity)
                    .load(avatarUrl)
                    .apply(MediaImageUtils.defaultColorOptions())
                    .into(avatarImage)
                // Each label formats one ShareCard field into its string resource, using an empty
                // string when the card is absent: title, then subtitle, then icon.
                tvName.text = getString(R.string.register_publish_hobby, data?.title ?: "")
                tvContent.text = getString(R.string.register_publish_music, data?.subtitle ?: "")
                tvTag.text = getString(R.string.register_publish_movie, data?.icon ?: "")
                btnOk.setOnClickListener {
                    finish()
                }
                btnOkAlt.setOnClickListener {
                    finish()
                }
            }
        }
        // Attaches the page layout as the content view and then switches it to its data state.
        layout.setContentView(this)
        layout.showData()

        // 更新状态栏和导航栏颜色
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // Sticky: the new-friends page only listens while resumed, so it receives this when it is
        // shown again; the event is posted on every onCreate.
        EventBus.getDefault().postSticky(RegisterPublishFinishEvent())

        // Update UI after 2 seconds
        disposable = AppUtils.runAfterDelay(2, TimeUnit.SECONDS) {
            // Applies only if the binding has been set; tvName's text is replaced and tvContent
            // and tvTag are hidden.
            binding?.apply {
                progressBar.visibility = View.GONE
                referenceText.text = "准备就绪"
                tvName.text = "进入Soda，找到真正懂你的人"
                tvContent.visibility = View.GONE
                tvTag.visibility = View.GONE
                // Both OK buttons appear only after the delay.
                btnOk.visibility = View.VISIBLE
                btnOkAlt.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the handle returned by runAfterDelay when the activity is destroyed.
        disposable?.dispose()
    }

    companion object {
        fun createIntent(context: Context, data: ShareCard): Intent = Intent(context, RegisterPublishActivity::class.java).apply { putExtra("extra_data", data) }
    }
}
