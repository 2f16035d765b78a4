/*
 * Binds a LinearLayout text list item that mixes a plain divider View with three included
 * sub-layouts, each wrapped in its own nested binding. inflate builds
 * R.layout.feed_text_list_item, adds it to the parent when asked, and calls bind. bind checks
 * divider first, then the three includes in order. It binds each include as soon as it is found
 * and throws with the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedTextListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View because bind neither casts it nor wraps it in a nested binding.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FeedLikeAndCommentItemBinding feedLikeAndComment;

    @NonNull
    public final UserProfileBinding2 feedProfileItem;

    @NonNull
    public final SummaryItemBinding feedTextItem;

    private FeedTextListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
            @NonNull UserProfileBinding2 feedProfileItem, @NonNull SummaryItemBinding feedTextItem) {
        this.rootView = rootView;
        this.divider = divider;
        this.feedLikeAndComment = feedLikeAndComment;
        this.feedProfileItem = feedProfileItem;
        this.feedTextItem = feedTextItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedTextListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. It is added
        // by addView only when attachToParent is true, then handed to bind.
        View root = inflater.inflate(R.layout.feed_text_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedTextListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.divider;
            // divider is checked first, so a missing divider is reported before any nested binding
            // is created.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.feed_like_and_comment;
            View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
            if (feedLikeAndComment == null) {
                break missingId;
            }
            FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

            id = R.id.feed_profile_item;
            View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
            if (feedProfileItem == null) {
                break missingId;
            }
            UserProfileBinding2 binding_feedProfileItem = UserProfileBinding2.bind(feedProfileItem);

            id = R.id.feed_text_item;
            // The view found at feed_text_item is handed to SummaryItemBinding.bind, so
            // feedTextItem takes that binding's type.
            View feedTextItem = ViewBindings.findChildViewById(rootView, id);
            if (feedTextItem == null) {
                break missingId;
            }
            SummaryItemBinding binding_feedTextItem = SummaryItemBinding.bind(feedTextItem);

            // The root is cast only after all four lookups and the three nested binds complete. A
            // root that is not a LinearLayout fails here with ClassCastException.
            return new FeedTextListItemBinding((LinearLayout) rootView, divider, binding_feedLikeAndComment,
                    binding_feedProfileItem, binding_feedTextItem);
        }
        // Example: with feed_like_and_comment absent, divider has already been found, but id holds
        // R.id.feed_like_and_comment, so that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
