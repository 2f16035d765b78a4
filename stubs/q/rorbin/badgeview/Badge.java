// Stand-in for q.rorbin.badgeview.Badge (q.rorbin:badgeview, JCenter only, not served by the registry): the
// chainable badge API the app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
  /** Attaches the badge over target's top-right corner. */
  Badge bindTarget(View target);

  /** A negative number shows a dot without digits, 0 hides the badge. */
  Badge setBadgeNumber(int number);

  int getBadgeNumber();

  void hide(boolean animate);

  Badge setShowShadow(boolean showShadow);

  /** Space around the digits, which is also the radius of the dot. */
  Badge setBadgePadding(float padding, boolean isDpValue);

  Badge stroke(int color, float width, boolean isDpValue);

  /** Distance of the badge from the target's top-right corner. */
  Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
