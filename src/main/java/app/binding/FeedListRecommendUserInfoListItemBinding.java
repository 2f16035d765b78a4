/*
 * Wraps the tree inflated from R.layout.feed_list_recommend_user_info_list_item, whose root is a
 * RoundRelativeLayout. It exposes typed references to the avatar, remove button, gender icon, a
 * LinearLayout named reference, and the age, city, content and name texts. inflate creates the
 * tree and passes it to bind. bind checks each child by id in a fixed order, reuses the root as
 * the content field, and constructs the object only when every lookup succeeded. A failed lookup
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedListRecommendUserInfoListItemBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RoundRelativeLayout. The content field refers to this same
   * object.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageView icGender;

  /**
   * Not looked up by id: it is the root view itself, so content and getRoot() return the same
   * instance.
   */
  @NonNull
  public final RoundRelativeLayout content;

  /**
   * A LinearLayout child found by the id reference.
   */
  @NonNull
  public final LinearLayout reference;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private FeedListRecommendUserInfoListItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageButton btnRemove, @NonNull ImageView icGender,
      @NonNull RoundRelativeLayout content, @NonNull LinearLayout reference,
      @NonNull TextView tvAge, @NonNull TextView tvCity, @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnRemove = btnRemove;
    this.icGender = icGender;
    this.content = content;
    this.reference = reference;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListRecommendUserInfoListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params. The add is a separate
    // step below.
    View root = inflater.inflate(R.layout.feed_list_recommend_user_info_list_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListRecommendUserInfoListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageButton btnRemove = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      // The root must be a RoundRelativeLayout. A mismatch throws ClassCastException here, after
      // avatar, btn_remove and ic_gender have been found but before reference and the four texts
      // are checked.
      RoundRelativeLayout content = (RoundRelativeLayout) rootView;

      id = R.id.reference;
      LinearLayout reference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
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

      // Reached only when all seven lookups succeed. The second cast of the root cannot fail,
      // since the same cast already passed when content was set.
      return new FeedListRecommendUserInfoListItemBinding((RoundRelativeLayout) rootView, avatar,
          btnRemove, icGender, content, reference, tvAge, tvCity, tvContent, tvName);
    }
    // For a root with avatar but no btn_remove, id is R.id.btn_remove when the block exits, so the
    // message names btn_remove and the later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
