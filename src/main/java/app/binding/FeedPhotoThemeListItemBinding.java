/*
 * Gives typed access to the views of a photo theme list item whose root is a RelativeLayout: a
 * divider, two image views, a ScaleImageView and three text views. inflate creates the view tree
 * from the layout and delegates to bind. bind resolves all seven children by id and passes them to
 * the private constructor in field order, or throws naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPhotoThemeListItemBinding implements ViewBinding {
    /**
     * Held as a plain View because bind does not cast it, so the layout may declare any view class
     * under action_divider.
     */
    public final View actionDivider;
    public final ImageView icon;
    public final ScaleImageView ivPhoto;
    public final ImageView ivSelect;
    private final RelativeLayout rootView;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvSummary;

    private FeedPhotoThemeListItemBinding(RelativeLayout relativeLayout, View view, ImageView imageView, ScaleImageView scaleImageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.actionDivider = view;
        this.icon = imageView;
        this.ivPhoto = scaleImageView;
        this.ivSelect = imageView2;
        this.tvContent = textView;
        this.tvName = textView2;
        this.tvSummary = textView3;
    }

    /**
     * Seven lookups run in a fixed sequence, each nested inside the previous null check, so the
     * method stops at the first missing child. id always holds the id of the lookup just made.
     */
    public static FeedPhotoThemeListItemBinding bind(View view) {
        int id = R.id.action_divider;
        View actionDivider = ViewBindings.findChildViewById(view, id);
        if (actionDivider != null) {
            id = R.id.icon;
            // The cast applies to whatever view carries this id. A view of another class throws
            // ClassCastException, while an absent view yields null and falls through to the throw.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_photo;
                ScaleImageView scaleImageView = (ScaleImageView) ViewBindings.findChildViewById(view, id);
                if (scaleImageView != null) {
                    id = R.id.iv_select;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.tv_content;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv_name;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tv_summary;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    return new FeedPhotoThemeListItemBinding((RelativeLayout) view, actionDivider, imageView, scaleImageView, imageView2, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // With tv_summary missing but the other six present, the message names tv_summary, because
        // id was set to it just before the failing lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static FeedPhotoThemeListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used to build the root's layout params, but the view is not attached yet.
        View inflate = layoutInflater.inflate(R.layout.feed_photo_theme_list_item, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
