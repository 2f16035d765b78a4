/*
 * Fetches user profiles for a list of accounts from the server and emits the list once. On a
 * failure code it falls back to the user info the SDK can return locally. It emits an error only
 * if that lookup throws or gives null. The callback doubles as the observer's Disposable, so a
 * disposed subscription receives nothing.
 */
package app.chat.contact

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import net.gardanex.ApiException

class FetchUserInfoObservable(private val accounts: List<String>) : Observable<Any?>() {

    override fun subscribeActual(observer: Observer<in Any?>) {
        val future = NIMClient.getService(UserService::class.java).fetchUserInfo(accounts)
        // The callback keeps the accounts so the failure path can repeat the lookup locally.
        val callback = FetchUserInfoCallback(observer, accounts)
        observer.onSubscribe(callback)
        future.setCallback(callback)
    }

    class FetchUserInfoCallback(
        private val observer: Observer<in Any?>,
        private val accounts: List<String>
    ) : MainThreadDisposable(), RequestCallback<List<NimUserInfo>> {
        override fun onSuccess(param: List<NimUserInfo>) {
            if (isDisposed) return
            // The list is emitted as Any?, so subscribers must cast it back to List<NimUserInfo>.
            observer.onNext(param)
            observer.onComplete()
        }

        override fun onFailed(code: Int) {
            if (isDisposed) return
            // Fall back to the user info the SDK already holds
            val userList =
                try {
                    NIMClient.getService(UserService::class.java).getUserInfoList(accounts)
                } catch (e: Exception) {
                    null
                }

            // A thrown exception and a null result both end as ApiException carrying the failure
            // code. Any non-null list is emitted as success, even an empty one.
            if (userList == null) {
                observer.onError(ApiException(code))
            } else {
                observer.onNext(userList)
                observer.onComplete()
            }
        }

        override fun onException(exception: Throwable) {
            if (isDisposed) return
            observer.onError(exception)
        }

        override fun onDispose() {}
    }
}
