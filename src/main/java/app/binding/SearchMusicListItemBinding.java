/*
 * Binds one row of the music search list: a LinearLayout root with a first-info text and a name
 * text. inflate builds the row from feed_search_music_list_item and passes it to bind. bind looks
 * up both texts by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchMusicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView nameText;

  private SearchMusicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstInfoText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.firstInfoText = firstInfoText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMusicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at inflation; when attachToParent is true, it must
    // also be non-null for addView.
    View root = inflater.inflate(R.layout.feed_search_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMusicListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // tv_first_info is checked before tv_name, so if both are absent only tv_first_info is
      // reported.
      id = R.id.tv_first_info;
      TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchMusicListItemBinding((LinearLayout) rootView, firstInfoText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
