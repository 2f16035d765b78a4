/*
 * Asks the SDK to delete the roaming recent-contact record for a one-to-one chat. It turns the
 * asynchronous callback into one Rx result: true on success, false on a failure code, or an error
 * on an exception. The callback object is also the Disposable given to the observer, so once
 * disposed it delivers nothing more.
 */
package app.chat.contact

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class DeleteRoamingRecentContactObservable(private val contactId: String) : Observable<Any?>() {

    override fun subscribeActual(observer: Observer<in Any?>) {
        val future = NIMClient.getService(MsgService::class.java)
            .deleteRoamingRecentContact(contactId, SessionTypeEnum.P2P)
        val callback = DeleteRoamingCallback(observer)
        // onSubscribe runs before setCallback, so the observer already holds the Disposable when
        // any result can arrive.
        observer.onSubscribe(callback)
        future.setCallback(callback)
    }

    private class DeleteRoamingCallback(private val observer: Observer<in Any?>) : MainThreadDisposable(),
        RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            if (isDisposed) return
            observer.onNext(true)
            observer.onComplete()
        }

        override fun onFailed(code: Int) {
            if (isDisposed) return
            // The failure code is not passed on, and the observer only sees false.
            observer.onNext(false)
            observer.onComplete()
        }

        override fun onException(exception: Throwable) {
            if (isDisposed) return
            observer.onError(exception)
        }

        /**
         * There is nothing to release, because disposal only sets isDisposed, which each callback
         * checks first.
         */
        override fun onDispose() {}
    }
}
