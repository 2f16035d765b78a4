/*
 * Adapter for runOnUiThread that passes the held list's status to onFailure and ignores the
 * context. A null list gives onFailure null.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.content.Context

import cn.com.cybetix.soda.framework.evolution.entity.ResultList

class ResultListStatusCallback(
    private val onFailure: ((Any?) -> Unit)?,
    private val list: ResultList<*>?
) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        onFailure?.invoke(list?.status)
    }
}
