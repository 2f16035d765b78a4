/*
 * Lets the user pick a light or dark theme, or on Android 10 and later have the app follow the
 * system setting, and reports through the activity result whether the theme now differs from the
 * one in force when the screen was first opened. Choices are stored through the account helpers
 * and applied through AppUtils or AppCompatDelegate. The activity is then recreated so the new
 * theme takes effect. Because recreation starts a new instance, the starting theme in preDarkMode
 * is carried across in the saved state, and the result is set again in onRestoreInstanceState.
 * While the app follows the system, the check icons mirror the configuration's night flag instead
 * of the stored choice.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.account.isDarkMode
import app.account.isDarkModeFollowSystem
import app.account.setDarkMode
import app.account.setDarkModeFollowSystem
import app.binding.DayNightSwitchBinding
import app.text2.AppUtils
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.ui.status.onBackClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext

class SettingDarkModeActivity : AppCompatActivity() {

    // 0: not yet known, 1: light, 2: dark
    private var preDarkMode = 0
    private var binding: DayNightSwitchBinding? = null

    /**
     * Shows the select drawable on the active option and the unselected drawable on the other, and
     * does nothing while the binding is still null.
     */
    private fun updateIcons(isDark: Boolean) {
        if (isDark) {
            binding?.ivDay?.setImageResource(R.drawable.unselected)
            binding?.ivNight?.setImageResource(R.drawable.select)
        } else {
            binding?.ivDay?.setImageResource(R.drawable.select)
            binding?.ivNight?.setImageResource(R.drawable.unselected)
        }
    }

    private fun updateFromConfiguration(newConfig: Configuration) {
        // Only the night bits of uiMode are read. An undefined night flag matches neither branch
        // and leaves the icons as they are.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> updateIcons(false)
            Configuration.UI_MODE_NIGHT_YES -> updateIcons(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // With a stored manual choice, system configuration changes are ignored, so the icons keep
        // showing that choice.
        if (isDarkModeFollowSystem(this@SettingDarkModeActivity)) {
            updateFromConfiguration(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ankoContext = AnkoContext.create(this, false)
        val pageLayout = PageLayout().apply {
            setHeaderBuilder {
                TitleBar().apply {
                    setTitleBuilder { createTitleText("深色模式") }
                    setLeftBuilder {
                        backImageButton {
                            onBackClickListener(this)
                        }
                    }
                }.createView(AnkoContext.create(context))
            }
            setDataLayout(R.layout.setting_dark_mode_activity) {
                dataView?.let { binding = DayNightSwitchBinding.bind(it) }
                binding?.viewDay?.setOnClickListener {
                    // Taps on the day or night option are ignored while following the system, and
                    // tapping the option that is already active does nothing.
                    if (!isDarkModeFollowSystem(this@SettingDarkModeActivity)) {
                        if (isDarkMode(this@SettingDarkModeActivity)) {
                            updateIcons(false)
                            // setDarkMode stores 0 for light and 1 for dark, which is not the 1/2
                            // scale used by preDarkMode.
                            setDarkMode(this@SettingDarkModeActivity, 0)
                            AppUtils.setNightMode(false)
                            recreate()
                            // Marks a change only if light is not the starting mode. For example,
                            // a screen that started dark (2) and is switched to light sets
                            // RESULT_OK.
                            if (preDarkMode != 1) {
                                this@SettingDarkModeActivity.setResult(Activity.RESULT_OK)
                            }
                        }
                    }
                }
                binding?.viewNight?.setOnClickListener {
                    if (!isDarkModeFollowSystem(this@SettingDarkModeActivity)) {
                        if (isDarkMode(this@SettingDarkModeActivity).not()) {
                            updateIcons(true)
                            setDarkMode(this@SettingDarkModeActivity, 1)
                            AppUtils.setNightMode(true)
                            recreate()
                            if (preDarkMode != 2) {
                                this@SettingDarkModeActivity.setResult(Activity.RESULT_OK)
                            }
                        }
                    }
                }
                // Records the starting mode only once, from the stored choice or, while following
                // the system, from the current configuration. A nonzero value is never overwritten
                // here.
                if (isDarkModeFollowSystem(this@SettingDarkModeActivity).not()) {
                    val isDarkModeOn = isDarkMode(this@SettingDarkModeActivity)
                    updateIcons(isDarkModeOn)
                    if (preDarkMode == 0) {
                        preDarkMode = if (isDarkModeOn) 2 else 1
                    }
                } else {
                    updateFromConfiguration(resources.configuration)
                    if (preDarkMode == 0) {
                        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                            Configuration.UI_MODE_NIGHT_NO -> preDarkMode = 1
                            Configuration.UI_MODE_NIGHT_YES -> preDarkMode = 2
                        }
                    }
                }
                // The follow-system switch is shown only on API 29 and later and is hidden below
                // that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding?.layout?.visibility = View.VISIBLE
                    binding?.btSwitch?.isChecked = isDarkModeFollowSystem(this@SettingDarkModeActivity)
                    binding?.reference?.setOnClickListener {
                        // Flips the switch. If the binding or switch is null, the comparison
                        // yields false and follow-system is turned off.
                        val enabled = binding?.btSwitch?.isChecked == false
                        binding?.btSwitch?.isChecked = enabled
                        setDarkModeFollowSystem(this@SettingDarkModeActivity, if (enabled) 1 else 0)
                        if (enabled) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        } else {
                            // Leaving follow-system mode reapplies the stored manual light or dark
                            // choice.
                            AppUtils.setNightMode(isDarkMode(this@SettingDarkModeActivity))
                        }
                        recreate()
                    }
                } else {
                    binding?.layout?.visibility = View.GONE
                }
            }
        }
        val context = AnkoInternals.getContext(ankoContext)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0)
        // The page view is wrapped in a swipe-back container that becomes the content view, and
        // showData is called only after that.
        val swipeBackLayout = SodaSwipeBackLayout(context)
        swipeBackLayout.addView(pageLayout.createView(ankoContext))
        AnkoInternals.addView(ankoContext, swipeBackLayout)
        setContentView(swipeBackLayout)
        pageLayout.showData()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so the saved starting mode replaces the one derived from the
        // current theme. A missing or zero value keeps the current one.
        preDarkMode = savedInstanceState.getInt("state_pre_dark_mode", 0).takeIf { it != 0 } ?: preDarkMode
        if (isDarkModeFollowSystem(this@SettingDarkModeActivity).not()) {
            val isDark = isDarkMode(this@SettingDarkModeActivity)
            // Sets the result again on this recreated instance. For example, a screen that started
            // light (1) and is now dark gives RESULT_OK. No result is set here while following the
            // system.
            if (!isDark && preDarkMode != 1 || isDark && preDarkMode != 2) {
                setResult(Activity.RESULT_OK)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so the starting mode survives the recreate() calls made whenever the theme
        // changes.
        outState.putInt("state_pre_dark_mode", preDarkMode)
        super.onSaveInstanceState(outState)
    }

    companion object {

        fun newIntent(context: Context) = Intent(context, SettingDarkModeActivity::class.java)
    }

}
