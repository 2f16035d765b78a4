/*
 * Shows one avatar guide card in a RecyclerView. The Factory inflates the layout and builds the
 * holder. The init block wires the OK button once per holder, and bind fills the avatar, title and
 * background each time an item is bound. The item's background colour, or white when it is absent,
 * is used both as the round layout's background and as Glide's placeholder and error image, so the
 * card shows one solid colour until the avatar loads or if it fails.
 */
package app.feed.holder3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendFriendItemBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 头像引导卡片 ViewHolder
 */
class AvatarGuideHolder(
    private val binding: RecommendFriendItemBinding,
    listener: AvatarClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private var guide: FeedGuideStyle1? = null

    init {
        // 注册点击事件 → 通过接口分发
        binding.btnOk.setOnClickListener {
            // The position is read when the click happens, not when the item is bound, so it
            // follows the holder's current place in the list after recycling; the analytics
            // auto-track call runs after the listener.
            listener.onItemClick2(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bind(guide: FeedGuideStyle1?) {
        this.guide = guide
        // When the guide is null it is still stored, but no view is touched, so the views keep
        // whatever the previous bind put there.
        val item = guide ?: return

        val bgColor = item.avatarBgColor?.color ?: Color.WHITE

        // Glide 加载头像
        Glide.with(binding.ivAvatar)
            .load(item.avatar)
            .apply(
                RequestOptions()
                    .placeholder(ColorDrawable(bgColor))
                    .error(ColorDrawable(bgColor))
                    .dontAnimate()
            )
            .into(binding.ivAvatar)

        // 绑定文字
        binding.tvName.text = item.title

        // 设置背景色
        binding.roundLayout.background = ColorDrawable(bgColor)
    }

    interface AvatarClickListener {
        /** 处理头像引导卡片点击 */
        fun onItemClick2(position: Int)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: AvatarClickListener
        ): AvatarGuideHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendFriendItemBinding.inflate(inflater, parent, false)
            return AvatarGuideHolder(binding, listener)
        }
    }
}
