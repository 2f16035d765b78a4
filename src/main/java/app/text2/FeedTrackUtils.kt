/*
 * Builds analytics track keys for a recommended user. Both methods return an empty string for a
 * null user, map userCardType 2, 1 and 10 to fixed suffixes, and map any other value to "_match".
 */
package app.text2

import androidx.fragment.app.Fragment
import app.analytics.TrackEvents
import cn.com.cybetix.soda.app.entity.FeedRecommendUser

object FeedTrackUtils {

  fun userTrackKey(user: FeedRecommendUser?, module: String?): String {
    if (user == null) {
      return ""
    }

    val userCardSuffix = when (user.userCardType) {
      2 -> "_6p"
      1 -> "_3p"
      10 -> "_0p"
      else -> "_match"
    }
    // With viewFrom "feed", card type 1 and module "top", the result is "feed_3p_top". With module
    // null it is "feed_3p_".
    val suffix = module?.let {
      "_$it"
    } ?: "_"

    return "${user.viewFrom}$userCardSuffix$suffix"
  }

  fun fragmentTrackKey(fragment: Fragment, user: FeedRecommendUser?, module: String?): String {
    if (user == null) {
      return ""
    }

    val userCardSuffix = when (user.userCardType) {
      2 -> "_6p"
      1 -> "_3p"
      10 -> "_0p"
      else -> "_match"
    }
    return TrackEvents.resolveFragmentPage(fragment) + userCardSuffix + "_" + user.viewFrom
  }
}
