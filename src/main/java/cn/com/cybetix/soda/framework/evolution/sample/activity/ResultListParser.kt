/*
 * Parses a JSON string into a ResultList of UserInfo and forwards it to the success or failure
 * callback, chosen by the parsed status. With onUi set, the callback is wrapped in
 * ResultListSuccessCallback or ResultListStatusCallback and posted through runOnUiThread on the
 * app context. Otherwise it is invoked directly on the caller's thread.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.ResultList
import cn.com.cybetix.soda.framework.evolution.context.AppContexts

import org.jetbrains.anko.runOnUiThread

class ResultListParser(
    private val isList: Boolean,
    private val onUi: Boolean,
    private val onSuccess: ((ResultList<*>?) -> Unit)?,
    private val onFailure: ((Any?) -> Unit)?
) : (String) -> Unit {
    override fun invoke(json: String) {
        val list = ResultList.fromJson(json, UserInfo::class.java, isList)

        val status = list?.status
        // A null parse result or a null status counts as failure. For example, if fromJson returns
        // null, onFailure receives null.
        val isSuc = status?.isSuc() == true

        // onUi: the callbacks are delivered on the main thread
        if (isSuc) {
            if (onUi) {
                val context = AppContexts.provider.getContext()
                // If the app context is null, no callback runs at all, unlike the direct path,
                // which always invokes a non-null callback.
                context?.runOnUiThread(ResultListSuccessCallback(onSuccess, list))
            } else {
                onSuccess?.invoke(list)
            }
        } else {
            if (onUi) {
                val context = AppContexts.provider.getContext()
                context?.runOnUiThread(ResultListStatusCallback(onFailure, list))
            } else {
                // Failure hands over only the status, not the whole list.
                onFailure?.invoke(list?.status)
            }
        }
    }
}
