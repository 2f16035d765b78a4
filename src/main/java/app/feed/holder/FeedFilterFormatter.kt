/*
 * Builds the friend-filter button label: a fixed prompt for a null or default filter, otherwise a
 * prefix followed by space-separated type, age and hobby parts.
 */
package app.feed.holder

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter

fun format(filter: FeedRecommendFriendFilter?): String {
    if (filter == null || filter.isDefault()) {
        return "筛选新朋友"
    }
    val builder = StringBuilder()
    builder.append("已筛选")
    val type = when (filter.type) {
        2 -> "同城"
        3 -> "在线"
        else -> null
    }
    type?.let {
        builder.append(" ${it}")
    }
    // Age appears only if ageMax isn't 999 and ageMin isn't 0; a null max or one over 40 reads as
    // open-ended, so 18 and 50 give "18岁以上" while 18 and 30 give "18-30岁".
    if (filter.ageMax != 999 && filter.ageMin != 0) {
        builder.append(" ")
        if ((filter.ageMax ?: 999) > 40) {
            builder.append(filter.ageMin)
            builder.append("岁以上")
        } else {
            builder.append(filter.ageMin)
            builder.append("-")
            builder.append(filter.ageMax)
            builder.append("岁")
        }
    }
    filter.hobby?.let { hobbyName ->
        val isCheck = filter.isAllHobby.let {
            it != null && it == 1
        }
        val hobby = if (isCheck) hobbyName else null

        hobby?.let {
            builder.append(" ${it}")
        }
    }


    return "$builder"
}
