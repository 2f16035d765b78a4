/*
 * Shows the recommended users of one feed entry as cards. setData takes the entry and its position
 * in the outer list. Each card is bound to the user at its index and to the recommendation word at
 * the same index. Every card uses the grid holder when the entry is a six-photo card, and the
 * plain card holder otherwise. Closing a card removes that user and its word, and once no users
 * remain, an event carrying the entry and its outer position is posted.
 */
package app.attention

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.holder6.FollowActionListener
import app.braderex.ReportRepository
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.entity.eventbus.DeletePublishGuideItem
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.ListUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

class RecommendUserAdapter(
        private val listener: FollowActionListener?,
        private val holderReference: WeakReference<RouteNavigator.NavContext>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var user: FeedRecommendUser? = null
    /**
     * The entry's index in the enclosing list; it is sent with the event that asks for the whole
     * entry to be removed.
     */
    private var position: Int = 0
    /**
     * Starts empty, so getItemCount gives 0 until setData runs.
     */
    private var userInfos: ArrayList<UserInfo>? = ArrayList(0)
    private var feedWords: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int {
        return ListUtils.sizeOf(userInfos)
    }

    /**
     * The type depends on the whole entry, not on the position, so every item in one adapter gets
     * the same holder: 2 for the grid card and 1 for the plain card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (user != null && user!!.isSixPhotoCard) {
            2
        } else {
            1
        }
    }

    fun bindItem(holder: UserCardViewHolder, position: Int) {
        val userInfo = ListUtils.getItemSafe(userInfos, position)
        val feedWord = ListUtils.getItemSafe(feedWords, position)

        // When no user is found at the position, only the card's click listener is cleared.
        if (userInfo != null) {
            holder.itemView.setOnClickListener {
                listener?.onRecommendUserProfileClick(userInfo, user)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            holder.binding.close.setOnClickListener {
                // Searches by id instead of using the bound position, because earlier removals
                // shift indices after binding. removeIndex grows by one for each item visited, so
                // it equals the matching item's index. The word list is trimmed only when it is
                // long enough, because it can be shorter than the user list.
                var removeIndex = -1
                userInfos?.let {
                    for (item in it) {
                        removeIndex++
                        if (item != null && item.id == userInfo.id) {
                            userInfos?.removeAt(removeIndex)
                            if (feedWords.size > removeIndex) {
                                feedWords.removeAt(removeIndex)
                            }
                            ReportRepository.fetchUserSummary(userInfo)
                            notifyItemRemoved(removeIndex)
                            break
                        }
                    }
                }

                // Once the last card has been closed, an event carrying the entry and its outer
                // position is posted. Nothing is posted when the entry is null.
                val isEmpty = (userInfos == null || userInfos!!.isEmpty())
                if (isEmpty) {
                    if (user != null) {
                        val item = DeletePublishGuideItem(user!!)
                        item.position = this.position
                        EventBus.getDefault().post(item)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            holder.bindUser(user, userInfo, feedWord)
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCardViewHolder {
        // Matches the types returned by getItemViewType: 2 creates the grid holder, anything else
        // creates the plain card.
        return if (viewType == 2) {
            GridUserCardViewHolder.create(parent, holderReference)
        } else {
            UserCardViewHolder.create(parent, holderReference)
        }
    }

    fun setData(recommendUser: FeedRecommendUser?, position: Int) {
        user = recommendUser
        this.position = position
        // A null entry resets both lists to empty. The whole list is then redrawn.
        if (recommendUser != null) {
            userInfos = recommendUser.userInfos
            feedWords = recommendUser.feedRecommendWords
        } else {
            userInfos = ArrayList()
            feedWords = ArrayList()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is a UserCardViewHolder, so this cast holds.
        bindItem(holder as UserCardViewHolder, position)

    }
}
