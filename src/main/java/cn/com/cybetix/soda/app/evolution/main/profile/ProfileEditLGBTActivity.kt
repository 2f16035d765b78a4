/*
 * Builds a swipe-back page with a title bar over a layout holding one checkbox for a privacy
 * choice. Once the data layout is bound, loadUserInfo fetches the current user and checks the box
 * when genderTrend is 3. The title bar's right button calls save. save compares the box with that
 * loaded value and either finishes at once or calls ProfileRepository.updatePrivacy. Each
 * subscription is added to the activity's AndroidDisposable, and the loading dialog is dismissed
 * in onDestroy.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.text2.AppUtils
import app.text2.ContextResourceUtils
import app.binding.GlbtTagItemBinding
import app.ui.status.onBackClickListener
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.backgroundResource

class ProfileEditLGBTActivity : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate, before the data-layout callback can run loadUserInfo and
     * add to it.
     */
    private lateinit var disposable: AndroidDisposable
    /**
     * Stays null until loadUserInfo succeeds. save reads it to decide whether the checkbox
     * changed.
     */
    private var userInfo: UserInfo? = null
    /**
     * Created on the first save that submits. It is reused afterwards, since the error path only
     * hides it.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileEditLGBTActivity::class.java)
        }
    }

    /**
     * Null until the data layout is bound. Every use goes through ?. so nothing is touched before
     * that.
     */
    private var binding: GlbtTagItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposable = AndroidDisposable(this)

        val anko = AnkoContext.create(this, false)
        val self = this
        val pageLayout = PageLayout()
        // Title bar: back button on the left, save button on the right
        pageLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setLeftBuilder {
                titleBar.backImageButton {
                    self.onBackClickListener(this)
                }
            }

            titleBar.setRightBuilder {
                val ui = AnkoContext.create(titleBar.context, false)
                val internals = AnkoInternals
                // Creates the right-side TextView through Anko's view factory with a wrapped
                // context, then styles it by hand below.
                val textView = ViewFactories.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0)) as TextView
                textView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                // 16 dp of padding on both the left and right, converted to pixels for this view's
                // display.
                textView.setPadding(density.DensityUtils.dpToPx(textView.context, 16), 0, density.DensityUtils.dpToPx(textView.context, 16), 0)
                textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                textView.setTypeface(Typeface.DEFAULT_BOLD)
                // The theme attribute is resolved to a resource id first, so the color state list
                // follows the current theme.
                textView.setTextColor(
                    ContextCompat.getColorStateList(
                        textView.context,
                        ContextResourceUtils.resolveThemeAttr(textView.context, R.attr.title_bar_button_default_text_color)
                    )
                )
                textView.maxLines = 1
                textView.backgroundResource = R.drawable.ripple
                textView.text = "完成"
                internals.addView(ui, textView)
                // Tracking runs after save. save may already have called finish when nothing
                // changed.
                textView.setOnClickListener {
                    save()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                textView
            }

            titleBar.createView(AnkoContext.create(pageLayout.context, false))
        }

        // The checkbox is bound inside this callback, before loadUserInfo runs, so the loaded
        // value has a view to land in.
        pageLayout.setDataLayout(R.layout.profile_edit_lgbt_activity) {
            pageLayout.dataView?.let {
                binding = GlbtTagItemBinding.bind(it)
            }
            loadUserInfo()
        }

        val internals = AnkoInternals
        val context = internals.getContext(anko)
        internals.wrapContextIfNeeded(internals.getContext(anko), 0)
        val view = SodaSwipeBackLayout(context)
        view.addView(pageLayout.createView(anko))
        internals.addView(anko, view)

        setContentView(view)
        pageLayout.showData()

        AppUtils.setNavBarBlack(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    private fun save() {
        // Only submit when the checkbox differs from the loaded value
        if (binding?.checkbox?.isChecked != userInfo?.let { it.genderTrend == 3 }) {
            loadingDialog = loadingDialog ?: LoadingDialog(this)
            loadingDialog?.show()
            val disposable = ProfileRepository.updatePrivacy(
                this,
                binding?.checkbox?.isChecked == true
            ).subscribe(
                {
                    // The caller gets RESULT_OK with no extras, and only after the request
                    // succeeds.
                    setResult(AppCompatActivity.RESULT_OK)
                    finish()
                },
                {
                    // Hide rather than dismiss keeps the dialog for another attempt. The screen
                    // stays open after a failed save.
                    loadingDialog?.hide()
                    NetworkErrorHandler.handleErrorWithAppContext(it)
                }
            )
            this.disposable.add(disposable)
        } else {
            // 用户资料没有改变
            this.finish()
        }
    }

    private fun loadUserInfo() {
        // On a load failure the error is shown and the screen closes, as the stored value is unknown.
        val disposable = ProfileRepository.getCurrentUserInfo(this).subscribe(
            {
                userInfo = it
                // Only genderTrend 3 checks the box; any other value, such as 0, leaves it
                // unchecked.
                binding?.checkbox?.isChecked = it.genderTrend == 3
            },
            {
                NetworkErrorHandler.handleErrorWithAppContext(it)
                finish()
            }
        )
        this.disposable.add(disposable)
    }
}
