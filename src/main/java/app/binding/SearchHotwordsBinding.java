/*
 * Inflates a layout whose root is a FlowTagLayout and exposes that root both through getRoot and
 * as hotWordsLayout. bind performs no child lookups: it rejects a null root and casts anything
 * else.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.main.search.view.FlowTagLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchHotwordsBinding implements ViewBinding {
  @NonNull
  private final FlowTagLayout rootView;

  @NonNull
  public final FlowTagLayout hotWordsLayout;

  private SearchHotwordsBinding(@NonNull FlowTagLayout rootView,
      @NonNull FlowTagLayout hotWordsLayout) {
    this.rootView = rootView;
    this.hotWordsLayout = hotWordsLayout;
  }

  @Override
  @NonNull
  public FlowTagLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_search_hotwords_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotwordsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast instead of looked up, since the wanted view is the root. A root of any other type
    // throws ClassCastException here.
    FlowTagLayout hotWordsLayout = (FlowTagLayout) rootView;

    return new SearchHotwordsBinding((FlowTagLayout) rootView, hotWordsLayout);
  }
}
