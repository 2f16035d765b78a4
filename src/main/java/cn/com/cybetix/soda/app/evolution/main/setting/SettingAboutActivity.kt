/*
 * Shows the settings "About" page: a swipe-back page with a title bar, a version label, a logo and
 * a list of actions. onCreate builds the header and data layout. The data-layout builder binds the
 * view, reads the lazily built adapter and wires the clicks. Each list row is an AdapterItem whose
 * lambda ItemAdapter sets as the row's click listener, opening web pages, the upgrade flow or a
 * parental screen. Clicks on the title, the version label and the logo append digits to one shared
 * StringBuilder, which checkSecretCode matches against a fixed sequence.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AboutRecyclerBinding
import channel.AppChannel
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.WebActivity
import cn.com.cybetix.soda.app.main.feed.video.ParentalDialogActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import app.login.AccountManager
import app.bootstrap.HostEnvironment
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import app.ui.status.onBackClickListener
import app.text2.resolveThemeAttr
import app.upgrade.checkUpgrade
import app.upgrade.getUpgradeService
import app.upgrade.shouldShowAboutTip

class SettingAboutActivity : AppCompatActivity() {

    private var binding: AboutRecyclerBinding? = null
    private val disposable = AndroidDisposable(this)
    private val dialogHelper = createRequesterForActivity()
    /**
     * History of hidden-entry clicks, appended in click order and kept for the activity's
     * lifetime; the title and version label add 0, the logo adds 1.
     */
    private var clickCode = StringBuilder()

    /**
     *  设置“关于”详情页
     *  adapterLazy 为显示的条目
     */

    private val adapterLazy = lazy {
        // The titles for the two web pages are taken at indices 1 and 2, so this array resource
        // needs at least three entries.
        val titleArray = resources.getStringArray(R.array.setting_about_title)
        val list = mutableListOf<AdapterItem>().apply {
            add(AdapterItem("检查更新") {
                // The upgrade query subscription is registered with disposable; on success the
                // result goes to checkUpgrade, and on error to NetworkErrorHandler.
                disposable.add(
                    getUpgradeService()
                        .subscribe({
                            // checkUpgrade receives a callback that reports whether album
                            // permissions were granted: true from onGranted, false from
                            // handleDenied.
                            checkUpgrade(this@SettingAboutActivity, it, false, true) { callback ->
                                dialogHelper.requestPermissions(
                                    AlbumPermission.permissions(),
                                    object : PermissionRequester.PermissionCallback {
                                        override fun onGranted() {
                                            callback(true)
                                        }

                                        override fun handleDenied(): Boolean {
                                            callback(false)
                                            return false
                                        }
                                    }
                                )

                            }
                        }, {
                            NetworkErrorHandler.handleError(this@SettingAboutActivity, it)
                        })
                )
            })
            add(AdapterItem("用户协议") {
                WebActivity.start(
                    this@SettingAboutActivity,
                    "${HostEnvironment.getWebHost()}app/agreement/service/use",
                    titleArray[1]
                )
            })
            add(AdapterItem("隐私政策") {
                WebActivity.start(
                    this@SettingAboutActivity,
                    "${HostEnvironment.getWebHost()}app/agreement/service/privacy",
                    titleArray[2]
                )
            })
        }
        // This row is added only for one channel value, after the three fixed rows, so when
        // present it is the fourth item.
        if (AppChannel.getChannel(applicationContext) == "oppo")
            list.add(
                AdapterItem("青少年模式") {
                    val intent = Intent(this@SettingAboutActivity, ParentalDialogActivity::class.java)
                    startActivity(intent)
                }
            )
        ItemAdapter(list)

    }
    /**
     * Delegating to the lazy builds the list on first read inside the data-layout builder. By then
     * the activity is attached, so resources and applicationContext are usable.
     */
    private val adapter by adapterLazy

    /**
     *   隐藏入口
     *   依次点击标题、版本号（记 0）和 logo（记 1）输入暗码后弹出提示
     */
    private fun checkSecretCode() {
        // Only title and version clicks run this check, so a match is seen only when the last
        // click is a 0-click and the latest clicks in the history equal the sequence.
        when {
            // Example: clicking version, logo, logo, version, version, version gives 011000, and
            // the last version click runs the check and matches. Clicks made before the sequence
            // don't matter, because only the suffix is compared.
            clickCode.endsWith("011000") -> {
                // Shows the signed-in user's id, or 0 when no user info is loaded.
                Toast.makeText(this, (AccountManager.userInfoLiveData.value?.id ?: 0).toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ui = AnkoContext.create(this, false)

        val pageLayout = PageLayout().also { pageLayout ->
            pageLayout.setHeaderBuilder {
                val titleBar = TitleBar()
                titleBar.setTitleBuilder {
                    // 隐藏title，只添加work space占位
                    titleBar.createTitleText("关于").apply {
                        // INVISIBLE keeps the title's space in the bar while hiding its text.
                        visibility = View.INVISIBLE
                        isClickable = true
                        onClick {
                            clickCode.append("0")
                            checkSecretCode()
                        }
                    }
                }
                titleBar.setLeftBuilder {
                    titleBar.backImageButton {
                        this@SettingAboutActivity.onBackClickListener(this)
                    }
                }
                // The title bar is created with pageLayout's context rather than with the
                // activity's AnkoContext ui.
                titleBar.createView(AnkoContext.create(pageLayout.context))
            }

            pageLayout.setDataLayout(R.layout.setting_about_layout) {
                // binding stays null if dataView is null, and every later step uses safe calls, so
                // nothing is wired in that case.
                pageLayout.dataView?.let { binding = AboutRecyclerBinding.bind(it) }
                binding?.tvTag?.text =
                    getString(R.string.setting_version, "1.7.0")
                binding?.tvTag?.setOnClickListener {
                    clickCode.append("0")
                    checkSecretCode()
                }
                binding?.recyclerView?.adapter = adapter
                binding?.recyclerView?.setHasFixedSize(true)
                // Logo clicks only record a 1 and never run the check, so a sequence can complete
                // only on a 0 click.
                binding?.aboutLogo?.setOnClickListener {
                    clickCode.append("1")
                }
            }
        }

        // A theme of 0 makes ankoView use the context as it is, without wrapping it in another
        // theme.
        val container = ui.ankoView({ SodaSwipeBackLayout(it) }, theme = 0) {
            addView(pageLayout.createView(ui))
        }

        setContentView(container)
        // showData is called after setContentView, once the page views are attached to the window.
        pageLayout.showData()

        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
    }

    data class AdapterItem(val text: String, val listener: () -> Unit)

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindTitle(title: String) {
            (itemView as TextView).apply {
                text = title
                setTextColor(ContextCompat.getColor(context, R.color.full_black_color))
                // Only the first row, the upgrade check, may show the dotted-tip drawable, and
                // only when shouldShowAboutTip allows it; the early return skips the default
                // arrow.
                if (layoutPosition == 0) {
                    if (shouldShowAboutTip(context)) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            context.resolveThemeAttr(R.attr.setting_more_with_point),
                            0
                        )
                        return
                    }
                }
                // Every other bind resets the end drawable to the arrow, so a recycled holder that
                // once showed the tip won't keep it.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    context.resolveThemeAttr(R.attr.ic_arrow_00_to_88),
                    0
                )
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup): ItemViewHolder =
                ItemViewHolder(StatusBarUtils.inflateView(R.layout.setting_item, parent))
        }
    }

    class ItemAdapter(
        private val items: List<AdapterItem>
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder.create(parent)

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
            holder.bindItem(position)

        fun ItemViewHolder.bindItem(position: Int) {
            // An out-of-range position binds nothing and leaves the holder's previous text and
            // listener in place.
            val item = items.getOrNull(position) ?: return
            bindTitle(item.text)
            // The listener is set on each bind, so a reused holder runs the lambda of its current
            // item.
            itemView.setOnClickListener { item.listener() }
        }
    }

    companion object {
        fun start(context: Context) {
            // Starts the activity with a plain explicit intent and no extras.
            context.startActivity(Intent(context, SettingAboutActivity::class.java))
        }
    }
}
