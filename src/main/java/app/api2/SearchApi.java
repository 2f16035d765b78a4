package app.api2;

import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendNewUserResponse;
import cn.com.cybetix.soda.app.main.search.entity.SearchBasicInfo;
import cn.com.cybetix.soda.app.main.search.entity.SearchBrand;
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop;
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia;
import cn.com.cybetix.soda.app.main.search.entity.SearchPOI;
import cn.com.cybetix.soda.app.main.search.entity.SearchSection;
import cn.com.cybetix.soda.app.main.search.entity.SearchUser;

import he.c_2;
import he.e_2;
import he.f_2;
import he.o_2;
import he.s_2;
import he.t_2;

import hb.i_2;

import java.util.List;

/**
 * Search endpoints. List calls page with start. The searchText key is bound to arguments named
 * searchText in some methods and field in others.
 */
public interface SearchApi {

    @e_2
    @o_2("v1/media/feedback")
    i_2<AllResponse<String>> feedback(@c_2("type") String type,@c_2("content") String content);

    @f_2("v1/search/section")
    i_2<List<SearchSection>> getSearchSection();

    /**
     * isDiscover is an int here, so it always carries a value. searchMedia sends the same key.
     */
    @f_2("v1/search/user")
    i_2<SearchUser> searchUser(@t_2("input") String input,@t_2("isDiscover") int isDiscover);


    @f_2("v1/search/friend")
    i_2<AllResponse<List<RecommendNewUserResponse>>> getSearchFriend(@t_2("searchText") String searchText,
                                                                     @t_2("start") int start);

    @f_2("v1/search/feeds")
    i_2<AllResponse<List<Feed>>> searchFeed(@t_2("searchText") String searchText,
                                            @t_2("start") int start);

    /**
     * media and input fill the path placeholders. start and isDiscover are passed by key.
     */
    @f_2("v1/search/media/{media}/{input}")
    i_2<AllResponse<List<SearchMedia>>> searchMedia(@s_2("media") String media,
                                                    @s_2("input") String input,
                                                    @t_2("start") int start,
                                                    @t_2("isDiscover") int isDiscover);

    /**
     * The argument named field is sent under the key searchText.
     */
    @f_2("v1/search/feed/brand")
    i_2<AllResponse<List<SearchBrand>>> searchFeedBrands(@t_2("searchText") String field,
                                                         @t_2("start") int start);

    @f_2("v1/search/feed/poi")
    i_2<AllResponse<List<SearchPOI>>> searchFeedPois(@t_2("searchText") String field, @t_2("start") int start);

    @f_2("v1/search/basicinfo")
    i_2<SearchBasicInfo> getSearchBasicInfo(@t_2("position") int position);

    @f_2("v1/search//feed/aggregation")
    i_2<List<SearchFeedTop>> getSearchFeedInfo();
}
