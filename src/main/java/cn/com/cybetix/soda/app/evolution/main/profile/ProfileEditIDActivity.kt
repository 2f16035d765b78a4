/*
 * Runs a screen for changing the user's Soda ID, with a title bar whose right-hand confirm button
 * starts disabled. When the data layout is inflated, the view is bound and the current user is
 * loaded. Once the user arrives, the edit field is prefilled and capped at 20 characters, and a
 * text watcher turns the button on only for IDs that pass the pattern. The button, or the
 * keyboard's Go action, runs a confirmation dialog and then calls ProfileRepository with the new
 * ID. Success returns RESULT_OK and closes the screen.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import android.text.InputFilter.LengthFilter
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout

import com.blankj.utilcode.util.ToastUtils

import app.binding.ProfileEditIdActivityBinding

import app.util.KeyboardUtils

import app.ui.status.onBackClickListener

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText

import app.text2.resolveThemeAttr

import java.util.regex.Pattern

class ProfileEditIDActivity : AppCompatActivity() {
    /**
     * Created first in onCreate because loadUserInfo, reached through the data layout callback,
     * adds its subscription here.
     */
    private lateinit var disposable: AndroidDisposable
    /**
     * Stays null until the data layout callback binds dataView, so every access goes through safe
     * calls.
     */
    private var binding: ProfileEditIdActivityBinding? = null
    /**
     * Assigned when the title bar's right builder runs; the text watcher toggles it with no null
     * check.
     */
    private lateinit var rightBtn: TextView
    /**
     * Created on the first confirmed submit and reused for later attempts.
     */
    private var loadingDialog: LoadingDialog? = null

    // 6 to 20 letters or digits, not made of digits only
    private val idPattern = Pattern.compile("^(?![0-9]+$)[0-9A-Za-z]{6,20}\$")

    /**
     * Set only when the current-user request succeeds, and read only inside that callback.
     */
    private lateinit var userInfo: UserInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = AndroidDisposable(this)

        // The false argument keeps this context from attaching views to the activity itself;
        // setContentView below does that.
        val ankoContext = AnkoContext.create(this, false)
        val ui = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder {
                        createTitleText("修改Soda号")
                    }
                    setLeftBuilder {
                        backImageButton {
                            this@ProfileEditIDActivity.onBackClickListener(this)
                        }
                    }
                    setRightBuilder {
                        AnkoContext.create(context).textView {
                            layoutParams = FrameLayout.LayoutParams(wrapContent, matchParent).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            setPadding(dip(16), 0, dip(16), 0)
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(
                                ContextCompat.getColorStateList(
                                    context,
                                    context.resolveThemeAttr(R.attr.title_bar_button_default_text_color)
                                )
                            )
                            maxLines = 1

                            backgroundResource = R.drawable.ripple

                            text = "完成"
                        }.apply {
                            // Kept so the text watcher in loadUserInfo can enable and disable it.
                            rightBtn = this

                            setOnClickListener {
                                validateAndConfirm()
                            }

                            // Stays disabled until the user edits the field into a valid ID, even
                            // if the prefilled ID is already valid.
                            isEnabled = false
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
            setDataLayout(R.layout.profile_edit_id_activity) {
                // If dataView is null, binding stays null and all later field operations become
                // no-ops.
                dataView?.let { binding = ProfileEditIdActivityBinding.bind(it) }
                // Runs only after binding is set, so the prefill and listeners have a view to
                // reach.
                loadUserInfo()
            }
        }

        val swipeBackLayout = ankoContext.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(ui.createView(ankoContext))
        }
        setContentView(swipeBackLayout)

        ui.showData()

        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
    }

    private fun validateAndConfirm() {
        // With a null binding, the safe-call chain yields null and toString gives the string
        // "null", which fails the length check.
        val id = binding?.nameEdit?.text.toString().trim()
        // Because the pattern is anchored with ^ and $, find() succeeds only when the whole
        // trimmed string matches.
        if (id.isNotEmpty() && id.length >= 6 && idPattern.matcher(id).find()) {
            CustomAlertDialog
                .Builder(this).setTitle("提示")
                .setMessage("Soda号只能修改一次，请再次确认")
                .setPositiveButton(R.string.ok) { dialog, which ->
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(this@ProfileEditIDActivity)
                    }
                    loadingDialog?.show()

                    // The subscription is held by disposable. On success, the screen reports
                    // RESULT_OK to its caller and closes.
                    disposable.add(ProfileRepository.loadUserInfoById(this@ProfileEditIDActivity, id)
                        .subscribe({
                            loadingDialog?.dismiss()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, {
                            loadingDialog?.dismiss()
                            // On failure, the screen stays open with the typed ID, so the user can
                            // confirm again.
                            NetworkErrorHandler.handleErrorWithAppContext(it)
                        }))
                }
                .setNegativeButton(R.string.cancel) { dialog, which ->
                }
                .show()
        } else {
            // Reached from the Go action too, which is not gated by the button's enabled state.
            ToastUtils.showShort("不支持设为此Soda号")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if the activity is destroyed while a request is still showing it.
        loadingDialog?.dismiss()
    }

    private fun loadUserInfo() {
        disposable.add(
            ProfileRepository.getCurrentUserInfo(this)
                .subscribe({
                    userInfo = it
                    // Appended before the watcher is attached, so no afterTextChanged call follows
                    // and the button stays disabled.
                    binding?.nameEdit?.text?.append(userInfo.id.toString())
                    // The limit matches the pattern's maximum of 20. Set after the prefill, it
                    // applies only to later edits.
                    binding?.nameEdit?.setFilters(arrayOf<InputFilter>(LengthFilter(20)))
                    binding?.nameEdit?.setOnEditorActionListener { v, actionId, event ->
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            validateAndConfirm()
                            true
                        } else {
                            false
                        }
                    }
                    binding?.nameEdit?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }

                        override fun afterTextChanged(s: Editable?) {
                            val id = binding?.nameEdit?.text.toString().trim()
                            // The same check as validateAndConfirm: typing abc123 enables the
                            // button, and deleting back to abc12 disables it.
                            rightBtn.isEnabled = id.isNotEmpty() && id.length >= 6 && idPattern.matcher(id).find()
                        }
                    })
                }, {
                    // If loading fails, the field is not prefilled and no watcher is attached, so
                    // the button can never become enabled.
                    NetworkErrorHandler.handleErrorWithAppContext(it)
                })
        )
    }

    override fun onEnterAnimationComplete() {
        // Waits until the entry animation finishes before focusing the field and raising the
        // keyboard.
        binding?.nameEdit?.run {
            requestFocus()
            KeyboardUtils.showKeyboard(this)
        }
    }

    override fun onStop() {
        super.onStop()
        binding?.nameEdit?.run {
            // Hides the keyboard whenever the screen leaves view, including when it finishes after
            // a successful change.
            KeyboardUtils.hideKeyboard(this)
        }
    }

    companion object {
        /**
         * The intent carries no extras, because the screen loads the current user itself.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileEditIDActivity::class.java)
        }
    }
}
