/*
 * Turns the server's mixed feed-recommendation items into one flat list of card objects inside a
 * PageResponse2. resolveRecommendAllList maps each AllResponse emission through buildFeedSaveBean,
 * which runs transferListRecommendResponseToFeedSaveBean on the data and then copies next page,
 * force-refresh and toast. Each item is tested against its card fields in a fixed order, and only
 * the first matching field is handled. An item whose chosen field yields nothing therefore
 * contributes nothing, even if later fields are set. The conversion changes the nested beans in
 * place and recurses once for aggregated topics.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.FeedRecommendHighQualityTheme;
import cn.com.cybetix.soda.app.entity.FeedRecommendSpecialTopicBean;
import cn.com.cybetix.soda.app.entity.FeedRecommendTheme;
import cn.com.cybetix.soda.app.entity.FeedRecommendUser;
import cn.com.cybetix.soda.app.entity.GuidePublishBean;
import cn.com.cybetix.soda.app.entity.MediaInfoBean;
import cn.com.cybetix.soda.app.entity.MediaMatchCardItemBean;
import cn.com.cybetix.soda.app.entity.MediaMatchCardListBean;
import cn.com.cybetix.soda.app.entity.SingleMediaCardList;
import cn.com.cybetix.soda.app.entity.feed.FeedAggregationCoverBean;
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedPublishRecommend;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWordCard;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop;
import cn.com.cybetix.soda.app.utils.ListUtils;
import cn.com.cybetix.soda.app.utils.Utils;

import app.account.AppPrefs;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.paging.PageResponse2;

public final class FeedRecommendResponse {

  /**
   * 有数据的两种情况（一定注意非空防止返回值丢失）：
   * 1、feedInfo 和 userinfo 同时存在
   * 2、feedInfo 和 feedTop 同时存在
   */
  @SerializedName("feed") private final FeedInfo feedInfo;//feed+话题标签top

  /**
   * Used only in the last branch: a Feed is built when this and feedInfo are both present and the
   * feed's show type is set.
   */
  @SerializedName("user_info") private final UserInfo userInfo;

  /**
   * Taken only when its userInfo and theme are set and the theme's feed list is non-empty;
   * otherwise later fields are tried.
   */
  @SerializedName("theme_inner") private final FeedRecommendTheme feedRecommendTheme;

  /**
   * Checked before every other card field; its user list is filtered in place by image count
   * before the card is kept.
   */
  @SerializedName("feed_inner") private final FeedRecommendUser feedRecommendUser;

  // 图片卡片
  @SerializedName("single_media_card_list") private final SingleMediaCardList singleMediaCardList;

  // 比比卡
  @SerializedName("media_match_card_list") private final MediaMatchCardListBean mediaMatchCardList;

  /**
   * Always added once its branch is reached; its action URLs get the request type, card id and
   * display type filled in.
   */
  @SerializedName("publish_guid_with_feeds") private final GuidePublishBean guidePublishBean;

  @SerializedName("banner_inner_bar") private final FeedBanner feedBanner;

  @SerializedName("theme_aggregation_list") private final FeedRecommendHighQualityTheme highQualityTheme;

  // 精选合集
  @SerializedName("feed_aggregation_list") private final FeedRecommendSpecialTopicBean brandAndPioThemeBean;

  @SerializedName("aggregation_cover") private final FeedAggregationCoverBean feedAggregationCover;

  /**
   * Copied onto the user, banner, high-quality theme and special-topic cards and passed into each
   * built Feed, so they all carry the same value.
   */
  @SerializedName("sensor_from") private final String sensorFrom;

  //发布后分享引导
  @SerializedName("publish_share_guide") private final FeedRecommendPublishShareGuideBean publishShareGuide;

  /**
   * Without feedInfo it becomes a FeedPublishRecommend with id 0; with feedInfo it follows that
   * feed, keyed by the feed's id.
   */
  @SerializedName("recommend_sources") private final SearchFeedTop feedTop;

  // 推荐词卡片
  @SerializedName("recommend_word_card") private final RecommendWordCard recommendWordCard;

  public FeedRecommendResponse(FeedInfo feedInfo, UserInfo userInfo,
                               FeedRecommendTheme feedRecommendTheme,
                               FeedRecommendUser feedRecommendUser,
                               SingleMediaCardList singleMediaCardList,
                               MediaMatchCardListBean mediaMatchCardList,
                               GuidePublishBean guidePublishBean,
                               FeedBanner feedBanner,
                               FeedRecommendHighQualityTheme highQualityTheme,
                               FeedRecommendSpecialTopicBean brandAndPioThemeBean,
                               FeedAggregationCoverBean feedAggregationCover,
                               String sensorFrom,
                               FeedRecommendPublishShareGuideBean publishShareGuide,
                               SearchFeedTop feedTop,
                               RecommendWordCard recommendWordCard) {
    this.feedInfo = feedInfo;
    this.userInfo = userInfo;
    this.feedRecommendTheme = feedRecommendTheme;
    this.feedRecommendUser = feedRecommendUser;
    this.singleMediaCardList = singleMediaCardList;
    this.mediaMatchCardList = mediaMatchCardList;
    this.guidePublishBean = guidePublishBean;
    this.feedBanner = feedBanner;
    this.highQualityTheme = highQualityTheme;
    this.brandAndPioThemeBean = brandAndPioThemeBean;
    this.feedAggregationCover = feedAggregationCover;
    this.sensorFrom = sensorFrom;
    this.publishShareGuide = publishShareGuide;
    this.feedTop = feedTop;
    this.recommendWordCard = recommendWordCard;
  }

  /**
   * Builds the page from the data list, then copies paging: with a payload, forceRefresh and toast
   * come from it; with none, forceRefresh is true and the toast is left unset.
   */
  private static PageResponse2 buildFeedSaveBean(String requestFeedType, AllResponse<List<FeedRecommendResponse>> allResponse) {
    PageResponse2 pageResponse =
            transferListRecommendResponseToFeedSaveBean(allResponse.getData(), requestFeedType);

    pageResponse.setNextPage(allResponse.getNextPage());
    if (null != allResponse.getPayload()) {
      pageResponse.setForceRefresh(allResponse.getPayload().isForceRefresh());
      pageResponse.setToast(allResponse.getPayload().getToast());
    } else {
      pageResponse.setForceRefresh(true);
    }
    return pageResponse;
  }

  /**
   * Nothing is converted until subscription; then each emitted response becomes one PageResponse2
   * tagged with requestFeedType. An exception inside the conversion, such as from a null data
   * list, reaches subscribers as an error.
   */
  public static Observable<PageResponse2> resolveRecommendAllList(
          Observable<AllResponse<List<FeedRecommendResponse>>> presponseObservable, String requestFeedType) {
    return presponseObservable.map(allResponse -> buildFeedSaveBean(requestFeedType, allResponse));
  }


  /**
   * The list must be non-null; null items are skipped and the output keeps input order. Each item
   * yields zero or one card, except the last branch, which can yield a Feed followed by a
   * FeedPublishRecommend.
   */
  public static PageResponse2 transferListRecommendResponseToFeedSaveBean(
      List<FeedRecommendResponse> feedRecommendResponseList, String requestFeedType) {
    PageResponse2 pageResponse = new PageResponse2();
    List<Object> feeds = new ArrayList<>(feedRecommendResponseList.size());
    for (FeedRecommendResponse response : feedRecommendResponseList) {

      if (response == null) {
        continue;
      }

      if ((null != response.feedRecommendUser &&
              null != response.feedRecommendUser.userInfos &&
              !response.feedRecommendUser.userInfos.isEmpty())) {
        // Words pair with users by position; a missing words list falls back to an empty one, so
        // the loop still runs, just without words.
        List<?> feedRecommendWordsTmp =
                null != response.feedRecommendUser.feedRecommendWords
                        ? response.feedRecommendUser.feedRecommendWords
                        : new ArrayList<>();
        Iterator<?> wordIterator = feedRecommendWordsTmp.iterator();

        Iterator<UserInfo> iterator = response.feedRecommendUser.userInfos.iterator();
        // 结果未被使用
        if (new Random().nextBoolean()) {
          "photo".equals(response.feedRecommendUser.getFeedType());
        }
        boolean hasPoemWord;
        // Each step also advances the words iterator, so when a user is removed the word at the
        // same position goes with it and the two lists stay aligned.
        while (iterator.hasNext()) {
          UserInfo userInfo = iterator.next();
          hasPoemWord = false;
          if (wordIterator != null && wordIterator.hasNext()) {
            wordIterator.next();
            hasPoemWord = true;
          }
          // Only card types 1 and 2 are filtered; users on any other card type are kept as sent.
          if (response.feedRecommendUser.userCardType == 1 || response.feedRecommendUser.userCardType == 2) {

            if (null == userInfo.getExposeImgs()) {
              iterator.remove();
              if (null != wordIterator && hasPoemWord) {
                wordIterator.remove();
              }
              continue;
            }

            // 卡片类型 2 需要 6 张图，其余 3 张
            int mediaMaxSize = response.feedRecommendUser.userCardType == 2 ? 6
                    : 3;
            // Example for type 2, with users holding 6, 4 and 7 images: the 4-image user and its
            // word are dropped, the 6-image user's media all get its exposeFeedType, and the
            // 7-image user is kept with media types untouched.
            if (userInfo.getExposeImgs().size() < mediaMaxSize) {
              iterator.remove();
              if (null != wordIterator && hasPoemWord) {
                wordIterator.remove();
              }
              continue;
            } else if (userInfo.getExposeImgs().size() == mediaMaxSize) {
              String exposeFeedType = userInfo.getExposeFeedType();
              for (MediaInfoBean mediaInfoBean : userInfo.getExposeImgs()) {
                mediaInfoBean.setMediaType(exposeFeedType);
              }
            }
          }
        }
        // The card is added only when at least one user survived filtering, and only then does it
        // get sensorFrom.
        if (!response.feedRecommendUser.userInfos.isEmpty()) {
          feeds.add(response.feedRecommendUser);
          response.feedRecommendUser.setSensorFrom(response.sensorFrom);
        }

      } else if (null != response.feedRecommendTheme && null != response.feedRecommendTheme.userInfo
          && null != response.feedRecommendTheme.theme
          && !ListUtils.isEmpty(response.feedRecommendTheme.theme.getFeedList())) {
        feeds.add(response.feedRecommendTheme);
      } else if (null != response.singleMediaCardList) {
        feeds.add(response.singleMediaCardList);
      } else if (null != response.mediaMatchCardList) {
        // An empty or missing card list adds nothing, and because this branch was chosen, no later
        // field of the item is tried.
        if (null != response.mediaMatchCardList.getMediaMatchCards() &&
                response.mediaMatchCardList.getMediaMatchCards().size() > 0) {
          // For game filters, each card's matched and diff lists are reversed in place, so running
          // the same objects through this method twice restores the original order.
          if (response.mediaMatchCardList.getFeedFilterBean() == null ? false
                  : "game".equals(response.mediaMatchCardList.getFeedFilterBean()
                  .getType())) {
            for (MediaMatchCardItemBean mediaMatchCard : response.mediaMatchCardList.getMediaMatchCards()) {
              if (mediaMatchCard.getMatched() != null) {
                Collections.reverse(mediaMatchCard.getMatched());
              }
              if (mediaMatchCard.getDiff() != null) {
                Collections.reverse(mediaMatchCard.getDiff());
              }
            }
          }

          feeds.add(response.mediaMatchCardList);
          response.mediaMatchCardList.setRequestFeedType(requestFeedType);
        }
      } else if (null != response.guidePublishBean) {

        feeds.add(response.guidePublishBean);
        // 补充字段
        if (response.guidePublishBean.getActionUrl() != null) {
          response.guidePublishBean.getActionUrl()
              .setDisType(response.guidePublishBean.getDisType());
          response.guidePublishBean.getActionUrl().setRequestType(requestFeedType);
          response.guidePublishBean.getActionUrl().setCardID(response.guidePublishBean.getId());
          response.guidePublishBean.getActionUrl()
              .setSensorRouteTo(response.guidePublishBean.getSensorRouteTo());
        } else if (ListUtils.sizeOf(response.guidePublishBean.getSubButton()) > 0) {
          for (GuidePublishBean bean : response.guidePublishBean.getSubButton()) {
            if (bean != null) {
              if (bean.getActionUrl() != null) {
                bean.getActionUrl().setDisType(response.guidePublishBean.getDisType());
                bean.getActionUrl().setRequestType(requestFeedType);
                bean.getActionUrl().setCardID(response.guidePublishBean.getId());
                bean.getActionUrl().setSensorRouteTo(bean.getSensorRouteTo());
              }
            }
          }
        }
      } else if (null != response.feedBanner) {
        feeds.add(response.feedBanner);
        response.feedBanner.setSensorFrom(response.sensorFrom);
      } else if (null != response.highQualityTheme) {
        feeds.add(response.highQualityTheme);
        response.highQualityTheme.setSensorFrom(response.sensorFrom);
      } else if (null != response.brandAndPioThemeBean) {
        // sensorFrom is set even when the nested list is empty; getFeedRecommendResponseList must
        // not return null, since isEmpty is called on it.
        response.brandAndPioThemeBean.setSensorFrom(response.sensorFrom);
        final List<FeedRecommendResponse> recommendHighQualityThemes = response.brandAndPioThemeBean.getFeedRecommendResponseList();
        if (!recommendHighQualityThemes.isEmpty()) {
          // Nested items run through this same method with a fixed request type, so they are
          // filtered and changed in place the same way.
          List<Object> recommendTmp = transferListRecommendResponseToFeedSaveBean(recommendHighQualityThemes, "专题聚合").getList();
          ArrayList<Object> showList = new ArrayList<>();
          for (Object item : recommendTmp) {
            if (null == item) {
              continue;
            } else if (item instanceof Feed) {
              Feed feed = (Feed) item;
              if (null != feed.getFeedInfo()) {
                showList.add(feed.getFeedInfo());
              }
            } else {
              showList.add(item);
            }
          }
          response.brandAndPioThemeBean.setShowList(showList);
        }
        // The topic bean is added even when it has nothing to show, in which case its showList is
        // not set here.
        feeds.add(response.brandAndPioThemeBean);
      } else if (null != response.feedAggregationCover) {
        feeds.add(response.feedAggregationCover);
      } else if (null != response.publishShareGuide) {
        // Shown only when AppPrefs reports isFeedShared as true and the guide has both a feed
        // detail and a style description.
        if (AppPrefs.INSTANCE.isFeedShared(Utils.getApp(), null)) {
          FeedRecommendPublishShareGuideBean feedRecommendPublishShareGuideBean = response.publishShareGuide;
          if (null != feedRecommendPublishShareGuideBean.getFeedDetail() && null != feedRecommendPublishShareGuideBean.getStyleDesc()) {
            feeds.add(feedRecommendPublishShareGuideBean);
          }
        }
      } else if (null != response.recommendWordCard) {
        // Added only with at least one recommend word.
        if (null != response.recommendWordCard.getRecommendWords() &&
                response.recommendWordCard.getRecommendWords().size() > 0) {
          feeds.add(response.recommendWordCard);
        }
      } else if (null == response.feedInfo && null != response.feedTop) {
        feeds.add(new FeedPublishRecommend(0, response.feedTop));
      } else {
        // A Feed needs feed info, user info and a non-null show type; if any of these is missing,
        // the feed is dropped without notice.
        if (null != response.feedInfo
                && null != response.userInfo
                && null != response.feedInfo.getShow()
                && null != response.feedInfo.getShow().getType()
        ) {
          Feed feed = new Feed(response.feedInfo, response.userInfo, response.sensorFrom);
          feeds.add(feed);
        }

        // The top block is added after the feed and keyed by its id, even if the Feed itself was
        // dropped above.
        if (null != response.feedInfo && null != response.feedTop) {
          feeds.add(new FeedPublishRecommend(response.feedInfo.getId(), response.feedTop));
        }
      }
    }
    // The returned page holds only the list and request type; buildFeedSaveBean fills in paging
    // afterwards.
    pageResponse.setList(feeds);
    pageResponse.setRequestFeedType(requestFeedType);
    return pageResponse;
  }

}
