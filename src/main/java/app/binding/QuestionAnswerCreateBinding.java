/*
 * Provides typed access to a screen rooted in a SodaSwipeBackLayout. It holds a title bar with
 * back, more and ok controls, two EditText fields inside a scroll view, and views for adding
 * images. The one-argument inflate delegates to the three-argument form, which inflates,
 * optionally attaches and then calls bind. bind resolves thirteen children by ID in a fixed order
 * and throws on the first one missing, so a binding is either complete or not created at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupImageView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class QuestionAnswerCreateBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final GroupImageView addPic;

  @NonNull
  public final LinearLayout addPicRe;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final TextView qaCreateAddPic;

  @NonNull
  public final EditText content;

  @NonNull
  public final EditText title;

  @NonNull
  public final View underline;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Several fields are named differently from their IDs: back is btn_back, addPhoto is
   * ic_group_icon_add_photo, and titleText is tv_title.
   */
  private QuestionAnswerCreateBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull GroupImageView addPic, @NonNull LinearLayout addPicRe, @NonNull TextView back,
      @NonNull ImageView btnMore, @NonNull TextView ok, @NonNull ScrollView scrollView,
      @NonNull ImageView addPhoto, @NonNull TextView qaCreateAddPic, @NonNull EditText content,
      @NonNull EditText title, @NonNull View underline, @NonNull FrameLayout titleBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.addPicRe = addPicRe;
    this.back = back;
    this.btnMore = btnMore;
    this.ok = ok;
    this.scrollView = scrollView;
    this.addPhoto = addPhoto;
    this.qaCreateAddPic = qaCreateAddPic;
    this.content = content;
    this.title = title;
    this.underline = underline;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root view bind expects. A non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.question_answer_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed sequence, so when several views are missing the message names the
    // earliest one, for example add_pic before btn_back.
    missingId: {
      id = R.id.add_pic;
      GroupImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.add_pic_re;
      LinearLayout addPicRe = ViewBindings.findChildViewById(rootView, id);
      if (addPicRe == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The lookup result is cast to the declared type on assignment, so btn_back must be a
      // TextView in the layout or this line throws ClassCastException.
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.create_qa_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ic_group_icon_add_photo;
      ImageView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.qa_create_addPic;
      TextView qaCreateAddPic = ViewBindings.findChildViewById(rootView, id);
      if (qaCreateAddPic == null) {
        break missingId;
      }

      id = R.id.qa_create_content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.qa_create_title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.qa_create_underline;
      // underline is held as a plain View, so a view of any type with this ID satisfies the cast.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to SodaSwipeBackLayout. The argument order must follow the constructor,
      // which puts back after addPicRe and titleText last.
      return new QuestionAnswerCreateBinding((SodaSwipeBackLayout) rootView, addPic, addPicRe, back,
          btnMore, ok, scrollView, addPhoto, qaCreateAddPic, content, title, underline, titleBar,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
