/*
 * Binds the feed_photo_brand_activity layout, rooted at a SodaSwipeBackLayout, to nine children:
 * two image buttons, two text inputs, a tag icon and name, a LinearLayout, a RecyclerView and a
 * FrameLayout title bar. Both inflate overloads end in bind, which looks each child up by id in
 * declaration order. The binding is built only when all nine are present. A missing child aborts
 * bind with a NullPointerException carrying that child's resource name, so callers never receive a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class FeedPhotoBrandBinding implements ViewBinding {
  /**
   * The root is a SodaSwipeBackLayout, so getRoot exposes that type rather than a plain ViewGroup.
   */
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ScaleImageView ivTagIcon;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as the plain FrameLayout found by R.id.title_bar; no nested binding is built for it.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTagName;

  private FeedPhotoBrandBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnOk, @NonNull EditText edContent,
      @NonNull EditText edSearch, @NonNull ScaleImageView ivTagIcon,
      @NonNull LinearLayout layout2, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.edSearch = edSearch;
    this.ivTagIcon = ivTagIcon;
    this.layout2 = layout2;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.feed_photo_brand_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that the labeled break carries the failing id out of
    // the block to the error path.
    missingId: {
      id = R.id.btn_back;
      // The generic lookup result is cast at assignment. A view with this id but of another class
      // throws ClassCastException here, before the null check is reached.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ScaleImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root cast to SodaSwipeBackLayout succeeds only if the layout's top element is that
      // class.
      return new FeedPhotoBrandBinding((SodaSwipeBackLayout) rootView, btnBack, btnOk, edContent,
          edSearch, ivTagIcon, layout2, recyclerView, titleBar, tvTagName);
    }
    // If ed_search is absent, the three earlier lookups have succeeded, id holds R.id.ed_search,
    // and the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
