/*
 * Binds the layout register_gender_activity: a back button, a confirm button, two scaled gender
 * images, a frame-layout title bar and a text view. Both inflate methods end in bind, which looks
 * up the six children in order and throws naming the first missing one. The root must be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class RegisterGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  /**
   * icGenderF and icGenderM are separate views, and nothing here links their states.
   */
  @NonNull
  public final ScaleImageView icGenderF;

  @NonNull
  public final ScaleImageView icGenderM;

  /**
   * A plain FrameLayout here, whereas the answer comment list binds the same title_bar id to
   * TitleBarBinding, because the type follows the layout being bound, not the id.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvLgbt;

  private RegisterGenderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnOk, @NonNull ScaleImageView icGenderF, @NonNull ScaleImageView icGenderM,
      @NonNull FrameLayout titleBar, @NonNull TextView tvLgbt) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.icGenderF = icGenderF;
    this.icGenderM = icGenderM;
    this.titleBar = titleBar;
    this.tvLgbt = tvLgbt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach happens at inflate time; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.register_gender_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGenderBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    // id holds the id under test so the path after the block can name it; for example, a missing
    // ic_gender_m leaves id at R.id.ic_gender_m.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ic_gender_f;
      ScaleImageView icGenderF = ViewBindings.findChildViewById(rootView, id);
      if (icGenderF == null) {
        break missingId;
      }

      id = R.id.ic_gender_m;
      ScaleImageView icGenderM = ViewBindings.findChildViewById(rootView, id);
      if (icGenderM == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a FrameLayout, so a title_bar of another view class fails this assignment
      // with ClassCastException.
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_lgbt;
      TextView tvLgbt = ViewBindings.findChildViewById(rootView, id);
      if (tvLgbt == null) {
        break missingId;
      }

      return new RegisterGenderBinding((LinearLayout) rootView, btnBack, btnOk, icGenderF, icGenderM,
          titleBar, tvLgbt);
    }
    // Reached only by a break. If the id has no entry in the resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
