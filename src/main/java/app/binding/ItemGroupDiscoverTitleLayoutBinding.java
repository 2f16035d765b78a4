/*
 * Binds a title row rooted in a LinearLayout that holds an icon, two text views and an inner
 * LinearLayout. inflate builds R.layout.item_group_discover_title_layout, attaches it to the
 * parent when asked, and calls bind. bind resolves the four ids in order and returns a binding
 * only when all of them exist. Otherwise it throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGroupDiscoverTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTypeAbout;

    @NonNull
    public final TextView tvTypeAll;

    @NonNull
    public final TextView tvTypeTitle;

    /**
     * Typed as LinearLayout, so the view under v_divider_color must be a LinearLayout or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout vDividerColor;

    private ItemGroupDiscoverTitleLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivTypeAbout, @NonNull TextView tvTypeAll,
            @NonNull TextView tvTypeTitle, @NonNull LinearLayout vDividerColor) {
        this.rootView = rootView;
        this.ivTypeAbout = ivTypeAbout;
        this.tvTypeAll = tvTypeAll;
        this.tvTypeTitle = tvTypeTitle;
        this.vDividerColor = vDividerColor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupDiscoverTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. It is added
        // by addView only when attachToParent is true, then handed to bind.
        View root = inflater.inflate(R.layout.item_group_discover_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupDiscoverTitleLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.iv_type_about;
            // Each lookup searches below rootView and casts the result. A view with the right id
            // but a different class throws ClassCastException instead of reaching the missing-view
            // path.
            ImageView ivTypeAbout = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTypeAbout == null) {
                break missingId;
            }

            id = R.id.tv_type_all;
            TextView tvTypeAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeAll == null) {
                break missingId;
            }

            id = R.id.tv_type_title;
            TextView tvTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTitle == null) {
                break missingId;
            }

            // Checked last, so if tv_type_title and v_divider_color are both missing, the message
            // names tv_type_title.
            id = R.id.v_divider_color;
            LinearLayout vDividerColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vDividerColor == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child lookup has succeeded.
            return new ItemGroupDiscoverTitleLayoutBinding((LinearLayout) rootView, ivTypeAbout, tvTypeAll,
                    tvTypeTitle, vDividerColor);
        }
        // Example: if iv_type_about is missing, the block is left at the first check with id equal
        // to R.id.iv_type_about, and the other three ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
