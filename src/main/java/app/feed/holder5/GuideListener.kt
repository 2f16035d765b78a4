package app.feed.holder5

/** Follow taps on the guide rows of a profile feed (ProfileGuideViewHolder, FollowViewHolder). */
interface GuideListener {
    fun onFollowClick(position: Int, relationShip: Int)
}
