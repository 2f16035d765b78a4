/*
 * Requests SMS verification codes and drives a resend countdown from the server's refreshTime.
 * Each response that gets through restarts a CountDownTimer posting the remaining milliseconds to
 * countdown, ending with 0. stopCountdown cancels the timer and posts 0 at once. One shared
 * instance comes from getInstance.
 */
package app.account

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.api2.SmsCodeApi
import cn.com.cybetix.soda.app.entity.response.SMSResponse
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable

class SmsCodeManager {
    private var countDownTimer: CountDownTimer? = null
    private val countdownLiveData = MutableLiveData<Long>()

    val countdown: MutableLiveData<Long>
        get() = countdownLiveData

    private fun startTimer(refreshTime: Long) {
        countDownTimer?.cancel()
        // Cancelling first keeps only one timer alive. Adds 300 ms and ticks each second:
        // refreshTime 60000 runs 60300 ms, with values about a second apart until onFinish posts
        // 0.
        countDownTimer = object : CountDownTimer(refreshTime + 300, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // postValue delivers to observers on the main thread whatever thread calls it.
                countdownLiveData.postValue(millisUntilFinished)
            }

            override fun onFinish() {
                countdownLiveData.postValue(0L)
            }
        }.start()
    }

    fun stopCountdown() {
        countDownTimer?.cancel()
        countdownLiveData.postValue(0L)
    }

    /**
     * The timer starts only when a response reaches onNext after the retry wrapper, and the
     * request runs only on subscribe.
     */
    fun requestRefreshTimer(type: Int): Observable<SMSResponse> {
        return ApiClient.createApi(SmsCodeApi::class.java).edit_phone_getCode(type)
            .compose(RefreshRequestMapper)
            .doOnNext { refreshTimer -> startTimer(refreshTimer.refreshTime) }
    }

    fun requestSmsCode(mobile: String, type: Int): Observable<SMSResponse> {
        return ApiClient.createApi(SmsCodeApi::class.java).getCode(mobile, type)
            .compose(CodeRequestMapper)
            .doOnNext { refreshTimer -> startTimer(refreshTimer.refreshTime) }
    }

    companion object {
        @Volatile
        private var instance: SmsCodeManager? = null

        /**
         * Double-checked locking. The volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from each creating a manager.
         */
        fun getInstance(): SmsCodeManager =
            instance ?: synchronized(this) {
                instance ?: SmsCodeManager().also { instance = it }
            }
    }
}
