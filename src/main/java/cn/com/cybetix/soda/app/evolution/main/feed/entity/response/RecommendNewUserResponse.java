/*
 * Holds the data for a new-user recommendation response that Gson reads from JSON: the user
 * detail, a guide with feeds, a list of single-media cards and a word card. All four fields are
 * final and set only by the constructor, so an instance does not change after creation. The
 * getters return the stored references directly, and JSON output goes through the shared RawEntity
 * default.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity.response;

import cn.com.cybetix.soda.app.entity.SingleMediaCardList;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWordCard;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class RecommendNewUserResponse implements RawEntity {

    @SerializedName("userDetail")
    private final UserInfo userInfo;
    @SerializedName("publishGuidWithFeeds")
    private final FeedGuideStyle1 guideStyle1;
    @SerializedName("singleMediaCardList")
    private final SingleMediaCardList singleMediaCardList;
    /**
     * With no SerializedName annotation, Gson matches this field through its field naming policy,
     * which by default uses the key recommendWordCard.
     */
    private final RecommendWordCard recommendWordCard;

    public RecommendNewUserResponse(UserInfo userInfo, FeedGuideStyle1 guideStyle1, SingleMediaCardList singleMediaCardList, RecommendWordCard recommendWordCard) {
        this.userInfo = userInfo;
        this.guideStyle1 = guideStyle1;
        this.singleMediaCardList = singleMediaCardList;
        this.recommendWordCard = recommendWordCard;
    }

    public final FeedGuideStyle1 getGuideStyle1() {
        return guideStyle1;
    }

    public final RecommendWordCard getRecommendWordCard() {
        return recommendWordCard;
    }

    public final SingleMediaCardList getSingleMediaCardList() {
        return singleMediaCardList;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
