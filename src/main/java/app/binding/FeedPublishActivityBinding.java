/*
 * Gives typed access to the views of the feed_publish_activity layout: a LinearLayout root plus a
 * back button, a title text and two FrameLayouts. Both inflate overloads end in bind, which looks
 * the four children up in field order and throws on the first one missing. The constructor runs
 * only after all four are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedPublishActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout fragmentStub;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private FeedPublishActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull FrameLayout fragmentStub, @NonNull FrameLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentStub = fragmentStub;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent and false means addView is never reached, so the root is
    // returned detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_publish_activity, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPublishActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_stub;
      FrameLayout fragmentStub = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStub == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException after the id checks, not before.
      return new FeedPublishActivityBinding((LinearLayout) rootView, btnBack, fragmentStub,
          titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
