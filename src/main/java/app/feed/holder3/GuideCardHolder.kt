/*
 * Shows one guide card with a background image, a title, a subtitle and an action label. The
 * Factory inflates the layout, and the init block wires the OK button once per holder. bind stores
 * the guide and fills the views. A click passes both the current position and the guide from the
 * last bind to GuideActionListener, then calls the analytics auto-track helper.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendGuideItemBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 引导卡片 ViewHolder
 */
class GuideCardHolder(
    private val binding: FeedRecommendFriendGuideItemBinding,
    private val listener: GuideActionListener
) : RecyclerView.ViewHolder(binding.root) {

    private var guide: FeedGuideStyle1? = null

    init {
        // 带埋点的 OK 按钮点击
        binding.btnOk.setOnClickListener {
            // The guide comes from the field set by the most recent bind, so the listener sees the
            // item currently shown, or null if bind received null.
            listener.onGuideAction(layoutPosition, guide)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bind(guide: FeedGuideStyle1?) {
        this.guide = guide
        // A null guide is stored, so the next click reports null, but the views are left
        // unchanged.
        val item = guide ?: return

        // Glide 加载背景图
        Glide.with(binding.ivBg)
            .load(item.image ?: "")
            .into(binding.ivBg)

        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = item.subtitle
        binding.tvName.text = item.actionName
    }

    interface GuideActionListener {
        /** 处理引导卡片操作按钮点击 */
        fun onGuideAction(position: Int, guide: FeedGuideStyle1?)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: GuideActionListener
        ): GuideCardHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedRecommendFriendGuideItemBinding.inflate(inflater, parent, false)
            return GuideCardHolder(binding, listener)
        }
    }
}
