/*
 * Declares one call that pages the local story list by offset and returns the user story entries
 * wrapped in AllResponse.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.UserStoryListBean;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

public interface StoryApi {

    @GET("v1/story/getLocalStoryList")
    Observable<AllResponse<List<UserStoryListBean>>> getLocalStory(@Query("offset") int offset);

}
