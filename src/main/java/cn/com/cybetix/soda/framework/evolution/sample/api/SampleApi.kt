/*
 * Retrofit interface: fetchList requests v1/feeds/recommend relative to the client's base address,
 * passing feedType and page as query parameters.
 */
package cn.com.cybetix.soda.framework.evolution.sample.api

import cn.com.cybetix.soda.framework.evolution.entity.ResultList
import cn.com.cybetix.soda.framework.evolution.sample.activity.SampleActivity1
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The sample screen's list request. */
interface SampleApi {
    /**
     * Emits the parsed ResultList of feed items.
     */
    @GET("v1/feeds/recommend")
    fun fetchList(@Query("feedType") feedType: String, @Query("page") page: Int): Observable<ResultList<SampleActivity1.FeedRecommentItem>>
}
