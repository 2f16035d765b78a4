package app.feed.holder5

import app.relation.FollowCount

/** Taps on the publish guide card of a profile feed (PublishGuideViewHolder). */
interface GuidePublishListener {
    fun onPublishClick(position: Int, item: FollowCount?)
}
