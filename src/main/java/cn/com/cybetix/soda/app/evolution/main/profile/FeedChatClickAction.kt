/*
 * Handles the result of a chat action on a profile feed item. It tracks the meet event, swaps the
 * updated feed into the adapter, opens a peer-to-peer chat with the item's author, and then closes
 * the custom dialog.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.message.ChatMessageP2PActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import chat.model.Chatter
import app.analytics.TrackEvents
import app.analytics.TrackEvents.RouteData

internal class FeedChatClickAction(
    private val callback: ProfileFeedListFragment.ProfileFeedCallback,
    private val feedItem: Feed
) : (Feed?) -> Unit {
    /**
     * The incoming feed only refreshes the adapter. Tracking and the chat partner come from the
     * feedItem captured at construction.
     */
    override fun invoke(feed: Feed?) {
        val fragment = callback.profileFragment
        fragment.run {
            TrackEvents.trackMeetFeedFromFragment(
                this,
                RouteData.fromIntent(activity?.intent),
                feedItem.feedInfo
            )
            // The argument must be non-null, because !! throws here, after tracking has already
            // been sent.
            feedAdapter.replaceFeed(feed!!)

            val userInfo = feedItem.userInfo
            // Without author info no chat can be opened, so the dialog is closed and the method
            // stops early.
            if (userInfo == null) {
                DialogUtils.dismissCustomDialog(requireContext())
                return
            }
            requireContext().startActivity(
                ChatMessageP2PActivity.createIntent(
                    requireContext(),
                    Chatter.fromUserInfo(userInfo)
                )
            )
            DialogUtils.dismissCustomDialog(requireContext())
        }
    }
}
