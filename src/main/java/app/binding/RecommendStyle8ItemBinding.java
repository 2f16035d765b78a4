/*
 * Inflates a recommendation list item and binds nine required parts under a LinearLayout root.
 * inflate optionally attaches the root and then calls bind. bind finds the tag bar first and
 * delegates its children to TagBarBinding.bind. It then checks the three photos, the inner layout
 * and four text views in id-name order. Any missing id ends the lookups and raises a
 * NullPointerException naming it; because the constructor is private, instances exist only fully
 * populated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout root with three photos, title texts and a nested TagBarBinding binding built
 * from the feed_tag_bar view.
 */
public final class RecommendStyle8ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView content;

  /**
   * Holds the nested binding object rather than a View; it is built from the view with id
   * feed_tag_bar.
   */
  @NonNull
  public final TagBarBinding feedTagBar;

  @NonNull
  public final ImageView photo1;

  @NonNull
  public final ImageView photo2;

  @NonNull
  public final ImageView photo3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, and bind calls it only after every lookup has succeeded.
   */
  private RecommendStyle8ItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView content, @NonNull TagBarBinding feedTagBar, @NonNull ImageView photo1,
      @NonNull ImageView photo2, @NonNull ImageView photo3, @NonNull TextView name,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.content = content;
    this.feedTagBar = feedTagBar;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.name = name;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because the inflater is told not to attach and
   * addView does it afterwards.
   */
  @NonNull
  public static RecommendStyle8ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_recommend_style_8_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * After the tag bar come iv_photo1 to iv_photo3, layout, and the tv_ ids in name order. For
   * example, with both iv_photo2 and tv_title missing, the message names iv_photo2.
   */
  @NonNull
  public static RecommendStyle8ItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Kept as a plain View because it is only handed to TagBarBinding.bind, which yields the typed
      // binding stored in the field.
      View feedTagBar = ViewBindings.findChildViewById(rootView, R.id.feed_tag_bar);
      if (feedTagBar == null) {
        id = R.id.feed_tag_bar;
        break missingId;
      }
      // This runs before the photo and text lookups, so an exception thrown inside TagBarBinding.bind
      // surfaces ahead of any missing id reported below.
      TagBarBinding binding_feedTagBar = TagBarBinding.bind(feedTagBar);

      ImageView photo1 = ViewBindings.findChildViewById(rootView, R.id.iv_photo1);
      if (photo1 == null) {
        id = R.id.iv_photo1;
        break missingId;
      }

      ImageView photo2 = ViewBindings.findChildViewById(rootView, R.id.iv_photo2);
      if (photo2 == null) {
        id = R.id.iv_photo2;
        break missingId;
      }

      ImageView photo3 = ViewBindings.findChildViewById(rootView, R.id.iv_photo3);
      if (photo3 == null) {
        id = R.id.iv_photo3;
        break missingId;
      }

      // R.id.layout must name a child LinearLayout distinct from the root, since findChildViewById
      // never returns rootView itself.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }

      TextView content = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (content == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (name == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (subTitle == null) {
        id = R.id.tv_sub_title;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // rootView and layout are passed separately: getRoot returns the cast root, while the layout
      // field holds the nested LinearLayout found above.
      return new RecommendStyle8ItemBinding((LinearLayout) rootView, layout, content,
          binding_feedTagBar, photo1, photo2, photo3, name, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
