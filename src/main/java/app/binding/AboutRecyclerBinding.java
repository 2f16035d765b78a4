/*
 * Holds typed references to a logo image, a RecyclerView and a tag text view found under a
 * LinearLayout root, so callers reach them without repeated id lookups. The only way to build an
 * instance is bind, which checks each required child in turn and either returns a fully populated
 * binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class AboutRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTag;

  private AboutRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutLogo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.aboutLogo = aboutLogo;
    this.recyclerView = recyclerView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutRecyclerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.about_logo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all three children were found.
      return new AboutRecyclerBinding((LinearLayout) rootView, aboutLogo, recyclerView, tvTag);
    }
    // Reached only by a break; for example, with logo and list present but tv_tag absent, id is
    // R.id.tv_tag and the message ends with its full resource name in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
