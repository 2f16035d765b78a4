/*
 * Binds a group header row: it fills either a new-style or an old-style layout from a TopicGroup,
 * sets the relation button, and wires clicks for joining, starting a discussion and opening the
 * member list. Tapping the button while relation is 0 disables it and calls joinOrQuit, which adds
 * its subscription to the shared CompositeDisposable; then JoinCallback or the error handler
 * re-enables the button. The callbacks write relation back onto the same TopicGroup instance and
 * post a ResponseEvent through EventHub. HeaderTarget reloads the header image into titleBar with
 * a transform when its DrawableImageTarget base calls onAspectRatio.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.disposables.CompositeDisposable
import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.group.topic.GroupTopicRepository
import app.events.EventHub
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.GroupJoinOrQuitBean
import cn.com.cybetix.soda.app.evolution.main.group.members.MemberListActivity
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.GroupHeadBinding
import app.widget.edit.ResponseEvent
import com.bumptech.glide.request.RequestOptions
import transform.HeaderTransform
import app.analytics.TrackEvents

/**
 * disposables may be null; requests still run in that case, but their subscriptions are not
 * tracked for disposal.
 */
class GroupViewHolder(val binding: GroupHeadBinding, private val disposables: CompositeDisposable?) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(binding: GroupHeadBinding, disposables: CompositeDisposable?) =
            GroupViewHolder(binding, disposables)
    }

    /**
     * Picks the request by relation, with a null group counting as 0: 0 subscribes JoinCallback to
     * fetchTopicLikes, and any other value subscribes QuitCallback to fetchTopicStats; id 0 is
     * used when the group or its id is null. The result is what CompositeDisposable.add returns,
     * or null when no disposables were given.
     */
    fun joinOrQuit(group: TopicGroup?): Boolean? = if ((group?.relation ?: 0) == 0) {
        // Both error paths re-enable the button that the click handler disabled, so a failed
        // request does not leave it unclickable.
        val onError: (Throwable) -> Unit = {
            binding.addGroupLayout.isClickable = true
            NetworkErrorHandler.handleError(this.itemView.context, it)
        }
        GroupTopicRepository.fetchTopicLikes(group?.id ?: 0L)
            .subscribe(JoinCallback(group, this), onError)
            .let { disposables?.add(it) }
    } else {
        val onError: (Throwable) -> Unit = {
            binding.addGroupLayout.isClickable = true
            NetworkErrorHandler.handleError(this.itemView.context, it)
        }
        GroupTopicRepository.fetchTopicStats(group?.id ?: 0L)
            .subscribe(QuitCallback(group, this), onError)
            .let { disposables?.add(it) }
    }


    fun bind(group: TopicGroup?) {

        // Only groupInfoType 1 uses the new layout; any other value, or a null group, falls
        // through to the old layout.
        if (group?.groupInfoType == 1) {
            binding.oldStyleLayout.visibility = View.GONE
            binding.newStyleLayout.visibility = View.VISIBLE
            binding.topicTitleNewStyle.text = group.name
            binding.topicDescNewStyle.text = group.desc
            // For a missing date endDate?.isEmpty() is null, and null != false is true, so a
            // missing date and an empty date both hide the view.
            if (group.endDate?.isEmpty() != false) {
                binding.endDateNewStyle.visibility = View.GONE
            } else {
                binding.endDateNewStyle.visibility = View.VISIBLE
                binding.endDateNewStyle.text = group.endDate
            }
            // The image goes through HeaderTarget rather than straight into a view, so the title
            // bar can be filled afterwards with a transformed copy.
            Glide.with(itemView)
                .load(group.groupHeaderUrl)
                .into(HeaderTarget(group, this,binding,binding.smallCover))
        } else {
            Glide.with(itemView).load(group?.groupHeaderUrl).into(binding.titleBar)
            binding.oldStyleLayout.visibility = View.VISIBLE
            binding.newStyleLayout.visibility = View.GONE
            binding.topicTitle.text = group?.title
            binding.topicDesc.text = group?.desc
        }
        binding.memberCount.text = group?.memberTips
        updateRelationButton(group)
        // The listener captures this group, so rebinding the holder replaces it with a listener
        // for the new group.
        binding.addGroupLayout.setOnClickListener { view ->
            if ((group?.relation ?: 0) == 0) {
                group?.id?.also {
                    // Disabled before the request so repeated taps cannot send it twice;
                    // JoinCallback or the error handler turns it back on.
                    binding.addGroupLayout.isClickable = false
                    joinOrQuit(group)
                }
            } else {
                // When relation is non-zero, the same button opens CreateTopicActivity with the
                // group id.
                group?.id?.also {
                    val context = itemView.context
                    CreateTopicActivity.start(context, it)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.memberCountLayout.setOnClickListener { view ->
            group?.id?.also {
                MemberListActivity.start(itemView, group)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Loads the small cover through DrawableImageTarget; on onAspectRatio it loads the same header
     * URL a second time into titleBar.
     */
    class HeaderTarget(
        private val group: TopicGroup,
        private val holder: GroupViewHolder,
        private val binding:GroupHeadBinding,
        view: ImageView
    ) :
        DrawableImageTarget(view, group) {
        /**
         * The reported ratio and tag are not used; the callback only triggers the second load,
         * with disk caching off and a HeaderTransform(50, 8, 1.3f) bitmap transform.
         */
        override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
            val options: RequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).apply(
                RequestOptions.bitmapTransform(
                    HeaderTransform(
                        50,
                        8,
                        1.3f
                    )
                )
            )
            Glide.with(holder.itemView)
                .load(group.groupHeaderUrl)
                .apply(options)
                .into(binding.titleBar)
        }
    }

    /**
     * Relation 0 (including a null group) shows 加入 with a start icon; any other value clears all
     * four compound drawables and shows 发起讨论.
     */
    fun updateRelationButton(group: TopicGroup?) {
        if ((group?.relation ?: 0) == 0) {
            binding.addGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_fllow_btn_icon_w_s,
                0,
                0,
                0
            )
            binding.addGroup.text = "加入"
        } else {
            binding.addGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.addGroup.text = "发起讨论"
        }
    }

    /**
     * Runs on a successful join: sets relation to 1 on the shared group object, re-enables the
     * button and posts a ResponseEvent carrying the id and the new relation (id 0 and relation 0
     * for a null group).
     */
    private class JoinCallback(val group: TopicGroup?, val holder: GroupViewHolder) :
        (GroupJoinOrQuitBean) -> Unit {
        override fun invoke(result: GroupJoinOrQuitBean) {
            group?.relation = 1
            holder.binding.addGroupLayout.isClickable = true
            EventHub.post(
                ResponseEvent(
                    group?.id ?: 0L,
                    group?.relation ?: 0
                )
            )
            ToastUtils.showShort("已加入讨论组")
            (holder.itemView.context as Activity?)?.let {
                TrackEvents.trackJoinGroup(it, group)
            }
        }

    }

    /**
     * Counterpart of JoinCallback for the other request: relation is reset to 0 before the event
     * is posted, so listeners receive 0.
     */
    private class QuitCallback(val group: TopicGroup?, val holder: GroupViewHolder) :
        (GroupJoinOrQuitBean) -> Unit {
        override fun invoke(result: GroupJoinOrQuitBean) {
            group?.relation = 0
            holder.binding.addGroupLayout.isClickable = true
            EventHub.post(
                ResponseEvent(
                    group?.id ?: 0L,
                    group?.relation ?: 0
                )
            )
            ToastUtils.showShort("已退出讨论组")
            (holder.itemView.context as Activity?)?.let {
                TrackEvents.trackJoinGroup(it, group)
            }
        }

    }


}
