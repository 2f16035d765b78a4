package cn.com.cybetix.soda.app.evolution.main.feed

import androidx.fragment.app.Fragment

/**
 * The new-friends list page. Its screen code is not in the tree; analytics (TrackEvents) names the page by
 * this type, which is all that refers to it.
 */
class NewFriendsFragment : Fragment()
