/*
 * Lets the user edit a name passed in through the intent and returns the trimmed result to the
 * caller under the same extra key. Input is capped at 20 by MaxLengthInputFilter and checked live
 * by NameTextWatcher. The keyboard's Go action clicks OK only when the text passes the same empty
 * and special-character checks. The keyboard is shown once the enter animation finishes and hidden
 * in onStop.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.app.utils.MaxLengthInputFilter
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ProfileEditNameBinding
import app.util.KeyboardUtils
import app.util.StringUtils

class ProfileEditNameActivity : AppCompatActivity() {
    companion object {
        /**
         * Reads the name that the OK button put into the result intent under the shared key.
         */
        fun getExtraData(data: Intent): String? {
            return data.getStringExtra(EXTRA_DATA_KEY)
        }

        fun createIntent(context: Context?, name: String?): Intent {
            return Intent(context, ProfileEditNameActivity::class.java).apply {
                putExtra(EXTRA_DATA_KEY, name)
            }
        }

        private const val EXTRA_DATA_KEY = "extra_data"
    }

    private lateinit var binding: ProfileEditNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileEditNameBinding.inflate(layoutInflater)

        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // Without a name extra, onCreate stops here with no filter or listeners attached, so
        // neither button has a click handler.
        val defaultName = intent.getStringExtra(EXTRA_DATA_KEY) ?: return

        var textLengthLimit = 20

        binding.edName.setText(defaultName)
        binding.edName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(textLengthLimit))
        // Places the cursor after the preset text, e.g. index 4 for "Alex".
        binding.edName.setSelection(defaultName.length)
        binding.edName.addTextChangedListener(
            NameTextWatcher(
                binding
            )
        )
        binding.edName.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    val text = textView.text.toString().trim { it <= ' ' }
                    // Repeats the watcher's checks so Go does nothing for rejected text. true is
                    // returned either way, so the Go action is consumed.
                    if (!StringUtils.isEmpty(text) && !StringUtils.containsSpecialChars(text)) {
                        binding.btnOk.performClick()
                    }

                    true
                }
                else -> false
            }
        }
        // Enabled at start because the watcher only runs after an edit, so a preset name is not
        // checked until the text changes.
        binding.btnOk.isEnabled = true

        binding.btnBack.setOnClickListener {
            super.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnOk.setOnClickListener { view ->
            val resultIntent = Intent()

            // The trimmed text is returned, so "  Alex " comes back as "Alex".
            val name = binding.edName.text.toString().trim { it <= ' ' }
            resultIntent.putExtra(EXTRA_DATA_KEY, name)
            setResult(AppCompatActivity.RESULT_OK, resultIntent)

            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onEnterAnimationComplete() {
        binding.edName.requestFocus()
        KeyboardUtils.showKeyboard(binding.edName)
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(binding.edName)
    }
}
