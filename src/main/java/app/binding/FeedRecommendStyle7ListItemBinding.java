/*
 * Maps the feed_recommend_style_7_list_item tree onto 18 typed child fields plus a
 * RoundConstraintLayout root. inflate builds the tree with attachToRoot false, adds it to the
 * parent when asked, and then calls bind. bind looks up each child by ID and breaks out at the
 * first absent one to report its resource name; otherwise it builds the binding through the
 * private constructor. No field is ever reassigned, so an instance refers only to the tree it was
 * bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;
import cn.com.cybetix.soda.app.widget.RoundRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the feed_recommend_style_7_list_item layout file.
 * <p>
 * Provides access to the root view, to every view of the layout by its ID, an
 * {@link #inflate(LayoutInflater, ViewGroup, boolean) inflate} method to create a new view
 * hierarchy and a {@link #bind(android.view.View) bind} method for an existing one.
 */
public final class FeedRecommendStyle7ListItemBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; it is the view passed to bind, cast, and its own ID is
     * never looked up.
     */
    @NonNull
    private final RoundConstraintLayout rootView;

    /**
     * The field name differs from its ID: bind finds it under R.id.iv_avatar, so renaming that ID
     * in the layout means changing the lookup, not this field.
     */
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDiffRoundBound;

    /**
     * Looked up under R.id.iv_macth_round_bound; the ID and the field are spelled differently, so
     * a text search for one will not find the other.
     */
    @NonNull
    public final ImageView ivMatchRoundBound;

    @NonNull
    public final ImageView ivUserGender;

    /**
     * reference, reference1 and reference2 come from the IDs reference, reference_1 and
     * reference_2; the field names drop the underscore.
     */
    @NonNull
    public final ImageView reference;

    @NonNull
    public final ImageView reference1;

    @NonNull
    public final ImageView reference2;

    @NonNull
    public final LinearLayout rlDiffLayout;

    @NonNull
    public final RelativeLayout rlInnerDiffLayout;

    /**
     * The two list views have different types: rvDiffLayout is a plain RecyclerView, while
     * rvMatchedLayout is a RoundRecyclerView, and each assignment in bind checks against its own
     * declared type.
     */
    @NonNull
    public final RecyclerView rvDiffLayout;

    @NonNull
    public final RoundRecyclerView rvMatchedLayout;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvContent;

    /**
     * The only AppCompatTextView field; the other text fields are TextView, so the view under
     * tv_name must be an AppCompatTextView or a subclass of it.
     */
    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind after every reference has been found; argument
     * order must match bind's call, because most parameters share a type and a swap would still
     * compile.
     */
    private FeedRecommendStyle7ListItemBinding(@NonNull RoundConstraintLayout rootView, @NonNull CircleImageView avatar,
                                               @NonNull ImageView ivBg, @NonNull ImageView ivClose,
                                               @NonNull ImageView ivDiffRoundBound,
                                               @NonNull ImageView ivMatchRoundBound,
                                               @NonNull ImageView ivUserGender, @NonNull ImageView reference,
                                               @NonNull ImageView reference1, @NonNull ImageView reference2,
                                               @NonNull LinearLayout rlDiffLayout,
                                               @NonNull RelativeLayout rlInnerDiffLayout,
                                               @NonNull RecyclerView rvDiffLayout,
                                               @NonNull RoundRecyclerView rvMatchedLayout, @NonNull TextView tvAge,
                                               @NonNull TextView tvCity, @NonNull TextView tvContent,
                                               @NonNull AppCompatTextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivDiffRoundBound = ivDiffRoundBound;
        this.ivMatchRoundBound = ivMatchRoundBound;
        this.ivUserGender = ivUserGender;
        this.reference = reference;
        this.reference1 = reference1;
        this.reference2 = reference2;
        this.rlDiffLayout = rlDiffLayout;
        this.rlInnerDiffLayout = rlInnerDiffLayout;
        this.rvDiffLayout = rvDiffLayout;
        this.rvMatchedLayout = rvMatchedLayout;
        this.tvAge = tvAge;
        this.tvCity = tvCity;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Narrows the ViewBinding return type to RoundConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedRecommendStyle7ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the item root itself, which bind expects;
        // with true it would return the parent instead.
        View root = inflater.inflate(R.layout.feed_recommend_style_7_list_item, parent, false);
        if (attachToParent) {
            // Added by hand after inflation; with a null parent this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedRecommendStyle7ListItemBinding bind(@NonNull View rootView) {
        // id keeps the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each lookup below sets id before searching, so on break the exception names the first
        // absent view in this order, from iv_avatar through tv_time.
        missingId:
        {
            // findChildViewById searches through the root's children and returns null when the ID
            // is absent, which is what each null check here catches.
            id = R.id.iv_avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_diff_round_bound;
            ImageView ivDiffRoundBound = ViewBindings.findChildViewById(rootView, id);
            if (ivDiffRoundBound == null) {
                break missingId;
            }

            id = R.id.iv_macth_round_bound;
            ImageView ivMatchRoundBound = ViewBindings.findChildViewById(rootView, id);
            if (ivMatchRoundBound == null) {
                break missingId;
            }

            id = R.id.iv_user_gender;
            ImageView ivUserGender = ViewBindings.findChildViewById(rootView, id);
            if (ivUserGender == null) {
                break missingId;
            }

            id = R.id.reference;
            ImageView reference = ViewBindings.findChildViewById(rootView, id);
            if (reference == null) {
                break missingId;
            }

            id = R.id.reference_1;
            ImageView reference1 = ViewBindings.findChildViewById(rootView, id);
            if (reference1 == null) {
                break missingId;
            }

            id = R.id.reference_2;
            ImageView reference2 = ViewBindings.findChildViewById(rootView, id);
            if (reference2 == null) {
                break missingId;
            }

            id = R.id.rl_diff_layout;
            LinearLayout rlDiffLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlDiffLayout == null) {
                break missingId;
            }

            id = R.id.rl_inner_diff_layout;
            RelativeLayout rlInnerDiffLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlInnerDiffLayout == null) {
                break missingId;
            }

            id = R.id.rv_diff_layout;
            RecyclerView rvDiffLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvDiffLayout == null) {
                break missingId;
            }

            id = R.id.rv_matched_layout;
            RoundRecyclerView rvMatchedLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvMatchedLayout == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to RoundConstraintLayout only after all 18 lookups succeed, so a
            // root of another type throws ClassCastException here.
            return new FeedRecommendStyle7ListItemBinding((RoundConstraintLayout) rootView, avatar, ivBg, ivClose,
                    ivDiffRoundBound, ivMatchRoundBound, ivUserGender, reference, reference1, reference2,
                    rlDiffLayout, rlInnerDiffLayout, rvDiffLayout, rvMatchedLayout, tvAge, tvCity, tvContent,
                    tvName, tvTime);
        }
        // Converts the failing ID to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
