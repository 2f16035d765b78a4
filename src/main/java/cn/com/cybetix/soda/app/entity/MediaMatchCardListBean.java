/*
 * Holds a card that groups MediaMatchCardItemBean entries for a feed, with an id, a title, a feed
 * filter and the slot given by position, which getFeedPosition reports for FeedOtherTypePosition.
 * Strings and the card list fall back to "" or a new empty list.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：媒体匹配卡片
 */

public final class MediaMatchCardListBean implements FeedOtherTypePosition {
    private String id; //请求id
    private int position; //位置
    private String title; //文案
    @SerializedName("media_type")
    public String mediaType; //媒体类型

    private String requestFeedType; //请求的feed类型

    @SerializedName("subtitle")
    public String subTitle; //副标题

    @SerializedName("recommend_case")
    public int recommendCase; //推荐来源类型

    @SerializedName("feed_filtrate")
    private FeedFilterBean feedFilterBean;

    @SerializedName("media_match_cards")
    private List<MediaMatchCardItemBean> mediaMatchCards;

    /**
     * Sets only five fields; mediaType, subTitle, recommendCase and requestFeedType stay null or 0
     * until assigned elsewhere.
     */
    public MediaMatchCardListBean(String id, int position, String title, List<MediaMatchCardItemBean> mediaMatchCards, FeedFilterBean feedFilterBean) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.mediaMatchCards = mediaMatchCards;
        this.feedFilterBean = feedFilterBean;
    }

    public FeedFilterBean getFeedFilterBean() {
        return feedFilterBean;
    }

    @Override
    public int getFeedPosition() {
        return position;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<MediaMatchCardItemBean> getMediaMatchCards() {
        return mediaMatchCards == null ? new ArrayList<MediaMatchCardItemBean>() : mediaMatchCards;
    }

    public String getRequestFeedType() {
        return requestFeedType == null ? "" : requestFeedType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setRequestFeedType(String requestFeedType) {
        this.requestFeedType = requestFeedType;
    }
}
