/*
 * Wraps the tab_comment layout. inflate builds the FrameLayout root, and the constructor finds the
 * tv_count label inside it, so callers reach the label through tvCount and the whole view through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/** Binding for tab_comment: a tab's label, tv_count, on the story comment screen. */
public final class TabCommentBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView tvCount;

  private TabCommentBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.tvCount = rootView.findViewById(R.id.tv_count);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; the root is added
    // below only when attachToParent is true.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.tab_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TabCommentBinding(root);
  }
}
