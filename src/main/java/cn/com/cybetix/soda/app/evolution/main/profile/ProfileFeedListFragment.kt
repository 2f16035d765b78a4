package cn.com.cybetix.soda.app.evolution.main.profile

import androidx.fragment.app.Fragment

/**
 * The profile feed list page. Its screen code is not in the tree; analytics (TrackEvents) names the page by
 * this type, which is all that refers to it.
 */
class ProfileFeedListFragment : Fragment()
