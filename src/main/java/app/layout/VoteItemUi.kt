package app.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.com.cybetix.soda.R

/**
 * One option row of a topic vote (group_topic_create_vote): the option name, the vote share, the
 * bar container and the filled bar inside it.
 */
class VoteItemUi(context: Context) {
    val rootView: View = LayoutInflater.from(context).inflate(R.layout.group_topic_create_vote, null, false)
    val badgeView: View = rootView.findViewById(R.id.vote_bg)
    val barView: View = rootView.findViewById(R.id.vote_all_bg)
    val countView: View = rootView.findViewById(R.id.vote_name)
    val percentView: View = rootView.findViewById(R.id.vote_nums)
}
