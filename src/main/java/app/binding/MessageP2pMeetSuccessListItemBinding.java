/*
 * Binds a ConstraintLayout list item that holds two CircleImageView avatars, an ImageView and two
 * text views. inflate builds R.layout.message_p2p_meet_success_list_item, attaches it to the
 * parent when asked, and calls bind. bind resolves the five ids in a fixed order and returns a
 * populated binding only when all are found. Otherwise it throws with the first missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageP2pMeetSuccessListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView ivMineAvatar;

    @NonNull
    public final CircleImageView ivUserAvatar;

    /**
     * Filled from R.id.reference_1, so unlike the other fields, its name does not follow its id.
     */
    @NonNull
    public final ImageView referenceImage;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    private MessageP2pMeetSuccessListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView ivMineAvatar, @NonNull CircleImageView ivUserAvatar,
            @NonNull ImageView referenceImage, @NonNull TextView tvContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivMineAvatar = ivMineAvatar;
        this.ivUserAvatar = ivUserAvatar;
        this.referenceImage = referenceImage;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageP2pMeetSuccessListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. addView
        // attaches it only when attachToParent is true, and bind then resolves the children.
        View root = inflater.inflate(R.layout.message_p2p_meet_success_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageP2pMeetSuccessListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.iv_mine_avatar;
            // The two avatars are resolved first, iv_mine_avatar and then iv_user_avatar. If both
            // are missing, only iv_mine_avatar is named.
            CircleImageView ivMineAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMineAvatar == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            CircleImageView ivUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            // Looked up by reference_1 and cast to ImageView, so any ImageView subclass placed
            // under that id is accepted.
            id = R.id.reference_1;
            ImageView referenceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (referenceImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all five lookups. A different
            // root class fails with ClassCastException.
            return new MessageP2pMeetSuccessListItemBinding((ConstraintLayout) rootView, ivMineAvatar,
                    ivUserAvatar, referenceImage, tvContent, tvName);
        }
        // Example: with tv_content missing, id holds R.id.tv_content, and the message ends with
        // its package:id/tv_content name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
