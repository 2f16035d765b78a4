/*
 * Inflates question_detail_activity and binds three buttons, an inner LinearLayout and an included
 * refresh layout. bind checks btn_ok, btn_ok_2, btn_share_2, layout and load_refresh_layout in
 * that order and throws on the first absent one. The last is not stored as a view but wrapped by
 * RecyclerWithRefreshBinding.bind, so loadRefreshLayout gives typed access to that sub-layout's
 * own children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class QuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnOk2;

  @NonNull
  public final Button btnShare2;

  @NonNull
  public final LinearLayout layout;

  /**
   * Holds a nested binding object built from the load_refresh_layout view, not the view itself.
   */
  @NonNull
  public final RecyclerWithRefreshBinding loadRefreshLayout;

  private QuestionDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnOk2, @NonNull Button btnShare2, @NonNull LinearLayout layout,
      @NonNull RecyclerWithRefreshBinding loadRefreshLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOk2 = btnOk2;
    this.btnShare2 = btnShare2;
    this.layout = layout;
    this.loadRefreshLayout = loadRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so no LayoutParams are made from the root's
    // layout_ attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_2;
      Button btnOk2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOk2 == null) {
        break missingId;
      }

      id = R.id.btn_share_2;
      Button btnShare2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShare2 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.load_refresh_layout;
      // Found as a plain View because it is only handed on to the nested bind; the null check
      // comes first, so a missing include is reported by this method's own message with
      // load_refresh_layout's name.
      View loadRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadRefreshLayout == null) {
        break missingId;
      }
      RecyclerWithRefreshBinding binding_loadRefreshLayout = RecyclerWithRefreshBinding.bind(loadRefreshLayout);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new QuestionDetailBinding((LinearLayout) rootView, btnOk, btnOk2, btnShare2, layout,
          binding_loadRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
