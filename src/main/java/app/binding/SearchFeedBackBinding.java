/*
 * Binds a form layout with a LinearLayout root that holds one EditText input and one RoundTextView
 * submit control. The one-argument inflate calls the three-argument form with no parent. That form
 * inflates, optionally attaches, and then calls bind to look up both views by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;

public final class SearchFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final EditText searchInput;

  private SearchFeedBackBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView submit,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.submit = submit;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root comes back for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // If bt_submit_feed_back is missing, the input is never looked up and the exception names the
    // submit ID.
    missingId: {
      id = R.id.bt_submit_feed_back;
      RoundTextView btSubmitFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitFeedBack == null) {
        break missingId;
      }

      id = R.id.et_search_feed_back;
      EditText etSearchFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (etSearchFeedBack == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up only after both children have
      // been found.
      return new SearchFeedBackBinding((LinearLayout) rootView, btSubmitFeedBack, etSearchFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
