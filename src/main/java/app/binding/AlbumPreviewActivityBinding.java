/*
 * Holds typed references to the views of the album preview layout, whose root is a FrameLayout.
 * inflate creates the layout and hands its root to bind, which finds each required child by id in
 * a fixed order and builds the binding only when all nine are found. A missing child ends the
 * lookup and raises NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final FrameLayout layout2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private AlbumPreviewActivityBinding(@NonNull FrameLayout rootView, @NonNull View btnAdd,
      @NonNull ImageButton btnBack, @NonNull Button btnOk, @NonNull ImageView ivTagIcon,
      @NonNull RelativeLayout layout, @NonNull FrameLayout layout2, @NonNull TextView tvCount,
      @NonNull TextView tvTag, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.ivTagIcon = ivTagIcon;
    this.layout = layout;
    this.layout2 = layout2;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return the parent instead
    // of the new layout root that bind needs; the parent is still passed so its layout params
    // apply. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.album_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPreviewActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // The labelled block acts as an early exit: any failed lookup breaks out to the error path
    // below, and only a full set of views reaches the return.
    missingId: {
      id = R.id.btn_add;
      View btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      FrameLayout layout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new AlbumPreviewActivityBinding((FrameLayout) rootView, btnAdd, btnBack, btnOk,
          ivTagIcon, layout, layout2, tvCount, tvTag, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
