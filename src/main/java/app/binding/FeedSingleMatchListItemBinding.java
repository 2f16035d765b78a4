/*
 * Binds a single-match list item whose ConstraintLayout root holds a button, background and cover
 * images, an OrientationAwareRecyclerView and four text views. Callers either inflate the layout
 * through inflate, which may attach it to a parent, or pass an existing view to bind. bind
 * resolves the eight children in constructor-parameter order. It either returns an instance with
 * all of them set or throws for the first absent one. getRoot returns the ConstraintLayout that
 * bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedSingleMatchListItemBinding implements ViewBinding {
    public final Button btnOk;
    public final ImageView ivBg;
    public final ImageView ivCover;
    /**
     * Typed as the custom recycler subclass because bind casts the found view to it, so the layout
     * must declare that class under recycler_view.
     */
    public final OrientationAwareRecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final TextView tvContent;
    public final TextView tvMore;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    private FeedSingleMatchListItemBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, ImageView imageView2, OrientationAwareRecyclerView orientationAwareRecyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.btnOk = button;
        this.ivBg = imageView;
        this.ivCover = imageView2;
        this.recyclerView = orientationAwareRecyclerView;
        this.tvContent = textView;
        this.tvMore = textView2;
        this.tvSubTitle = textView3;
        this.tvTitle = textView4;
    }

    /**
     * Each lookup's result gates the next, so a missing btn_ok means none of the other seven ids
     * is searched. The running id variable lets one throw statement report whichever child failed.
     */
    public static FeedSingleMatchListItemBinding bind(View view) {
        int id = R.id.btn_ok;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.iv_bg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_cover;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.recycler_view;
                    // An absent view gives null and reaches the throw; a view of the wrong class
                    // gives ClassCastException instead.
                    OrientationAwareRecyclerView orientationAwareRecyclerView = (OrientationAwareRecyclerView) ViewBindings.findChildViewById(view, id);
                    if (orientationAwareRecyclerView != null) {
                        id = R.id.tv_content;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv_more;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tv_sub_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_title;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        // Argument order must match the constructor's parameter
                                        // order. The two ImageViews share a type, as do the four
                                        // TextViews, so swapping any of them would still compile
                                        // and fill the wrong field.
                                        return new FeedSingleMatchListItemBinding((ConstraintLayout) view, button, imageView, imageView2, orientationAwareRecyclerView, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If tv_more is absent, id was last set to tv_more, so the message ends with its resource
        // name; the views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static FeedSingleMatchListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params for the root during inflation; attachment, if wanted,
        // happens in the next step.
        View inflate = layoutInflater.inflate(R.layout.feed_single_match_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
