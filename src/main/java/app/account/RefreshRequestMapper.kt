/*
 * Used with compose on edit-phone code requests: an error is passed to AppUtils.retryWithDelay
 * through retryWhen, which controls any resubscription.
 */
package app.account

import cn.com.cybetix.soda.app.entity.response.SMSResponse
import app.text2.AppUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object RefreshRequestMapper :
    (Observable<SMSResponse>) -> ObservableSource<SMSResponse> {

    override fun invoke(observable: Observable<SMSResponse>): ObservableSource<SMSResponse> {
        return observable.retryWhen { AppUtils.retryWithDelay(it) }
    }
}
