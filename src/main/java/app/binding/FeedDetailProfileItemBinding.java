/*
 * Binds the feed_detail_profile_item layout, whose root is a LinearLayout, to twelve typed child
 * views: a mood avatar, category and gender icons, a name row, a profile layout, two reference
 * images, a theme frame and address, category, content and name text. inflate creates the tree and
 * always routes through bind, so both paths run the same lookups. bind checks every required ID in
 * a fixed order and either returns a fully populated binding or throws, so no field is null
 * afterwards. The object only holds these references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailProfileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarWithMoodView avatar;

  @NonNull
  public final ImageView icCategory;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ImageView reference;

  @NonNull
  public final ImageView reference2;

  @NonNull
  public final FrameLayout themeLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private FeedDetailProfileItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarWithMoodView avatar, @NonNull ImageView icCategory,
      @NonNull ImageView icGender, @NonNull LinearLayout llName,
      @NonNull RelativeLayout profileLayout, @NonNull ImageView reference,
      @NonNull ImageView reference2, @NonNull FrameLayout themeLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvCategory, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icCategory = icCategory;
    this.icGender = icGender;
    this.llName = llName;
    this.profileLayout = profileLayout;
    this.reference = reference;
    this.reference2 = reference2;
    this.themeLayout = themeLayout;
    this.tvAddress = tvAddress;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches. When
    // attachToParent is true the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.feed_detail_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a successful pass returns from inside it, and any null lookup breaks out to
    // the throw after it. The lookup order decides which ID is reported when several are absent;
    // with both ic_gender and tv_name missing, only ic_gender appears in the message.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The cast fails with ClassCastException if the view with this ID is a different class.
      AvatarWithMoodView avatar = (AvatarWithMoodView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_category;
      ImageView icCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCategory == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView reference = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      FrameLayout themeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new FeedDetailProfileItemBinding((LinearLayout) rootView, avatar, icCategory, icGender,
          llName, profileLayout, reference, reference2, themeLayout, tvAddress, tvCategory,
          tvContent, tvName);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
