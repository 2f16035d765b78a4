/*
 * Registration step for choosing a gender, editing the RegisterData received from the previous
 * screen. The male and female icons store gender 1 or 0 through updateGender, which also enables
 * the next button. The LGBT entry and the next button open child screens for a result, and each OK
 * result replaces registerData with what they return. Back asks for confirmation before leaving.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import app.analytics.TrackEvents
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RegisterData
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import app.binding.RegisterGenderBinding
import app.text2.AppUtils

class RegisterGenderActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context, data: RegisterData?): Intent {
            return Intent(context, RegisterGenderActivity::class.java)
                .putExtra("extra_data", data)
        }

        /**
         * Reads the same "extra_data" key that createIntent writes; returns null when it is
         * absent.
         */
        fun getRegisterData(data: Intent): RegisterData? {
            return data.getParcelableExtra("extra_data")
        }
    }
    private lateinit var binding: RegisterGenderBinding
    private var registerData: RegisterData? = null

    /**
     * Calls the superclass back handling directly, skipping the confirmation dialog that this
     * class's onBackPressed shows, so the screen actually closes.
     */
    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) {
        super.onBackPressed()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onMaleClick(view: View) {
        updateGender(1)
    }

    private fun onFemaleClick(view: View) {
        updateGender(0)
    }

    private fun onLgbtClick(view: View) {
        // The !! holds because onCreate finishes the screen before listeners are attached when no
        // data arrived. Code 759 routes the result to the LGBT branch of onActivityResult, as 758
        // does for the name screen below.
        startActivityForResult(
            RegisterLGBTActivity.createIntent(this, registerData!!),
            759)
    }

    private fun onNameClick(view: View) {
        val routeData = TrackEvents.RouteData.fromIntent(intent)
        TrackEvents.trackSignupGender(routeData)

        val data = routeData.putIntoIntent(
            RegisterNameActivity.createIntent(this, registerData))
        RouteNavigator.startIntentForResult(this, data, 758)
    }

    /**
     * Any value other than 1 shows the female icon as selected. Icons change even without data,
     * but gender is stored and the button enabled only when registerData exists.
     */
    private fun updateGender(gender: Int) {
        if (gender == 1) {
            binding.icGenderM.setImageResource(R.drawable.ic_gender_male_selected)
            binding.icGenderF.setImageResource(R.drawable.ic_gender_female_normal)
        } else {
            binding.icGenderM.setImageResource(R.drawable.ic_gender_male_normal)
            binding.icGenderF.setImageResource(R.drawable.ic_gender_female_selected)
        }
        val data = registerData ?: return
        data.gender = gender
        binding.btnOk.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with a matching code replace registerData; the !! assumes an OK result
        // always carries an intent.
        if (requestCode == 758
            && resultCode == Activity.RESULT_OK) {
            registerData = RegisterNameActivity.getRegisterData(data!!)
        } else if (requestCode == 759
            && resultCode == Activity.RESULT_OK) {
            registerData = RegisterLGBTActivity.getRegisterData(data!!)
        }
    }

    /**
     * Only the negative button reaches onCancelDialogClick and leaves the screen; the positive
     * button has no listener.
     */
    override fun onBackPressed() {
        CustomAlertDialog.Builder(this)
            .setMessage(R.string.cancel_register_message)
            .setNegativeButton(R.string.cancel_register_cancel, ::onCancelDialogClick)
            .setPositiveButton(R.string.cancel_register_ok, null)
            .show3()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterGenderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)

        registerData = intent.getParcelableExtra("extra_data")
        if (registerData != null) {
            // A gender stored on a previous visit is highlighted and re-enables the next button;
            // e.g. a stored 1 selects the male icon.
            if(null != registerData!!.gender)
                updateGender(registerData!!.gender!!.toInt())
        }
        if (registerData == null) {
            finish()
            return
        }

        binding.btnBack.setOnClickListener(::onBackClick)
        binding.icGenderM.setOnClickListener(::onMaleClick)
        binding.icGenderF.setOnClickListener(::onFemaleClick)
        binding.tvLgbt.setOnClickListener(::onLgbtClick)
        binding.btnOk.setOnClickListener(::onNameClick)
    }
}
