/*
 * Binds a comment reply list item rooted in a FrameLayout with thirteen child views. These are an
 * avatar, an animated praise view with its count, name, reply, reply-name, time and summary texts,
 * a photo, three containers and a line. inflate builds
 * R.layout.group_topic_detail_comment_reply_list_item, attaches it to the parent when asked, and
 * calls bind. bind resolves the thirteen ids strictly in declaration order, casting each to its
 * widget type. It builds the binding only if all are present; otherwise the first missing id goes
 * into the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaBubbleImageView;
import cn.com.cybetix.soda.app.widget.SodaLottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupTopicDetailCommentReplyListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    /**
     * Typed as SodaLottieAnimationView, so the layout must place that class or a subclass under
     * comment_praise for the cast in bind to succeed.
     */
    @NonNull
    public final SodaLottieAnimationView commentPraise;

    @NonNull
    public final TextView commentPraiseNums;

    /**
     * Looked up by R.id.comment_realtive, not by an id spelled like the field name.
     */
    @NonNull
    public final RelativeLayout commentRelative;

    @NonNull
    public final SodaBubbleImageView ivPhoto;

    /**
     * A plain View, neither cast nor wrapped, so any widget class under line_view is accepted.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final RelativeLayout titleAll;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReplyName;

    @NonNull
    public final TextView tvReplyTime;

    @NonNull
    public final TextView tvSummary;

    private GroupTopicDetailCommentReplyListItemBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView avatar,
            @NonNull SodaLottieAnimationView commentPraise,
            @NonNull TextView commentPraiseNums,
            @NonNull RelativeLayout commentRelative,
            @NonNull SodaBubbleImageView ivPhoto,
            @NonNull View lineView,
            @NonNull LinearLayout llReply,
            @NonNull RelativeLayout titleAll,
            @NonNull TextView tvName,
            @NonNull TextView tvReply,
            @NonNull TextView tvReplyName,
            @NonNull TextView tvReplyTime,
            @NonNull TextView tvSummary) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.commentPraise = commentPraise;
        this.commentPraiseNums = commentPraiseNums;
        this.commentRelative = commentRelative;
        this.ivPhoto = ivPhoto;
        this.lineView = lineView;
        this.llReply = llReply;
        this.titleAll = titleAll;
        this.tvName = tvName;
        this.tvReply = tvReply;
        this.tvReplyName = tvReplyName;
        this.tvReplyTime = tvReplyTime;
        this.tvSummary = tvSummary;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupTopicDetailCommentReplyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. addView
        // attaches it only when attachToParent is true, and bind then resolves all thirteen
        // children.
        View root = inflater.inflate(R.layout.group_topic_detail_comment_reply_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTopicDetailCommentReplyListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.avatar;
            // Lookups run one at a time in this fixed order. A successful bind performs thirteen
            // lookups, while a failure stops at the first absent id and skips the rest.
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.comment_praise;
            SodaLottieAnimationView commentPraise = (SodaLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (commentPraise == null) {
                break missingId;
            }

            id = R.id.comment_praise_nums;
            TextView commentPraiseNums = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentPraiseNums == null) {
                break missingId;
            }

            id = R.id.comment_realtive;
            // The id here keeps the spelling comment_realtive. Renaming the view in the layout
            // without updating this line would leave the lookup returning null.
            RelativeLayout commentRelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentRelative == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            // The cast expects a SodaBubbleImageView. A plain ImageView under iv_photo would raise
            // ClassCastException rather than the missing-view exception.
            SodaBubbleImageView ivPhoto = (SodaBubbleImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.line_view;
            // Only presence is checked for line_view; no cast is applied.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.ll_reply;
            LinearLayout llReply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.title_all;
            RelativeLayout titleAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleAll == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_name;
            TextView tvReplyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyName == null) {
                break missingId;
            }

            id = R.id.tv_reply_time;
            TextView tvReplyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyTime == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all thirteen lookups succeed, so a wrong
            // root type fails here with ClassCastException.
            return new GroupTopicDetailCommentReplyListItemBinding((FrameLayout) rootView, avatar, commentPraise,
                    commentPraiseNums, commentRelative, ivPhoto, lineView, llReply, titleAll, tvName, tvReply,
                    tvReplyName, tvReplyTime, tvSummary);
        }
        // Example: with tv_reply_time absent and all earlier views found, id holds
        // R.id.tv_reply_time, and getResourceName yields its package:id/tv_reply_time form, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
