/*
 * Binds a member list item with a LinearLayout root holding a ScaleImageView cover, a small image
 * view, a RelativeLayout and two text views. inflate builds the views from the layout and calls
 * bind. bind resolves the five children in order and constructs the binding only if all are found;
 * otherwise it throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberLayoutBinding implements ViewBinding {
    public final ScaleImageView ivMemberCover;
    public final ImageView ivSexType;
    public final RelativeLayout rlMemberType;
    private final LinearLayout rootView;
    public final TextView tvMemberName;
    public final TextView tvMemberType;

    private ItemMemberLayoutBinding(LinearLayout linearLayout, ScaleImageView scaleImageView, ImageView imageView, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.ivMemberCover = scaleImageView;
        this.ivSexType = imageView;
        this.rlMemberType = relativeLayout;
        this.tvMemberName = textView;
        this.tvMemberType = textView2;
    }

    /**
     * The lookup order matches the constructor's parameters: cover, image, relative layout, then
     * the two text views. Because id changes before each lookup, the throw reports the first
     * missing child, for example tv_member_name when only the text views are absent.
     */
    public static ItemMemberLayoutBinding bind(View view) {
        int id = R.id.iv_member_cover;
        ScaleImageView scaleImageView = (ScaleImageView) ViewBindings.findChildViewById(view, id);
        if (scaleImageView != null) {
            id = R.id.iv_sex_type;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.rl_member_type;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = R.id.tv_member_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv_member_type;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // tvMemberName and tvMemberType share the TextView type, so their
                            // argument order here decides which field receives which view.
                            return new ItemMemberLayoutBinding((LinearLayout) view, scaleImageView, imageView, relativeLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static ItemMemberLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is left to the branch
        // below, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_member_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
