/*
 * Renders one row of the notification list. bind stores the wrapper, resets the reused views, and
 * fills the user header, line limit and timestamp. It then switches on the numeric type to a
 * per-type method that builds the content line and picks what the right-hand panel shows: a follow
 * button, a text excerpt, a deleted or private notice, or a story or feed thumbnail. The per-type
 * methods share content helpers (setContentText, appendText, appendResText) and panel helpers
 * (showTagText, showDeletedTag, showPrivateTag, hideTagView), each of which sets the visibility of
 * the panel's child views itself. bindFollowState is a lighter path that only redraws the follow
 * button, and the stored item is read later by the click handlers, which forward to the optional
 * listener.
 */
package app.notification.holder

import app.account.AccountPrefs
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.message.entity.Notification
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.text2.AppUtils
import app.text2.resolveThemeAttr
import app.text2.resolveViewAttr
import app.binding.NotificationListItemBinding
import chat.model.NotificationEntityWrapper
import com.bumptech.glide.request.RequestOptions
import app.util.SpanBuilder
import app.util.StringUtils

/**
 * binding defaults to inflating the row layout against the parent with attachToParent false,
 * because RecyclerView attaches the holder's root view itself.
 */
class NotificationViewHolder2(
    itemView: ViewGroup,
    request: RequestManager,
    private val listener: NotificationClickListener?,
    private val binding: NotificationListItemBinding = NotificationListItemBinding.inflate(
        LayoutInflater.from(itemView.context), itemView, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Glide manager shared by the avatar, story image and feed cover loads in this holder.
     */
    private val requestManager: RequestManager = request
    /**
     * Last wrapper given to bind or bindFollowState; the click handlers read it at click time, so
     * a recycled holder reports whatever row it currently shows.
     */
    private var item: NotificationEntityWrapper? = null
    /**
     * Resolved once, on first use, from the item view's context; getDefaultColor returns it as the
     * text colour for italic appended notices.
     */
    private val backgroundColor: Int by lazy {
        ContextCompat.getColor(
            itemView.context, R.color.day_99_night_88
        )
    }

    /**
     * Listeners are registered once per holder rather than on every bind; they look up item when
     * clicked, so they never need re-registering.
     */
    init {
        binding.avatar.setOnClickListener(this::onAvatarClicked)
        binding.btnOk.setOnClickListener(this::onInfoClicked)
        this.itemView.setOnClickListener(this::onItemClicked)
    }

    /**
     * Replaces item, then redraws only the follow button, and only when the data is a Notification
     * of type 0 or 10 with a userInfo; all other views keep what the last bind set. For example, a
     * type 5 notification still replaces item but changes no view, which lets callers refresh the
     * relation state without rebuilding the whole row.
     */
    fun bindFollowState(item: NotificationEntityWrapper?) {
        this.item = item
        item
            ?.data
            ?.takeIf { it is Notification && (it.type == 0 || it.type == 10) }
            ?.let { it as Notification }
            ?.userInfo
            ?.also {
                // item is non-null here because the safe-call chain only reaches this point from a
                // non-null item; isUpdate chooses the spinner over the static button.
                bindRelation(it.relationShip, item.isUpdate)
            }
    }

    /**
     * Full bind for a row; lastSeenTime is passed through to the time formatter so the timestamp
     * is shown relative to it.
     */
    fun bind(item: NotificationEntityWrapper?, lastSeenTime: Long) {
        // Holders are reused and each per-type method only touches the views it needs, so the
        // reset must come first or views from the previous row would stay visible.
        resetViews()

        this.item = item

        // Null items and non-Notification data return here, after item has already been stored,
        // leaving the row in its reset state.
        val notification = item?.data
            ?.takeIf { it is Notification }
            ?.let { it as Notification }
            ?: return

        // The header and line limit depend only on type; they are set before the switch so that
        // the type-specific methods have the last word on the content text.
        bindUser(notification)
        updateMaxLines(notification)
        bindTime(notification, lastSeenTime)

        // Every type listed below has its own binder; any other value, including 11 to 14, 20 to
        // 50 and 52 to 59, falls to the generic text.
        when (notification.type) {
            0 -> {
                bindFollowNotification(notification, item.isUpdate)
            }
            10 -> {
                bindInvitation(notification, item.isUpdate)
            }
            1 -> {
                bindReplyFeed(notification)
            }
            2 -> {
                bindReplyCommentSelf(notification)
            }
            3 -> {
                bindReplyFeedTopic(notification)
            }
            4 -> {
                bindReplyCommentSelfTopic(notification)
            }
            5 -> {
                bindLikeFeed(notification)
            }
            6 -> {
                bindLikeTopicComment(notification)
            }
            7 -> {
                bindVote(notification)
            }
            8 -> {
                bindReplyUserFeed(notification)
            }
            9 -> {
                bindReplyUser(notification)
            }

            15 -> {
                bindTopicLike(notification)
            }
            16 -> {
                bindSpecialRelation()
            }
            17 -> {
                bindSpecialRelationEach(notification)
            }
            18 -> {
                bindSpecialRelationFeed(notification)
            }
            19 -> {
                bindSpecialRelationStory(notification)
            }
            60 -> {
                bindQuestionInvite(notification)
            }
            61 -> {
                bindSubmitQuestion(notification)
            }
            62 -> {
                bindReplyQuestion(notification)
            }
            63 -> {
                bindLikeAnswer(notification)
            }
            65 -> {
                bindReplyComment(notification)
            }
            66 -> {
                bindLikeComment(notification)
            }
            64 -> {
                bindReplyAnswer(notification)
            }
            51 -> {
                bindStoryStatusReply(notification)
            }
            else -> {
                // Only the content line is written; the panel is not filled for an unknown type.
                setUnknownContent()
            }
        }
    }

    /**
     * The follow notice never passes through the switch's animation flag except here, where isAnim
     * comes from the wrapper's isUpdate.
     */
    private fun bindFollowNotification(notification: Notification, isAnim: Boolean) {
        setContentFromRes(R.string.notification_content_follow)

        notification.userInfo?.let {
            bindRelation(it.relationShip, isAnim)
        }
    }

    private fun bindLikeFeed(notification: Notification) {
        setContentFromRes(R.string.notification_content_like)

        bindFeedBody(notification)
    }

    private fun bindLikeComment(notification: Notification) {
        setContentFromRes(R.string.notification_content_like_comment)

        bindCommentBody(notification)
    }

    /**
     * bindTopicBody already shows a generic deleted notice when isDeleted is true; the tag text is
     * then overwritten with this topic-specific wording, keeping the themed background that
     * showDeletedTag set.
     */
    private fun bindTopicLike(notification: Notification) {
        setContentFromRes(R.string.notification_content_topic_like)
        bindTopicBody(notification)
        if (notification.isDeleted == true) {
            binding.tvTag.text = "该讨论\n已删除"
        }
    }

    /**
     * The gender placeholder is the he string only when gender is 1; any other value, a missing
     * gender or a missing userInfo all give the she string, and a missing name becomes an empty
     * string.
     */
    private fun bindInvitation(notification: Notification, isAnim: Boolean) {
        val text = itemView.resources.getString(
            R.string.notification_invitation_message,
            notification.userInfo?.name ?: "",
            notification.userInfo?.gender?.let {
                if (it == 1) {
                    itemView.resources.getString(R.string.he)
                } else {
                    itemView.resources.getString(R.string.she)
                }
            } ?: itemView.resources.getString(R.string.she)
        )

        setContentText(text, null)

        notification.userInfo?.let { bindRelation(it.relationShip, isAnim) }
    }

    private fun bindLikeAnswer(notification: Notification) {
        setContentFromRes(R.string.notification_content_like_answer)

        bindAnswerBody(notification)
    }

    /**
     * The question title is appended in bold after the invite text; a missing title adds an empty
     * bold run, and the panel is hidden because this type has no preview.
     */
    private fun bindQuestionInvite(notification: Notification) {
        val text = itemView.resources.getString(R.string.notification_content_question_invite)
        val target = notification.question?.title ?: ""

        setContentText(text, target)

        hideTagView()
    }

    private fun bindSubmitQuestion(notification: Notification) {
        val text = itemView.resources.getString(R.string.notification_content_special_submit_question)
        val target = notification.question?.title ?: ""

        setContentText(text, target)

        hideTagView()
    }

    /**
     * The title comes from the answer's question rather than notification.question; when the
     * answer is deleted, an italic notice is appended to the content line instead of the panel
     * being hidden.
     */
    private fun bindReplyQuestion(notification: Notification) {
        val text = itemView.resources.getString(R.string.notification_content_reply_question)
        val target = notification.answer?.question?.title ?: ""

        setContentText(text, target)

        if (notification.isDeleted == true) {
            appendResText(R.string.notification_answer_had_delete)
        } else {
            hideTagView()
        }
    }

    /**
     * The reply's own text is appended to the content line, while the panel shows the main comment
     * being replied to, with its own deletion flag.
     */
    private fun bindReplyComment(notification: Notification) {
        setContentFromRes(R.string.notification_content_reply_comment)

        appendCommentContent(notification)
        bindMainCommentBody(notification)
    }

    private fun bindReplyAnswer(notification: Notification) {
        setContentFromRes(R.string.notification_content_reply_answer)

        appendCommentContent(notification)
        bindAnswerBody(notification)
    }

    /**
     * Type 16 needs no data from the notification; the header was already replaced by the fixed
     * icon and name in bindUser.
     */
    private fun bindSpecialRelation() {
        setContentFromRes(R.string.notification_special_relation_content)

        hideTagView()
    }

    /**
     * The user's name is formatted into the resource string and not bolded, since it is passed as
     * text with no target.
     */
    private fun bindSpecialRelationEach(notification: Notification) {
        val text = itemView.resources.getString(
            R.string.notification_special_relation_each_content,
            notification.userInfo?.name ?: ""
        )

        setContentText(text, null)

        hideTagView()
    }

    /**
     * The content is set directly on tvContent, not through SpanBuilder; ivSpecialRelation is made
     * visible here and hidden again by resetViews on the next bind.
     */
    private fun bindSpecialRelationFeed(notification: Notification) {
        binding.ivSpecialRelation.visibility = View.VISIBLE
        binding.tvContent.setText(R.string.notification_special_relation_feed)

        bindFeedBody(notification)
    }

    private fun bindSpecialRelationStory(notification: Notification) {
        binding.ivSpecialRelation.visibility = View.VISIBLE
        binding.tvContent.setText(R.string.notification_special_relation_story)

        bindStoryBody(notification)
    }

    /**
     * The story comment is appended to the content line, and the story image or its deleted or
     * expired notice fills the panel.
     */
    private fun bindStoryStatusReply(notification: Notification) {
        setContentFromRes(R.string.notification_content_story_status_reply)
        appendStoryComment(notification)
        bindStoryBody(notification)
    }

    private fun bindReplyFeed(notification: Notification) {
        setContentFromRes(R.string.notification_content_reply_feed)

        appendCommentContent(notification)
        bindFeedBody(notification)
    }

    private fun bindReplyFeedTopic(notification: Notification) {
        setContentFromRes(R.string.notification_content_reply_feed)
        appendCommentContent(notification)
        bindTopicBody(notification)
    }

    private fun bindReplyCommentSelfTopic(notification: Notification) {
        setContentFromRes(R.string.notification_content_reply_comment_self)
        appendCommentContent(notification)
        bindTopicBody(notification)
    }

    private fun bindReplyCommentSelf(notification: Notification) {
        setContentFromRes(R.string.notification_content_reply_comment_self)

        appendCommentContent(notification)
        bindFeedBody(notification)
    }

    /**
     * The vote value is appended as plain text after the fixed prefix; a null vote appends
     * nothing.
     */
    private fun bindVote(notification: Notification) {
        setContentFromRes(R.string.notification_content_vote_user)

        appendText(notification.vote)
        bindTopicBody(notification)
    }

    private fun bindLikeTopicComment(notification: Notification) {
        setContentFromRes(R.string.notification_content_like_topic_comment)
        bindTopicBody(notification)
    }

    /**
     * The replied-to user's name is the bold target; a null name leaves only the prefix text
     * before the comment is appended.
     */
    private fun bindReplyUser(notification: Notification) {
        val text = itemView.resources.getString(R.string.notification_content_reply_comment_user)
        setContentText(text, notification.replyToUser?.name)
        appendCommentContent(notification)
        bindTopicBody(notification)
    }

    private fun bindReplyUserFeed(notification: Notification) {
        val text = itemView.resources.getString(R.string.notification_content_reply_comment_user)
        setContentText(text, notification.replyToUser?.name)
        appendCommentContent(notification)
        bindFeedBody(notification)
    }

    /**
     * A deleted comment shows the themed notice; otherwise its text, with blank lines removed, is
     * shown left-aligned on a cleared background.
     */
    private fun bindCommentBody(notification: Notification) {
        if (notification.isDeleted == true) {
            showDeletedTag("该评论\n已删除")
        } else {
            showTagText(StringUtils.removeBlankLines(notification.comment?.text))
        }
    }

    private fun bindAnswerBody(notification: Notification) {
        if (notification.isDeleted == true) {
            showDeletedTag("该回答\n已删除")
        } else {
            showTagText(StringUtils.removeBlankLines(notification.answer?.contentSummary))
        }
    }

    /**
     * Reads isMainCommentDelete and mainComment rather than isDeleted and comment, so the reply
     * itself can be deleted while the main comment is still shown.
     */
    private fun bindMainCommentBody(notification: Notification) {
        if (notification.isMainCommentDelete == true) {
            showDeletedTag("该评论\n已删除")
        } else {
            showTagText(StringUtils.removeBlankLines(notification.mainComment?.text))
        }
    }

    /**
     * isDeleted is a nullable Boolean: true shows the deleted notice with the same themed
     * background as showDeletedTag, false hands off to bindStoryImage, and null leaves the panel
     * as resetViews left it.
     */
    private fun bindStoryBody(notification: Notification) {
        when (notification.isDeleted) {
            true -> {
                binding.otherView.visibility = View.VISIBLE
                binding.tvTagBg.visibility = View.VISIBLE
                binding.btnOk.visibility = View.INVISIBLE
                binding.ivPhoto.visibility = View.GONE
                binding.tvSummary.visibility = View.GONE
                binding.tvTag.text = "该状态\n已删除"
                binding.tvTagBg.setBackgroundResource(
                    itemView.context.resolveThemeAttr(R.attr.notification_tag_background)
                )
            }
            false -> {
                bindStoryImage(notification)
            }
            else -> {}
        }
    }

    /**
     * A null storyInfo changes nothing. A hasExpired of 0 loads the image, and any other value
     * shows the expired notice. A null imageURL makes otherView visible but leaves ivPhoto gone
     * from the reset.
     */
    private fun bindStoryImage(notification: Notification) {
        notification.storyInfo?.let {
            with(binding) {
                otherView.visibility = View.VISIBLE

                if (it.hasExpired == 0) {
                    it.imageURL?.let {
                        // The photo placeholder from MediaImageUtils is shown while Glide loads
                        // the story image into ivPhoto.
                        requestManager.load(it)
                            .apply(MediaImageUtils.photoPlaceholder)
                            .into(binding.ivPhoto)
                        ivPhoto.visibility = View.VISIBLE
                    }
                } else {
                    tvTagBg.visibility = View.VISIBLE
                    btnOk.visibility = View.INVISIBLE
                    ivPhoto.visibility = View.GONE
                    tvTag.text = "该状态\n已消失"
                    tvTagBg.setBackgroundResource(
                        itemView.context.resolveThemeAttr(R.attr.notification_tag_background)
                    )
                }
            }
        }
    }

    /**
     * Same three-way handling as bindStoryBody: true shows the notice, false shows the topic title
     * as tag text, and null leaves the panel untouched.
     */
    private fun bindTopicBody(notification: Notification) {
        when (notification.isDeleted) {
            true -> {
                showDeletedTag("该内容\n已删除")
            }
            false -> {
                showTagText(notification.topic?.topicInfo?.getTitle())
            }
            else -> {}
        }
    }

    /**
     * true appends an italic deleted notice, false appends the story comment as plain text
     * (nothing if null), and null appends nothing.
     */
    private fun appendStoryComment(notification: Notification) {
        when (notification.isReplyDeleted) {
            true -> {
                appendResText(R.string.notification_story_comment_had_delete)
            }
            false -> {
                appendText(notification.storyComment?.comment)
            }
            else -> {}
        }
    }

    /**
     * A comment with at least one picture gets the comment_photo string appended after its text.
     * For example, text "hi" with two pictures becomes "hi" followed by that string, and an empty
     * text with pictures becomes the string alone; null or empty pics add nothing.
     */
    private fun appendCommentContent(notification: Notification) {
        val suffix = if (notification.comment?.pics.isNullOrEmpty()) {
            ""
        } else {
            itemView.resources.getString(R.string.comment_photo)
        }

        // isReplyDeleted decides between the italic notice and the plain text; a null flag appends
        // nothing at all.
        when (notification.isReplyDeleted) {
            true -> {
                appendResText(R.string.notification_comment_had_delete)
            }
            false -> {
                appendText((notification.comment?.text ?: "") + suffix)
            }
            else -> {}
        }
    }

    /**
     * Fixed fallback text for unhandled types; it replaces whatever the reset left in tvContent.
     */
    private fun setUnknownContent() {
        binding.tvContent.text = "通知消息"
    }

    /**
     * Unlike the topic and story bodies, a null isDeleted is treated like false here and goes on
     * to the feed preview. A private feed shows the private notice only when its userId differs
     * from the signed-in user's id, so owners still see their own preview.
     */
    private fun bindFeedBody(notification: Notification) {
        when (notification.isDeleted) {
            true -> {
                showDeletedTag("该内容\n已删除")
            }
            else -> {
                val showBean = notification.feedInfo
                if (showBean?.isPrivate == true && showBean.userId != AccountPrefs.getUserId(itemView.context)) {
                    showPrivateTag()
                } else {
                    bindFeedShow(notification)
                }
            }
        }
    }

    /**
     * Nothing is drawn when feedInfo or its show is null. Otherwise text and activity shows render
     * a styled summary, and every other type renders a cover image.
     */
    private fun bindFeedShow(notification: Notification) {
        val show = notification.feedInfo?.show

        if (show != null) {
            binding.otherView.visibility = View.VISIBLE
            binding.btnOk.visibility = View.INVISIBLE

            if (show.type == "text") {
                binding.ivPhoto.visibility = View.GONE
                binding.ivPlayIcon.visibility = View.GONE
                binding.tvTagBg.visibility = View.GONE

                binding.tvSummary.visibility = View.VISIBLE
                // For text shows the summary comes from feedInfo.desc, while the activity branch
                // below reads show.activityInfo.title instead.
                binding.tvSummary.text = StringUtils.removeBlankLines(notification.feedInfo?.desc)

                // A missing textBackground falls back to a default FeedTextStyle; itemBackground
                // and textColor are used as resource ids for the background and the colour lookup.
                val textStyle = show.textBackground ?: FeedTextStyle()

                binding.tvSummary.setBackgroundResource(textStyle.itemBackground)
                binding.tvSummary.setTextColor(
                    ContextCompat.getColor(
                        binding.tvSummary.context,
                        textStyle.textColor
                    )
                )
            } else if (show.type == "activity") {
                binding.ivPhoto.visibility = View.GONE
                binding.ivPlayIcon.visibility = View.GONE
                binding.tvTagBg.visibility = View.GONE

                binding.tvSummary.visibility = View.VISIBLE
                binding.tvSummary.setText(StringUtils.removeBlankLines(show.activityInfo?.title))

                val textStyle = show.textBackground ?: FeedTextStyle()

                binding.tvSummary.setBackgroundResource(textStyle.itemBackground)
                binding.tvSummary.setTextColor(
                    ContextCompat.getColor(
                        binding.tvSummary.context,
                        textStyle.textColor
                    )
                )
            } else {
                // Media branch: the summary is hidden and the play icon is switched on again only
                // for videos once a cover is known.
                binding.tvSummary.visibility = View.GONE
                binding.ivPlayIcon.visibility = View.GONE

                // photo uses the small URL of the first photo, video uses the first video's cover,
                // and any other type uses show.cover. The first two fall back to an empty string,
                // while show.cover can stay null.
                val cover = when (show.type) {
                    "photo" -> {
                        show.photos
                            ?.firstOrNull()
                            ?.let(StatusBarUtils::getPhotoSmallUrl)
                            ?: ""
                    }
                    "video" -> {
                        show.videos
                            ?.getOrNull(0)
                            ?.cover
                            ?: ""
                    }
                    else -> show.cover
                }

                // Only a null cover skips the load and leaves ivPhoto gone; photo and video always
                // reach here with a string, so they always load and show ivPhoto.
                cover?.also {
                    // AppUtils.defaultCover chooses the request options by show type.
                    requestManager.load(it)
                        .apply(AppUtils.defaultCover(show.type))
                        .into(binding.ivPhoto)

                    binding.ivPhoto.visibility = View.VISIBLE
                    if (show.type == "video") {
                        binding.ivPlayIcon.visibility = View.VISIBLE
                    } else {
                        binding.ivPlayIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shorthand for a content line made only of a resource string, with no bold target.
     */
    private fun setContentFromRes(resId: Int) {
        setContentText(itemView.resources.getString(resId), null)
    }

    /**
     * Replaces the content line with text followed by target in bold; either may be null and is
     * then skipped. For example, text "replied to " with target "T" gives "replied to T" with only
     * the T bold.
     */
    private fun setContentText(text: String?, target: String?) {
        val builder = SpanBuilder()

        text?.also { builder.append(it) }
        target?.also { builder.append(target).bold() }

        binding.tvContent.setText(builder.build())
    }

    /**
     * Types 16 to 19 may wrap without limit, and every other type is capped at two lines.
     */
    private fun updateMaxLines(notification: Notification) {
        binding.tvContent.maxLines = when (notification.type) {
            16,
            17,
            18,
            19 ->
                Int.MAX_VALUE
            else -> 2
        }
    }

    /**
     * Types 16 and 17 swap the avatar for a fixed icon and the special-relation name and hide all
     * profile details. Every other type shows the avatar and fills the header from userInfo; a
     * null userInfo leaves the avatar unloaded and the name unchanged.
     */
    private fun bindUser(notification: Notification) {
        when (notification.type) {
            16, 17 -> {
                binding.avatar.visibility = View.INVISIBLE
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvName.setText(R.string.profile_special_relation)
                binding.icGender.visibility = View.GONE
                binding.reference1.visibility = View.GONE
                binding.tvAge.visibility = View.GONE
                binding.reference2.visibility = View.GONE
                binding.tvCity.visibility = View.GONE
            }
            else -> {
                binding.avatar.visibility = View.VISIBLE
                binding.ivIcon.visibility = View.INVISIBLE

                // The URL is the first non-empty one among small, middle and full avatar; if all
                // are empty or null it is an empty string, so only the colour drawable appears.
                notification.userInfo?.also { info ->
                    val url = info.avatarSmallUrl?.takeIf(String::isNotEmpty)
                        ?: info.avatarMiddleUrl?.takeIf(String::isNotEmpty)
                        ?: info.avatar?.takeIf(String::isNotEmpty)
                        ?: ""
                    // A missing avatarBackgroundColor falls back to white. The same colour is used
                    // for both drawables passed to RequestOptions.
                    val bgColor = info.avatarBackgroundColor?.color ?: Color.WHITE
                    requestManager.load(url)
                        .apply(RequestOptions().placeholder(ColorDrawable(bgColor)).error(ColorDrawable(bgColor)).dontAnimate())
                        .into(binding.avatar.getAvatarView())
                    binding.tvName.text = info.name
                    // An id of -1 shows only the avatar and name; any other id shows gender, age
                    // and city, with gender 1 using the male icon and every other value the female
                    // one.
                    if (info.id == -1L) {
                        binding.icGender.visibility = View.GONE
                        binding.reference1.visibility = View.GONE
                        binding.tvAge.visibility = View.GONE
                        binding.reference2.visibility = View.GONE
                        binding.tvCity.visibility = View.GONE
                    } else {
                        binding.icGender.visibility = View.VISIBLE
                        binding.reference1.visibility = View.VISIBLE
                        binding.tvAge.visibility = View.VISIBLE
                        binding.reference2.visibility = View.VISIBLE
                        binding.tvCity.visibility = View.VISIBLE
                        binding.icGender.setImageResource(
                            when (info.gender) {
                                1 -> R.drawable.feed_gender_male
                                else -> R.drawable.feed_gender_female
                            }
                        )

                        binding.tvAge.text = info.age
                        binding.tvCity.text = info.city
                    }
                }
            }
        }
    }

    /**
     * isAnim true shows the loading spinner in the button, and false shows the static relation
     * icon.
     */
    private fun bindRelation(relationShip: Int, isAnim: Boolean) {
        if (isAnim) {
            showRelationProgress(relationShip)
        } else {
            showFollowButton(relationShip)
        }
    }

    /**
     * A null time leaves tvTime with the empty text from resetViews; its visibility is only
     * switched on when a time exists.
     */
    private fun bindTime(notification: Notification, lastSeenTime: Long) {
        notification.time?.also {
            with(binding.tvTime) {
                text = TimeFormatter.formatElapsedSince(resources, it.time, lastSeenTime)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * relationShip 1 and 3 get a grey tint with the relation background and differ only in icon;
     * every other value, such as 0 or 2, shows the follow icon in black on the second background.
     * The summary and tag are hidden so only the button shows in the panel.
     */
    private fun showFollowButton(relationShip: Int) {
        binding.otherView.visibility = View.VISIBLE
        binding.followLoading.visibility = View.INVISIBLE
        binding.followIcon.visibility = View.VISIBLE
        binding.tvSummary.visibility = View.GONE

        binding.tvTagBg.visibility = View.INVISIBLE
        binding.btnOk.visibility = View.VISIBLE

        when (relationShip) {
            1 -> {
                binding.followIcon.setImageResource(R.drawable.following_btn_icon)
                binding.followIcon.imageTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.day_cc_night_66
                )
                binding.btnOk.setBackgroundResource(
                    itemView.resolveViewAttr(R.attr.notification_relation_background)
                )
            }
            3->{
                binding.followIcon.setImageResource(R.drawable.following_each_btn_icon)
                binding.followIcon.imageTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.day_cc_night_66
                )
                binding.btnOk.setBackgroundResource(
                    itemView.resolveViewAttr(R.attr.notification_relation_background)
                )
            }
            else -> {
                binding.followIcon.setImageResource(R.drawable.follow_btn_icon)
                binding.followIcon.imageTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.full_black_color
                )
                binding.btnOk.setBackgroundResource(
                    itemView.resolveViewAttr(R.attr.notification_relation_background_2)
                )
            }
        }
    }

    /**
     * Uses the same mapping as showFollowButton (1 and 3 versus everything else) to tint the
     * spinner and pick the background, so the button keeps its look while the icon is replaced by
     * the spinner.
     */
    private fun showRelationProgress(relationShip: Int) {
        binding.otherView.visibility = View.VISIBLE
        binding.followLoading.visibility = View.VISIBLE
        binding.followIcon.visibility = View.INVISIBLE

        when (relationShip) {
            1 -> {
                binding.followLoading.setIndeterminateTintList(
                    ContextCompat.getColorStateList(itemView.context, R.color.progress_color)
                )
                binding.btnOk.setBackgroundResource(
                    itemView.resolveViewAttr(R.attr.notification_relation_background)
                )
            }
            3 -> {
                binding.followLoading.setIndeterminateTintList(
                    ContextCompat.getColorStateList(itemView.context, R.color.progress_color)
                )
                binding.btnOk.setBackgroundResource(
                    itemView.resolveViewAttr(R.attr.notification_relation_background)
                )
            }
            else -> {
                binding.followLoading.setIndeterminateTintList(
                    ContextCompat.getColorStateList(
                        itemView.context,
                        R.color.full_black_color
                    )
                )
                binding.btnOk.setBackgroundResource(
                    itemView.resolveViewAttr(R.attr.notification_relation_background_2)
                )
            }
        }

        binding.btnOk.visibility = View.VISIBLE
        binding.tvTagBg.visibility = View.INVISIBLE
    }

    /**
     * Plain text excerpt: the tag background is cleared with resource 0 and the text is
     * left-aligned, unlike the deleted and private notices, which use the themed tag background.
     */
    private fun showTagText(text: String?) {
        binding.otherView.visibility = View.VISIBLE
        binding.btnOk.visibility = View.INVISIBLE
        binding.ivPhoto.visibility = View.GONE
        binding.ivPlayIcon.visibility = View.GONE
        binding.tvSummary.visibility = View.GONE
        binding.tvTagBg.visibility = View.VISIBLE

        binding.tvTag.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding.tvTag.text = text
        binding.tvTagBg.setBackgroundResource(0)
    }

    /**
     * Shared by the comment, answer, main-comment, topic and feed bodies; the text is the caller's
     * fixed two-line notice.
     */
    private fun showDeletedTag(text: String) {
        binding.otherView.visibility = View.VISIBLE
        binding.btnOk.visibility = View.INVISIBLE
        binding.ivPhoto.visibility = View.GONE
        binding.ivPlayIcon.visibility = View.GONE
        binding.tvSummary.visibility = View.GONE
        binding.tvTagBg.visibility = View.VISIBLE

        binding.tvTagBg.setBackgroundResource(
            itemView.context.resolveThemeAttr(R.attr.notification_tag_background)
        )
        binding.tvTag.text = text
    }

    /**
     * Same layout as showDeletedTag with a fixed two-line private notice.
     */
    private fun showPrivateTag() {
        binding.otherView.visibility = View.VISIBLE
        binding.btnOk.visibility = View.INVISIBLE
        binding.ivPhoto.visibility = View.GONE
        binding.ivPlayIcon.visibility = View.GONE
        binding.tvSummary.visibility = View.GONE
        binding.tvTagBg.visibility = View.VISIBLE

        binding.tvTagBg.setBackgroundResource(
            itemView.context.resolveThemeAttr(R.attr.notification_tag_background)
        )
        binding.tvTag.text = "已设为\n私密"
    }

    /**
     * Hides the whole right-hand panel container rather than its individual children.
     */
    private fun hideTagView() {
        binding.otherView.visibility = View.GONE
    }

    /**
     * Hides the profile details and the special-relation icon, clears the content, tag and time
     * texts, and hides the panel's children; the header's avatar, icon and name are left for
     * bindUser to set.
     */
    private fun resetViews() {
        binding.icGender.visibility = View.GONE
        binding.reference1.visibility = View.GONE
        binding.tvAge.visibility = View.GONE
        binding.reference2.visibility = View.GONE
        binding.tvCity.visibility = View.GONE
        binding.ivSpecialRelation.visibility = View.GONE

        binding.tvContent.text = ""

        binding.ivPhoto.visibility = View.GONE

        binding.btnOk.visibility = View.GONE
        binding.tvTagBg.visibility = View.GONE
        binding.ivPlayIcon.visibility = View.GONE
        binding.tvSummary.visibility = View.GONE
        binding.tvTag.text = ""

        binding.tvTime.text = ""
    }

    /**
     * The profile opens only when neither the question nor the answer is marked anonymous; a
     * missing question or answer counts as 0, and any nonzero flag blocks the listener call. The
     * tracking call runs either way.
     */
    private fun onAvatarClicked(view: View){
        // anonymous questions and answers don't open the user's profile
        ((item?.data as? Notification)
            ?.takeIf { (it.question?.anonymous ?: 0) == 0 && (it.answer?.anonymous ?: 0) == 0 }
            ?.userInfo)
            ?.also {
                listener?.onUserClicked(it)
            }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Passes the adapter position and the userInfo, which is null when item is null or not a
     * Notification; the listener has to handle that case.
     */
    private fun onInfoClicked(view: View){
        listener?.onInfoClicked(this.layoutPosition, (item?.data as? Notification)?.userInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only Notification data is forwarded, while the tracking call runs on every click.
     */
    private fun onItemClicked(view: View){
        val notification = item?.data as? Notification

        notification?.also {
            listener?.onItemClick(layoutPosition, it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The current text is read back as a plain string before the new text is added, so the result
     * is set as an unstyled string; a null text adds nothing.
     */
    private fun appendText(text: String?) {
        binding.tvContent.text = binding.tvContent.text.toString() + (text ?: "")
    }

    /**
     * A null resources or string becomes an empty string, which still appends an empty styled run.
     */
    private fun appendResText(@StringRes resId: Int) {
        val text = itemView.resources?.getString(resId) ?: ""
        appendStyledText(text)
    }

    /**
     * Appends to tvContent instead of replacing it, so the spans already set by setContentText are
     * kept and the notice follows them in italic and in the default colour.
     */
    private fun appendStyledText(text: String?) {
        binding.tvContent.append(SpanBuilder()
            .append(text ?: "")
            .italic()
            .color(getDefaultColor())
            .build())
    }

    /**
     * Returns the lazily resolved colour, so the first call is the one that reads the colour
     * resource.
     */
    private fun getDefaultColor() = backgroundColor
}
