package api

import com.google.gson.JsonElement
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The answer a banner's H5 page posts through the JS bridge (FeedBannerWebActivity); the result goes back to the page as JSON. */
interface AnswerApi {

    @FormUrlEncoded
    @POST("v1/activity/answer")
    fun postAnswer(@Field("name") name: String): Observable<JsonElement>
}
