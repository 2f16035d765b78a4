/*
 * Wraps an SMS-code response stream so that errors are handed to AppUtils.retryWithDelay through
 * retryWhen, which decides whether and when to resubscribe.
 */
package app.account

import cn.com.cybetix.soda.app.entity.response.SMSResponse
import app.text2.AppUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object CodeRequestMapper :
    (Observable<SMSResponse>) -> ObservableSource<SMSResponse> {
    override fun invoke(observable: Observable<SMSResponse>): ObservableSource<SMSResponse> {
        return observable.retryWhen { AppUtils.retryWithDelay(it) }
    }
}
