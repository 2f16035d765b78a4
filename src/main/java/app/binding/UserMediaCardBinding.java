/*
 * Binds the user media card layout, a CardView root holding the user's head, gender, name, age and
 * city views, a rounded media RecyclerView, photo and time labels, a submit area, reference images
 * and spacer views. inflate builds the card from its item layout and passes the root to bind. bind
 * resolves all seventeen children by id and only then calls the constructor, so every public field
 * is non-null. submitLayout is looked up fifth but stored last, the one place where lookup order
 * differs from field order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.RoundRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserMediaCardBinding implements ViewBinding {
  /**
   * bind casts the root to CardView; a root of another class throws ClassCastException.
   */
  private final CardView rootView;

  public final ImageView close;

  public final ImageView mediaUserBackground;

  public final ImageView userGender;

  public final CircleImageView userHead;

  /**
   * referenceImage, referenceImage1 and referenceImage2 come from reference, reference_1 and
   * reference_2, and all three are cast to ImageView.
   */
  public final ImageView referenceImage;

  public final ImageView referenceImage1;

  public final ImageView referenceImage2;

  /**
   * The rounded RecyclerView found under rv_user_media_layout.
   */
  public final RoundRecyclerView mediaList;

  public final TextView photoInfo;

  public final TextView tvSubmit;

  public final TextView timeText;

  public final TextView userAge;

  public final TextView userCity;

  /**
   * The only AppCompatTextView here; the cast in bind requires the view under tv_user_name to be
   * that class, otherwise it throws ClassCastException.
   */
  public final AppCompatTextView userName;

  /**
   * segmentLine and spaceInfo stay plain Views, so their ids accept any widget type without a
   * cast.
   */
  public final View segmentLine;

  public final View spaceInfo;

  /**
   * Declared last, but bind looks it up fifth, right after iv_user_head.
   */
  public final RoundLinearLayout submitLayout;

  /**
   * Parameters follow field order with submitLayout at the end, so bind must pass it last even
   * though it finds it fifth.
   */
  private UserMediaCardBinding(CardView rootView, ImageView close,
      ImageView mediaUserBackground, ImageView userGender,
      CircleImageView userHead, ImageView referenceImage,
      ImageView referenceImage1, ImageView referenceImage2,
      RoundRecyclerView mediaList, TextView photoInfo,
      TextView tvSubmit, TextView timeText, TextView userAge,
      TextView userCity, AppCompatTextView userName, View segmentLine,
      View spaceInfo, RoundLinearLayout submitLayout) {
    this.rootView = rootView;
    this.close = close;
    this.mediaUserBackground = mediaUserBackground;
    this.userGender = userGender;
    this.userHead = userHead;
    this.referenceImage = referenceImage;
    this.referenceImage1 = referenceImage1;
    this.referenceImage2 = referenceImage2;
    this.mediaList = mediaList;
    this.photoInfo = photoInfo;
    this.tvSubmit = tvSubmit;
    this.timeText = timeText;
    this.userAge = userAge;
    this.userCity = userCity;
    this.userName = userName;
    this.segmentLine = segmentLine;
    this.spaceInfo = spaceInfo;
    this.submitLayout = submitLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static UserMediaCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the card itself as the returned view rather than parent; parent only sets layout
    // params.
    View root = inflater.inflate(R.layout.item_user_media_card, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserMediaCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_media_user_bg;
      ImageView mediaUserBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaUserBackground == null) {
        break missingId;
      }

      id = R.id.iv_user_gender;
      ImageView userGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      CircleImageView userHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // Checked here, between iv_user_head and reference, so a card missing both ll_submit and
      // tv_submit reports ll_submit.
      id = R.id.ll_submit;
      RoundLinearLayout submitLayout = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView referenceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (referenceImage == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView referenceImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (referenceImage1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView referenceImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (referenceImage2 == null) {
        break missingId;
      }

      id = R.id.rv_user_media_layout;
      RoundRecyclerView mediaList = (RoundRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.tv_photo_info;
      TextView photoInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView userAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.tv_user_city;
      TextView userCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCity == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.v_segment_line;
      View segmentLine = ViewBindings.findChildViewById(rootView, id);
      if (segmentLine == null) {
        break missingId;
      }

      id = R.id.v_space_info;
      View spaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfo == null) {
        break missingId;
      }

      // The argument list follows the constructor's parameter order, so submitLayout, found fifth,
      // goes last.
      return new UserMediaCardBinding((CardView) rootView, close, mediaUserBackground, userGender,
          userHead, referenceImage, referenceImage1, referenceImage2, mediaList, photoInfo,
          tvSubmit, timeText, userAge, userCity, userName, segmentLine, spaceInfo, submitLayout);
    }
    // Runs only after a break; with every child but v_space_info present, id is that id and the
    // message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
