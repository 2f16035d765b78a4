/*
 * Binds a LinearLayout list item that holds three text views. inflate builds
 * R.layout.profile_edit_soda_id_list_item, attaches it to the parent when asked, and passes it to
 * bind. bind resolves the three ids in a fixed order and either returns the populated binding or
 * throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditSodaIdListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTag;

    private ProfileEditSodaIdListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditSodaIdListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. addView
        // attaches it only when attachToParent is true, and bind then resolves the children.
        View root = inflater.inflate(R.layout.profile_edit_soda_id_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditSodaIdListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.tv_content;
            // Each lookup casts to TextView, so a subclass such as a Button would also pass, while
            // any non-TextView view raises ClassCastException.
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found.
            return new ProfileEditSodaIdListItemBinding((LinearLayout) rootView, tvContent, tvName,
                    tvTag);
        }
        // Example: if tv_content and tv_name exist but tv_tag does not, id holds R.id.tv_tag, and
        // that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
