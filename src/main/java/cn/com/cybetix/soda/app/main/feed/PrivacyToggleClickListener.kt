/*
 * Bottom dialog button that flips a feed between private and public: the scope request is sent
 * with the inverted flag and kept in the activity's disposables, and on success the toast, the
 * intent store and the adapter all get the new state.
 */
package cn.com.cybetix.soda.app.main.feed

import android.widget.TextView
import app.feed.setFeedScope2
import app.feed.extensions.withFeedInfo
import app.feed.extensions.withHighlight
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import com.blankj.utilcode.util.ToastUtils

class PrivacyToggleClickListener(
    private val feed: Feed,
    private val activity: FeedDetailActivity
) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        // A feed without feed info makes the tap do nothing.
        val feedInfo = feed.feedInfo ?: return
        FeedDetailActivity.getDisposable(activity).add(
            setFeedScope2(feedInfo.id, !feedInfo.isPrivate)
                .subscribe(
                    {
                        // feedInfo is the snapshot from before the toggle, so isPrivate true means
                        // the feed has just become public.
                        ToastUtils.showShort(if (feedInfo.isPrivate) "已设为公开" else "已设为私密")
                        FeedDetailActivity.getIntentStoreOf(activity)
                            .merge(FeedIntentStore.Option(feedInfo.id).setPrivate(!feedInfo.isPrivate))
                        // The highlight flag takes the new private value.
                        val updatedFeed = feed.withFeedInfo(feedInfo.withHighlight(!feedInfo.isPrivate))
                        FeedDetailActivity.getAdapter(activity)?.updateFeed(updatedFeed)
                    },
                    PrivacyErrorLogger
                )
        )
    }
}
