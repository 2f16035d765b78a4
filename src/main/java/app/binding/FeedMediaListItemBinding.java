/*
 * Holds typed references to a list item's LinearLayout root and the four included sub-layouts
 * inside it, each wrapped in its own binding. inflate builds the item view from its layout,
 * optionally attaches it to a parent, and hands it to bind. bind looks up each required child by
 * id and either returns a populated instance or throws. The constructor is private, so instances
 * come only from bind and every field is set exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedMediaListItemBinding implements ViewBinding {
    public final FeedLikeAndCommentItemBinding feedLikeAndComment;
    public final ShowMediaItemBinding mediaInfoLayoutItem;
    public final UserProfileBinding2 profileLayout;
    private final LinearLayout rootView;
    public final MaxLineTextBinding summaryItem;

    private FeedMediaListItemBinding(LinearLayout linearLayout, FeedLikeAndCommentItemBinding feedLikeAndCommentItemBinding, ShowMediaItemBinding showMediaItemBinding, UserProfileBinding2 userProfileBinding2, MaxLineTextBinding maxLineTextBinding) {
        this.rootView = linearLayout;
        this.feedLikeAndComment = feedLikeAndCommentItemBinding;
        this.mediaInfoLayoutItem = showMediaItemBinding;
        this.profileLayout = userProfileBinding2;
        this.summaryItem = maxLineTextBinding;
    }

    /**
     * Looks up the four children in a fixed order and passes each included view to its own binding
     * class before moving on to the next id. id is reassigned before every lookup, so when a
     * lookup returns null it still names the missing child for the exception below.
     */
    public static FeedMediaListItemBinding bind(View view) {
        int id = R.id.feed_like_and_comment;
        View feedLikeAndCommentView = ViewBindings.findChildViewById(view, id);
        if (feedLikeAndCommentView != null) {
            FeedLikeAndCommentItemBinding feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndCommentView);
            id = R.id.media_info_layout_item;
            View mediaInfoView = ViewBindings.findChildViewById(view, id);
            if (mediaInfoView != null) {
                ShowMediaItemBinding mediaInfoLayoutItem = ShowMediaItemBinding.bind(mediaInfoView);
                id = R.id.profile_layout;
                View profileView = ViewBindings.findChildViewById(view, id);
                if (profileView != null) {
                    UserProfileBinding2 profileLayout = UserProfileBinding2.bind(profileView);
                    id = R.id.summary_item;
                    View summaryView = ViewBindings.findChildViewById(view, id);
                    if (summaryView != null) {
                        // Casting the root requires the bound view to be a LinearLayout; any other
                        // root type fails here with a ClassCastException rather than the
                        // missing-view exception.
                        return new FeedMediaListItemBinding((LinearLayout) view, feedLikeAndComment, mediaInfoLayoutItem, profileLayout, MaxLineTextBinding.bind(summaryView));
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If the first three children are found but
        // summary_item is not, id still holds summary_item's id, and the message ends with its
        // resource name in the package:id/summary_item form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static FeedMediaListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent without adding the view to it; the flag below does the adding
        // explicitly.
        View inflate = layoutInflater.inflate(R.layout.feed_media_list_item, viewGroup, false);
        if (attachToParent) {
            // viewGroup may be null only when attachToParent is false; otherwise this call throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
