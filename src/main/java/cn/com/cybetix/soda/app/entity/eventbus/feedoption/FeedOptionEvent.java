/*
 * Carries one feed's change in one of two forms: a deletion flag, or a snapshot of comment count,
 * like count and like state. Each constructor fills one form.
 */
package cn.com.cybetix.soda.app.entity.eventbus.feedoption;

public class FeedOptionEvent {

    private long feedID;

    private boolean isDelete;

    /**
     * Stays -1 when the deletion constructor is used; the snapshot constructor overwrites it with
     * the value passed in.
     */
    private int commentCount = -1;

    private int likeCount = 0;

    private boolean isLike = false;

    public FeedOptionEvent(long feedID, boolean isDelete) {
        this.feedID = feedID;
        this.isDelete = isDelete;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getFeedID() {
        return feedID;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Always clears the deletion flag, so an event built this way can never block later updates in
     * FeedOptionEventList.
     */
    public FeedOptionEvent(long feedID, int commentCount, int likeCount, boolean isLike) {
        this.isDelete = false;
        this.feedID = feedID;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.isLike = isLike;
    }
}
