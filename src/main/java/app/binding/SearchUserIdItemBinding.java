/*
 * Holds the two required children of a search-type list item, an icon and a label, whose root is a
 * LinearLayout. inflate builds the item and hands it to bind, which looks up both children and
 * either returns a complete binding or fails with a NullPointerException carrying the missing id's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class SearchUserIdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchType;

  @NonNull
  public final ImageView typeImage;

  /**
   * Takes searchType before typeImage, the reverse of the lookup order in bind. Their different
   * types keep a swapped call from compiling.
   */
  private SearchUserIdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView searchType,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.searchType = searchType;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserIdItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // Checked first, so if both children are missing, the message names iv_type_image.
      id = R.id.iv_type_image;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      return new SearchUserIdItemBinding((LinearLayout) rootView, searchType, typeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchUserIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_search_user_id_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
