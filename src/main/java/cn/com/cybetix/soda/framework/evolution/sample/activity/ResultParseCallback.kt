/*
 * Parses a raw response string as a Result of UserInfoResponse and passes it to a success or
 * failure callback. Because the class is a (String?) -> Unit, it can be handed to any code that
 * takes such a handler. showDialog decides whether the callback is posted to the UI thread through
 * the app context or called directly on the current thread.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.UserInfoResponse
import cn.com.cybetix.soda.framework.evolution.entity.Result
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import org.jetbrains.anko.runOnUiThread

internal class ResultParseCallback(
        val isStrict: Boolean,
        val showDialog: Boolean,
        val onSuccess: ((Any?) -> Unit)?,
        val onFailure: ((Any?) -> Unit)?
) : (String?) -> Unit {
    override fun invoke(rawResult: String?) {
        Result.fromJson(rawResult, UserInfoResponse::class.java, isStrict).run {
            // A null parse result or a null status counts as failure, and onFailure then receives
            // null.
            val isSuc = this?.status?.isSuc() == true
            if (isSuc) {
                // When showDialog is set and AppContexts.context is null, neither callback runs.
                if (showDialog) AppContexts.context?.also { context ->
                    context.runOnUiThread {
                        onSuccess?.invoke(this@run)
                    }
                } else {
                    onSuccess?.invoke(this)
                }
            } else {
                if (showDialog) AppContexts.context?.also { context ->
                    context.runOnUiThread {
                        onFailure?.invoke(this@run?.status)
                    }
                } else {
                    onFailure?.invoke(this?.status)
                }
            }
        }
    }
}
