/*
 * Binds a user card item whose CardView root holds seventeen children: image views including a
 * CircleImageView head, a RoundLinearLayout, a RoundRecyclerView, six text views and two plain
 * View spacers. inflate creates the tree from the layout and passes it to bind, which finds each
 * child by id in a fixed order. bind hands the children to the private constructor only when every
 * lookup has returned a view. The first missing id ends the search with an exception naming that
 * id. The public final fields are set once during construction, and getRoot returns the CardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.RoundRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserSixPhotosCardBinding implements ViewBinding {
    public final ImageView ivClose;
    public final ImageView ivMediaUserBg;
    public final ImageView ivUserGender;
    public final CircleImageView ivUserHead;
    public final RoundLinearLayout llSubmit;
    /**
     * reference, referenceOne and referenceTwo map to the ids reference, reference_1 and
     * reference_2, and all three are cast to ImageView.
     */
    public final ImageView reference;
    public final ImageView referenceOne;
    public final ImageView referenceTwo;
    private final CardView rootView;
    public final RoundRecyclerView rvUserMediaLayout;
    public final TextView tvPhotoInfo;
    public final TextView tvSubmit;
    public final TextView tvTime;
    public final TextView tvUserAge;
    public final TextView tvUserCity;
    /**
     * Typed as AppCompatTextView rather than TextView because bind casts the tv_user_name view to
     * that class.
     */
    public final AppCompatTextView tvUserName;
    /**
     * vSegmentLine and vSpaceInfo are kept as plain View since bind never casts them.
     */
    public final View vSegmentLine;
    public final View vSpaceInfo;

    private ItemUserSixPhotosCardBinding(CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, CircleImageView circleImageView, RoundLinearLayout roundLinearLayout, ImageView imageView4, ImageView imageView5, ImageView imageView6, RoundRecyclerView roundRecyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, AppCompatTextView appCompatTextView, View view, View view2) {
        this.rootView = cardView;
        this.ivClose = imageView;
        this.ivMediaUserBg = imageView2;
        this.ivUserGender = imageView3;
        this.ivUserHead = circleImageView;
        this.llSubmit = roundLinearLayout;
        this.reference = imageView4;
        this.referenceOne = imageView5;
        this.referenceTwo = imageView6;
        this.rvUserMediaLayout = roundRecyclerView;
        this.tvPhotoInfo = textView;
        this.tvSubmit = textView2;
        this.tvTime = textView3;
        this.tvUserAge = textView4;
        this.tvUserCity = textView5;
        this.tvUserName = appCompatTextView;
        this.vSegmentLine = view;
        this.vSpaceInfo = view2;
    }

    /**
     * Seventeen lookups nest one inside another, so each runs only after all earlier ones
     * succeeded. id is reassigned before each lookup to track which child is being sought.
     */
    public static ItemUserSixPhotosCardBinding bind(View view) {
        int id = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_media_user_bg;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.iv_user_gender;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.iv_user_head;
                    // Any view under iv_user_head that is not a CircleImageView makes this cast
                    // throw ClassCastException.
                    CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                    if (circleImageView != null) {
                        id = R.id.ll_submit;
                        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) ViewBindings.findChildViewById(view, id);
                        if (roundLinearLayout != null) {
                            id = R.id.reference;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                // The numbered reference ids are looked up after reference itself
                                // and in ascending order, matching the constructor parameters
                                // imageView4 to imageView6.
                                id = R.id.reference_1;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView5 != null) {
                                    id = R.id.reference_2;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView6 != null) {
                                        id = R.id.rv_user_media_layout;
                                        RoundRecyclerView roundRecyclerView = (RoundRecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (roundRecyclerView != null) {
                                            id = R.id.tv_photo_info;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView != null) {
                                                id = R.id.tv_submit;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = R.id.tv_time;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_user_age;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView4 != null) {
                                                            id = R.id.tv_user_city;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView5 != null) {
                                                                id = R.id.tv_user_name;
                                                                // Only this text child is cast to AppCompatTextView;
                                                                // the other five use TextView.
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (appCompatTextView != null) {
                                                                    id = R.id.v_segment_line;
                                                                    // No cast here, so any view class under
                                                                    // v_segment_line is accepted.
                                                                    View segmentLine = ViewBindings.findChildViewById(view, id);
                                                                    if (segmentLine != null) {
                                                                        id = R.id.v_space_info;
                                                                        View spaceInfo = ViewBindings.findChildViewById(view, id);
                                                                        if (spaceInfo != null) {
                                                                            // The argument list pairs six ImageView and five
                                                                            // TextView arguments by position. Because they share
                                                                            // types, reordering them would still compile and
                                                                            // assign views to the wrong fields.
                                                                            return new ItemUserSixPhotosCardBinding((CardView) view, imageView, imageView2, imageView3, circleImageView, roundLinearLayout, imageView4, imageView5, imageView6, roundRecyclerView, textView, textView2, textView3, textView4, textView5, appCompatTextView, segmentLine, spaceInfo);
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
                        }
                    }
                }
            }
        }
        // If every child up to tv_user_city exists but tv_user_name is missing, id was set to
        // tv_user_name's id just before its lookup. The message therefore reports tv_user_name,
        // and the two spacer lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
         .getResourceName(id)));
    }

    public static ItemUserSixPhotosCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build the root's layout params during inflation.
        View inflate = layoutInflater.inflate(R.layout.item_user_six_photos_card, viewGroup, false);
        if (attachToParent) {
            // Attaching requires viewGroup to be non-null; with attachToParent false, a null
            // parent never reaches this call.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        // The return type narrows to CardView, so callers get the card root without casting.
        return this.rootView;
    }
}
