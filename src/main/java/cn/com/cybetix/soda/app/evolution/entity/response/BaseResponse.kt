/*
 * Models a paged server reply for Gson: paging counters, a status with debug text, an optional
 * payload, the result read from either "result" or "results", and typed extra info. Callers read
 * status through a getter that never returns null. tClass recovers the data type from a subclass's
 * generic superclass.
 */
package cn.com.cybetix.soda.app.evolution.entity.response

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName
import java.lang.reflect.ParameterizedType

open class BaseResponse<T : Any, E : Any>(
    @SerializedName("next_page")
    val nextPage: Int,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("status")
    private val rawStatus: Status?,
    @SerializedName("payload")
    val payload: RefreshPayLoadBean?,
    @SerializedName(value = "result", alternate = ["results"])
    val data: T?,
    @SerializedName("extra_info")
    val extraInfo: E?

) : RawEntity {

    /**
     * When no status arrives, this builds a new Status with code -1 and a Debug holding blank
     * error and toast text.
     */
    val status: Status
        get() = rawStatus ?: Status(-1, Debug("", ""))


    internal constructor(
        next_page: Int,
        total_count: Int,
        rawStatus: Status?,
        data: T?,
        extra_info: E?
    ) : this(next_page, total_count, rawStatus, null, data, extra_info)


    class Status(
        val code: Int,
        val debug: Debug?,
    ) : RawEntity

    class Debug(
        @SerializedName(value = "error", alternate = ["error_info"])
        var error: String?,
        val toast: String?
    ) : RawEntity

    val tClass: Class<T>
        get() {
            val type = javaClass.genericSuperclass
            // The runtime class must extend BaseResponse with a concrete class as its first type
            // argument. A direct BaseResponse instance, or a subclass that passes a type variable
            // through, makes one of these casts throw ClassCastException.
            return (type as ParameterizedType).actualTypeArguments[0] as Class<T>
        }


}
