/*
 * Adds the next_params map to the fields inherited from BaseResponse. copy rebuilds the response
 * around a new data value of another type, keeping the paging, status, payload, extra info and
 * params.
 */
package cn.com.cybetix.soda.app.evolution.entity.response

import cn.com.cybetix.soda.app.entity.EmptyObject
import com.google.gson.annotations.SerializedName

/**
 *  用于获取所有 response 标准化字段的响应数据模型
 *
 *  相比于[BaseResponse]，该类多出一个 Map 字段，用于接收 next_params 字段
 */
class AllResponse2<T : Any>(
    next_page: Int = -1,
    total_count: Int = 0,
    rawStatus: Status? = null,
    payload: RefreshPayLoadBean? = null,
    data: T? = null,
    extra_info: EmptyObject? = null,
    @SerializedName(value = "next_params")
    val params: Map<String, String>? = null
) : BaseResponse<T, EmptyObject>(next_page, total_count, rawStatus, payload, data, extra_info) {

    fun <E : Any> copy(another: E): AllResponse2<E> {
        // Passing the status getter rather than the raw field means a missing status becomes a
        // concrete Status with code -1 in the copy.
        return AllResponse2(nextPage, totalCount, status, payload, another, extraInfo, params)
    }
}
