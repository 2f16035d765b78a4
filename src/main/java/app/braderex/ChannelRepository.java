/*
 * Builds a SearchApi client and returns its basic search-info request for the given page size.
 */
package app.braderex;

import cn.com.cybetix.soda.framework.network.ApiClient;

import app.api2.SearchApi;
import io.reactivex.Observable;

public abstract class ChannelRepository {

    public static Observable fetchChannelFeeds(int pageSize) {
        return ApiClient.createApi(SearchApi.class).getSearchBasicInfo(pageSize);
    }

}
