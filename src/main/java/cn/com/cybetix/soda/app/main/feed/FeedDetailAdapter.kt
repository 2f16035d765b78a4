/*
 * Renders one feed's detail page as a RecyclerView list driven by the ordered `allDataList` in the
 * help bean. That list mixes marker strings for fixed sections (profile, media, music, counts and
 * the like) with data objects (photos, videos, comments, users, topics). `getItemViewType` maps
 * each entry to a view type, `onCreateViewHolder` builds the matching holder with the shared
 * listener, and `onBindViewHolder` fills it, often from the feed in the bean rather than from the
 * entry itself. After the first bind, the feed and the music playback state are refreshed through
 * payload-based partial binds, which the payload overload sends to `FeedActionHolder` and
 * `MusicViewHolder`.
 */
package cn.com.cybetix.soda.app.main.feed

import app.account.AccountPrefs
import app.feed.holder2.FeedActionListener
import app.feed.holder4.CommentListener
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveThemeEvent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.profile.entity.MeetMemberUserResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.feeddetail.FeedDetailShowHelpBean
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.Utils
import app.feed.holder4.CommentCountViewHolder
import app.feed.holder4.CommentEmptyViewHolder
import app.feed.holder4.CommentViewHolder
import app.feed.holder4.CommentViewHolder2
import app.feed.holder4.DescriptionViewHolder
import app.feed.holder4.GameViewHolder
import detailholder.HolderListener
import app.feed.holder4.LikeListViewHolder
import app.feed.holder4.BaseGameViewHolder
import app.feed.holder4.MeetUpViewHolder as MeetMemberViewHolder
import app.feed.holder4.MusicViewHolder
import app.feed.holder4.ParticipantViewHolder
import app.feed.holder4.PhotoViewHolder
import app.feed.holder4.LongPhotoViewHolder
import app.feed.holder4.SpecialTopicFourImageViewHolder
import app.feed.holder4.SpecialTopicThreeImageViewHolder
import app.feed.holder4.VideoViewHolder
import app.feed.holder.FeedViewHolder
import app.feed.holder.FriendClickListener
import app.feed.holder.TagBarViewHolder
import app.feed.holder.TagBarClickListener
import app.feed.holder.UserCardViewHolder
import app.feed.holder6.MeetUpViewHolder
import app.topic.holder.CenterLoadMoreViewHolder
import app.userlist.UserInfoViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedActionHolder
import app.feed.viewholder.FeedListener

class FeedDetailAdapter(feedDetailShowHelpBean: FeedDetailShowHelpBean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Single source of the row list and the feed; the adapter only reads the list, while the feed
     * is replaced by `updateFeed`, so rows bound later see the new feed.
     */
    private val detailBean = feedDetailShowHelpBean

    // True when the feed author is neither the current user nor already related (relationship 1 or 3)
    private var followable = false

    /**
     * Music playback state handed to `MusicViewHolder`; it stays null when the feed has no user
     * info, and `refreshMusic` replaces it.
     */
    private var mediaInfo: MusicPlayerInfoWrapper? = null

    init {
        val oldFeed = feedDetailShowHelpBean.feed
        val userInfo = oldFeed?.userInfo
        if (userInfo != null) {
            followable =
                userInfo.id != AccountPrefs.getUserId(Utils.getApp()) && userInfo.relationShip != 3 && userInfo.relationShip != 1
            // The wrapper is only created alongside the user check, starting from the action and
            // progress values 0, 0 given here.
            mediaInfo = MusicPlayerInfoWrapper(detailBean.feed, 0, 0)
        }
    }

    override fun getItemCount(): Int {
        // The count includes marker-string rows, so every section is a position of its own.
        return detailBean.allDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Marker strings select fixed sections and data objects select by class; any entry
        // matching no branch, an unknown string included, falls to `TYPE_END` and shows the error
        // row.
        return when (val item = ListUtils.getItemSafe(detailBean.allDataList, position)) {
            is String -> when (item) {
                "profile" -> TYPE_PROFILE
                "tag_bar" -> TYPE_TAG_BAR
                "media" -> TYPE_MEDIA
                "game_and_book" -> TYPE_GAME
                "music" -> TYPE_MUSIC
                "summer" -> TYPE_INTRODUCTION
                "like_and_comment_count_bar" -> TYPE_LIKE_AND_COMMENT_COUNT
                "like_user_bar" -> TYPE_LIKE_USER_BAR
                "comment_bar" -> TYPE_COMMENT_BAR
                "empty_comment" -> TYPE_EMPTY_COMMENT
                "text" -> TYPE_TEXT
                "meet_content" -> TYPE_MEET_CONTENT
                "meet_bar" -> TYPE_PARTICIPANT
                "meet_member_item" -> TYPE_MEET_MEMBER_ITEM
                else -> TYPE_END
            }
            is UserInfo -> TYPE_USER_INFO
            is Comment -> if ((item.belongCommentId) > 0) TYPE_REPLY else TYPE_COMMENT
            // Photos taller than three times their width use the long photo layout
            is Photo -> if (item.bigWidth > 0 && item.bigHeight * 1.0f / item.bigWidth > 3) TYPE_PHOTO_2 else TYPE_PHOTO
            is FeedVideo -> TYPE_VIDEO
            is FeedDetailSpecialTopicBean -> if (!item.isBrandAndPoi && item.isBrandProfile) TYPE_SPECIAL_TOPIC_FOUR else TYPE_SPECIAL_TOPIC_THREE
            is TopicShowHelpBean.LoadMoreBean -> TYPE_LOAD_MORE
            is MeetMemberUserResponse -> TYPE_MEET_MEMBER_ITEM
            else -> TYPE_END
        }
    }

    fun doNothing() {}

    /**
     * Scans positions in order through `getItemViewType` and returns the first count-bar row, or
     * -1 when there is none.
     */
    fun getLikeCountBarPosition(): Int {
        val count = itemCount
        for (i in 0 until count) {
            if (getItemViewType(i) == TYPE_LIKE_AND_COMMENT_COUNT) {
                return i
            }
        }
        return -1
    }

    /**
     * Reflects the latest feed passed to `updateFeed`.
     */
    val feed: Feed?
        get() = detailBean.feed

    /**
     * Ignores a null event or a missing feed; otherwise hands `FeedEventHelper` a one-element list
     * holding the feed, along with this adapter.
     */
    fun onMoveThemeEvent(event: MoveThemeEvent?) {
        if (event == null) return
        if (detailBean.feed == null) {
            return
        }
        FeedEventHelper.onMoveTheme(event, ArrayList<Any>().also {
            detailBean.feed?.let { feed -> it.add(feed) }
        }, this)
    }

    /**
     * Same guards and hand-off as `onMoveThemeEvent`, for theme edits.
     */
    fun onEditThemeEvent(event: EditThemeEvent?) {
        if (event == null) return
        if (detailBean.feed == null) {
            return
        }
        FeedEventHelper.onEditTheme(event, ArrayList<Any>().also {
            detailBean.feed?.let { feed -> it.add(feed) }
        }, this)
    }

    /**
     * Holders receive the listener when created, so it must be set before the first layout; a
     * later `setListener` does not reach holders that already exist.
     */
    private var listener: FeedAdapterListener? = null

    fun setListener(listener: FeedAdapterListener?) {
        this.listener = listener
    }

    /**
     * Joins every holder callback into one type, so the same object can be passed to each holder
     * factory.
     */
    interface FeedAdapterListener : FeedListener, HolderListener, LikeListViewHolder.OnLikeListClickListener, FeedActionListener,
        CommentListener, CenterLoadMoreViewHolder.OnLoadMoreListener,
        FeedViewHolder.FeedClickListener, FriendClickListener, TagBarClickListener,
        MeetMemberViewHolder.MemberSelectListener

    /**
     * Only the count-bar row is notified, with the feed as payload, so `FeedActionHolder.update`
     * runs. Other rows that show the feed keep old data until they are rebound. A null feed
     * becomes a null payload, which RecyclerView treats as a full bind.
     */
    fun updateFeed(feed: Feed?) {
        val feedPosition = detailBean.allDataList.indexOf("like_and_comment_count_bar")
        detailBean.feed = feed

        if (feedPosition >= 0) {
            notifyItemChanged(feedPosition, feed)
        }
    }

    /**
     * Partial bind: FeedActionHolder reads the first payload and MusicViewHolder the latest one;
     * only these two handle one. Any other holder given a non-empty payload is left as it was. An
     * empty payload list falls back to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is FeedActionHolder) {
                (payloads[0] as? Feed)?.let {
                    holder.update(it)
                }
            } else if (holder is MusicViewHolder) {
                (payloads.lastOrNull { it is MusicPlayerInfoWrapper } as? MusicPlayerInfoWrapper)?.let {
                    holder.updatePlayer(it)
                }
            }
        }
    }

    /**
     * Every type gets a holder, and unrecognised types fall back to the error row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The bold name is decided at creation from the current feed, so reused profile
            // holders keep whatever style they were created with.
            TYPE_PROFILE -> UserCardViewHolder.create(parent, listener).apply {
                if (detailBean.feed?.feedInfo?.isMeet == true) {
                    binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            // Media rows share the game holder family and go through the same `bind(feed)` branch
            // as game rows.
            TYPE_MEDIA -> BaseGameViewHolder.FACTORY.create(parent, listener)
            TYPE_GAME -> GameViewHolder.create(parent, listener)
            TYPE_PHOTO -> PhotoViewHolder.create(parent)
            TYPE_PARTICIPANT -> ParticipantViewHolder(parent)
            TYPE_INTRODUCTION -> DescriptionViewHolder.create(parent)
            TYPE_TAG_BAR -> TagBarViewHolder.create(parent, listener)
            TYPE_END -> ErrorDataHolder.createListItem(parent)
            TYPE_LIKE_AND_COMMENT_COUNT -> FeedActionHolder.create(parent, listener)
            TYPE_COMMENT_BAR -> CommentCountViewHolder.create(parent)
            TYPE_COMMENT -> CommentViewHolder.create(parent, listener)
            TYPE_LIKE_USER_BAR -> LikeListViewHolder.create(parent, listener)
            TYPE_MUSIC -> MusicViewHolder.create(parent, listener)
            TYPE_REPLY -> CommentViewHolder2.create(parent, listener)
            TYPE_EMPTY_COMMENT -> CommentEmptyViewHolder.create(parent)
            TYPE_SPECIAL_TOPIC_FOUR -> SpecialTopicFourImageViewHolder.create(parent)
            TYPE_SPECIAL_TOPIC_THREE -> SpecialTopicThreeImageViewHolder.create(parent)
            TYPE_LOAD_MORE -> CenterLoadMoreViewHolder.factory.create(parent, listener)
            TYPE_PHOTO_2 -> LongPhotoViewHolder.create(parent)
            TYPE_VIDEO -> VideoViewHolder.create(parent)
            TYPE_TEXT -> FeedViewHolder.create(parent, listener)
            TYPE_USER_INFO -> UserInfoViewHolder.create(parent, listener)
            // Meet content uses the `holder6` `MeetUpViewHolder`, while member items use the
            // `holder4` class imported as `MeetMemberViewHolder`; these are separate classes.
            TYPE_MEET_CONTENT -> MeetUpViewHolder(parent, listener)
            TYPE_MEET_MEMBER_ITEM -> MeetMemberViewHolder(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    /**
     * Rebinds the media row, or the music row when there is no media row; without a payload this
     * is a full bind, which also re-reads `mediaInfo`.
     */
    fun notifyMediaChanged() {
        var position = detailBean.allDataList.indexOf("media")
        if (position == -1) {
            position = detailBean.allDataList.indexOf("music")
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Ignores updates for other media by comparing against the string form of the show id; for id
     * 42 only "42" passes. When `mediaInfo` is null the comparison fails and nothing happens.
     */
    fun refreshMusic(mediaId: String, action: Int, progress: Int) {
        if (mediaId != mediaInfo?.feed?.feedInfo?.show?.id?.toString()) {
            return
        }
        val count = detailBean.allDataList.size
        var position = -1
        for (index in 0 until count) {
            val item = detailBean.allDataList[index]
            if (item is String && "music" == item) {
                position = index
                break
            }
        }
        // Without a music row, `mediaInfo` keeps its old state.
        if (position >= 0) {
            val newInfo = mediaInfo?.withActionAndProgress(action, progress)
            // Storing the new state means later full binds show the same progress as the partial
            // update.
            mediaInfo = newInfo
            // The wrapper payload routes to `MusicViewHolder.updatePlayer` instead of a full
            // rebind.
            notifyItemChanged(position, newInfo)
        }
    }

    /**
     * The type is derived again from the position. Most branches check the holder class and skip
     * on a mismatch, but the music, reply, comment and empty-comment branches cast directly, so
     * the holder and the type must agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = ListUtils.getItemSafe(detailBean.allDataList, position)
        when (getItemViewType(position)) {
            // Profile, game, media, tag-bar and text rows bind the whole feed, not their list
            // entry.
            TYPE_PROFILE -> if (holder is UserCardViewHolder) {
                holder.bind(detailBean.feed)
            }

            TYPE_GAME, TYPE_MEDIA -> if (holder is BaseGameViewHolder) {
                holder.bind(detailBean.feed)
            }

            TYPE_TAG_BAR -> if (holder is TagBarViewHolder) {
                holder.bind(detailBean.feed)
            }

            TYPE_PHOTO -> if (item is Photo && holder is PhotoViewHolder) {
                holder.bindPhoto(item)
            }

            TYPE_INTRODUCTION -> {
                // Skipped when `feedInfo` is null; a null description is shown as empty text.
                if (detailBean.feedInfo != null && holder is DescriptionViewHolder) {
                    holder.bindText(detailBean.feedInfo?.desc ?: "")
                }
            }

            TYPE_LIKE_AND_COMMENT_COUNT -> if (holder is FeedActionHolder) {
                holder.bind(detailBean.feed)
            }

            TYPE_MUSIC -> {
                (holder as MusicViewHolder).bindFeed(mediaInfo)
            }

            TYPE_REPLY -> if (item is Comment) {
                (holder as CommentViewHolder2).bind(item, detailBean.localeTime)
                // Highlighting requires the same instance (`===`), not an equal comment. The else
                // branch clears the background so a recycled holder does not keep another
                // comment's highlight.
                if (detailBean.isShowHighLight && detailBean.scrollComment === item) {
                    holder.itemView.setBackgroundResource(R.color.comment_select_light_blue)
                } else {
                    holder.itemView.background = null
                }
            }

            TYPE_COMMENT -> if (item is Comment) {
                (holder as CommentViewHolder).bind(item, detailBean.localeTime)
                if (detailBean.isShowHighLight && detailBean.scrollComment === item) {
                    holder.itemView.setBackgroundResource(R.color.comment_select_light_blue)
                } else {
                    holder.itemView.background = null
                }
            }

            TYPE_COMMENT_BAR -> if (detailBean.feedInfo != null && holder is CommentCountViewHolder) {
                // A missing count shows as 0.
                holder.bindCount(detailBean.feedInfo?.commentCount ?: 0)
            }

            TYPE_LIKE_USER_BAR -> if (holder is LikeListViewHolder) {
                // A null like-user list is passed as empty.
                holder.bind(detailBean.feedInfo, detailBean.likeUserList ?: emptyList())
            }

            TYPE_EMPTY_COMMENT -> (holder as CommentEmptyViewHolder).bindEmptyIcon(detailBean.isSelf())
            TYPE_SPECIAL_TOPIC_FOUR -> if (holder is SpecialTopicFourImageViewHolder && item is FeedDetailSpecialTopicBean) {
                holder.bindTopic(item)
            }

            TYPE_SPECIAL_TOPIC_THREE -> if (holder is SpecialTopicThreeImageViewHolder) {
                // Binds even when the entry is not a topic bean, passing null.
                holder.bindTopic(item as? FeedDetailSpecialTopicBean)
            }

            TYPE_LOAD_MORE -> if (holder is CenterLoadMoreViewHolder && item is TopicShowHelpBean.LoadMoreBean) {
                holder.bind(item)
            }

            TYPE_PHOTO_2 -> if (item is Photo && holder is LongPhotoViewHolder) {
                holder.bind(item)
            }

            TYPE_VIDEO -> if (item is FeedVideo && holder is VideoViewHolder) {
                holder.bindVideo(item)
            }

            TYPE_TEXT -> if ((holder is FeedViewHolder)) {
                holder.bind(detailBean.feed)
            }

            TYPE_USER_INFO -> if (holder is UserInfoViewHolder && item is UserInfo) {
                holder.bind(item)
            }

            TYPE_MEET_CONTENT -> if (holder is MeetUpViewHolder) {
                holder.bind(detailBean.feed?.feedInfo?.show)
            }

            TYPE_PARTICIPANT -> if (holder is ParticipantViewHolder) {
                // Any missing link in the chain to the members list gives a count of 0.
                holder.setCount(detailBean.feed?.feedInfo?.show?.activityInfo?.members?.size ?: 0)
            }

            TYPE_MEET_MEMBER_ITEM -> if (holder is MeetMemberViewHolder) {
                // A non-member entry is passed as null next to the feed.
                holder.bind(detailBean.feed, item as? MeetMemberUserResponse)
            }
            else -> {}
        }
    }

    /**
     * View type ids must be distinct, since each one selects a holder in `onCreateViewHolder`.
     */
    companion object {

        private const val TYPE_PROFILE = 0
        private const val TYPE_TAG_BAR = 1
        private const val TYPE_PHOTO = 2
        private const val TYPE_MEDIA = 3
        private const val TYPE_GAME = 4
        private const val TYPE_MUSIC = 5
        private const val TYPE_INTRODUCTION = 6
        private const val TYPE_LIKE_AND_COMMENT_COUNT = 7
        private const val TYPE_LIKE_USER_BAR = 8
        private const val TYPE_COMMENT_BAR = 9
        /**
         * `TYPE_COMMENT` and `TYPE_REPLY` are public and non-const, so they can be read outside
         * the adapter; the other types stay private.
         */
        val TYPE_COMMENT = 10
        val TYPE_REPLY = 11
        private const val TYPE_EMPTY_COMMENT = 12
        private const val TYPE_END = 13
        private const val TYPE_SPECIAL_TOPIC_FOUR = 14
        private const val TYPE_SPECIAL_TOPIC_THREE = 15
        private const val TYPE_LOAD_MORE = 16
        private const val TYPE_PHOTO_2 = 17
        private const val TYPE_VIDEO = 18
        private const val TYPE_TEXT = 19
        private const val TYPE_USER_INFO = 20
        private const val TYPE_MEET_CONTENT = 21
        private const val TYPE_PARTICIPANT = 22
        private const val TYPE_MEET_MEMBER_ITEM = 23
    }
}
