/*
 * Adapts ResultReceiver to a Kotlin callback, forwarding each result code and bundle on the given
 * Handler's thread.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class CommandResultReceiver(
    private val resultCallback: (Int, Bundle?) -> Unit,
    resultHandler: Handler) :
    ResultReceiver(resultHandler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        resultCallback(resultCode, resultData)
    }
}
