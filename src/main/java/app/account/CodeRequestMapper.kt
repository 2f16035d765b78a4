package app.account

import cn.com.cybetix.soda.app.entity.response.SMSResponse
import app.text2.AppUtils
import hb.Observable
import hb.ObservableSource

internal object CodeRequestMapper :
    (Observable<SMSResponse>) -> ObservableSource<SMSResponse> {
    /**
     * Used through compose(): wraps the send-code request in AppUtils.retryWithDelay.
     */
    override fun invoke(observable: Observable<SMSResponse>): ObservableSource<SMSResponse> {
        return AppUtils.retryWithDelay(observable)
    }
}
