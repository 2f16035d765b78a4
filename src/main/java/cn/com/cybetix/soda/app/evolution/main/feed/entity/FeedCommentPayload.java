/*
 * Mutable holder that groups a comment wrapper, a user, and two lists of items and comments, each
 * read and set through plain accessors. Every field stays null until its setter runs, and both
 * lists are raw, so callers must cast the elements they read.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity;

import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import java.util.List;

public final class FeedCommentPayload {
    private NormalCommentWrapperData commentWrapper;
    /**
     * Raw List types, so the compiler does not check element types.
     */
    private List items;
    private List comments;
    private UserInfo user;

    public final NormalCommentWrapperData getCommentWrapper() {
        return this.commentWrapper;
    }

    public final List getItems() {
        return this.items;
    }

    public final List getComments() {
        return this.comments;
    }

    public final UserInfo getUser() {
        return this.user;
    }

    public final void setCommentWrapper(NormalCommentWrapperData commentWrapper) {
        this.commentWrapper = commentWrapper;
    }

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show up here.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    public final void setComments(List comments) {
        this.comments = comments;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }
}
