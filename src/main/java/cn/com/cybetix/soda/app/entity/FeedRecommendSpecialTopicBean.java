/*
 * Feed item that groups a list of feed responses under a style description, both read by Gson. A
 * separate showList is filled by callers through setShowList. The getters hand back the stored
 * references, so they return null when the JSON omits a key or showList was never set.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.entity.feed.FeedThemeStyleDesc;
import cn.com.cybetix.soda.app.entity.response.FeedRecommendResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class FeedRecommendSpecialTopicBean extends FeedInsertOtherTypeBean{
    private int position;

    @SerializedName(value = "style_desc")
    private FeedThemeStyleDesc feedThemeStyleDesc;

    @SerializedName(value = "feed_response_list")
    private ArrayList<FeedRecommendResponse> feedRecommendResponseList;

    /**
     * Not annotated. setShowList replaces the whole reference rather than copying the list's
     * items.
     */
    private ArrayList<Object> showList;


    @Override
    public int getFeedPosition() {
        return position;
    }

    public final ArrayList<FeedRecommendResponse> getFeedRecommendResponseList() {
        return feedRecommendResponseList;
    }

    public final void setShowList(ArrayList<Object> list) {
        this.showList = list;
    }

    public final ArrayList<Object> getShowList() {
        return showList;
    }

    public final FeedThemeStyleDesc getFeedThemeStyleDesc() {
        return feedThemeStyleDesc;
    }
}
