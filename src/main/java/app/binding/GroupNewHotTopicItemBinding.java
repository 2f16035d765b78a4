/*
 * Binds a hot topic group item whose LinearLayout root contains a GradientObliqueView, two image
 * views, a ScaleImageView, a nested LinearLayout and RelativeLayout, and six text views. inflate
 * produces the view tree from the layout and passes it to bind, which finds each of the twelve
 * children by id in a fixed order. The results flow straight into the private constructor, so an
 * instance exists only when every lookup returned a view. Otherwise bind throws, naming the first
 * id it could not resolve. getRoot exposes the outer LinearLayout.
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
import cn.com.cybetix.soda.app.widget.GradientObliqueView;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupNewHotTopicItemBinding implements ViewBinding {
    public final GradientObliqueView gvGradientView;
    public final ImageView ivArrowRight;
    public final ImageView ivHotBg;
    public final ScaleImageView ivTopicImage;
    /**
     * A nested LinearLayout distinct from the root; getRoot returns rootView, not this field.
     */
    public final LinearLayout llGroupInfo;
    private final LinearLayout rootView;
    public final RelativeLayout rlGroupInfo;
    public final TextView tvEventType;
    public final TextView tvHotComment;
    public final TextView tvReplyCount;
    public final TextView tvTitle;
    public final TextView tvTopicTitle;
    public final TextView tvUserCount;

    private GroupNewHotTopicItemBinding(LinearLayout linearLayout, GradientObliqueView gradientObliqueView, ImageView imageView, ImageView imageView2, ScaleImageView scaleImageView, LinearLayout linearLayout2, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = linearLayout;
        this.gvGradientView = gradientObliqueView;
        this.ivArrowRight = imageView;
        this.ivHotBg = imageView2;
        this.ivTopicImage = scaleImageView;
        this.llGroupInfo = linearLayout2;
        this.rlGroupInfo = relativeLayout;
        this.tvEventType = textView;
        this.tvHotComment = textView2;
        this.tvReplyCount = textView3;
        this.tvTitle = textView4;
        this.tvTopicTitle = textView5;
        this.tvUserCount = textView6;
    }

    /**
     * Twelve nested null checks run in the order the constructor takes its arguments. id is
     * overwritten before each lookup, so it always refers to the most recent one.
     */
    public static GroupNewHotTopicItemBinding bind(View view) {
        int id = R.id.gv_gradient_view;
        GradientObliqueView gradientObliqueView = (GradientObliqueView) ViewBindings.findChildViewById(view, id);
        if (gradientObliqueView != null) {
            id = R.id.iv_arrow_right;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_hot_bg;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // The ScaleImageView is looked up under iv_topic_iamge, the exact id the
                    // layout must define for binding to succeed.
                    id = R.id.iv_topic_iamge;
                    ScaleImageView scaleImageView = (ScaleImageView) ViewBindings.findChildViewById(view, id);
                    if (scaleImageView != null) {
                        id = R.id.ll_group_info;
                        // This local linearLayout is the nested ll_group_info child; the root
                        // itself is cast to LinearLayout only at construction.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.rl_group_info;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                id = R.id.tv_event_type;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_hot_comment;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_reply_count;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            // tv_title and tv_topic_title are separate ids, and
                                            // each must be present for the item to bind.
                                            id = R.id.tv_title;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = R.id.tv_topic_title;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = R.id.tv_user_count;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        // Argument order pairs each found view with its
                                                        // field. The two ImageViews share a type, as do the
                                                        // six TextViews, so a swapped argument would compile
                                                        // and silently fill the wrong field.
                                                        return new GroupNewHotTopicItemBinding((LinearLayout) view, gradientObliqueView, imageView, imageView2, scaleImageView, linearLayout, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the first eleven children exist but tv_user_count does not, id equals tv_user_count's
        // id here and the message reports that name. A failure at gv_gradient_view would instead
        // name the very first id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static GroupNewHotTopicItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater uses the parent only to build the root's layout params; the view stays
        // detached until the next step.
        View inflate = layoutInflater.inflate(R.layout.group_new_hot_topic_item, viewGroup, false);
        if (attachToParent) {
            // Adding the view here requires viewGroup to be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
