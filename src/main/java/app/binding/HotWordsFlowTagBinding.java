package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HotWordsFlowTagBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RoundTextView hotWord;

  private HotWordsFlowTagBinding(FrameLayout rootView, RoundTextView hotWord) {
    this.rootView = rootView;
    this.hotWord = hotWord;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HotWordsFlowTagBinding bind(View view) {
    int id;
    missingId: {
      Object hotWord = (RoundTextView) ViewBindings.findChildViewById(view, id = R.id.hot_word);
      if (hotWord== null) break missingId;
      // The root is cast to FrameLayout only here, after the child was found. A root of another
      // type therefore fails with a ClassCastException rather than the missing-view message.
      return new HotWordsFlowTagBinding((FrameLayout) view, (RoundTextView) hotWord);
    }
    // A required view is missing; report its ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HotWordsFlowTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotwords_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
