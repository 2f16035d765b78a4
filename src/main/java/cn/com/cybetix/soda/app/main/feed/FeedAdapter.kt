/*
 * Backs a RecyclerView feed list that mixes posts, ads, recommendation cards, publish guides,
 * banners and delegate-defined rows in one untyped list, items. getItemViewType picks an integer
 * view type from each row's class and fields. onCreateViewHolder turns that type into a holder
 * wired with whichever listeners and pools the setters stored, and onBindViewHolder routes the
 * item to the matching bind method. Loading methods wrap music feeds in MusicPlayerInfoWrapper,
 * stamp lastUpdateTime and refresh, while update methods find a feed by id, swap in a changed copy
 * and notify with it as payload. switchFilter keeps one saved page per filter key, and attach and
 * detach of feed rows are reported to PostRevealTracker.
 */
package cn.com.cybetix.soda.app.main.feed

import base.BaseBannerHolder
import base.BaseViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.entity.FeedFilterHeadBean
import cn.com.cybetix.soda.app.entity.FeedRecommendHighQualityTheme
import cn.com.cybetix.soda.app.entity.FeedRecommendSpecialTopicBean
import cn.com.cybetix.soda.app.entity.FeedRecommendTheme
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.entity.GuidePublishBean.GuidDisType
import cn.com.cybetix.soda.app.entity.MediaMatchCardListBean
import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.entity.SingleMediaCardList
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.DeletePublishGuideItem
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditThemeListEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveThemeListEvent
import cn.com.cybetix.soda.app.entity.feedrecommend.FeedRecommendPublishShareGuideBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedPublishRecommend
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWordCard
import cn.com.cybetix.soda.app.evolution.main.meetup.MeetCityDivider
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.RequestManager
import app.adapter.ItemAdapterDelegate
import event.AnswerEvent
import app.paging.PageResponse2
import app.feed.holder2.FeedTextViewHolder
import app.feed.holder2.TextFeedHolder
import app.feed.extensions.withActivityStatus
import app.feed.extensions.withFeedInfo
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.extensions.withMeetUpInfo
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedItemHolder
import app.feed.viewholder.FeedItemHolder2
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedItemViewHolder
import app.feed.viewholder.VideoFeedItemViewHolder
import app.feed.viewholder.FeedMusicViewHolder
import app.feed.holder2.FeedPhotoOneHolder
import app.feed.holder2.FeedPhotoTwoHolder
import app.feed.viewholder.FeedPhotoViewHolder
import app.feed.viewholder.FeedViewHolder2
import app.feed.holder2.Photo3FeedHolder
import app.feed.holder2.Photo4FeedHolder
import app.feed.holder.BannerListener
import app.feed.holder.FeedBannerViewHolder
import app.feed.holder.GuidePublishViewHolder3
import guide.MeetUpActionHolder
import app.feed.viewholder.ProfileHolder
import app.feed.holder.PublishRecommendViewHolder
import guide.UserConvertGuideHolder
import guide.WelcomeGuideHolder
import app.ui.viewholder.OnItemClickListener
import app.feed.holder6.MeetUpCityDividerHolder
import app.feed.holder6.FeedMeetUpHolder
import app.feed.holder6.FeedRecommendHolder
import app.feed.holder6.FeedRecommendShareHolder
import app.feed.holder6.FeedRecommendShareViewHolder
import app.feed.holder6.FeedSpecialTopicHolder
import app.feed.holder6.FeedThemeHolder
import app.feed.holder6.FeedViewHolder
import app.feed.holder6.FollowActionListener
import app.feed.holder6.GuideBannerHolder
import app.feed.holder6.GuidePublishHolder
import app.feed.holder6.GuidePublishViewHolder
import app.feed.holder6.GuidePublishViewHolder2
import app.feed.holder6.MediaMatchCardHolder
import app.feed.holder6.PublishGuideHolder
import app.feed.holder6.PublishGuideSimpleHolder
import app.feed.holder6.QuestionFeedHolder
import app.feed.holder6.RecommendThemeHolder
import app.feed.holder6.RecommendUserGridHolder
import app.feed.holder6.RecommendUserHolder
import app.feed.holder6.RecommendUserRowHolder
import app.feed.holder6.RecommendWordHolder
import app.feed.holder6.SingleMediaCardViewHolder
import app.util.StringUtils
import app.braderex.PostRevealTracker
import java.lang.ref.WeakReference

/**
 * Adapter of the feed list: feeds, recommendations, publish guides, banners and custom items.
 *
 * @param requestManager The Glide [RequestManager] handed to the ad feed holders.
 * @param navcontext The [RouteNavigator.NavContext] of the host, kept weakly.
 * @param sourceType The source the feed list is shown for.
 * @param mActivity Handed weakly to the media match card and guide holders.
 */
class FeedAdapter(
    private val requestManager: RequestManager,
    navcontext: RouteNavigator.NavContext?,
    private val sourceType: Int,
    mActivity: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Joins the feed click listener and BannerListener into one type, so the single object given
     * to setCallback can be handed both to FeedThemeHolder and to FeedBannerViewHolder in
     * onCreateViewHolder.
     */
    abstract class AbstractFeedCallback : FeedListAdapter.FeedClickListener, BannerListener
    /**
     * View type ids. isNonFeedType splits them with one test: NOP and anything above 100 are
     * non-feed, and 1 to 19 are post rows. A new post type must therefore stay at or below 100,
     * and a new card type must go above it, or isGroupStart will group rows wrongly.
     */
    companion object {
        /**
         * Fallback for any item, feed show type or guide display type that is not recognised.
         * onCreateViewHolder turns it into an ErrorDataHolder row rather than failing.
         */
        private const val NOP = 0
        private const val IMAGE1 = 1
        private const val IMAGE2 = 2
        private const val IMAGE3 = 3
        private const val IMAGE4 = 4
        private const val TYPE_MOVIE = 5
        private const val TYPE_MUSIC = 6
        private const val TYPE_BOOK = 7
        private const val VIDEO = 8
        private const val TEXT = 9
        private const val TYPE_ANSWER = 10
        private const val TYPE_QUESTION = 11
        private const val AD_IMAGE1 = 12
        private const val AD_IMAGE2 = 13
        private const val AD_IMAGE3 = 14
        private const val AD_IMAGE4 = 15
        private const val AD_VIDEO = 16
        private const val AD_TEXT = 17
        private const val ACTIVITY = 18
        private const val TYPE_MEETUPCITYDIVIDER = 19

        private const val TYPE_RECOMMEND_USER = 110
        private const val TYPE_RECOMMEND_USER_BIG = 111
        private const val TYPE_RECOMMEND_USER_AVATARS = 112
        private const val TYPE_RECOMMEND_THEME = 113
        private const val TYPE_SINGLE_MEDIA = 114
        private const val TYPE_MEDIA_MATCH_CARD = 115

        private const val TYPE_PUBLISH_GUIDE = 116
        private const val TYPE_PUBLISH_GUIDE_SIMPLE = 117
        private const val TYPE_PUBLISH_GUIDE_FEED_WITH = 118
        private const val TYPE_PUBLISH_GUIDE_FOLLOW_HEADER = 119
        private const val TYPE_PUBLISH_GUIDE_FOLLOW_FOOTER = 120
        private const val TYPE_PUBLISH_GUIDE_BOARD = 121
        private const val TYPE_PUBLISH_GUIDE_BOARD_WITH_IMAGES = 122

        private const val TYPE_BANNER = 123
        private const val TYPE_PUBLISH_GUIDE_WELCOME = 124
        private const val TYPE_NORMAL_FILTER = 125

        private const val TYPE_CUSTOM = 126
        private const val TYPE_SPECIAL_TOPIC = 127
        private const val TYPE_SHARE_THEME = 128
        private const val TYPE_SHARE_THEME_WITH_FEED = 129
        private const val TYPE_SHARE_THEME_WITH_MUSIC = 130
        private const val TYPE_SHARE_THEME_WITH_FEED_OTHER = 131
        private const val TYPE_RECOMMEND_USERS = 132
        private const val TYPE_RECOMMEND_PUBLISH = 133
        private const val TYPE_RECOMMEND_WORD = 134
        private const val TYPE_GUIDE_PUBLISH = 135
        private const val TYPE_USER_CONVERT_GUIDE = 136
        private const val TYPE_MEETUP_ACTION = 137
    }

    /**
     * Strong reference to the navigation context. release sets it to null. Holders and
     * isMainFeedHost read hostRef instead, which was built from the constructor argument.
     */
    private var host: RouteNavigator.NavContext? = navcontext
    /**
     * One saved page per filter key, filled by switchFilter and restoreFromCache. The key may be
     * null, because currentKey is nullable.
     */
    private val savedFeeds = HashMap<String?, PageResponse2>()
    /**
     * Passed to many holders and read by isMainFeedHost. When the context is gone it yields null,
     * and isMainFeedHost then answers false.
     */
    private val hostRef: WeakReference<RouteNavigator.NavContext> =
        WeakReference<RouteNavigator.NavContext>(host)
    private var leftListener: OnItemClickListener<Any?>? = null
    private var rightListener: OnItemClickListener<Any?>? = null
    private var cardCallback: ProfileHolder? = null
    private var optionCallback: OnItemClickListener<Any?>? = null
    private var showCallback: MediaMatchCardHolder.CardSelectListener? = null
    private var themeCallback: FollowActionListener? = null
    private var headerFactory: FeedItemListener? = null
    /**
     * Filter key of the rows now shown. restoreFromCache and restoreSavedFeeds only apply a page
     * whose requestFeedType equals it. It starts at "all".
     */
    private var currentKey: String? = "all"
    private var callback: AbstractFeedCallback? = null
    private var mediaListener: MeetUpActionHolder.ActionListener? = null
    private val items: ArrayList<Any> = ArrayList()
    /**
     * Shared by RecommendUserGridHolder, FeedThemeHolder and RecommendUserRowHolder, so their
     * inner lists can reuse each other's views. release clears it.
     */
    private val sharedPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Passed to RecommendUserHolder, SingleMediaCardViewHolder, MediaMatchCardHolder and the guide
     * holders that take images.
     */
    private val recycledPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    private var selfLayoutCallback: ItemAdapterDelegate? = null
    /**
     * Loose key-value store. In this class only aggIdKey is read or written.
     */
    private val extras = HashMap<String, Any>()
    private val aggIdKey = "aggId"

    /**
     * Weak, so holders that receive it do not keep the activity alive through this adapter.
     */
    private val activityRef: WeakReference<Any> =
        WeakReference<Any>(mActivity)
    /**
     * When set, it turns on the filter row: addFilterHeadIfNeeded inserts a FeedFilterHeadBean,
     * position 0 maps to TYPE_NORMAL_FILTER, and onCreateViewHolder returns this very instance for
     * that type.
     */
    private var filterHeadHolder: RecyclerView.ViewHolder? = null
    /**
     * Set to the current time on every data load. It is passed to each BaseViewHolder.bind of a
     * Feed or music row, so holders can tell rows of the latest load.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Reads only a Long. A missing key or a value of any other class yields 0.
     */
    private val aggregateId: Long
        get() {
            if (extras.containsKey(aggIdKey)) {
                val value: Any? = extras.get(aggIdKey)
                return if (value is Long) value else 0
            }
            return 0
        }

    /**
     * The value is stored as given, but aggregateId only accepts a Long. Passing 5 (an Int) reads
     * back as 0, while 5L reads back as 5. Ad holders take the value when they are created, so set
     * it before the first ad row is laid out.
     */
    fun putAggregateId(value: Any) {
        extras.put(aggIdKey, value)
    }

    /**
     * 查找首个有效的Feed的id， 如果当前列表没有feed则为0
     */
    fun getFirstFeedId(): Long {
        // Walks from the top and returns the id of the first row that holds a FeedInfo. A music
        // row counts through its wrapped feed, and any other row class is skipped.
        if (itemCount != 0) {
            for (item in items) {
                var feed: Feed? = null
                if (item is Feed) {
                    feed = item
                }
                if (item is MusicPlayerInfoWrapper) {
                    feed = item.feed
                }
                val feedInfo = feed?.feedInfo
                if (feedInfo != null) {
                    return feedInfo.id
                }
            }
        }
        return 0
    }

    fun getItem(position: Int): Any? {
        return ListUtils.getItemSafe(items, position)
    }


    /**
     * Mirror of getFirstFeedId, walking from the last row back to the first. For rows [banner,
     * feedA, musicB], it returns B's id.
     */
    fun getLastFeedId(): Long {
        if (itemCount != 0) {
            for (i in items.indices.reversed()) {
                var item: Any? = ListUtils.getItemSafe(items, i)
                if (item is MusicPlayerInfoWrapper) {
                    item = item.feed
                }
                val feed: Feed? = item as? Feed
                val feedInfo = feed?.feedInfo
                if (feedInfo != null) {
                    return feedInfo.id
                }
            }
        }
        return 0
    }

    /**
     * Returns the live backing list, not a copy. A caller that changes it must send the matching
     * notify call itself.
     */
    fun getItems(): MutableList<Any> {
        return items
    }

    /**
     * Counts every row, including the filter head row.
     */
    val dataCount: Int
        get() = ListUtils.sizeOf(items)

    override fun getItemCount(): Int {
        return dataCount
    }

    /**
     * Row count without the filter head. With a filter holder set and 11 rows, it gives 10. It
     * assumes the head row is present whenever filterHeadHolder is set.
     */
    val displayCount: Int
        get() = if (filterHeadHolder == null) dataCount else dataCount - 1


    /**
     * The branches are tried in order, and the first match wins. A null item, or a class no branch
     * knows, gives NOP.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Any? = ListUtils.getItemSafe(items, position)
        if (item != null) {
            // Only row 0, and only while a filter holder is set, becomes the filter row. A
            // FeedFilterHeadBean anywhere else falls through the later checks.
            val max: Int = if (position == 0 && item is FeedFilterHeadBean && filterHeadHolder != null) {
                TYPE_NORMAL_FILTER
            } else if (item is Feed) {
                getFeedViewType(item)
            } else if (item is MusicPlayerInfoWrapper) {
                TYPE_MUSIC
            } else if (item is FeedRecommendUser) {
                if (item.isUserCardBig) {
                    TYPE_RECOMMEND_USER_BIG
                } else if (item.isSixPhotoCard) {
                    TYPE_RECOMMEND_USER_AVATARS
                } else if (item.isUserAllCard) {
                    TYPE_RECOMMEND_USERS
                } else {
                    TYPE_RECOMMEND_USER
                }
            } else if (item is FeedRecommendTheme) {
                TYPE_RECOMMEND_THEME
            } else if (item is SingleMediaCardList) {
                TYPE_SINGLE_MEDIA
            } else if (item is MediaMatchCardListBean) {
                TYPE_MEDIA_MATCH_CARD
            } else if (item is GuidePublishBean) {
                getGuideViewType(item)
            } else if (item is FeedBanner) {
                TYPE_BANNER
            } else if (selfLayoutCallback != null && selfLayoutCallback!!.isForItem(item)) {
                TYPE_CUSTOM
            } else if (item is FeedRecommendHighQualityTheme) {
                TYPE_SHARE_THEME
            } else if (item is FeedRecommendSpecialTopicBean) {
                TYPE_SPECIAL_TOPIC
            } else if (item is FeedRecommendPublishShareGuideBean) {
                getShareGuideViewType(item)
            } else if (item is FeedPublishRecommend) {
                TYPE_RECOMMEND_PUBLISH
            } else if (item is RecommendWordCard) {
                TYPE_RECOMMEND_WORD
            } else if (item is MeetCityDivider) {
                TYPE_MEETUPCITYDIVIDER
            } else {
                NOP
            }
            return max
        }
        return NOP
    }

    private fun getFeedViewType(item: Feed?): Int {
        // Ads of an unknown type, or photo ads without photos, fall through to the plain feed types
        if (item?.feedInfo?.show != null && item.feedInfo?.ad != null) {
            // Ad path. It returns only for the show types listed. A "photo" ad with no photos, or
            // any other type such as "music", drops to the plain mapping below: that photo ad
            // gives NOP, and the music ad gives TYPE_MUSIC.
            val show = item.feedInfo?.show!!
            when (show.type) {
                "activity" -> {
                    return ACTIVITY
                }

                "text" -> {
                    return AD_TEXT
                }

                "photo" -> {
                    // A null photo list counts as 0. For example, 2 photos give AD_IMAGE2 (13),
                    // and 7 photos give AD_IMAGE4 (15).
                    val size = show.photos?.size ?: 0
                    if (size == 1) {
                        return AD_IMAGE1
                    } else if (size == 2) {
                        return AD_IMAGE2
                    } else if (size == 3) {
                        return AD_IMAGE3
                    } else if (size >= 4) {
                        return AD_IMAGE4
                    }
                }

                "video" -> {
                    return AD_VIDEO
                }
            }
        }
        // Plain mapping, also reached by ads the branch above did not resolve. For example, "tv"
        // and "movie" both give TYPE_MOVIE (5). "book" and "game" give TYPE_BOOK (7), and both
        // types end up in FeedViewHolder2.
        val show = item?.feedInfo?.show
        return when (show?.type) {
            "activity" -> ACTIVITY
            "ask_question" -> TYPE_QUESTION
            "tv", "movie" -> TYPE_MOVIE
            "book", "game" -> TYPE_BOOK
            "text" -> TEXT
            "music" -> TYPE_MUSIC
            "photo" -> {
                val size = show?.photos?.size ?: 0
                if (size == 1) {
                    IMAGE1
                } else if (size == 2) {
                    IMAGE2
                } else if (size == 3) {
                    IMAGE3
                } else if (size >= 4) {
                    IMAGE4
                } else {
                    NOP
                }
            }

            "video" -> VIDEO
            "answer_question", "answer_repost" -> TYPE_ANSWER
            else -> NOP
        }
    }

    /**
     * Maps each guide display style to its own card type. Two follow styles map to two ids that
     * share one holder class in onCreateViewHolder.
     */
    private fun getGuideViewType(item: GuidePublishBean): Int {
        when (item.disType) {
            GuidDisType.DIS_TYPE_PUB_BIG -> return TYPE_PUBLISH_GUIDE
            GuidDisType.DIS_TYPE_PUB_SMALL -> return TYPE_PUBLISH_GUIDE_SIMPLE
            GuidDisType.DIS_TYPE_PUB_WIT_FEED -> return TYPE_PUBLISH_GUIDE_FEED_WITH
            GuidDisType.DIS_TYPE_PUB_FOLLOW_HEADER -> return TYPE_PUBLISH_GUIDE_FOLLOW_HEADER
            GuidDisType.DIS_TYPE_PUB_FOLLOW_FOOTER -> return TYPE_PUBLISH_GUIDE_FOLLOW_FOOTER
            GuidDisType.DIS_TYPE_PUB_BUTTON_BORD -> return TYPE_PUBLISH_GUIDE_BOARD
            GuidDisType.DIS_TYPE_PUB_BUTTON_BORD_WITH_IMAGES -> return TYPE_PUBLISH_GUIDE_BOARD_WITH_IMAGES
            GuidDisType.DIS_TYPE_PUB_WELCOME -> return TYPE_PUBLISH_GUIDE_WELCOME
            GuidDisType.DIS_TYPE_PUB_BUTTON_MORE -> return TYPE_GUIDE_PUBLISH
            GuidDisType.DIS_TYPE_PUB_NEW_FRIEND_TAG -> return TYPE_USER_CONVERT_GUIDE
            else -> return NOP
        }
    }

    /**
     * Chooses the card from the show type of the shared feed. A missing item, detail, show or type
     * gives NOP.
     */
    private fun getShareGuideViewType(item: FeedRecommendPublishShareGuideBean?): Int {
        val show = item?.feedDetail?.show
        if (show?.type != null) {
            when (show.type) {
                "video", "text", "photo" -> return TYPE_SHARE_THEME_WITH_FEED
                "music" -> return TYPE_SHARE_THEME_WITH_MUSIC
                "tv", "movie", "game", "book" -> return TYPE_SHARE_THEME_WITH_FEED_OTHER
                else -> return NOP
            }
        }
        return NOP
    }

    /**
     * Listeners, pools and references are read from the fields at the moment each holder is
     * created. This adapter does not pass a later setter value to holders that already exist, so
     * wire the setters before the list is first laid out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        when (viewType) {
            NOP -> vh = ErrorDataHolder.createListItem(parent)
            IMAGE1 -> vh = FeedPhotoViewHolder.create(parent, headerFactory)
            IMAGE2 -> vh = FeedItemHolder.create(parent, headerFactory)
            IMAGE3 -> vh = FeedItemHolder2.create(parent, headerFactory)
            IMAGE4 -> vh = FeedItemViewHolder.create(parent, headerFactory)
            TYPE_MOVIE -> vh = FeedViewHolder2.create(parent, headerFactory)
            TYPE_MUSIC -> vh = FeedMusicViewHolder.create(parent, headerFactory)
            TYPE_BOOK -> vh = FeedViewHolder2.create(parent, headerFactory)
            VIDEO -> vh = VideoFeedItemViewHolder.create(parent, headerFactory)
            TEXT -> vh = FeedTextViewHolder.create(parent, headerFactory)
            TYPE_ANSWER -> vh = FeedViewHolder.create(
                parent,
                headerFactory,
                hostRef
            )

            TYPE_QUESTION -> vh = QuestionFeedHolder.create(
                parent,
                headerFactory,
                hostRef
            )

            // Each ad holder gets the aggregate id read at creation. Holders reused after
            // putAggregateId still carry the value they were made with.
            AD_IMAGE1 -> vh = FeedPhotoOneHolder.create(
                parent,
                requestManager,
                aggregateId,
                headerFactory
            )

            AD_IMAGE2 -> vh = FeedPhotoTwoHolder.create(
                parent,
                requestManager,
                aggregateId,
                headerFactory
            )

            AD_IMAGE3 -> vh = Photo3FeedHolder.create(
                parent,
                requestManager,
                aggregateId,
                headerFactory
            )

            AD_IMAGE4 -> vh = Photo4FeedHolder.create(
                parent,
                requestManager,
                aggregateId,
                headerFactory
            )

            AD_VIDEO -> vh = app.feed.holder2.FeedViewHolder.create(
                parent,
                requestManager,
                aggregateId,
                headerFactory
            )

            AD_TEXT -> vh = TextFeedHolder.create(
                parent,
                requestManager,
                aggregateId,
                headerFactory
            )

            ACTIVITY -> vh = FeedMeetUpHolder(parent, headerFactory)
            TYPE_MEETUPCITYDIVIDER -> vh = MeetUpCityDividerHolder(parent)

            TYPE_RECOMMEND_USER -> vh = RecommendUserGridHolder.create(
                parent,
                sourceType,
                themeCallback,
                sharedPool,
                hostRef
            )

            // The big card and the six-avatar card share one holder class and the same arguments.
            // They differ only in view type, which keeps their recycled holders in separate pools.
            TYPE_RECOMMEND_USER_BIG -> vh =
                RecommendUserHolder.create(parent, themeCallback, recycledPool, hostRef)

            TYPE_RECOMMEND_USER_AVATARS -> vh = RecommendUserHolder.create(
                parent,
                themeCallback,
                recycledPool,
                hostRef
            )

            TYPE_RECOMMEND_THEME -> vh = FeedThemeHolder.create(
                parent,
                sourceType,
                sharedPool,
                callback,
                headerFactory
            )

            TYPE_SINGLE_MEDIA -> vh =
                SingleMediaCardViewHolder.create(parent, recycledPool, hostRef, themeCallback)

            TYPE_MEDIA_MATCH_CARD -> vh = MediaMatchCardHolder.create(
                parent,
                recycledPool,
                activityRef,
                hostRef,
                showCallback
            )

            TYPE_PUBLISH_GUIDE -> vh = PublishGuideHolder.create(parent)
            TYPE_PUBLISH_GUIDE_SIMPLE -> vh = PublishGuideSimpleHolder.create(parent)
            TYPE_PUBLISH_GUIDE_FEED_WITH -> vh = GuidePublishHolder.create(
                parent,
                recycledPool,
                activityRef
            )

            TYPE_PUBLISH_GUIDE_FOLLOW_HEADER, TYPE_PUBLISH_GUIDE_FOLLOW_FOOTER -> vh =
                GuidePublishViewHolder2.create(parent)

            TYPE_PUBLISH_GUIDE_BOARD -> vh =
                GuideBannerHolder.create(parent, recycledPool, activityRef)

            TYPE_PUBLISH_GUIDE_BOARD_WITH_IMAGES -> vh =
                GuidePublishViewHolder.create(
                    parent,
                    recycledPool,
                    activityRef
                )

            TYPE_BANNER -> vh = FeedBannerViewHolder.create(parent, callback)
            TYPE_PUBLISH_GUIDE_WELCOME -> vh = WelcomeGuideHolder.create(parent, cardCallback)
            // The same holder instance is returned each time this type is created. Without a
            // filter holder, it falls back to an error row.
            TYPE_NORMAL_FILTER -> vh = filterHeadHolder ?: ErrorDataHolder.createListItem(parent)
            // If no delegate is set, or the delegate returns null, an error row is shown instead.
            TYPE_CUSTOM -> vh =
                selfLayoutCallback?.createViewHolder(parent) ?: ErrorDataHolder.createListItem(parent)

            TYPE_SPECIAL_TOPIC -> vh = FeedSpecialTopicHolder.create(parent)
            TYPE_SHARE_THEME -> vh = RecommendThemeHolder.create(parent, hostRef)
            TYPE_SHARE_THEME_WITH_FEED -> vh = FeedRecommendHolder.create(parent, hostRef)
            TYPE_SHARE_THEME_WITH_MUSIC -> vh = FeedRecommendShareHolder.create(parent, hostRef)
            TYPE_SHARE_THEME_WITH_FEED_OTHER -> vh =
                FeedRecommendShareViewHolder.create(parent, hostRef)

            TYPE_RECOMMEND_USERS -> vh = RecommendUserRowHolder.create(
                parent,
                themeCallback,
                sourceType,
                sharedPool,
                hostRef
            )

            TYPE_RECOMMEND_PUBLISH -> vh = PublishRecommendViewHolder.create(parent, leftListener)
            TYPE_RECOMMEND_WORD -> vh = RecommendWordHolder.create(parent, rightListener)
            TYPE_GUIDE_PUBLISH -> vh = GuidePublishViewHolder3.create(parent, optionCallback)
            TYPE_USER_CONVERT_GUIDE -> vh = UserConvertGuideHolder.create(parent, optionCallback)
            TYPE_MEETUP_ACTION -> vh = MeetUpActionHolder.create(parent, mediaListener)
            else -> vh = ErrorDataHolder.createListItem(parent)
        }
        return vh
    }

    /**
     * There are three routes, chosen by holder class. BaseViewHolder gets Feeds, and a
     * FeedMusicViewHolder also gets wrappers. BaseBannerHolder goes through bindKnownHolder, then
     * the delegate. Other holders go through the when below. A null item binds nothing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item: Any? = ListUtils.getItemSafe(items, position)
        if (item != null) {
            // A BaseViewHolder receiving anything other than a Feed, or a wrapper on the music
            // holder, is left with its old content.
            if (holder is BaseViewHolder) {
                if (item is Feed) {
                    holder.bind(item, lastUpdateTime, this.isMainFeedHost())
                } else if (holder is FeedMusicViewHolder && item is MusicPlayerInfoWrapper) {
                    holder.bind(item, lastUpdateTime, this.isMainFeedHost())
                }
            } else if (holder is BaseBannerHolder) {
                // The delegate binds only holders that none of the known classes matched. It must
                // also claim the item and accept the holder.
                if (!bindKnownHolder(holder, item, position))
                    if (selfLayoutCallback?.isForItem(item) == true && selfLayoutCallback?.canRecycle(
                            holder
                        ) == true
                    ) {
                        selfLayoutCallback?.bindViewHolder(holder, item)
                    }
            } else {
                // Holders outside both base classes and not listed here are not bound.
                when (holder) {
                    is PublishRecommendViewHolder -> {
                        val recommend = if (item is FeedPublishRecommend) item else null
                        if (recommend != null) {
                            holder.bindRecommend(recommend)
                        }
                    }

                    is WelcomeGuideHolder -> {
                        holder.bind((item as? GuidePublishBean))
                    }

                    is RecommendWordHolder -> {
                        holder.bindCard((item as? RecommendWordCard))
                    }

                    is GuidePublishViewHolder3 -> {
                        holder.bindGuide((item as? GuidePublishBean))
                    }

                    is UserConvertGuideHolder -> {
                        holder.bind((item as? GuidePublishBean))
                    }

                    is FeedViewHolder -> {
                        holder.bind(item as? Feed)
                    }

                    is QuestionFeedHolder -> {
                        holder.bind(item as? Feed)
                    }

                }
            }
        }
    }

    /**
     * Returns true when the holder class was recognised and bound. The item is cast loosely, so a
     * mismatched item reaches the holder as null rather than throwing.
     */
    private fun bindKnownHolder(holder: RecyclerView.ViewHolder, item: Any?, position: Int): Boolean {
        when {
            holder is FeedThemeHolder -> holder.bind(item as? FeedRecommendTheme)
            holder is PublishGuideHolder -> holder.bind(item as? GuidePublishBean)
            holder is PublishGuideSimpleHolder -> holder.bind(item as? GuidePublishBean)
            holder is GuidePublishHolder -> holder.bindGuidePublish(item as? GuidePublishBean)
            holder is GuidePublishViewHolder2 -> holder.bind(item as? GuidePublishBean)
            holder is GuideBannerHolder -> holder.bindGuidePublish(item as? GuidePublishBean)
            holder is GuidePublishViewHolder -> holder.bind(item as? GuidePublishBean)
            holder is WelcomeGuideHolder -> holder.bind(item as? GuidePublishBean)
            holder is UserConvertGuideHolder -> holder.bind(item as? GuidePublishBean)
            holder is MediaMatchCardHolder -> holder.bindCard(item as? MediaMatchCardListBean)
            holder is SingleMediaCardViewHolder -> holder.bind(item as? SingleMediaCardList)
            holder is RecommendUserHolder -> {
                holder.bindUser(item as? FeedRecommendUser)
                // Looks at the row above. A big recommend-user card directly above gets release
                // called on this holder after binding. At position 0 the lookup is for row -1.
                if (TYPE_RECOMMEND_USER_BIG == this.getItemViewType(position - 1)) {
                    holder.release()
                }
            }
            holder is RecommendUserGridHolder -> holder.bind(item as? FeedRecommendUser)
            holder is RecommendUserRowHolder -> holder.bind(item as? FeedRecommendUser)
            holder is FeedBannerViewHolder -> holder.bind(item as? FeedBanner)
            holder is RecommendThemeHolder -> holder.bindTheme(item as? FeedRecommendHighQualityTheme)
            holder is FeedSpecialTopicHolder -> holder.bind(item as? FeedRecommendSpecialTopicBean)
            holder is FeedRecommendHolder -> holder.bind(item as? FeedRecommendPublishShareGuideBean)
            holder is FeedRecommendShareHolder -> holder.bind(item as? FeedRecommendPublishShareGuideBean)
            holder is FeedRecommendShareViewHolder -> holder.bind(item as? FeedRecommendPublishShareGuideBean)
            holder is RecommendWordHolder -> holder.bindCard(item as? RecommendWordCard)
            holder is GuidePublishViewHolder3 -> holder.bindGuide(item as? GuidePublishBean)
            else -> return false
        }
        return true
    }

    /**
     * Reports a post row as revealed. Music rows report their wrapped feed, and rows without a
     * FeedInfo report nothing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition is -1 (NO_POSITION) for a holder not yet laid out. Skipping it keeps the
        // lookup from using a bogus index.
        val position = holder.layoutPosition
        if (position < 0) return

        var item: Any? = ListUtils.getItemSafe(items, position)
        if (item is MusicPlayerInfoWrapper) {
            item = item.feed
        }

        val feed = item as? Feed ?: return
        val feedInfo = feed.feedInfo ?: return

        // 0 marks the main recommend feed host, and 1 marks any other host, or a host already
        // collected.
        val feedType = if (isMainFeedHost()) 0 else 1
        PostRevealTracker.getInstance().recordReveal(feedType, feedInfo.id)
    }

    /**
     * Undoes the attach record by feed id, using the same unwrap and null checks, so attach and
     * detach pair up for the same rows.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.layoutPosition
        if (position < 0) return

        var item: Any? = ListUtils.getItemSafe(items, position)
        if (item is MusicPlayerInfoWrapper) {
            item = item.feed
        }

        val feed = item as? Feed ?: return
        val feedInfo = feed.feedInfo ?: return

        PostRevealTracker.getInstance().removeReveal(feedInfo.id)
    }

    /**
     * True only while the context is alive and its fragment is a FeedRecommendFragment.
     */
    private fun isMainFeedHost(): Boolean {
        val ctx = hostRef.get() ?: return false
        return ctx.fragment is FeedRecommendFragment
    }

    /**
     * Partial rebind. With no payload it does a full bind. Otherwise only the last payload counts:
     * a Feed goes to BaseViewHolder.update, and a wrapper goes to FeedMusicViewHolder.updateItem.
     * Any exception thrown while updating is printed and swallowed.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Payloads from several quick notifyItemChanged calls can pile up. Only the newest
            // copy matters, because each update method sends the full changed item.
            val last: Any? = payloads.getOrNull(payloads.size - 1)
            try {
                if (last is Feed) {
                    if (holder is BaseViewHolder) {
                        holder.update(last)
                    }
                } else if (holder is FeedMusicViewHolder) {
                    if (last is MusicPlayerInfoWrapper) {
                        holder.updateItem(last)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds a page at the end. Feeds whose feedType is "music" are replaced by
     * MusicPlayerInfoWrapper(feed, 0, 0) inside the caller's own list before it is appended, so
     * the caller sees the wrapped list afterwards.
     */
    fun appendFeeds(list: MutableList<Any>?) {
        if (list != null) {
            for (item in list) {
                if (item is Feed) {
                    val feedInfo: FeedInfo? = item.feedInfo
                    if ("music" == feedInfo?.feedType) {
                        // indexOf finds the first equal element. If the same feed appears twice,
                        // the first occurrence is the one replaced in that pass.
                        val pos = list.indexOf(item)
                        if (pos >= 0) {
                            list.set(pos, MusicPlayerInfoWrapper(item, 0, 0))
                        }
                    }
                }
            }
            items.addAll(list)
            lastUpdateTime = System.currentTimeMillis()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends a saved page only when its requestFeedType equals currentKey. No filter head is
     * added, and the music rows are wrapped in place as in appendFeeds.
     */
    fun restoreSavedFeeds(feedSaveBean: PageResponse2) {
        val key = currentKey
        if (key == null || key != feedSaveBean.requestFeedType) return

        val list = feedSaveBean.list
        list.forEachIndexed { index, item ->
            if (item is Feed) {
                val feedInfo: FeedInfo? = item.feedInfo
                if ("music" == feedInfo?.feedType) {
                    list.set(index, MusicPlayerInfoWrapper(item, 0, 0))
                }
            }
        }
        items.addAll(list)
        lastUpdateTime = System.currentTimeMillis()
        notifyDataSetChanged()
    }

    fun setFeeds(list: MutableList<Any>?) {
        updateFeeds(list, true)
    }

    /**
     * With override set, or with nothing shown, the list is rebuilt as filter head plus new rows.
     * Otherwise the rows are put in front. For example, [head, A, B] with [C] becomes [head, C, A,
     * B]. Music feeds are wrapped first, as in appendFeeds.
     */
    fun updateFeeds(list: MutableList<Any>?, override: Boolean) {
        if (list != null) {
            for (item in list) {
                if (item is Feed) {
                    val feedInfo: FeedInfo? = item.feedInfo
                    if ("music" == feedInfo?.feedType) {
                        val pos = list.indexOf(item)
                        if (pos >= 0) {
                            list.set(pos, MusicPlayerInfoWrapper(item, 0, 0))
                        }
                    }
                }
            }
            if (override || items.isEmpty()) {
                items.clear()
                addFilterHeadIfNeeded()
                items.addAll(list)
            } else {
                // Otherwise the new items go in front, right after the filter head if there is one.
                val start = if (filterHeadHolder != null && items.firstOrNull() is FeedFilterHeadBean) 1 else 0
                items.addAll(start, list)
            }
            lastUpdateTime = System.currentTimeMillis()
        }
        // Runs even when the list is null, so a null call still refreshes the whole list.
        notifyDataSetChanged()
    }

    /**
     * Adds the head bean at the end of the current rows. It is only treated as the filter row when
     * it lands at index 0, which holds right after a clear.
     */
    private fun addFilterHeadIfNeeded() {
        if (filterHeadHolder != null) {
            val head: FeedFilterHeadBean = FeedFilterHeadBean()
            items.add(head)
        }
    }


    /**
     * A page for the filter on screen is applied at once, with forceRefresh choosing replace or
     * prepend. A page for any other key is stored until switchFilter moves to that key, replacing
     * an earlier page saved for the same key.
     */
    fun restoreFromCache(feedSaveBean: PageResponse2) {
        val key = currentKey
        if (key != null && key == feedSaveBean.requestFeedType) {
            updateFeeds(feedSaveBean.list, feedSaveBean.forceRefresh)
        } else {
            savedFeeds.put(feedSaveBean.requestFeedType, feedSaveBean)
        }
    }

    /**
     * The helper gets a new list holding the same elements, so structural changes it makes to that
     * list do not reach items.
     */
    fun onMoveTheme(event: MoveThemeEvent?) {
        FeedEventHelper.onMoveTheme(event, ArrayList(items), this)
    }

    fun onMoveThemeList(event: MoveThemeListEvent?) {
        if (event != null) {
            FeedEventHelper.onMoveThemeList(event, ArrayList(items), this)
        }
    }

    fun onThemeListMoved(list: List<Long>?) {
        FeedEventHelper.clearStoryUnreadCount(list, ArrayList(items), this)
    }

    /**
     * Unlike the theme move and edit handlers, this one passes the live list itself.
     */
    fun onThemeListUpdated(list: List<FeedOptionEvent>?) {
        FeedEventHelper.onFeedOptionEvents(list, items, this)
    }


    fun onEditTheme(event: EditThemeEvent?) {
        FeedEventHelper.onEditTheme(event, ArrayList(items), this)
    }

    fun onEditThemeList(event: EditThemeListEvent?) {
        if (event != null) {
            FeedEventHelper.onEditThemeList(event, ArrayList(items), this)
        }
    }

    /**
     * Removes only the first row whose feed id matches, whether plain or wrapped, and animates
     * that single removal. If nothing matches, nothing happens.
     */
    fun removeFeedById(id: Long) {
        var pos = -1
        val size = items.size
        for (i in 0..<size) {
            val item: Any = items[i]
            if (item is Feed) {
                // Destructuring takes the first component of Feed, and its id is compared to the
                // requested id.
                val (info) = item
                if (info != null && info.id == id) {
                    pos = i
                    break
                }
            } else if (item is MusicPlayerInfoWrapper) {
                val (feed) = item
                if (feed?.feedInfo != null && feed.feedInfo.id == id) {
                    pos = i
                    break
                }
            }
        }
        if (pos != -1) {
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    /**
     * Matches on guide id, and only the first match is removed. remove(item) drops the first
     * element equal to it, and the notify uses the index found.
     */
    fun removeGuide(guide: GuidePublishBean) {
        val size = items.size
        for (i in 0..<size) {
            val item: Any? = ListUtils.getItemSafe(items, i)
            if (item is GuidePublishBean && item.id == guide.id) {
                items.remove(item)
                notifyItemRemoved(i)
                break
            }
        }
    }


    /**
     * Set this while the list is empty, as addFilterHeadIfNeeded appends the head row at the end
     * of whatever is shown. No notify is sent here, so the next data load or refresh shows it.
     */
    fun setFilterHeadHolder(filterHeadHolder: RecyclerView.ViewHolder?) {
        this.filterHeadHolder = filterHeadHolder
        addFilterHeadIfNeeded()
    }

    /**
     * Like the other listener setters below, it only stores the value. Holders created after the
     * call receive it from onCreateViewHolder.
     */
    fun setThemeCallback(themeCallback: FollowActionListener?) {
        this.themeCallback = themeCallback
    }

    fun setHeaderFactory(headerFactory: FeedItemListener?) {
        this.headerFactory = headerFactory
    }


    fun setLeftListener(listener: OnItemClickListener<Any?>) {
        this.leftListener = listener
    }

    fun setMediaListener(mediaListener: MeetUpActionHolder.ActionListener?) {
        this.mediaListener = mediaListener
    }

    fun setCardCallback(cardCallback: ProfileHolder?) {
        this.cardCallback = cardCallback
    }

    fun setShowCallback(showCallback: MediaMatchCardHolder.CardSelectListener?) {
        this.showCallback = showCallback
    }

    fun setCallback(callback: AbstractFeedCallback?) {
        this.callback = callback
    }

    fun setRightListener(rightListener: OnItemClickListener<Any?>?) {
        this.rightListener = rightListener
    }

    fun setOptionCallback(optionCallback: OnItemClickListener<Any?>?) {
        this.optionCallback = optionCallback
    }

    fun setSelfLayoutCallback(selfLayoutCallback: ItemAdapterDelegate) {
        this.selfLayoutCallback = selfLayoutCallback
    }

    /**
     * Saves what is on screen under the current key, then empties the list. It then switches the
     * key and, if a page was saved for the new key, shows it again.
     */
    fun switchFilter(filter: String?) {
        if (savedFeeds.containsKey(currentKey)) {
            savedFeeds.remove(currentKey)
        }
        val copyList: MutableList<Any> = ArrayList(items.size)
        copyList.addAll(items)
        // The snapshot copies the rows, filter head bean included, so later edits to items leave
        // the saved page unchanged.
        savedFeeds.put(currentKey, PageResponse2().apply { list = copyList; requestFeedType = currentKey })
        // Clearing through setFeeds re-adds the filter head row when a filter holder is set.
        setFeeds(ArrayList<Any>(0))
        currentKey = filter
        if (savedFeeds.containsKey(currentKey)) {
            val bean = savedFeeds.get(currentKey)
            if (bean != null) {
                // currentKey already equals the bean's key here, so restoreFromCache goes straight
                // to updateFeeds with the saved list.
                restoreFromCache(bean)
            }
        }
    }

    /**
     * Rebuilds the first matching feed with its like state changed, and puts the copy in place of
     * the old row. The copy is sent as the payload, so a bound holder takes the cheap update path.
     */
    fun updateFeedStatus(feedId: Long, hasOpen: Boolean, type: Int) {
        var pos = -1
        var payload: Any? = null
        val size = items.size
        for (i in 0..<size) {
            // Reset each pass so the payload only ever belongs to the row that matched.
            payload = null
            val item: Any = items[i]
            if (item is Feed) {
                if (item.feedInfo != null && item.feedInfo.id == feedId) {
                    pos = i
                    val copy: Feed = item
                        .copy(item.feedInfo!!.withLikeState(hasOpen, type), item.userInfo, item.sensorFrom)
                    payload = copy
                    items[i] = copy
                    break
                }
            } else if (item is MusicPlayerInfoWrapper) {
                val feed = item.feed
                if (feed?.feedInfo != null && feed.feedInfo.id == feedId) {
                    pos = i
                    val info = feed.feedInfo!!.withLikeState(hasOpen, type)
                    val copy: Feed = feed.copy(info, feed.userInfo, feed.sensorFrom)
                    payload = copy
                    // The wrapper keeps its play action and progress, while the payload is the
                    // inner Feed. The partial bind then routes it to BaseViewHolder.update rather
                    // than updateItem.
                    items[i] = item.copy(copy, item.action, item.progress)
                    break
                }
            }
        }
        if (pos != -1) {
            notifyItemChanged(pos, payload)
        }
    }

    /**
     * Same find, copy, replace and notify steps as updateFeedStatus, changing only the highlight
     * flag.
     */
    fun updateFeedHighlight(feedId: Long, highlight: Boolean) {
        var pos = -1
        var payload: Any? = null
        val size = items.size
        for (i in 0..<size) {
            payload = null
            val item: Any = items[i]
            if (item is Feed) {
                if (item.feedInfo != null && item.feedInfo.id == feedId) {
                    pos = i
                    val copy: Feed = item.withFeedInfo(item.feedInfo!!.withHighlight(highlight))
                    payload = copy
                    items[i] = copy
                    break
                }
            } else if (item is MusicPlayerInfoWrapper) {
                val feed = item.feed
                if (feed?.feedInfo != null && feed.feedInfo.id == feedId) {
                    pos = i
                    val info = feed.feedInfo!!.withHighlight(highlight)
                    val copy: Feed = feed.withFeedInfo(info)
                    payload = copy
                    items[i] = item.copy(copy, item.action, item.progress)
                    break
                }
            }
        }
        if (pos != -1) {
            notifyItemChanged(pos, payload)
        }
    }

    /**
     * Only plain Feed rows are searched, not music wrappers. If withMeetUpInfo returns null, the
     * row stays as it was and no refresh is sent.
     */
    fun updateMeetInfo(feedId: Long, meetInfo: MeetUpInfo) {
        var pos = -1
        val size = items.size
        for (i in 0..<size) {
            val item: Any = items[i]
            if (item is Feed && item.feedInfo?.id == feedId) {
                pos = i
                break
            }
        }
        if (pos < 0) return
        val feed: Feed = items[pos] as? Feed ?: return

        val newFeed: Feed = feed.withMeetUpInfo(meetInfo) ?: return
        items[pos] = newFeed
        notifyDataSetChanged()
    }

    /**
     * Unlike the other update methods it does not stop at the first hit. Every matching Feed is
     * replaced, pos keeps the last one, and a single full refresh follows when any row changed.
     */
    fun updateFeedCount(feedId: Long, count: Int) {
        var pos = -1

        items.forEachIndexed { index, item ->
            if (item is Feed) {
                if (item.feedInfo?.id == feedId) {
                    val result: Feed? = item.withActivityStatus(count)
                    if (result != null) {
                        items[index] = result
                        pos = index
                    }
                }
            }
        }
        if (pos < 0) return
        notifyDataSetChanged()
    }

    /**
     * Ids are compared as nullable values. A newFeed without feedInfo matches the first plain Feed
     * that also lacks one. Music wrappers are never replaced here.
     */
    fun replaceFeed(newFeed: Feed) {
        var pos = -1
        val size = items.size
        for (i in 0..<size) {
            val item: Any = items[i]
            if (item is Feed && item.feedInfo?.id == newFeed.feedInfo?.id) {
                pos = i
                break
            }
        }
        if (pos >= 0) {
            items.set(pos, newFeed)
            notifyDataSetChanged()
        }
    }

    /**
     * Walks every music row. The row whose show id, as a string, equals mediaId takes the new
     * action and progress, and every other music row is reset to 0 and 0. An empty mediaId leaves
     * all rows as they are.
     */
    fun updateMusicPlayState(mediaId: String, action: Int, progress: Int) {
        if (StringUtils.isEmpty(mediaId)) {
            return
        }
        var item: Any?
        val size = items.size
        for (i in 0..<size) {
            item = items[i]
            if (item is MusicPlayerInfoWrapper) {
                val media: String? = item.feed?.feedInfo?.show?.id?.toString()
                if (mediaId == media) { //常态播放
                    try {
                        // A notify goes out only when the values really change. Repeated progress
                        // ticks with equal values then cause no rebind.
                        if (item.action != action || item.progress != progress) {
                            val info: MusicPlayerInfoWrapper =
                                item.withActionAndProgress(action, progress)
                            items[i] = info
                            notifyItemChanged(i, info)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {//切歌
                    try {
                        if (item.action != 0 || item.progress != 0) {
                            val info: MusicPlayerInfoWrapper =
                                item.withActionAndProgress(0, 0)
                            items[i] = info
                            notifyItemChanged(i, info)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * Passes the live list, so the helper works on the rows shown rather than on a copy.
     */
    fun onPlayerEvent(event: AnswerEvent?) {
        FeedEventHelper.applyQuestionAnswerChange(event, items, this)
    }

    /**
     * Removes the guide object when it is found in the list, using its current index. A null event
     * or a null object does nothing.
     */
    fun onDeletePublishGuide(item: DeletePublishGuideItem?) {
        val target: Any = item?.`object` ?: return
        if (items.contains(target)) {
            val index = items.indexOf(target)
            items.remove(target)
            if (index >= 0) {
                notifyItemRemoved(index)
            }
        } else {
            // When the object is not in the list, the position recorded in the event is used
            // instead, if it is not negative.
            val position = item.position
            if (position >= 0) {
                items.removeAt(position)
                notifyItemRemoved(item.position)
            }
        }
    }


    /**
     * Drops all rows, the header factory and the theme/banner callback, and clears the shared
     * pool, then refreshes so holders unbind.
     */
    fun release() {
        items.clear()
        headerFactory = null
        callback = null
        sharedPool.clear()
        host = null
        notifyDataSetChanged()
    }

    /**
     * Only flushes the reveal tracker; it does not touch any holder.
     */
    fun stopPlayback() {
        PostRevealTracker.getInstance().flush()
    }

    /**
     * Returns the inner Feed for a music row, not the wrapper, so callers always get a Feed.
     */
    fun findFeedById(id: Long): Feed? {
        for (item in items) {
            if (item is Feed) {
                if (item.feedInfo != null && item.feedInfo.id == id) {
                    return item
                }
            } else if (item is MusicPlayerInfoWrapper) {
                val feed = item.feed
                if (feed?.feedInfo != null && feed.feedInfo.id == id) {
                    return feed
                }
            }
        }
        return null
    }

    /**
     * 当前元素与前一个元素都是 Feed 类型时返回 true。
     */
    fun isGroupStart(position: Int): Boolean {
        // Row -1 is looked up at position 0. For the types [photo 1, user card 110, text 9],
        // position 2 gives false because the row above is 110. Two adjacent text posts, [9, 9],
        // give true.
        val type = getItemViewType(position)
        val prevType = getItemViewType(position - 1)

        // 如果当前元素不是 Feed 类型，则返回 false
        if (isNonFeedType(type)) {
            return false
        }

        // 前一个元素也是 Feed 类型时返回 true
        return !isNonFeedType(prevType)
    }

    /**
     * NOP 以及大于 100 的类型不是 Feed 类型。
     */
    fun isNonFeedType(type: Int?): Boolean {
        // A null type counts as a feed type, since it is neither NOP nor above 100. ACTIVITY (18)
        // and the city divider (19) count as feed types too.
        return type == NOP || (type ?: 0) > 100
    }

    /**
     * Only the more-button publish guide type returns false; every other view type, NOP included,
     * returns true.
     */
    fun isNotDivider(viewType: Int) : Boolean{
        return viewType != TYPE_GUIDE_PUBLISH

    }
}
