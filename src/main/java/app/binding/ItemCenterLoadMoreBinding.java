/*
 * Binds a centered load-more item made of a FrameLayout root with a progress bar and a text view;
 * inflate creates it from the layout, and bind resolves both children or throws for the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCenterLoadMoreBinding implements ViewBinding {
    public final ProgressBar pbProgress;
    private final FrameLayout rootView;
    public final TextView tvMoreComment;

    private ItemCenterLoadMoreBinding(FrameLayout frameLayout, ProgressBar progressBar, TextView textView) {
        this.rootView = frameLayout;
        this.pbProgress = progressBar;
        this.tvMoreComment = textView;
    }

    /**
     * pb_progress is searched first, then tv_more_comment. If only the second is absent, id holds
     * its value when the throw runs, so the message names tv_more_comment.
     */
    public static ItemCenterLoadMoreBinding bind(View view) {
        int id = R.id.pb_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.tv_more_comment;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root must be a FrameLayout for this cast to succeed.
                return new ItemCenterLoadMoreBinding((FrameLayout) view, progressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static ItemCenterLoadMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so that attachment happens at most once, in the branch below.
        View inflate = layoutInflater.inflate(R.layout.item_center_load_more, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
