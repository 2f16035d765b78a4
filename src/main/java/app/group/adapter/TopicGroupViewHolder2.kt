/*
 * Binds one group card: name and banner, a join button or a disabled joined state, a member or
 * update count, and up to three topic previews. bindGroup first resets the colors, drawables and
 * visibilities it may change, because the holder is reused across items. It then applies the
 * current item. For a group that is not joined, a throttled RxView click stream calls the
 * JoinClickListener with the currently bound group. That subscription is kept in joinDisposable
 * and disposed on each rebind. The banner loads in two steps: Glide first targets
 * BannerLoadCallback, whose onAspectRatio callback then loads the same URL into the background
 * view.
 */
package app.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.LightingColorFilter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import app.binding.GroupItemBinding
import app.binding.TopicHeaderBinding
import cn.com.cybetix.soda.app.group.JoinClickListener
import app.group.TopicGroupItem
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import app.util.StringUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import ext.ColorResolver
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TopicGroupViewHolder2(private val binding: GroupItemBinding, private val joinClickListener: JoinClickListener) :
    TopicGroupViewHolder(binding.root) {

    /**
     * Subscription to the join button's click stream. It stays null until the first bind of a
     * group that is not joined, and it is disposed at the start of each bind.
     */
    private var joinDisposable: Disposable? = null

    override fun bindData(data: Any?) {
        // Unchecked cast: a non-null argument that is not a TopicGroupItem throws
        // ClassCastException.
        bindGroup(data as TopicGroupItem?)
    }

    fun bindGroup(info: TopicGroupItem?) {
        // The inherited group and data fields read below are only read after super.bindData(info)
        // has run.
        super.bindData(info as Any?)
        // Text and colors are reset first because a recycled holder still shows the previous
        // item's values. The joined branch below may recolor them blue.
        binding.tvUserCount.text = ""
        binding.tvUserCount.setTextColor(
            ContextCompat.getColor(
                binding.tvUserCount.context,
                R.color.warm_grey
            )
        )
        // LightingColorFilter(0, c) multiplies each color channel by zero and adds c. The arrow
        // therefore becomes a flat warm_grey shape that keeps its alpha.
        binding.arrowRight.setColorFilter(LightingColorFilter(0, ColorResolver.getColor(this, R.color.warm_grey)))
        binding.innerTitle.titleText.text = group?.name ?: ""
        // The placeholder color stays in coverBg until the banner load replaces it.
        binding.innerTitle.coverBg.setImageResource(R.color.group_title_default_color)
        Glide
            .with(itemView)
            .load(group?.groupSmallBanner)
            .dontAnimate()
            .into(
                BannerLoadCallback(
                    binding,
                    binding.innerTitle.cover,
                    group
                )
            )
        // Drops the previous item's click subscription so a rebind never leaves an old one
        // delivering clicks. The joined branch also clears the listener directly.
        joinDisposable?.dispose()
        // A null group or relation counts as 0 and takes the button-enabled branch. Only relation
        // 1 disables the button.
        if ((group?.relation ?: 0) == 1) {
            binding.tvAddGroup.text = "已加入"
            binding.tvAddGroup.setTextColor(ContextCompat.getColor(binding.tvAddGroup.context, R.color.brownish_grey))
            binding.tvAddGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvAddGroup.setOnClickListener(null)
            binding.tvAddGroup.setEnabled(false)
            // Example: updateCount 3 shows the update text with 3 in blue. updateCount 0 shows
            // memberCount in the warm_grey set above.
            if ((group?.updateCount ?: 0) > 0) {
                binding.tvUserCount.setTextColor(ContextCompat.getColor(binding.tvUserCount.context, R.color.soda_blue_day_night))
                binding.arrowRight.setColorFilter(LightingColorFilter(0, ResourceUtils.getColor(R.color.soda_blue_day_night)))
                binding.tvUserCount.text = String.format("%d条更新", group?.updateCount ?: 0)
            } else {
                binding.tvUserCount.text = String.format("%d人加入", group?.memberCount ?: 0)
            }
        } else {
            binding.tvAddGroup.text = "加入"
            binding.tvAddGroup.setTextColor(ContextCompat.getColor(binding.tvAddGroup.context, R.color.soda_blue_day_night))
            binding.tvAddGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_fllow_btn_icon_blue, 0, 0, 0)
            binding.tvAddGroup.setEnabled(true)
            binding.tvUserCount.text = String.format("%d人加入", group?.memberCount ?: 0)
            // throttleFirst passes only the first click in each 2000 ms window. Clicks at 0, 500
            // and 2100 ms reach onJoinClick only at 0 and 2100 ms. When the context is a
            // BaseActivity, the subscription is also added to its disposables.
            RxView.clicks(binding.tvAddGroup).share().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { onJoinClick(this, it) }.also {
                    joinDisposable = it
                    val activity = (itemView.context as? BaseActivity)
                    activity?.disposables?.add(it)
                }
        }
        // isSelected decides whether the join button or the arrow is shown. A null item shows the
        // arrow.
        val item = data as TopicGroupItem?
        if (item != null && item.isSelected) {
            binding.tvAddGroup.setVisibility(View.VISIBLE)
            binding.arrowRight.setVisibility(View.GONE)
        } else {
            binding.tvAddGroup.setVisibility(View.GONE)
            binding.arrowRight.setVisibility(View.VISIBLE)
        }
        // All three topic rows are hidden first, and getOrNull then reveals one row per existing
        // topic. Two topics show rows 1 and 2, and any topics after the third are ignored.
        binding.llNormal1.getRoot().setVisibility(View.GONE)
        binding.llNormal2.getRoot().setVisibility(View.GONE)
        binding.llNormal3.getRoot().setVisibility(View.GONE)
        group?.topics?.getOrNull(0)?.let { bindTopicItem(it, binding.llNormal1) }

        group?.topics?.getOrNull(1)?.let { bindTopicItem(it, binding.llNormal2) }
        group?.topics?.getOrNull(2)?.let { bindTopicItem(it, binding.llNormal3) }
    }

    private fun bindTopicItem(item: TopicInfo, binding: TopicHeaderBinding) {
        binding.getRoot().setVisibility(View.VISIBLE)
        // Both branches set the title. A non-empty cover adds a trailing image icon; otherwise any
        // icon left from a previous bind is removed.
        if (!StringUtils.isEmpty(item.topicCover)) {
            binding.tvTopicTitle.text = item.getTitle()
            binding.tvTopicTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_icon_with_image_pic,
                0
            )
        } else {
            binding.tvTopicTitle.text = item.getTitle()
            binding.tvTopicTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        val creator = item.creator
        // A null creator clears ivTopicUser.
        if (creator != null) {
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarSmallUrlOrFallback(creator))
                .apply(MediaImageUtils.avatarOptions(creator))
                .into(binding.ivTopicUser)
        } else {
            // Glide's clear also cancels a pending avatar load, so a recycled row does not keep
            // the previous creator's avatar.
            Glide.with(itemView).clear(binding.ivTopicUser)
        }
        // A missing lastReplyTime or requestTime falls back to the current time. With both
        // missing, the two values are nearly equal.
        binding.tvTopicTime.text = TimeFormatter.formatElapsedSince(
            itemView.resources,
            item.lastReplyTime?.time ?: System.currentTimeMillis(),
            item.requestTime ?: System.currentTimeMillis()
        )
    }

    /**
     * Inner class, so it can reach the enclosing holder's itemView and group.
     */
    inner class BannerLoadCallback(private val binding: GroupItemBinding, target: ImageView, param: TopicGroup?) :
        DrawableImageTarget(target, param) {
        override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
            loadBanner(aspectRatio, tag as TopicGroup?)
        }

        /**
         * Reads group from the enclosing holder at call time and loads its banner into coverBg
         * with thumbnailOptions, replacing the placeholder color.
         */
        fun loadBanner(aspectRatio: Float, param: TopicGroup?) {
            Glide.with(itemView)
                .load(group?.groupSmallBanner)
                .dontAnimate()
                .apply(MediaImageUtils.thumbnailOptions)
                .into(binding.innerTitle.coverBg)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onJoinClickListener: JoinClickListener): TopicGroupViewHolder2 {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView adds the row itself.
            val binding = GroupItemBinding.inflate(inflater, parent, false)
            return TopicGroupViewHolder2(binding, onJoinClickListener)
        }

        /**
         * Reads holder.group at click time, so the listener receives whichever group is bound when
         * the click happens.
         */
        private fun onJoinClick(holder: TopicGroupViewHolder2, click: Any?) {
            holder.joinClickListener.onJoin(holder.itemView.context, holder.group)
        }
    }
}
