/*
 * Binds the search_feed_top_list_item entry: a RoundConstraintLayout root with a name and content
 * TextView, a LinearLayout content block and three photo ImageViews. inflate creates the item and
 * bind resolves the six children by ID, throwing at the first absent one. Lookup order follows the
 * IDs, not the constructor parameters, so bind reorders the found views when it builds the
 * binding.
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
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFeedTopItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Filled from the ID R.id.layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView name;

  /**
   * From R.id.iv_photo1; photo2 and photo3 map to iv_photo2 and iv_photo3 the same way.
   */
  @NonNull
  public final ImageView photo1;

  @NonNull
  public final ImageView photo2;

  @NonNull
  public final ImageView photo3;

  private SearchFeedTopItemBinding(@NonNull RoundConstraintLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout contentLayout, @NonNull TextView name, @NonNull ImageView photo1,
      @NonNull ImageView photo2, @NonNull ImageView photo3) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.name = name;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root itself; with attachToRoot true inflate would return
    // parent and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.search_feed_top_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedTopItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Photos are looked up first, so if a photo and the name are both absent, the photo's ID is
    // the one reported.
    missingId: {
      id = R.id.iv_photo1;
      ImageView photo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView photo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView photo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Argument order is content, contentLayout, name, then the photos, which differs from the
      // lookup order above; since photo1 to photo3 share a type, swapping them would compile
      // silently.
      return new SearchFeedTopItemBinding((RoundConstraintLayout) rootView, content, contentLayout,
          name, photo1, photo2, photo3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
