/*
 * Feed item holding a style description and a list of theme aggregations. These are deserialized
 * from style_desc and theme_aggregations, or passed to the constructor along with the position.
 * The getters shield callers from nulls: a missing list comes back empty and a missing style gives
 * a blank title.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.entity.feed.FeedThemeStyleDesc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FeedRecommendHighQualityTheme extends  FeedInsertOtherTypeBean{

    /**
     * Not annotated, so Gson maps this field from a key named position.
     */
    private int position;


    @SerializedName("style_desc")
    FeedThemeStyleDesc feedThemeStyleDesc;

    @SerializedName("theme_aggregations")
    List<HighQualityThemeInnerBean> highQualityThemeList;


    public FeedRecommendHighQualityTheme(int position, FeedThemeStyleDesc feedThemeStyleDesc,
            List<HighQualityThemeInnerBean> highQualityThemeList) {
        this.position = position;
        this.feedThemeStyleDesc = feedThemeStyleDesc;
        this.highQualityThemeList = highQualityThemeList;
    }

    @Override
    public int getFeedPosition() {
        return position;
    }

    public FeedThemeStyleDesc getFeedThemeStyleDesc() {
        return feedThemeStyleDesc;
    }

    /**
     * A missing list yields a new ArrayList on each call, so items added to it are not kept.
     */
    public List<HighQualityThemeInnerBean> getHighQualityThemeList() {
        if (highQualityThemeList == null) {
            return new ArrayList<>();
        }
        return highQualityThemeList;
    }

    public String getTitle() {
        if (feedThemeStyleDesc != null) {
            return feedThemeStyleDesc.getTitle();
        }
        return "";
    }
}
