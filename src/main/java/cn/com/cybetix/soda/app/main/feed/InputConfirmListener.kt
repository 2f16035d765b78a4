/*
 * On send, reports the activity's current feed with the entered text, with null becoming empty;
 * without a feed nothing happens.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.widget.TextInputDialog

class InputConfirmListener(private val activity: FeedDetailActivity) : TextInputDialog.TextSubmitListener {
    override fun onSend(text: String?) {
        activity.feed?.let {
            activity.submitFeedReport(it, text ?: "")
        }
    }
}
