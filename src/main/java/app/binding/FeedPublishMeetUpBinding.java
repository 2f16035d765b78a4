/*
 * Binds the feed_publish_meet_up_layout views: two text inputs, five containers, a RecyclerView, a
 * ScrollView and three text views. The no-parent inflate delegates to the three-argument form,
 * which inflates the layout and passes its root to bind. bind looks up twelve children in a fixed
 * order and stops at the first absent one; otherwise it constructs the holder with the root and
 * every child. All fields are final, so one instance describes one inflated tree for its whole
 * life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundFrameLayout;

public final class FeedPublishMeetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout actionBackground;

  @NonNull
  public final RoundFrameLayout flAddress;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final RoundFrameLayout flTime;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAssress;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final AppCompatTextView tvTime;

  private FeedPublishMeetUpBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edContent, @NonNull EditText etTitle,
      @NonNull LinearLayout actionBackground, @NonNull RoundFrameLayout flAddress,
      @NonNull LinearLayout flContent, @NonNull RoundFrameLayout flTime,
      @NonNull LinearLayoutCompat container, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvAssress,
      @NonNull TextView tvError, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.etTitle = etTitle;
    this.actionBackground = actionBackground;
    this.flAddress = flAddress;
    this.flContent = flContent;
    this.flTime = flTime;
    this.container = container;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAssress = tvAssress;
    this.tvError = tvError;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPublishMeetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and the result is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPublishMeetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_publish_meet_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPublishMeetUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ed_content;
      // The target type comes from the assignment, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-view path.
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_action_bg;
      LinearLayout actionBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionBackground == null) {
        break missingId;
      }

      id = R.id.fl_address;
      RoundFrameLayout flAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_time;
      RoundFrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_assress;
      AppCompatTextView tvAssress = ViewBindings.findChildViewById(rootView, id);
      if (tvAssress == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // such as the two EditTexts and the two RoundFrameLayouts, so a swap would still compile but
      // bind the wrong views.
      return new FeedPublishMeetUpBinding((LinearLayout) rootView, edContent, etTitle,
          actionBackground, flAddress, flContent, flTime, container, recyclerView,
          scrollView, tvAssress, tvError, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the exception
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
