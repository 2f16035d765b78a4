/*
 * Binds a LinearLayout feed list item built from five included sub-layouts, each exposed through
 * its own nested binding rather than as a raw View. inflate builds R.layout.feed_photo_1_list_item
 * without attaching it, adds it to the parent when asked, and then passes it to bind. bind walks
 * the five ids in a fixed order and wraps each found view with the matching nested binding's bind
 * before it moves on. It throws with the first id it cannot find.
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

public final class FeedPhoto1ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field here is a nested binding, so code reaches a sub-layout's views through
     * that binding's own fields.
     */
    @NonNull
    public final FeedLikeAndCommentItemBinding feedLikeAndComment;

    @NonNull
    public final FeedPhoto1ItemBinding photoLayout;

    @NonNull
    public final UserProfileBinding2 profileLayout;

    @NonNull
    public final MaxLineTextBinding summaryItem;

    @NonNull
    public final TagBarBinding tagBarLayout;

    private FeedPhoto1ListItemBinding(@NonNull LinearLayout rootView,
            @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
            @NonNull FeedPhoto1ItemBinding photoLayout,
            @NonNull UserProfileBinding2 profileLayout, @NonNull MaxLineTextBinding summaryItem,
            @NonNull TagBarBinding tagBarLayout) {
        this.rootView = rootView;
        this.feedLikeAndComment = feedLikeAndComment;
        this.photoLayout = photoLayout;
        this.profileLayout = profileLayout;
        this.summaryItem = summaryItem;
        this.tagBarLayout = tagBarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is passed as false, so the parent only supplies layout params and the view is
     * not added to it. addView then attaches the view only when attachToParent is true. Either
     * way, the new view goes through bind.
     */
    @NonNull
    public static FeedPhoto1ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed_photo_1_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedPhoto1ListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.feed_like_and_comment;
            View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
            if (feedLikeAndComment == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found and gets the included view as its
            // own root. It runs before any later id in this method is checked.
            FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

            id = R.id.photo_layout;
            View photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }
            FeedPhoto1ItemBinding binding_photoLayout = FeedPhoto1ItemBinding.bind(photoLayout);

            id = R.id.profile_layout;
            View profileLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileLayout == null) {
                break missingId;
            }
            UserProfileBinding2 binding_profileLayout = UserProfileBinding2.bind(profileLayout);

            id = R.id.summary_item;
            View summaryItem = ViewBindings.findChildViewById(rootView, id);
            if (summaryItem == null) {
                break missingId;
            }
            MaxLineTextBinding binding_summaryItem = MaxLineTextBinding.bind(summaryItem);

            id = R.id.tag_bar_layout;
            View tagBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagBarLayout == null) {
                break missingId;
            }
            TagBarBinding binding_tagBarLayout = TagBarBinding.bind(tagBarLayout);

            // The root is cast only here, so a root that is not a LinearLayout fails with
            // ClassCastException only after every child lookup has succeeded.
            return new FeedPhoto1ListItemBinding((LinearLayout) rootView, binding_feedLikeAndComment,
                    binding_photoLayout, binding_profileLayout, binding_summaryItem,
                    binding_tagBarLayout);
        }
        // Example: if photo_layout is present but profile_layout is absent, the block is left with
        // id equal to R.id.profile_layout. That is the name reported, and summary_item and
        // tag_bar_layout are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
