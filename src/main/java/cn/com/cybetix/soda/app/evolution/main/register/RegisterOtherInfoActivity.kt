/*
 * Collects the birthday and city for a registration in progress, then submits it. The data arrives
 * as a RegisterData parcel in the launching intent. The birthday comes from a date-picker dialog
 * and the city comes back from ProfileCityActivity through onActivityResult. Both write into the
 * same registerData and then call updateNextButton, so the OK button is enabled only once both are
 * set. OK registers through AccountManager and hands the result to LoginNavigator, while back
 * returns the edited data to the caller under the same extra key.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.analytics.TrackEvents
import app.binding.RegisterOtherInfoBinding
import app.braderex.SmsCountdown
import app.login.AccountManager
import app.text2.AppUtils
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RegisterData
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileCityActivity
import cn.com.cybetix.soda.app.utils.LoginNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

class RegisterOtherInfoActivity : AppCompatActivity() {

    /**
     * Null only when the intent carried no parcel, and in that case onCreate finishes before any
     * handler is attached, which is why the handlers dereference it with !!.
     */
    private var registerData: RegisterData? = null
    private var datePicker: TimePickerView? = null
    private var disposables = CompositeDisposable()
    private var loadingDialog: LoadingDialog? = null
    private lateinit var binding: RegisterOtherInfoBinding
    /**
     * Set in onCreate to the full-black color and applied to each label once it holds a chosen
     * value.
     */
    private var textColor = 0

    private fun updateNextButton() {
        // Enabled only when a birthday is set and the city is non-empty; called once in onCreate
        // and again after every change to either field.
        binding.okButton.isEnabled = registerData!!.let {
            it.birthday != null && !StringUtils.isEmpty(it.city)
        }
    }

    /**
     * Reading this property also repaints the birthday labels whenever a birthday exists, because
     * it calls showBirthday as a side effect.
     */
    private val initialCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            val registerData = registerData
            if (registerData != null && registerData.birthday != null) {
                showBirthday(registerData.birthday.date)
                calendar.time = registerData.birthday.date
            } else {
                // Calendar months are zero-based, so this default is 1 January 1990.
                calendar.set(1990, 0, 1)
            }
            return calendar
        }

    private fun showBirthday(date: Date) {
        val c = Calendar.getInstance()
        c.time = date
        val year = c[Calendar.YEAR]
        // Shifts the zero-based month for display, e.g. a MONTH value of 0 is shown as 1.
        val month = c[Calendar.MONTH] + 1
        val day = c[Calendar.DAY_OF_MONTH]
        binding.tvYear.text = getString(R.string.date_year, year)
        binding.tvYear.setTextColor(textColor)
        // The separators and the month and day labels become visible only here, so they stay
        // hidden until a date has been chosen.
        binding.referenceOne.visibility = View.VISIBLE
        binding.tvMonth.visibility = View.VISIBLE
        binding.tvMonth.text = getString(R.string.date_month, month)
        binding.tvMonth.setTextColor(textColor)
        binding.referenceTwo.visibility = View.VISIBLE
        binding.tvDay.visibility = View.VISIBLE
        binding.tvDay.text = getString(R.string.date_day, day)
        binding.tvDay.setTextColor(textColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SELECT_CITY && resultCode == RESULT_OK) {
            // Assumes the city picker always returns a result intent when it reports RESULT_OK.
            val city = ProfileCityActivity.getCityResult(data!!)
            binding.tvCity.text = city
            binding.tvCity.setTextColor(textColor)
            registerData!!.city = city
            updateNextButton()
        }
    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK with the current registerData, so edits made here reach
        // the caller, which reads them with parseRegisterData.
        Intent().apply {
            putExtra(EXTRA_DATA, registerData)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterOtherInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)
        registerData = intent.getParcelableExtra(EXTRA_DATA)
        // Created before the null check so that the !! on loadingDialog in onDestroy still holds
        // when the activity finishes early.
        loadingDialog = LoadingDialog(this)
        if (registerData == null) {
            finish()
            return
        }
        textColor = ContextCompat.getColor(this, R.color.full_black_color)
        binding.tvName.text = registerData!!.name
        if (registerData?.birthday != null) {
            showBirthday(registerData!!.birthday.date)
        }
        if (!StringUtils.isEmpty(registerData?.city)) {
            binding.tvCity.text = registerData?.city
            binding.tvCity.setTextColor(textColor)
        }
        updateNextButton()
        // Captured once to seed the picker; the layout click handler re-reads it before each show,
        // so the picker opens on the latest chosen birthday.
        val calendar = initialCalendar
        datePicker = TimePickerBuilder(this, { date, _ ->
            registerData!!.birthday = Time(date)
            showBirthday(date!!)
            updateNextButton()
        }).setDate(calendar).build()
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.okButton.setOnClickListener {
            val routeData = TrackEvents.RouteData.fromIntent(intent)
            TrackEvents.trackSignupAgeCity(routeData)

            loadingDialog!!.show()
            val observable = AccountManager.register(this, registerData!!)
                .observeOn(AndroidSchedulers.mainThread())

            disposables.add(observable.subscribe({ res ->
                loadingDialog?.hide()
                // Runs only on success, after the dialog is hidden and before navigating on.
                SmsCountdown.getInstance().reset()
                LoginNavigator.navigateAfterLogin(this, res)
            }, { error ->
                loadingDialog?.hide()
                // These two exception types get a short generic toast, and every other error goes
                // to NetworkErrorHandler.
                if (error is NullPointerException || error is IllegalArgumentException) {
                    ToastUtils.showShort("注册失败")
                } else {
                    NetworkErrorHandler.handleError(this, error)
                }
            } ))


        }
        binding.layout.setOnClickListener {
            datePicker!!.setDate(initialCalendar)
            datePicker!!.show()
        }
        binding.tvCity.setOnClickListener {
            RouteNavigator.startIntentForResult(
                this,
                ProfileCityActivity.createIntent(this),
                REQ_SELECT_CITY
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops the subscription to a register request still in flight, so its callbacks
        // no longer reach this destroyed activity.
        disposables.dispose()
        datePicker?.dismiss()
        loadingDialog!!.dismiss()
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"
        /**
         * Request code matched in onActivityResult to recognise the city picker's result.
         */
        private const val REQ_SELECT_CITY = 0x2cf
        fun parseRegisterData(data: Intent): RegisterData? {
            return data.getParcelableExtra(EXTRA_DATA)
        }

        fun createIntent(context: Context?, data: RegisterData?): Intent {
            val intent = Intent(context, RegisterOtherInfoActivity::class.java)
            intent.putExtra(EXTRA_DATA, data)
            return intent
        }
    }
}
