/*
 * Shows a user's "about me" profile inside a web view and relays edits between the page and the
 * server. createIntent packs the viewed user into a parcel; onCreate reads it back, sets isSelf by
 * comparing the id with the signed-in account, loads the profile page and binds the bridge to this
 * activity and a JSCommon. The page calls getProfile to receive an H5Summary, switchStatus to
 * enter edit mode and uploadProfile to save. The native buttons send finishEdition or
 * cancelEdition back to the page. Every request subscription is kept in one CompositeDisposable
 * that onDestroy disposes.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.account.AccountPrefs
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.HostEnvironment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.H5Summary
import cn.com.cybetix.soda.app.entity.ProfileAnswer
import cn.com.cybetix.soda.app.evolution.js.JSBridge2
import cn.com.cybetix.soda.app.evolution.js.JSCommon
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.widgets.SDWebView
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.WebViewUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.binding.ProfileSummaryBinding
import io.reactivex.disposables.CompositeDisposable
import ui.theme.DarkUrlBuilder
import app.text2.AppUtils

class ProfileSummaryActivity : AppCompatActivity() {

    // 页面启动参数：被查看用户的信息
    private class ProfileUserData(
        val userId: Long,
        val desc: String,
        val gender: Int,
        val singleId: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * The write order here must match the read order in createFromParcel, or fields would be
         * read into the wrong slots.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(userId)
            dest.writeString(desc)
            dest.writeInt(gender)
            dest.writeString(singleId)
        }
        companion object CREATOR : Parcelable.Creator<ProfileUserData> {
            /**
             * The non-null assertions hold because both strings are declared non-null and so are
             * always written as non-null values.
             */
            override fun createFromParcel(parcel: Parcel) = ProfileUserData(
                parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!
            )
            override fun newArray(size: Int): Array<ProfileUserData?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The context is passed straight to the Intent constructor, and the four values travel as
         * one parcelable under EXTRA_DATA.
         */
        fun createIntent(context: Context?, userId: Long, desc: String, gender: Int, singleId: String): Intent {
            val intent = Intent(context, ProfileSummaryActivity::class.java)
            intent.putExtra(EXTRA_DATA, ProfileUserData(userId, desc, gender, singleId))
            return intent
        }
    }

    private lateinit var binding: ProfileSummaryBinding

    private var loadingDialog: LoadingDialog? = null
    private var jsBridge: JSBridge2? = null
    private var webView: SDWebView? = null
    private var disposable: CompositeDisposable? = null
    private var userData: ProfileUserData? = null
    /**
     * True when the viewed user is the signed-in account; it picks the title and whether
     * getQuestions receives an id.
     */
    private var isSelf = false

    @SensorsDataInstrumented
    private fun cancelClick(view: View) {
        // Asks for confirmation first. OK restores view mode (back shown, cancel and OK gone) and
        // tells the page to cancelEdition, while the negative button only closes the dialog.
        CustomAlertDialog.Builder(this)
            .setMessage(R.string.profile_summary_cancel_message)
            .setPositiveButton(R.string.ok) { dialog, which ->
                binding.btnBack.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.GONE
                binding.btnOk.visibility = View.GONE
                jsBridge?.loadJS("cancelEdition", "")
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNegativeButton(R.string.cancel, null)
            .show3()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)

        // If the extra is missing, the activity finishes and returns before any listener, web view
        // or bridge is set up, so jsBridge and disposable stay null.
        userData = intent.getParcelableExtra(EXTRA_DATA)
        val currentUserData = userData ?: run {
            finish()
            return
        }

        isSelf = currentUserData.userId == AccountPrefs.getUserId(this)
        disposable = CompositeDisposable()
        binding.btnOk.setOnClickListener {
            jsBridge?.loadJS("finishEdition", "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnBack.setOnClickListener {
            // While edit mode hides the back button, a tap is routed to the cancel confirmation
            // instead of leaving the screen.
            if (binding.btnBack.isShown) {
                super.onBackPressed()
            } else {
                cancelClick(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnCancel.setOnClickListener { cancelClick(it) }

        if (isSelf) {
            binding.title.text = "关于我"
        } else {
            // Only gender 1 gives the male title; any other value, 0 included, gives the female
            // one.
            binding.title.text = if (currentUserData.gender == 1) "关于他" else "关于她"
        }
        val webView = binding.reference.webView
        this.webView = webView
        WebViewUtils.setupWebView(webView)

        val host = HostEnvironment.getWebHost()
        val baseUrl = "${host}app/profile"
        // The dark-mode parameter is derived from the current configuration, so the page matches
        // the app theme.
        val appendDarkUrl = DarkUrlBuilder.appendDarkParam(baseUrl, this, resources.configuration)
        JSHookAop.loadUrl(webView, appendDarkUrl)
        webView.loadUrl(appendDarkUrl)
        // The bridge is bound to this activity and to a JSCommon, so the page can reach both sets
        // of JavascriptInterface methods.
        jsBridge = JSBridge2(webView)
        jsBridge!!.bindTarget(this)
        val common = JSCommon(this, jsBridge!!)
        jsBridge!!.bindTarget(common)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown order: destroy the web view, cancel pending requests so their callbacks can't
        // touch views, then dismiss the dialog.
        WebViewUtils.destroyWebView(webView)
        disposable?.dispose()
        jsBridge = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    @JavascriptInterface
    fun switchStatus(param: String?, callback: String?) {
        // Enters edit mode. The back button becomes INVISIBLE rather than GONE, so it keeps its
        // layout space.
        binding.btnBack.visibility = View.INVISIBLE
        binding.btnCancel.visibility = View.VISIBLE
        binding.btnOk.visibility = View.VISIBLE
    }

    @JavascriptInterface
    fun uploadProfile(param: String?, callback: String?) {
        // One dialog is created lazily and reused. Success and error only hide it, and onDestroy
        // dismisses it.
        loadingDialog = loadingDialog ?: LoadingDialog(this)
        loadingDialog?.show()
        // Here the callback argument carries the answer JSON itself, not a function name. The
        // items are serialized again into a JSON string for the repository.
        val profileAnswer = GsonProvider.getPrettyGson().fromJson(callback, ProfileAnswer::class.java)
        disposable?.add(
            ProfileRepository.updateProfileDesc(
                this,
                profileAnswer.desc,
                GsonProvider.getPrettyGson().toJson(profileAnswer.items)
            )
                .subscribe({
                    loadingDialog?.hide()
                    ToastUtils.showShort("保存成功")
                    // On success the screen returns to view mode, the same state the cancel path
                    // restores.
                    binding.btnBack.visibility = View.VISIBLE
                    binding.btnCancel.visibility = View.GONE
                    binding.btnOk.visibility = View.GONE
                }, {
                    loadingDialog?.hide()
                    NetworkErrorHandler.handleError(this, it)
                }))
    }

    @JavascriptInterface
    fun getProfile(param: String?, callback: String?) {
        disposable?.add(
            ProfileRepository.getQuestions(
                if (isSelf) null else userData!!.userId
            ).subscribe({
                // The param argument names the page function to invoke. The questions are sent
                // wrapped with the launch data, for example userId, desc, the questions, isSelf
                // and singleId.
                jsBridge!!.loadJS(
                    param,
                    GsonProvider.getGson().toJson(
                        H5Summary(
                            userData!!.userId,
                            userData!!.desc,
                            it,
                            isSelf,
                            userData!!.singleId
                        )
                    )
                )
            }, {
                // Load failures go only to the shared error handler, and nothing is sent back to
                // the page.
                NetworkErrorHandler.handleError(this, it)
            })
        )
    }
}
