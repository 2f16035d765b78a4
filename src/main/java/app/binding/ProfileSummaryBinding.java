/*
 * Binds a screen whose SodaSwipeBackLayout root holds back, cancel and confirm buttons, a title
 * label and an included section with ID reference. inflate builds the tree and calls bind, which
 * checks btn_back, btn_cancel, btn_ok, reference and tv_title in that order. The reference view is
 * turned into a nested WebViewBinding as soon as it is found. The first absent ID stops the search
 * and is named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class ProfileSummaryBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Nested binding made from the view with ID reference; the views inside that section are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final WebViewBinding reference;

  @NonNull
  public final TextView title;

  private ProfileSummaryBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnOk,
      @NonNull WebViewBinding reference, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.reference = reference;
    this.title = title;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is the layout's own root, which is what bind
    // must receive. Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_summary_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Only the included root is checked here. The nested bind is called on it before tv_title is
      // searched, so it runs even when tv_title later proves missing.
      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }
      WebViewBinding binding_reference = WebViewBinding.bind(reference);

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProfileSummaryBinding((SodaSwipeBackLayout) rootView, btnBack, btnCancel, btnOk,
          binding_reference, title);
    }
    // For example, with btn_back and btn_cancel present but btn_ok absent, id is R.id.btn_ok here
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
