package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * There is no inflate method; this binding can only wrap an existing view through bind.
 */
public final class ReferenceTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerWithRefreshBinding reference;

  @NonNull
  public final TextView tagText;

  private ReferenceTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerWithRefreshBinding reference, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.reference = reference;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }
      // The reference view is itself wrapped by RecyclerWithRefreshBinding. Its bind runs before
      // tv_tag is looked up, so a failure there comes first.
      RecyclerWithRefreshBinding binding_reference = RecyclerWithRefreshBinding.bind(reference);

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ReferenceTagBinding((LinearLayout) rootView, binding_reference, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
