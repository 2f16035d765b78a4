/*
 * Wraps a small footer list item with a LinearLayout root and two text views, created through
 * inflate or bind; bind checks tv_summary and then tv_tag and stops at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRecommendFriendFooter1ListItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvSummary;
    public final TextView tvTag;

    private FeedRecommendFriendFooter1ListItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvSummary = textView;
        this.tvTag = textView2;
    }

    /**
     * If tv_summary is found but tv_tag is not, id has already moved to tv_tag, so the exception
     * below names tv_tag rather than tv_summary.
     */
    public static FeedRecommendFriendFooter1ListItemBinding bind(View view) {
        int id = R.id.tv_summary;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_tag;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The root is cast to LinearLayout, so binding a view with another root type
                // throws ClassCastException.
                return new FeedRecommendFriendFooter1ListItemBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static FeedRecommendFriendFooter1ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so the view is added only once, by the branch below when
        // attachToParent is set.
        View inflate = layoutInflater.inflate(R.layout.feed_recommend_friend_footer_1_list_item, viewGroup, false);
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
