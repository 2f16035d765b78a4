/*
 * Binds a topic group info item: a linear layout root with a gradient view, a right arrow image, a
 * rounded linear layout, and title and user count texts. inflate builds the view detached,
 * attaches it to the parent only on request and then calls bind. bind resolves the five children
 * by id in a fixed order. At the first one missing, it throws a NullPointerException carrying that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.GradientObliqueView;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;

public final class TopicGroupInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The app's custom widget types are filled straight from the lookup; bind does no styling or
   * setup on them.
   */
  public final GradientObliqueView gradientView;

  public final ImageView arrow;

  public final RoundLinearLayout groupInfo;

  public final TextView title;

  public final TextView userCount;

  private TopicGroupInfoBinding(LinearLayout rootView, GradientObliqueView gradientView,
      ImageView arrow, RoundLinearLayout groupInfo, TextView title, TextView userCount) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.arrow = arrow;
    this.groupInfo = groupInfo;
    this.title = title;
    this.userCount = userCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TopicGroupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout parameters here; passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_topic_detail_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopicGroupInfoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gv_gradient_view;
      GradientObliqueView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ll_group_info;
      RoundLinearLayout groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, so a returned binding never
      // holds a null field.
      return new TopicGroupInfoBinding((LinearLayout) rootView, gradientView, arrow, groupInfo,
          title, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
