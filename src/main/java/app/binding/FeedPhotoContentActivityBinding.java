/*
 * Binds twenty-one looked-up child views of the photo content screen, plus the root, to public
 * final fields, so callers can reach buttons, the text editor, tag bar parts and layout sections
 * without searching the tree. inflate builds the tree from the layout resource and delegates to
 * bind. bind walks a fixed list of IDs, stops at the first one not found and throws with that
 * resource's name. The root is a swipe-back layout and is stored twice: once as the private root
 * and once as the swipelayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class FeedPhotoContentActivityBinding implements ViewBinding {
  /**
   * Same object as swipelayout; both are set from the root passed to bind.
   */
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * Of the btn fields, only btnOk is a Button; the others are FrameLayouts or ImageButtons, so
   * code using them should not assume Button methods.
   */
  @NonNull
  public final FrameLayout btnAddress;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout btnBrand;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final FrameLayout btnIndex;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivTagBarBg;

  @NonNull
  public final ScaleImageView ivTagIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final FrameLayout photosLayout;

  @NonNull
  public final LinearLayout reference;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not found by ID; it is the root cast to its own type, so it is never a separate child view.
   */
  @NonNull
  public final SodaSwipeBackLayout swipelayout;

  @NonNull
  public final FrameLayout tagBar;

  @NonNull
  public final FrameLayout tagBarContentLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTagContent;

  @NonNull
  public final TextView tvTagName;

  /**
   * Private so that instances come only from bind, where every argument has been found; many
   * parameters share a type, so the argument order in bind must match this list, because a swap
   * would still compile.
   */
  private FeedPhotoContentActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull FrameLayout btnAddress, @NonNull ImageButton btnBack, @NonNull FrameLayout btnBrand,
      @NonNull ImageButton btnClear, @NonNull FrameLayout btnIndex, @NonNull Button btnOk,
      @NonNull EditText edContent, @NonNull ImageView ivTagBarBg,
      @NonNull ScaleImageView ivTagIcon, @NonNull LinearLayout layout,
      @NonNull LinearLayout layout2, @NonNull FrameLayout photosLayout,
      @NonNull LinearLayout reference, @NonNull ScrollView scrollView,
      @NonNull SodaSwipeBackLayout swipelayout, @NonNull FrameLayout tagBar,
      @NonNull FrameLayout tagBarContentLayout, @NonNull FrameLayout titleBar,
      @NonNull TextView tvEdit, @NonNull TextView tvError, @NonNull TextView tvTagContent,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnBack = btnBack;
    this.btnBrand = btnBrand;
    this.btnClear = btnClear;
    this.btnIndex = btnIndex;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.ivTagBarBg = ivTagBarBg;
    this.ivTagIcon = ivTagIcon;
    this.layout = layout;
    this.layout2 = layout2;
    this.photosLayout = photosLayout;
    this.reference = reference;
    this.scrollView = scrollView;
    this.swipelayout = swipelayout;
    this.tagBar = tagBar;
    this.tagBarContentLayout = tagBarContentLayout;
    this.titleBar = titleBar;
    this.tvEdit = tvEdit;
    this.tvError = tvError;
    this.tvTagContent = tvTagContent;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a screen's content view: with no parent the XML root's layout parameters are
    // ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the check below; with attachToParent true, a null parent would
    // throw when addView is called.
    View root = inflater.inflate(R.layout.feed_photo_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoContentActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, fall through to report its ID.
    int id;
    // Every failed lookup jumps to one shared error path, so id must be reassigned before each
    // lookup for the message to name the right view.
    missingId: {
      // Lookups run in this order, so when several IDs are missing only the first in the list is
      // reported; for example, with tv_edit and tv_error both absent, the message names tv_edit.
      id = R.id.btn_address;
      FrameLayout btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_brand;
      FrameLayout btnBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnBrand == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_index;
      FrameLayout btnIndex = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_tag_bar_bg;
      ImageView ivTagBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTagBarBg == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ScaleImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.photos_layout;
      FrameLayout photosLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
        break missingId;
      }

      id = R.id.reference;
      LinearLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast needs the root to be the swipe-back type; any other root throws
      // ClassCastException here, after the fourteen lookups above have succeeded.
      SodaSwipeBackLayout swipelayout = (SodaSwipeBackLayout) rootView;

      id = R.id.tag_bar;
      FrameLayout tagBar = ViewBindings.findChildViewById(rootView, id);
      if (tagBar == null) {
        break missingId;
      }

      id = R.id.tag_bar_content_layout;
      FrameLayout tagBarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagBarContentLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_tag_content;
      TextView tvTagContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTagContent == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Casts the root a second time for the private root field; it is the same object as
      // swipelayout.
      return new FeedPhotoContentActivityBinding((SodaSwipeBackLayout) rootView, btnAddress,
          btnBack, btnBrand, btnClear, btnIndex, btnOk, edContent, ivTagBarBg, ivTagIcon, layout,
          layout2, photosLayout, reference, scrollView, swipelayout, tagBar, tagBarContentLayout,
          titleBar, tvEdit, tvError, tvTagContent, tvTagName);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
