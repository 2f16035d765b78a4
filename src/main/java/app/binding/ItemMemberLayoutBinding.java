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

import h1.a_2;
import h1.b_2;

/**
 * Binding for item_member_layout with five required children under a LinearLayout root.
 */
public final class ItemMemberLayoutBinding implements a_2 {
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
     * Lookups stop at the first null. The cover, sex icon, type container, name and type text must
     * all exist in the layout.
     */
    public static ItemMemberLayoutBinding bind(View view) {
        int id = R.id.iv_member_cover;
        // The cover must be a ScaleImageView in the layout. Otherwise the cast throws
        // ClassCastException rather than the missing-view exception.
        ScaleImageView scaleImageView = (ScaleImageView) b_2.a(view, id);
        if (scaleImageView != null) {
            id = R.id.iv_sex_type;
            ImageView imageView = (ImageView) b_2.a(view, id);
            if (imageView != null) {
                id = R.id.rl_member_type;
                RelativeLayout relativeLayout = (RelativeLayout) b_2.a(view, id);
                if (relativeLayout != null) {
                    id = R.id.tv_member_name;
                    TextView textView = (TextView) b_2.a(view, id);
                    if (textView != null) {
                        id = R.id.tv_member_type;
                        TextView textView2 = (TextView) b_2.a(view, id);
                        if (textView2 != null) {
                            return new ItemMemberLayoutBinding((LinearLayout) view, scaleImageView, imageView, relativeLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The name of that ID is resolved from the
        // root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static ItemMemberLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is dereferenced only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_member_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout b() {
        return this.rootView;
    }
}
