/*
 * Builds the body of a report request through static factories, one for each kind of reported
 * thing. Each factory fills in the accused user id, content id, content type, accuse type and
 * reason. Most factories throw NullPointerException with a message when a required input is null.
 * The story factory returns null instead, and the IM factory does no checks.
 */
package cn.com.cybetix.soda.app.entity.request;

import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.entity.Reason;
import cn.com.cybetix.soda.app.entity.StoryInfo;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer;
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question;

import com.google.gson.annotations.SerializedName;

public final class ReportRequest {

    /**
     * 举报用户
     */
    public static final int ACCUSE_TYPE_USER = 0;
    /**
     * 举报聊天信息
     */
    public static final int ACCUSE_TYPE_IM = 1;
    /**
     * 举报推荐内容
     */
    public static final int ACCUSE_TYPE_RECOMMEND_FEED = 3;
    /**
     * 举报动态
     */
    public static final int ACCUSE_TYPE_FEED = 4;
    /**
     * 举报话题
     */
    public static final int ACCUSE_TYPE_TOPIC = 5;
    /**
     * 举报评论
     */
    public static final int ACCUSE_TYPE_COMMENT = 6;

    /**
     * 举报回答
     */
    public static final int ACCUSE_TYPE_ANSWER = 20;

    /**
     * 举报故事
     */
    public static final int ACCUSE_TYPE_STORY = 51;

    /**
     * This is the user id sent as the accused party. Depending on the factory, it comes from the
     * content's author or from a caller-supplied id.
     */
    @SerializedName("user_be_accused")
    private long userId;
    @SerializedName("content_id")
    private long contentId;
    @SerializedName("content_type")
    private int contontType;
    @SerializedName("accuse_type")
    private int accuseType;
    @SerializedName("reason_type")
    private int reasonType;
    @SerializedName("reason_str")
    private String reason;

    /**
     * Content type codes describe what the reported item is, separately from the accuse type. For
     * example, an answer comment is sent with content type 22 but accuse type 6.
     */
    private static final int CONTENT_TYPE_USER = 0;
    private static final int CONTENT_TYPE_FEED = 1;
    private static final int CONTENT_TYPE_COMMENT = 2;
    private static final int CONTENT_TYPE_TOPIC = 3;
    private static final int CONTENT_TYPE_TOPIC_COMMENT = 4;
    private static final int CONTENT_TYPE_IM = 5;

    private static final int CONTENT_TYPE_QUESTION = 20;
    private static final int CONTENT_TYPE_ANSWER = 21;
    private static final int CONTENT_TYPE_ANSWER_COMMENT = 22;

    private static final int CONTENT_TYPE_STORY = 51;

    /**
     * 举报用户
     *
     * @param user   被举报的对象
     * @param reason 举报的原因
     */
    public static ReportRequest createContent(UserInfo user, Reason reason) {
        // The explicit checks fail early with a message that names the missing input, rather than
        // failing later at a field access.
        if (user == null) {
            throw new NullPointerException("the userInfo is null");
        }

        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }

        ReportRequest request = new ReportRequest();
        request.userId = user.getId();
        // For a user report, the content id is the user's own id.
        request.contentId = user.getId();
        request.contontType = CONTENT_TYPE_USER;
        request.accuseType = ACCUSE_TYPE_USER;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }


    /**
     * Nothing is checked here, so a null reason throws at reason.type with no message.
     */
    public static ReportRequest createIMContent(long userId, Reason reason) {
        ReportRequest request = new ReportRequest();
        request.userId = userId;
        request.contentId = userId;
        request.contontType = CONTENT_TYPE_IM;
        request.accuseType = ACCUSE_TYPE_IM;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }

    public static ReportRequest createContent(TopicDetailsResponse topic, long userId, Reason reason) {
        if (topic == null) {
            throw new NullPointerException("the message is null");
        }
        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }
        ReportRequest request = new ReportRequest();
        request.userId = userId;
        request.contontType = CONTENT_TYPE_TOPIC;
        request.accuseType = ACCUSE_TYPE_TOPIC;
        request.reasonType = reason.type;
        request.reason = reason.name;
        // If the topic info is missing, contentId stays 0 and the request is still returned.
        if (topic.getTopicInfo() != null) {
            request.contentId = topic.getTopicInfo().getId();
        }
        return request;
    }

    public static ReportRequest createContent(Answer answer, long userId, Reason reason) {
        if (answer == null) {
            throw new NullPointerException("the message is null");
        }
        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }
        ReportRequest request = new ReportRequest();
        request.userId = userId;
        request.contontType = CONTENT_TYPE_ANSWER;
        request.accuseType = ACCUSE_TYPE_ANSWER;
        request.reasonType = reason.type;
        request.reason = reason.name;
        request.contentId = answer.getId();
        return request;
    }

    public static ReportRequest createContent(Question question, Reason reason) {
        if (question == null) {
            throw new NullPointerException("the question is null");
        }
        // The accused id comes from the question's author, so a missing author is rejected up
        // front.
        if (question.getUserInfo() == null) {
            throw new NullPointerException("the userInfo is null");
        }
        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }
        ReportRequest request = new ReportRequest();
        request.userId = question.getUserInfo().getId();
        request.contentId = question.getId();
        request.contontType = CONTENT_TYPE_QUESTION;
        // A question report uses accuse type 20, the same value as ACCUSE_TYPE_ANSWER, paired with
        // the question content type 20.
        request.accuseType = ACCUSE_TYPE_ANSWER;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }

    public static ReportRequest createContent(Feed feed, Reason reason, boolean isRec) {

        if (feed == null) {
            throw new NullPointerException("the feed is null");
        }
        if (feed.getFeedInfo() == null) {
            throw new NullPointerException("the feedInfo is null");
        }
        if (feed.getUserInfo() == null) {
            throw new NullPointerException("the userInfo is null");
        }
        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }
        ReportRequest request = new ReportRequest();
        request.userId = feed.getUserInfo().getId();
        request.contentId = feed.getFeedInfo().getId();
        request.contontType = CONTENT_TYPE_FEED;
        // isRec picks accuse type 3 for a recommended feed and 4 otherwise. The content type is
        // feed (1) in both cases.
        request.accuseType = isRec ? ACCUSE_TYPE_RECOMMEND_FEED : ACCUSE_TYPE_FEED;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }

    /**
     * The three comment factories share the same checks, ids and accuse type. They differ only in
     * content type: feed comment, answer comment and topic comment.
     */
    public static ReportRequest createFeedContent(Comment comment, Reason reason) {
        if (comment == null) {
            throw new NullPointerException("the comment is null");
        }

        if (comment.getUserInfo() == null) {
            throw new NullPointerException("the userInfo is null");
        }

        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }

        ReportRequest request = new ReportRequest();
        request.userId = comment.getUserInfo().getId();
        // The content id is the comment's own id, while the accused id is the comment author's id.
        request.contentId = comment.getId();
        request.contontType = CONTENT_TYPE_COMMENT;
        request.accuseType = ACCUSE_TYPE_COMMENT;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }

    public static ReportRequest createAnswerContent(Comment comment, Reason reason) {
        if (comment == null) {
            throw new NullPointerException("the comment is null");
        }
        if (comment.getUserInfo() == null) {
            throw new NullPointerException("the userInfo is null");
        }
        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }
        ReportRequest request = new ReportRequest();
        request.userId = comment.getUserInfo().getId();
        request.contentId = comment.getId();
        // Content type 22 marks this as a comment on an answer.
        request.contontType = CONTENT_TYPE_ANSWER_COMMENT;
        request.accuseType = ACCUSE_TYPE_COMMENT;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }

    public static ReportRequest createGroupContent(Comment comment, Reason reason) {
        if (comment == null) {
            throw new NullPointerException("the comment is null");
        }
        if (comment.getUserInfo() == null) {
            throw new NullPointerException("the userInfo is null");
        }
        if (reason == null) {
            throw new NullPointerException("the reason is null");
        }
        ReportRequest request = new ReportRequest();
        request.userId = comment.getUserInfo().getId();
        request.contentId = comment.getId();
        // Content type 4 marks this as a comment on a topic.
        request.contontType = CONTENT_TYPE_TOPIC_COMMENT;
        request.accuseType = ACCUSE_TYPE_COMMENT;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }

    public static ReportRequest createContent(StoryInfo storyInfo, UserInfo info, Reason reason) {
        // Unlike the other factories, this one returns null on any missing input, so callers must
        // check the result. The accused id comes from info, not from the story.
        if (storyInfo == null || reason == null || info == null) {
            return null;
        }
        ReportRequest request = new ReportRequest();
        request.userId = info.getId();
        request.contentId = storyInfo.getStoryId();
        request.contontType = CONTENT_TYPE_STORY;
        request.accuseType = ACCUSE_TYPE_STORY;
        request.reasonType = reason.type;
        request.reason = reason.name;
        return request;
    }
}
