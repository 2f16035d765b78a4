package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: questions and answers (the app's api.ContentService). Questions and answers
 * are stored as posted (an answer has words, pictures or both; their pictures, put in the object store, as the objects' URLs); the recommendation page lists the most answered questions (newest first among equals), the questions the viewer has
 * not answered yet (newest first) and the latest answers. Items come as the app's Question / Answer JSON, seen by the viewer.
 * Friends to invite to a question are the users the viewer follows; an invitation is kept (inviting the same friend
 * twice answers code 70000, as the app expects). Forwarding an answer (v1/qa/answer/comment) posts it to the user's
 * feed as an "answer_repost" carrying the answer and the user's words. Comments on an answer are stored as posted
 * (a reply joins its root comment) and listed with the answer's detail and in the comment pages; a comment's likes are
 * kept per user. An answer's share info (v1/share/answer) links to the answer with its words as WeChat's description.
 */
public final class QuestionEndpoints {
    static final class Question {
        final long id;
        final long userId;
        final String name;
        final String desc;
        final int anonymous;
        final JsonArray pics;
        final long createTime = System.currentTimeMillis();

        Question(long id, long userId, String name, String desc, int anonymous, JsonArray pics) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.desc = desc;
            this.anonymous = anonymous;
            this.pics = pics;
        }
    }

    static final class Answer {
        final long id;
        final long questionId;
        final long userId;
        final String content;
        final int anonymous;
        final JsonArray pics;
        final long createTime = System.currentTimeMillis();

        Answer(long id, long questionId, long userId, String content, int anonymous, JsonArray pics) {
            this.id = id;
            this.questionId = questionId;
            this.userId = userId;
            this.content = content;
            this.anonymous = anonymous;
            this.pics = pics;
        }
    }

    static final class Comment {
        final long id;
        final long answerId;
        final long userId;
        final String text;
        /** The root comment this one replies to (0 for a root comment) and the user it answers. */
        final long rootId;
        final long replyToUserId;
        final long createTime = System.currentTimeMillis();

        Comment(long id, long answerId, long userId, String text, long rootId, long replyToUserId) {
            this.id = id;
            this.answerId = answerId;
            this.userId = userId;
            this.text = text;
            this.rootId = rootId;
            this.replyToUserId = replyToUserId;
        }
    }

    static final Map<Long, Comment> comments = new LinkedHashMap<>();
    static final Map<Long, Question> questions = new LinkedHashMap<>();
    static final Map<Long, Answer> answers = new LinkedHashMap<>();
    /** comment id -> ids of the users who like it. */
    static final Map<Long, java.util.Set<Long>> commentLikes = new LinkedHashMap<>();
    /** question id -> ids of the friends invited to answer it. */
    static final Map<Long, java.util.Set<Long>> invited = new LinkedHashMap<>();

    private QuestionEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/qa/question/publish", true, r -> {
            JsonObject q = JsonParser.parseString(r.param("question")).getAsJsonObject();
            String name = q.has("questionName") ? q.get("questionName").getAsString().trim() : "";
            if (name.isEmpty()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty question", "请填写问题");
            Question question = new Question(store.newId(), r.userId, name,
                    q.has("questionDesc") ? q.get("questionDesc").getAsString() : "",
                    q.has("anonymous") ? q.get("anonymous").getAsInt() : 0, pics(q.get("questionPics")));
            synchronized (QuestionEndpoints.class) {
                questions.put(question.id, question);
                return question(store, question, r.userId);
            }
        });
        ApiServer.route("v1/qa/answer/publish", true, r -> {
            JsonObject a = JsonParser.parseString(r.param("answer")).getAsJsonObject();
            String content = a.has("answerContent") ? a.get("answerContent").getAsString().trim() : "";
            JsonArray pics = pics(a.get("answerPics"));
            if (content.isEmpty() && pics.size() == 0) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty answer", "请填写回答");
            synchronized (QuestionEndpoints.class) {
                Question question = questionOf(a.get("questionId").getAsLong());
                Answer answer = new Answer(store.newId(), question.id, r.userId, content,
                        a.has("anonymous") ? a.get("anonymous").getAsInt() : 0, pics);
                answers.put(answer.id, answer);
                return answer(store, answer, r.userId);
            }
        });
        ApiServer.route("v1/qa/question/detail", true, r -> {
            synchronized (QuestionEndpoints.class) {
                return question(store, questionOf(r.longParam("question_id")), r.userId);
            }
        });
        // The questions of a list ("更多": id holds their ids, comma-separated), all on page 0 (type is the page).
        ApiServer.route("v1/qa/item", true, r -> {
            List<Object> list = new ArrayList<>();
            synchronized (QuestionEndpoints.class) {
                for (String id : r.param("id").split(",")) {
                    Question q = questions.get(Long.parseLong(id));
                    if (q != null && "0".equals(r.param("type"))) list.add(question(store, q, r.userId));
                }
            }
            return list;
        });
        ApiServer.route("v1/qa/question/answers", true, r -> {
            long questionId = r.longParam("question_id");
            String last = r.optParam("last_id");
            long lastId = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
            int size = r.optParam("size") == null ? 20 : Integer.parseInt(r.param("size"));
            List<Object> list = new ArrayList<>();
            synchronized (QuestionEndpoints.class) {
                questionOf(questionId);
                for (Answer a : newestFirst()) {
                    if (a.questionId == questionId && a.id < lastId && list.size() < size) {
                        list.add(answer(store, a, r.userId));
                    }
                }
            }
            return list;
        });
        // A user's own items for MyJoinQuestionActivity's tabs: type 0 answers, 1 posts forwarding an answer,
        // 2 questions; newest first.
        ApiServer.route("v1/qa/user/answer/feeds", true, r -> {
            long uid = r.longParam("user_id");
            int type = Integer.parseInt(r.param("type"));
            List<Object> list = new ArrayList<>();
            synchronized (QuestionEndpoints.class) {
                if (type == 0) {
                    for (Answer a : newestFirst()) if (a.userId == uid) list.add(answer(store, a, r.userId));
                } else if (type == 2) {
                    List<Question> mine = new ArrayList<>(questions.values());
                    mine.sort(Comparator.comparingLong((Question q) -> -q.id));
                    for (Question q : mine) if (q.userId == uid) list.add(question(store, q, r.userId));
                }
            }
            if (type == 1) {
                synchronized (store) {
                    for (Map<String, Object> feed : store.feeds.values()) {
                        Object info = feed.get("feed");
                        Object show = info instanceof Map ? ((Map<?, ?>) info).get("show") : null;
                        Object user = info instanceof Map ? ((Map<?, ?>) info).get("user_id") : null;
                        if (show instanceof Map && ((Map<?, ?>) show).get("answerInfo") != null
                                && user instanceof Number && ((Number) user).longValue() == uid) {
                            list.add(0, feed);
                        }
                    }
                }
            }
            return list;
        });
        ApiServer.route("v1/share/questionInvite", true, r -> {
            Question q;
            synchronized (QuestionEndpoints.class) {
                q = questionOf(r.longParam("questionId"));
            }
            Map<String, Object> share = FeedEndpoints.shareInfo(q.name, "qa/question/" + q.id);
            share.put("wechat_desc", q.desc);
            return share;
        });
        ApiServer.route("v1/share/answer", true, r -> {
            Answer a;
            Question q;
            synchronized (QuestionEndpoints.class) {
                a = answers.get(r.longParam("answerId"));
                if (a == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no answer", "回答不存在");
                q = questionOf(a.questionId);
            }
            Map<String, Object> share = FeedEndpoints.shareInfo(q.name, "qa/answer/" + a.id);
            share.put("wechat_desc", a.content);
            return share;
        });
        ApiServer.route("v1/qa/invite/friends", true, r -> {
            List<Object> friends = new ArrayList<>();
            synchronized (store) {
                for (long uid : store.following.getOrDefault(r.userId, java.util.Set.of())) {
                    friends.add(AccountEndpoints.user(store.account(uid), r.userId));
                }
            }
            return friends;
        });
        ApiServer.route("v1/qa/question/invite", true, r -> {
            long friend = r.longParam("user_id");
            synchronized (QuestionEndpoints.class) {
                Question q = questionOf(r.longParam("question_id"));
                if (!invited.computeIfAbsent(q.id, k -> new java.util.HashSet<>()).add(friend)) {
                    throw new ApiError(70000, "already invited", "你已经邀请过这个好友了");
                }
            }
            return true;
        });
        ApiServer.route("v1/qa/answer/comment", true, r -> {
            Map<String, Object> answer;
            synchronized (QuestionEndpoints.class) {
                Answer a = answers.get(r.longParam("answer_id"));
                if (a == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no answer", "回答不存在");
                answer = answer(store, a, r.userId);
            }
            long id = store.newId();
            Map<String, Object> show = new LinkedHashMap<>();
            show.put("type", "answer_repost");
            show.put("answerInfo", answer);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", id);
            info.put("user_id", r.userId);
            info.put("desc", r.optParam("content"));
            info.put("publish_time", System.currentTimeMillis());
            info.put("visibility", 0);
            info.put("show", show);
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("feed", info);
            feed.put("user_info", AccountEndpoints.user(store.account(r.userId), 0));
            synchronized (store) {
                store.feeds.put(id, feed);
            }
            return true;
        });
        ApiServer.route("v1/qa/answer/detail", true, r -> {
            synchronized (QuestionEndpoints.class) {
                return detail(store, r.longParam("answer_id"), r.userId);
            }
        });
        ApiServer.route("v1/qa/answer/comments/raw", true, r -> {
            synchronized (QuestionEndpoints.class) {
                return detail(store, r.longParam("answer_id"), r.userId);
            }
        });
        // Comment likes are not kept here, so no comment counts as hot.
        ApiServer.route("v1/qa/answer/comments/hot", true, r -> new ArrayList<>());
        // Root comments with their replies: type 1 newest first (before last_id), else oldest first (after it).
        ApiServer.route("v1/qa/answer/comments", true, r -> {
            long answerId = r.longParam("answer_id");
            boolean newest = "1".equals(r.optParam("type"));
            String last = r.optParam("last_id");
            long lastId = last == null || last.isEmpty() ? 0 : Long.parseLong(last);
            List<Object> page = new ArrayList<>();
            synchronized (QuestionEndpoints.class) {
                List<Comment> roots = new ArrayList<>();
                for (Comment c : comments.values()) {
                    if (c.answerId == answerId && c.rootId == 0
                            && (lastId == 0 || (newest ? c.id < lastId : c.id > lastId))) roots.add(c);
                }
                if (newest) java.util.Collections.reverse(roots);
                for (Comment c : roots) if (page.size() < 20) page.add(comment(store, c, r.userId));
            }
            return page;
        });
        ApiServer.route("v1/qa/answer/comment/reply", true, r -> {
            String text = r.optParam("content") == null ? "" : r.param("content").trim();
            if (text.isEmpty()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty comment", "请输入文字内容");
            synchronized (QuestionEndpoints.class) {
                Answer a = answers.get(r.longParam("answer_id"));
                if (a == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no answer", "回答不存在");
                Comment replied = comments.get(r.longParam("replied_comment_id"));
                Comment c = new Comment(store.newId(), a.id, r.userId, text,
                        replied == null ? 0 : replied.rootId == 0 ? replied.id : replied.rootId,
                        replied == null ? 0 : replied.userId);
                comments.put(c.id, c);
                return comment(store, c, r.userId);
            }
        });
        // like 1 likes a comment, 0 takes the like back; the answer is the comment with its like_status.
        ApiServer.route("v1/qa/answer/comment/like", true, r -> {
            synchronized (QuestionEndpoints.class) {
                Comment c = comments.get(r.longParam("comment_id"));
                if (c == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no comment", "评论不存在");
                java.util.Set<Long> likers = commentLikes.computeIfAbsent(c.id, k -> new java.util.HashSet<>());
                if ("1".equals(r.param("like"))) likers.add(r.userId); else likers.remove(r.userId);
                return comment(store, c, r.userId);
            }
        });
        ApiServer.route("v1/qa/recommend", true, r -> {
            List<Object> page = new ArrayList<>();
            synchronized (QuestionEndpoints.class) {
                List<Question> byAnswers = new ArrayList<>(questions.values());
                // Most answered first; among as many answers, the newest first.
                java.util.Collections.reverse(byAnswers);
                byAnswers.sort(Comparator.comparingInt((Question q) -> -answerCount(q.id)));
                List<Object> hot = new ArrayList<>();
                List<Object> open = new ArrayList<>();
                for (Question q : byAnswers) {
                    if (hot.size() < 5 && answerCount(q.id) > 0) hot.add(question(store, q, r.userId));
                }
                List<Question> newest = new ArrayList<>(questions.values());
                newest.sort(Comparator.comparingLong((Question q) -> -q.id));
                for (Question q : newest) {
                    if (!answered(q.id, r.userId)) open.add(question(store, q, r.userId));
                }
                if (!hot.isEmpty()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", "热门问题");
                    item.put("subTitle", "");
                    item.put("questionInfoList", hot);
                    page.add(Map.of("hotQuestionItem", item));
                }
                if (!open.isEmpty()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", "等你来答");
                    item.put("subtitle", "");
                    item.put("actionTitle", "更多");
                    item.put("questionInfoList", open);
                    page.add(Map.of("unansweredQuestionItem", item));
                }
                for (Answer a : newestFirst()) {
                    page.add(Map.of("answerInfo", answer(store, a, r.userId)));
                }
            }
            return page;
        });
    }

    /** Stores an answer by this user to the question (tests seed with it); returns its id. */
    public static synchronized long addAnswer(long userId, long questionId, String content) {
        Answer a = new Answer(ApiServer.store().newId(), questionId, userId, content, 0, new JsonArray());
        answers.put(a.id, a);
        return a.id;
    }

    static Question questionOf(long id) throws ApiError {
        Question q = questions.get(id);
        if (q == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no question " + id, "问题不存在");
        return q;
    }

    private static List<Answer> newestFirst() {
        List<Answer> list = new ArrayList<>(answers.values());
        list.sort(Comparator.comparingLong((Answer a) -> -a.id));
        return list;
    }

    private static int answerCount(long questionId) {
        int n = 0;
        for (Answer a : answers.values()) if (a.questionId == questionId) n++;
        return n;
    }

    private static boolean answered(long questionId, long userId) {
        for (Answer a : answers.values()) if (a.questionId == questionId && a.userId == userId) return true;
        return false;
    }

    /** The posted QuestionAnswerPic list (keys in the object store) as the app's Photo list (their URLs). */
    private static JsonArray pics(JsonElement posted) throws ApiError {
        JsonArray photos = new JsonArray();
        if (posted == null || !posted.isJsonArray()) return photos;
        for (JsonElement e : posted.getAsJsonArray()) {
            JsonObject pic = e.getAsJsonObject();
            JsonObject photo = new JsonObject();
            String url = PublishEndpoints.objectUrl(pic.get("picUrl").getAsString());
            photo.addProperty("big_pic", url);
            photo.addProperty("medium_pic", url);
            photo.addProperty("small_pic", url);
            photo.add("big_height", pic.get("picHeight"));
            photo.add("big_width", pic.get("picWidth"));
            photo.add("small_height", pic.get("picHeight"));
            photo.add("small_width", pic.get("picWidth"));
            photos.add(photo);
        }
        return photos;
    }

    /** The app's Question as the viewer sees it. */
    static Map<String, Object> question(Store store, Question q, long viewerId) {
        int count = answerCount(q.id);
        Map<String, Object> countInfo = new LinkedHashMap<>();
        countInfo.put("answerCount", count);
        countInfo.put("commentCount", 0);
        countInfo.put("commentUserCount", 0);
        countInfo.put("participateUserCount", count);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id);
        m.put("picList", q.pics);
        m.put("questionCountInfo", countInfo);
        m.put("questionDesc", q.desc);
        m.put("questionName", q.name);
        m.put("questionStatus", 0);
        m.put("userDetail", q.anonymous == 1 ? null : AccountEndpoints.user(store.account(q.userId), viewerId));
        m.put("isAnswered", answered(q.id, viewerId));
        m.put("createTime", q.createTime);
        m.put("anonymous", q.anonymous);
        m.put("likeStatus", 0);
        return m;
    }

    /** The app's Answer as the viewer sees it. */
    static Map<String, Object> answer(Store store, Answer a, long viewerId) throws ApiError {
        Map<String, Object> countInfo = new LinkedHashMap<>();
        countInfo.put("supportCount", 0);
        countInfo.put("opposeCount", 0);
        countInfo.put("commentCount", commentCount(a.id));
        countInfo.put("commentUserCount", 0);
        countInfo.put("participateUserCount", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("answerContent", a.content);
        m.put("answerContentSummary", a.content.length() > 100 ? a.content.substring(0, 100) : a.content);
        m.put("createTime", a.createTime);
        m.put("answerCountInfo", countInfo);
        m.put("answerStatus", 0);
        m.put("likeStatus", 0);
        m.put("questionInfo", question(store, questionOf(a.questionId), viewerId));
        m.put("userDetail", a.anonymous == 1 ? null : AccountEndpoints.user(store.account(a.userId), viewerId));
        m.put("picList", a.pics);
        m.put("anonymous", a.anonymous);
        return m;
    }

    private static int commentCount(long answerId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.answerId == answerId) n++;
        return n;
    }

    /** The app's AnswerDetailResponse: the answer, the other answers of its question and its first root comments. */
    private static Map<String, Object> detail(Store store, long answerId, long viewerId) throws ApiError {
        Answer a = answers.get(answerId);
        if (a == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no answer", "回答不存在");
        List<Long> pre = new ArrayList<>();
        List<Long> next = new ArrayList<>();
        for (Answer other : newestFirst()) {
            if (other.questionId == a.questionId && other.id != a.id) (other.id > a.id ? pre : next).add(other.id);
        }
        List<Object> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.answerId == a.id && c.rootId == 0 && list.size() < 3) list.add(comment(store, c, viewerId));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("answerInfo", answer(store, a, viewerId));
        m.put("nextAnswerIds", next);
        m.put("preAnswerIds", pre);
        m.put("nextAnswerInfo", next.isEmpty() ? null : answer(store, answers.get(next.get(0)), viewerId));
        m.put("commentList", list);
        return m;
    }

    /** The app's Comment as the viewer sees it; a root comment carries its replies. */
    private static Map<String, Object> comment(Store store, Comment c, long viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("answer_id", c.answerId);
        m.put("belong_comment_id", c.rootId);
        m.put("comment_level", c.rootId == 0 ? 1 : 2);
        m.put("created_at", c.createTime);
        m.put("text", c.text);
        m.put("user_info", AccountEndpoints.user(store.account(c.userId), viewerId));
        m.put("reply_to_user_info", c.replyToUserId == 0 ? null : AccountEndpoints.user(store.account(c.replyToUserId), viewerId));
        m.put("author_id", answers.get(c.answerId).userId);
        java.util.Set<Long> likers = commentLikes.getOrDefault(c.id, java.util.Set.of());
        m.put("like_status", Map.of("like_count", likers.size(), "like_status", likers.contains(viewerId) ? 1 : 0));
        if (c.rootId == 0) {
            List<Object> subs = new ArrayList<>();
            for (Comment sub : comments.values()) if (sub.rootId == c.id) subs.add(comment(store, sub, viewerId));
            m.put("sub_comment", subs);
        }
        return m;
    }
}
