package app.api2;

import cn.com.cybetix.soda.app.entity.UserStoryListBean;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;

import he.f_2;
import he.t_2;

import hb.i_2;

import java.util.List;

public interface StoryApi {

    /**
     * Paged by offset, not by the start or pageNum used elsewhere.
     */
    @f_2("v1/story/getLocalStoryList")
    i_2<AllResponse<List<UserStoryListBean>>> getLocalStory(@t_2("offset") int offset);

}
