/*
 * Gives callers typed handles to two children of input_invity_activity, resolved once at bind
 * time. inflate builds the tree with no parent and passes it straight to bind, which either
 * returns a binding holding both children or throws naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of input_invity_activity: the invite code field and its submit button.
 */
public final class InputInvityActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies bind; callers needing a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View cvSubmit;

  @NonNull
  public final EditText edSearch;

  private InputInvityActivityBinding(@NonNull View rootView, @NonNull View cvSubmit,
      @NonNull EditText edSearch) {
    this.rootView = rootView;
    this.cvSubmit = cvSubmit;
    this.edSearch = edSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputInvityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent leaves the returned root detached, so whoever adds it to a hierarchy
    // supplies its layout params.
    return bind(inflater.inflate(R.layout.input_invity_activity, null, false));
  }

  @NonNull
  public static InputInvityActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing: if
    // cv_submit is found but ed_search is not, the message names ed_search.
    missingId: {
      id = R.id.cv_submit;
      View cvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmit == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      return new InputInvityActivityBinding(rootView, cvSubmit, edSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
