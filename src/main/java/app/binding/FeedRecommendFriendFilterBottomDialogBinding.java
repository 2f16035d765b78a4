/*
 * Wraps the feed_recommend_friend_filter_bottom_dialog layout, a ConstraintLayout that holds
 * buttons, radio buttons, a RangeSeekBar, a RecyclerView, a scroll area and labels. inflate builds
 * the tree and passes it to bind, which looks up sixteen children by id in alphabetical order of
 * their ids and stops at the first absent one. Success yields a holder of final references.
 * Failure throws NullPointerException whose message carries the resource name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;

import com.jaygoo.widget.RangeSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRecommendFriendFilterBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatRadioButton btnCity;

  @NonNull
  public final AppCompatRadioButton btnHobby;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final AppCompatRadioButton btnOnline;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView btnSelectSame;

  @NonNull
  public final NestedScrollView layout;

  @NonNull
  public final View profileBottomRightButtonBg;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reference;

  @NonNull
  public final RangeSeekBar seekBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  private FeedRecommendFriendFilterBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull AppCompatRadioButton btnCity,
      @NonNull AppCompatRadioButton btnHobby, @NonNull Button btnOk,
      @NonNull AppCompatRadioButton btnOnline, @NonNull TextView btnSelectAll,
      @NonNull TextView btnSelectSame, @NonNull NestedScrollView layout,
      @NonNull View profileBottomRightButtonBg, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull TextView reference,
      @NonNull RangeSeekBar seekBar, @NonNull TextView tvAge, @NonNull TextView tvAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCity = btnCity;
    this.btnHobby = btnHobby;
    this.btnOk = btnOk;
    this.btnOnline = btnOnline;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectSame = btnSelectSame;
    this.layout = layout;
    this.profileBottomRightButtonBg = profileBottomRightButtonBg;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.reference = reference;
    this.seekBar = seekBar;
    this.tvAge = tvAge;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendFilterBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no container can give the root layout params; the overload below takes
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRecommendFriendFilterBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the layout root and not parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.feed_recommend_friend_filter_bottom_dialog, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it; the root
    // is then added with the params inflate derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendFilterBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Every lookup must succeed before the holder is built; a break jumps past the return with the
    // failing id still held in id.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_city;
      // btn_city, btn_hobby and btn_online are each typed as AppCompatRadioButton, so a view of
      // another class under one of these ids fails the cast even when it is present.
      AppCompatRadioButton btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_hobby;
      AppCompatRadioButton btnHobby = ViewBindings.findChildViewById(rootView, id);
      if (btnHobby == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      // btn_ok is checked after three radio buttons because the checks follow the sorted id names,
      // and that order decides which id is reported when several are missing.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_online;
      AppCompatRadioButton btnOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnOnline == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_select_same;
      TextView btnSelectSame = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSame == null) {
        break missingId;
      }

      id = R.id.layout;
      // layout holds the NestedScrollView found under R.id.layout, not the ConstraintLayout root
      // returned by getRoot.
      NestedScrollView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.profile_bottom_right_button_bg;
      // Typed as plain View, so a view of any class under this id passes.
      View profileBottomRightButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomRightButtonBg == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The RangeSeekBar comes from an external widget library; it is matched by id like the
      // platform widgets and gets the same cast on assignment.
      RangeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups returned non-null; the root must be a
      // ConstraintLayout or this cast throws.
      return new FeedRecommendFriendFilterBottomDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnCity, btnHobby, btnOk, btnOnline, btnSelectAll, btnSelectSame, layout,
          profileBottomRightButtonBg, radioGroup, recyclerView, reference, seekBar, tvAge, tvAll,
          tvTitle);
    }
    // With two views missing, say tv_age and tv_title, only tv_age is named, since the checks stop
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
