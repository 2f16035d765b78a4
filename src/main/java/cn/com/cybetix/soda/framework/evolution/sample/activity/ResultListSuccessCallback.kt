/*
 * Adapter for runOnUiThread that passes the held list to onSuccess and ignores the context. A null
 * onSuccess means nothing runs.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.content.Context

import cn.com.cybetix.soda.framework.evolution.entity.ResultList

class ResultListSuccessCallback(
    private val onSuccess: ((ResultList<*>?) -> Unit)?,
    private val list: ResultList<*>?
) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        onSuccess?.invoke(list)
    }
}
