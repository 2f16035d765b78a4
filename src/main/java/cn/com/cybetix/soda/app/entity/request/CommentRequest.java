/*
 * Holds the body of a comment-posting request and turns it into JSON through a Gson instance that
 * the caller passes in. The nested Builder gathers the values one setter at a time, and create()
 * passes them to the private constructor. The resulting object cannot be changed. Two of the reply
 * fields go out under JSON keys that differ from their Java names.
 */
package cn.com.cybetix.soda.app.entity.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class CommentRequest {

    public final long feedID;
    public final int commentType;
    public final String text;
    /**
     * The JSON key comes from the annotation, so renaming this field or replyToUserID leaves the
     * wire format as it is.
     */
    @SerializedName("replyedCommentID")
    public final long replyCommentID;
    @SerializedName("replyedToUserID")
    public final long replyToUserID;
    public final long belongToCommentID;

    public String toJson(Gson gson) {
        return gson.toJson(this);
    }

    /**
     * Fields that are never set keep Java defaults (0 or null), and create() checks nothing, so an
     * unset feedID is sent as 0.
     */
    public static class Builder {

        private long feedID;
        private int commentType;
        private String text;
        private long replyCommentID;
        private long replyToUserID;
        private long belongToCommentID;

        public Builder setBelongToCommentID(long belongToCommentID) {
            this.belongToCommentID = belongToCommentID;
            return this;
        }

        public Builder setCommentType(int commentType) {
            this.commentType = commentType;
            return this;
        }

        public Builder setFeedID(long feedID) {
            this.feedID = feedID;
            return this;
        }

        public Builder setReplyCommentID(long replyCommentID) {
            this.replyCommentID = replyCommentID;
            return this;
        }

        public Builder setReplyToUserID(long replyToUserID) {
            this.replyToUserID = replyToUserID;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public CommentRequest create() {
            return new CommentRequest(
                    feedID,
                    commentType,
                    text,
                    replyCommentID,
                    replyToUserID,
                    belongToCommentID
            );
        }

        /**
         * Two builders are equal when all five numeric fields match and the texts match, with null
         * treated as equal only to null.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Builder)) {
                return false;
            }

            var builder = (Builder) obj;
            if (this == obj) {
                return true;
            }

            if (builder.feedID != this.feedID) {
                return false;
            }

            if (builder.commentType != this.commentType) {
                return false;
            }

            if (builder.replyCommentID != this.replyCommentID) {
                return false;
            }

            if (builder.replyToUserID != this.replyToUserID) {
                return false;
            }

            if (builder.belongToCommentID != this.belongToCommentID) {
                return false;
            }

            // This rejects only the case where this text is null and the other is not. The return
            // below covers the rest: null and null gives true, and "a" against null gives
            // "a".equals(null), which is false.
            if (this.text == null && builder.text != null) {
                return false;
            }

            return this.text == null || this.text.equals(builder.text);
        }
    }

    /**
     * The constructor is private, so the Builder is the only way to get an instance.
     */
    private CommentRequest(long feedID,
                           int commentType,
                           String text,
                           long replyCommentID,
                           long replyToUserID,
                           long belongToCommentID) {
        this.feedID = feedID;
        this.commentType = commentType;
        this.text = text;
        this.replyCommentID = replyCommentID;
        this.replyToUserID = replyToUserID;
        this.belongToCommentID = belongToCommentID;
    }
}
