/*
 * Clears the highlight flag, then either redraws the row of the helper's scroll-target comment or
 * rebuilds the whole comment list; the Long argument is ignored.
 */
package cn.com.cybetix.soda.app.main.feed

internal class CommentScroller(
    private val activity: FeedDetailActivity
) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        FeedDetailActivity.getHelper(activity).isShowHighLight = false

        val allDataList = FeedDetailActivity.getHelper(activity).allDataList
        // The !! throws if no scroll target is set when this runs.
        val targetComment = FeedDetailActivity.getHelper(activity).scrollComment!!
        val targetIndex = allDataList.indexOf(targetComment)

        // indexOf gives -1 when the target is no longer in the list, which falls back to a full
        // refresh.
        if (targetIndex >= 0) {
            FeedDetailActivity.getHelper(activity).isShowHighLight = false
            FeedDetailActivity.getAdapter(activity)?.notifyItemChanged(targetIndex)
        } else {
            FeedDetailActivity.refreshCommentList(activity)
        }
    }
}
