/*
 * Lets the user mark a registration draft as LGBT and hands the updated draft back to the caller.
 * A RegisterData arrives as a parcelable extra, the checkbox is set from its genderTrend, and each
 * toggle writes GENDER_TREND_LGBT (3) or GENDER_TREND_NO (2) back into it. Both the system back
 * action and the on-screen back button return the draft under the same key with RESULT_OK. Callers
 * build the launch intent with createIntent and read the reply with getRegisterData.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.RegisterLgbtBinding
import cn.com.cybetix.soda.app.entity.RegisterData
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RegisterLGBTActivity : AppCompatActivity() {

    private var registerData: RegisterData? = null
    private lateinit var binding: RegisterLgbtBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RegisterLgbtBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColorAdaptive(this, Color.WHITE)
        StatusBarUtils.setNavBarColor(this, Color.WHITE)

        // With no extra the screen finishes, but execution continues and the listeners below still
        // attach; their safe calls on registerData then do nothing.
        registerData = intent?.getParcelableExtra(KEY_EXTRA_DATA)
        if (registerData == null) {
            finish()
        } else {
            // Only a value of 3 shows as checked. Setting this before the listener is attached
            // keeps the initial state from rewriting genderTrend.
            binding.lgbtCheckBox.isChecked = registerData?.genderTrend == GENDER_TREND_LGBT
        }

        binding.lgbtCheckBox.setOnCheckedChangeListener { button, isChecked ->
            registerData?.genderTrend = if (isChecked) {
                GENDER_TREND_LGBT
            } else {
                GENDER_TREND_NO
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

        binding.backButton.setOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity, otherwise
        // the caller receives no data; the back button also comes through here.
        setResult(RESULT_OK, Intent().apply { putExtra(KEY_EXTRA_DATA, registerData) })
        super.onBackPressed()
    }

    companion object {
        private const val KEY_EXTRA_DATA = "extra_data"
        private const val GENDER_TREND_LGBT = 3
        private const val GENDER_TREND_NO = 2

        fun createIntent(context: Context, data: RegisterData): Intent {
            return Intent(context, RegisterLGBTActivity::class.java).apply {
                putExtra(KEY_EXTRA_DATA, data)
            }
        }

        fun getRegisterData(data: Intent): RegisterData? {
            return data.getParcelableExtra(KEY_EXTRA_DATA)
        }
    }
}
