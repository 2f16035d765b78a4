/*
 * Binds sms_activity: a LinearLayout root with a title bar, back and confirm buttons, two inputs,
 * and five text views, two of them error lines. The no-parent inflate delegates to the full one,
 * which inflates detached, optionally adds the root to parent, and hands it to bind. bind checks
 * ten ids in a fixed order. It either returns a binding whose fields are all non-null or throws
 * with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final TextView reference;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  /**
   * Backed by id tv_error_2, so if this view is missing it is reported under that id, not
   * tv_error.
   */
  @NonNull
  public final TextView tvError2;

  @NonNull
  public final TextView tvTag;

  private SmsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnOk, @NonNull EditText edContent, @NonNull EditText edSearch,
      @NonNull TextView reference, @NonNull FrameLayout titleBar, @NonNull TextView tvContent,
      @NonNull TextView tvError, @NonNull TextView tvError2, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.edContent = edContent;
    this.edSearch = edSearch;
    this.reference = reference;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvError2 = tvError2;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached, and no container supplies its layout params.
   */
  @NonNull
  public static SmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the addView below does,
    // and parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first missing id.
    int id;
    // Lookup order decides which id is blamed when several are missing. If both ed_search and
    // tv_error are absent, only ed_search is reported, because the block is left at the first
    // failure.
    missingId: {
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

      id = R.id.ed_content;
      EditText edContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_2;
      TextView tvError2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError2 == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Every argument here has passed its null check; the only failure left is the LinearLayout
      // cast of the root.
      return new SmsBinding((LinearLayout) rootView, btnBack, btnOk, edContent, edSearch, reference,
          titleBar, tvContent, tvError, tvError2, tvTag);
    }
    // id is the id that failed. getResourceName expands it to its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
