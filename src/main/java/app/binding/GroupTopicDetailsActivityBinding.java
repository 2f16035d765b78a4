/*
 * Binds the group_topic_details_activity screen, rooted in a SodaSwipeBackLayout, to eleven typed
 * fields: the content frame, the refresh layout with its RecyclerView, the group header pieces,
 * the comment row, and an included title bar wrapped in TitleBarBinding. inflate creates the tree
 * and bind resolves each child once by ID in a fixed sequence, throwing at the first absent view,
 * so a constructed binding has no null field. Some field names differ from their IDs, for example
 * commentIcon comes from ic_comment and groupTitleLayout from ll_group_title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupTopicDetailsActivityBinding implements ViewBinding {
    @NonNull
    private final SodaSwipeBackLayout rootView;

    @NonNull
    public final FrameLayout flRefreshContent;

    @NonNull
    public final RelativeLayout groupLayout;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final RoundLinearLayout groupTitleLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding rather than a view: it wraps the subtree found under R.id.title_bar.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentHint;

    @NonNull
    public final TextView tvGroupTitle;

    /**
     * Private: instances come only from bind, after every argument has been checked for null.
     */
    private GroupTopicDetailsActivityBinding(@NonNull SodaSwipeBackLayout rootView,
    @NonNull FrameLayout flRefreshContent,
    @NonNull RelativeLayout groupLayout, @NonNull ImageView commentIcon,
    @NonNull RoundLinearLayout groupTitleLayout, @NonNull RecyclerView recyclerView,
    @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarBinding titleBar,
    @NonNull TextView tvComment, @NonNull TextView tvCommentCount,
    @NonNull TextView tvCommentHint, @NonNull TextView tvGroupTitle) {
        this.rootView = rootView;
        this.flRefreshContent = flRefreshContent;
        this.groupLayout = groupLayout;
        this.commentIcon = commentIcon;
        this.groupTitleLayout = groupTitleLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentHint = tvCommentHint;
        this.tvGroupTitle = tvGroupTitle;
    }

    @Override
    @NonNull
    public SodaSwipeBackLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupTopicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupTopicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root instead of parent, which bind
        // needs to cast to SodaSwipeBackLayout.
        View root = inflater.inflate(R.layout.group_topic_details_activity, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTopicDetailsActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // The IDs are checked in alphabetical order, which decides which absent view is reported
        // when several are gone.
        missingId: {
            id = R.id.fl_refresh_content;
            FrameLayout flRefreshContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flRefreshContent == null) {
                break missingId;
            }

            id = R.id.group_layout;
            RelativeLayout groupLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            // The ID is ic_comment though the field is commentIcon; an error message shows the ID
            // name.
            id = R.id.ic_comment;
            ImageView commentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.ll_group_title;
            RoundLinearLayout groupTitleLayout = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupTitleLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // The title bar is checked only as a View here; TitleBarBinding.bind then takes that
            // subtree.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the comment views are looked up, so a later miss still throws after this
            // nested bind has executed.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.tv_comment;
            TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_hint;
            TextView tvCommentHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommentHint == null) {
                break missingId;
            }

            id = R.id.tv_group_title;
            TextView tvGroupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order, which matches the lookup order; swapping two
            // TextViews here would compile but mislabel them.
            return new GroupTopicDetailsActivityBinding((SodaSwipeBackLayout) rootView, flRefreshContent,
                    groupLayout, commentIcon, groupTitleLayout, recyclerView, refreshLayout, binding_titleBar,
                    tvComment, tvCommentCount, tvCommentHint, tvGroupTitle);
        }
        // Example: if all views up to refresh_layout exist but title_bar does not, id is
        // R.id.title_bar and the exception names it; the comment views after it are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
