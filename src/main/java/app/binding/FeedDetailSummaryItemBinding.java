/*
 * Wraps the inflated summary list item, a frame whose one required child is an editable text view,
 * and hands both to callers. inflate builds the view tree and passes it to bind, which looks the
 * child up and either returns a binding or throws naming the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailSummaryItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatEditText tvSummary;

  private FeedDetailSummaryItemBinding(FrameLayout rootView,
      AppCompatEditText tvSummary) {
    this.rootView = rootView;
    this.tvSummary = tvSummary;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FeedDetailSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_detail_summary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedDetailSummaryItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_summary;
      AppCompatEditText tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      return new FeedDetailSummaryItemBinding((FrameLayout) rootView, tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
