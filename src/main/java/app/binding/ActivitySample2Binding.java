/*
 * View binding for the sample screen. inflate builds activity_sample2 without a parent. The
 * constructor then fills the two public fields by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/** Binding for activity_sample2: a back button over the text the sample screen shows. */
public final class ActivitySample2Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button backButton;
  public final TextView contentText;

  /**
   * Fields are looked up with findViewById inside the constructor, and there is no bind step for
   * an existing view.
   */
  private ActivitySample2Binding(LinearLayout rootView) {
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.back_button);
    this.contentText = rootView.findViewById(R.id.content_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySample2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element are not applied. The cast needs
    // the layout's root to be a LinearLayout.
    return new ActivitySample2Binding((LinearLayout) inflater.inflate(R.layout.activity_sample2, null, false));
  }
}
