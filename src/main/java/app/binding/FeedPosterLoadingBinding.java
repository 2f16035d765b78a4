/*
 * Binds the feed poster loading item, whose root is the custom FeedPosterLoadingView, to its
 * progress bar and four reference views: three TextViews and one ImageView. inflate builds the
 * tree from the loading list item layout and passes its root to bind. bind finds the five children
 * in order and builds the binding only once all of them are present. Calling bind directly wraps a
 * root that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.widget.FeedPosterLoadingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPosterLoadingBinding implements ViewBinding {
  /**
   * Typed as the custom view so callers reach its own API through getRoot without casting; bind's
   * cast throws ClassCastException for any other root.
   */
  private final FeedPosterLoadingView rootView;

  public final ProgressBar progressBar;

  public final TextView reference1;

  public final ImageView reference2;

  public final TextView reference3;

  public final TextView reference4;

  private FeedPosterLoadingBinding(FeedPosterLoadingView rootView,
      ProgressBar progressBar, TextView reference1,
      ImageView reference2, TextView reference3, TextView reference4) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.reference4 = reference4;
  }

  @Override
  public FeedPosterLoadingView getRoot() {
    return rootView;
  }

  public static FeedPosterLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item's own root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.feed_share_card_loading_list_item, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedPosterLoadingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      // reference_2 is the only ImageView among the reference ids, so if the layout turns it into
      // a text view this cast throws ClassCastException.
      ImageView reference2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.reference_3;
      TextView reference3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.reference_4;
      TextView reference4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference4 == null) {
        break missingId;
      }

      return new FeedPosterLoadingBinding((FeedPosterLoadingView) rootView, progressBar, reference1,
          reference2, reference3, reference4);
    }
    // Reached only through a break; id then names the first missing child, for example reference_3
    // when the bar and the first two references exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
