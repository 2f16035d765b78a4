/*
 * Collects a nickname as one step of registration and passes the draft RegisterData on to the
 * avatar screen. The draft comes from the launch intent and prefills the field, which is capped
 * through MaxLengthInputFilter(20). NameTextWatcher enables Next only for a non-empty trimmed name
 * that StringUtils.containsSpecialChars does not flag. The IME Go action reuses the Next button.
 * Next stores the trimmed name and starts RegisterAvatarActivity for a result, carrying the
 * tracking route data. A returned result replaces the draft, and back hands the current draft to
 * the caller with RESULT_OK.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.analytics.TrackEvents
import app.binding.RegisterNameBinding
import app.text2.AppUtils
import app.util.KeyboardUtils
import app.util.StringUtils
import cn.com.cybetix.soda.app.entity.RegisterData
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.MaxLengthInputFilter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RegisterNameActivity : AppCompatActivity() {

    private var registerData: RegisterData? = null
    private lateinit var binding: RegisterNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.setNavBarBlack(this)

        registerData = intent?.getParcelableExtra(KEY_EXTRA_DATA)
        binding.edName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        registerData?.let {
            if (!StringUtils.isEmpty(it.name)) {
                // The text watcher is only attached later, so this prefill does not run its
                // validation.
                binding.edName.setText(it.name)
                // Puts the cursor at the end of the prefilled text, e.g. "Amy" gives selection 3.
                binding.edName.setSelection(it.name?.length ?: 0)
            }
        }

        // 取不到注册信息
        if (registerData == null) {
            finish()
            // Returning here means no listeners are attached on a screen that is closing.
            return
        }

        // 初始化点击事件
        binding.btnBack.setOnClickListener(::onBackClicked)
        binding.edName.addTextChangedListener(NameTextWatcher(binding))
        binding.edName.setOnEditorActionListener { edName, actionId, _ ->
            val name = edName.text.trim().toString()
            var handled = true
            // Go is reported as handled even when the name is invalid, so nothing further happens.
            // For example, "   " trims to empty and is not submitted, while other actions return
            // false and keep their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // 只有名字合法
                if (!StringUtils.isEmpty(name) && !StringUtils.containsSpecialChars(name)) {
                    // Clicking the button runs onNextClicked, so tracking and navigation are
                    // shared with a tap.
                    binding.btnOk.performClick()
                }
            } else {
                handled = false
            }
            handled
        }
        binding.btnOk.setOnClickListener(::onNextClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onNextClicked(view: View) {
        // A local copy lets the nullable mutable property be smart-cast for the rest of the
        // method.
        val registerData = this.registerData
        if (registerData == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // The route data read from this screen's intent is tracked and then copied into the next
        // screen's intent.
        val data = TrackEvents.RouteData.fromIntent(intent)
        TrackEvents.trackSignupName(data)

        // The name is stored trimmed, e.g. "  Amy " becomes "Amy".
        registerData.name = binding.edName.text.trim().toString()

        RouteNavigator.startIntentForResult(
            this,
            data.putIntoIntent(RegisterAvatarActivity.createIntent(this, registerData)),
            REQUEST_CODE_REGISTER
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data replaces the draft. A cancelled or empty result keeps the
        // current one.
        if (requestCode == REQUEST_CODE_REGISTER
            && resultCode == RESULT_OK
            && data != null
        ) {
            registerData = RegisterGenderActivity.getRegisterData(data)
        }
    }

    override fun onBackPressed() {
        // The result is set, then finish() closes the screen directly instead of calling
        // super.onBackPressed().
        setResult(
            RESULT_OK,
            Intent()
                .apply {
                    putExtra(KEY_EXTRA_DATA, registerData)
                }
        )
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the screen stops, including when the avatar screen is
        // opened on top.
        KeyboardUtils.hideKeyboard(binding.edName)
    }

    companion object {
        private const val KEY_EXTRA_DATA = "extra_data"
        private const val REQUEST_CODE_REGISTER = 788

        /**
         * Both arguments may be null. A null draft makes the screen finish right after it opens.
         */
        fun createIntent(context: Context?, data: RegisterData?): Intent {
            return Intent(context, RegisterNameActivity::class.java).apply {
                putExtra(KEY_EXTRA_DATA, data)
            }
        }

        fun getRegisterData(data: Intent): RegisterData? {
            return data.getParcelableExtra(KEY_EXTRA_DATA)
        }
    }

    /**
     * Validates the name field on each edit by toggling the warning label and the Next button;
     * only afterTextChanged does any work.
     */
    private class NameTextWatcher(
        private val binding: RegisterNameBinding
    ) : TextWatcher {

        override fun onTextChanged(msg: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(msg: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val name = s.toString().trim()
            // Empty is checked first, so an empty field disables Next without showing the warning.
            // Only a non-empty name flagged by containsSpecialChars shows tvTag.
            when {
                StringUtils.isEmpty(name) -> {
                    binding.tvTag.visibility = View.INVISIBLE
                    binding.btnOk.isEnabled = false
                }

                StringUtils.containsSpecialChars(name) -> {
                    binding.tvTag.visibility = View.VISIBLE
                    binding.btnOk.isEnabled = false
                }

                else -> {
                    binding.tvTag.visibility = View.INVISIBLE
                    binding.btnOk.isEnabled = true
                }
            }
        }
    }
}
