/*
 * Binds a list item whose root is a RoundConstraintLayout holding four CircleImageView avatars and
 * an arrow ImageView. inflate creates it from
 * R.layout.feed_recommend_friend_publish_friend_more_list_item, attaches it to the parent when
 * asked, and passes it to bind. bind resolves the five ids in declaration order. A binding is
 * produced only when all five are present; otherwise the first absent id is turned into the
 * exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRecommendFriendMoreListItemBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    /**
     * Found through R.id.avatar. avatar1 to avatar3 come from avatar_1 to avatar_3, so the field
     * numbers follow the id suffixes.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar1;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar2;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar3;

    @NonNull
    public final ImageView ivArrowMore;

    private FeedRecommendFriendMoreListItemBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull de.hdodenhof.circleimageview.CircleImageView avatar,
            @NonNull de.hdodenhof.circleimageview.CircleImageView avatar1,
            @NonNull de.hdodenhof.circleimageview.CircleImageView avatar2,
            @NonNull de.hdodenhof.circleimageview.CircleImageView avatar3,
            @NonNull ImageView ivArrowMore) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.ivArrowMore = ivArrowMore;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedRecommendFriendMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. addView
        // attaches it only when attachToParent is true, and bind then resolves the children.
        View root = inflater.inflate(R.layout.feed_recommend_friend_publish_friend_more_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedRecommendFriendMoreListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.avatar;
            // Each lookup searches the views below rootView, not rootView itself, and casts the
            // result. A view with the right id but another class throws ClassCastException rather
            // than being reported as missing.
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_1;
            CircleImageView avatar1 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar_2;
            CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatar_3;
            CircleImageView avatar3 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            // This id is checked last, so if both avatar_3 and iv_arrow_more are absent, the
            // message names avatar_3.
            id = R.id.iv_arrow_more;
            ImageView ivArrowMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowMore == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed. A root that is not a
            // RoundConstraintLayout fails here with ClassCastException.
            return new FeedRecommendFriendMoreListItemBinding((RoundConstraintLayout) rootView, avatar, avatar1,
                    avatar2, avatar3, ivArrowMore);
        }
        // getResourceName turns the int id held at the break into its package:id/name form, which
        // is appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
