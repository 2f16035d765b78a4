/*
 * Feed entry built from JSON that carries a media item, recommendation words and a list of feed
 * cards, and reports its feed position through FeedOtherTypePosition. The getters replace null
 * strings with empty ones and a null card list with a new empty list.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SingleMediaCardList implements FeedOtherTypePosition {
    public static final int PUBLISH_MATCH_TYPE = 0;
    public static final int INSERT_MATCH_TYPE = 1;
    private String id;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("user_card_type")
    public int userCardType;
    @SerializedName("recommend_case")
    public int recommendCase; // 推荐理由
    @SerializedName("media_info")
    public MediaInfoBean mediaInfoBean;
    @SerializedName("recommend_words")
    public ArrayList<String> recommendWords;
    @SerializedName("recommend_subtitle")
    public String recommendSubTitle;
    private String score;
    private String desc;
    @SerializedName("cards")
    private List<Feed> feedCards;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("match_type")
    private int matchType = INSERT_MATCH_TYPE;
    private int position;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    /**
     * The empty list is not stored back, so adding to it does not change this entry.
     */
    public List<Feed> getFeedCards() {
        return feedCards == null ? new ArrayList<>() : feedCards;
    }

    /**
     * Unlike the string getters, this returns null when media_info is missing.
     */
    public MediaInfoBean getMediaInfoBean() {
        return mediaInfoBean;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getMatchType() {
        return matchType;
    }

    /**
     * Returns the position field as it is; with no SerializedName, JSON maps it by its own name.
     */
    @Override
    public int getFeedPosition() {
        return position;
    }
}
