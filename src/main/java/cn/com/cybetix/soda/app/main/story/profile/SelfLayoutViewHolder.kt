/*
 * Renders the row for the user's own story: the comment count, a play count that is highlighted
 * while there are unread visits, and up to three viewer avatars. Taps open the comment screen or
 * the recorder. When the holder is built inside an activity, it joins that activity's lifecycle
 * and the EventBus. A matching visit-count event clears the unread count and redraws the play
 * count, and ON_DESTROY removes both registrations. Clicks and events act only after bind has
 * stored a non-null story.
 */
package cn.com.cybetix.soda.app.main.story.profile

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.StoryProfileSelfBinding
import cn.com.cybetix.soda.app.entity.StoryInfo
import cn.com.cybetix.soda.app.entity.eventbus.story.RefreshMyStoryItemVisitCountEvent
import ext.ColorResolver
import cn.com.cybetix.soda.app.main.story.comment.StoryCommentActivity
import cn.com.cybetix.soda.app.utils.ActivityHelper
import cn.com.cybetix.soda.app.utils.ListUtils
import app.util.StringUtils
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfLayoutViewHolder(private val binding: StoryProfileSelfBinding) : RecyclerView.ViewHolder(binding.root), LifecycleObserver {

    companion object {
        fun create(binding: StoryProfileSelfBinding): SelfLayoutViewHolder {
            return SelfLayoutViewHolder(binding)
        }
    }

    /**
     * Last story passed to bind. While it is null, taps and events do nothing.
     */
    private var storyInfo: StoryInfo? = null

    init {
        // Follow the host lifecycle so the event subscription is released on destroy
        if (getContext() is Activity) {
            (getContext() as FragmentActivity).lifecycle.addObserver(this)
            // Paired with the unregister in onDestroy, so every holder created in this activity
            // stays subscribed until the activity is destroyed, even after the RecyclerView stops
            // using it.
            EventBus.getDefault().register(this)
        }
        binding.layoutComment.setOnClickListener {
            openComments(true)
        }
        binding.layoutViewer.setOnClickListener {
            openComments(false)
        }
        binding.btnRecord.setOnClickListener {
            AlivcSvideoRecordActivity.startRecord(itemView.context, "community")
        }
    }

    /**
     * Picks the text by unread count. If viewerCountUnread is 3, the view is fully opaque, gets
     * the highlight background and shows the new-count string with 3. If it is null or 0, alpha
     * drops to 0.7, the background is cleared and the total viewerCount is shown.
     */
    private fun updatePlayCount() {
        binding.tvPlayCount.let {
            storyInfo?.let { info ->
                val viewerCount = info.viewerCount ?: 0
                val text = if (info.viewerCountUnread ?: 0 > 0) {
                    it.alpha = 1.0f
                    val viewerCountUnread = info.viewerCountUnread!!
                    it.setBackgroundResource(R.drawable.story_self_new_visit_tip_bg)
                    ColorResolver.getString(this, R.string.story_paly_new_count, viewerCountUnread)
                } else {
                    it.alpha = 0.7f
                    // Clearing the background matters because holders are recycled, and a row
                    // would otherwise keep the highlight from a previous story.
                    it.setBackgroundResource(0)
                    ColorResolver.getString(this, R.string.story_paly_count, viewerCount)
                }
                it.text = text
            }
        }
    }

    /**
     * The comment area passes true and the viewer area passes false as scrollToTop for the comment
     * screen. The fade-in transition is applied only when the view's context is an Activity.
     */
    private fun openComments(scrollToTop: Boolean) {
        storyInfo?.let {
            itemView.context.let {
                val intent = StoryCommentActivity.companion.createIntent(it, storyInfo!!, scrollToTop)
                ActivityHelper.startActivity(itemView.context, intent)
                if(itemView.context is Activity){
                    (itemView.context as Activity).overridePendingTransition(R.anim.activity_fade_bottom_in, R.anim.anim_without_anim)
                }
            }
        }
    }

    /**
     * A null info clears storyInfo but leaves the previous texts and avatars on screen.
     */
    fun bind(info: StoryInfo?) {
        storyInfo = info
        if (info != null) {
            binding.tvMessageCount.text = ColorResolver.getString(this, R.string.story_leave_message_count, info.commentCount)
            updatePlayCount()
            loadViewerAvatars(info)
        }
    }

    /**
     * Reads the first three viewerAvatars entries by position. Each avatar slot is shown and
     * loaded with Glide when its string is non-empty, and hidden otherwise.
     */
    private fun loadViewerAvatars(info: StoryInfo?) {
        if (info == null) return
        val avatar1 = ListUtils.getItemSafe(info.viewerAvatars, 0) as String?
        val avatar2 = ListUtils.getItemSafe(info.viewerAvatars, 1) as String?
        val avatar3 = ListUtils.getItemSafe(info.viewerAvatars, 2) as String?
        binding.let {
            if (!StringUtils.isEmpty(avatar1)) {
                it.ivAvatar1.visibility = View.VISIBLE
                // The empty placeholder depends only on the first avatar, so it shows exactly when
                // there is no first avatar.
                it.viewerEmptyView.visibility = View.GONE
                Glide.with(itemView)
                    .load(avatar1)
                    .centerCrop()
                    .into(it.ivAvatar1)
            } else {
                it.ivAvatar1.visibility = View.GONE
                it.viewerEmptyView.visibility = View.VISIBLE
            }
            if (!StringUtils.isEmpty(avatar2)) {
                it.ivAvatar2.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(avatar2)
                    .centerCrop()
                    .into(it.ivAvatar2)
            } else {
                it.ivAvatar2.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(avatar3)) {
                it.ivAvatar3.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(avatar3)
                    .centerCrop()
                    .into(it.ivAvatar3)
            } else {
                it.ivAvatar3.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread. It updates this holder only when the event's storyId equals
     * the bound story's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSelViewCount(refreshMyStoryItemVisitCountEvent: RefreshMyStoryItemVisitCountEvent) {
        val integer = storyInfo?.storyId
        if (integer == refreshMyStoryItemVisitCountEvent.storyId) {
            // Only the locally held copy's unread count is reset, and then the play count is
            // redrawn without highlight.
            storyInfo?.viewerCountUnread = 0
            updatePlayCount()
        }
    }

    fun getContext(): Context {
        return itemView.context
    }

    /**
     * Called through the lifecycle observer registered in init. It detaches the observer and the
     * EventBus subscription together.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (getContext() is FragmentActivity) {
            (getContext() as FragmentActivity).lifecycle.removeObserver(this)
            EventBus.getDefault().unregister(this)
        }
    }
}
