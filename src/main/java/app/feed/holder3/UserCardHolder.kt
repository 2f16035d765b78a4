/*
 * Shows one recommended-user card: avatar, up to three photos, name, gender, age, city, an
 * optional interest tag and a signature. The Factory inflates the layout, and the init block wires
 * the click handlers once per holder. bind then fills the views from the guide's userInfo each
 * time an item is bound. The OK button and the three photos all report onItemClick, while the
 * second button reports onSecondaryClick. Each click passes the holder's current position and is
 * then recorded by the analytics auto-track helper.
 */
package app.feed.holder3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendStyle157ItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MediaInfoBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.view.ViewBackgroundHelper
import app.text2.AppUtils

/**
 * 用户推荐卡片 ViewHolder
 *
 * 点击交互:
 *   - okButton / 3张照片 → onItemClick(pos)
 *   - okButton2          → onSecondaryClick(pos)
 */
class UserCardHolder(
    private val binding: RecommendStyle157ItemBinding,
    private val listener: UserCardListener
) : RecyclerView.ViewHolder(binding.root) {

    private var guide: FeedGuideStyle1? = null

    init {
        // ── 主要点击区域：okButton + 3张照片 ──
        binding.btnOk.setOnClickListener {
            listener.onItemClick(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivPhoto1.setOnClickListener {
            listener.onItemClick(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivPhoto2.setOnClickListener {
            listener.onItemClick(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivPhoto3.setOnClickListener {
            listener.onItemClick(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // ── 次要点击（okButton2 独立子项点击）──
        binding.btnOk2.setOnClickListener {
            listener.onSecondaryClick(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bind(guide: FeedGuideStyle1?) {
        this.guide = guide
        val item = guide ?: return
        // If either the guide or its userInfo is null, the method stops after storing the guide,
        // and the views keep their previous content.
        val userInfo = item.userInfo ?: return

        // ── 头像背景色 ──
        ViewBackgroundHelper.setBackgroundColor(
            binding.avatarBg,
            userInfo.avatarBackgroundColor?.color ?: Color.WHITE
        )

        // ── 头像 ──
        Glide.with(binding.ivAvatar)
            .load(
                userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                    ?: userInfo.avatar?.takeIf { it.isNotEmpty() }
                    ?: userInfo.avatarSmallUrl
                    ?: ""
            )
            .apply(
                RequestOptions()
                    .placeholder(ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE))
                    .error(ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE))
                    .dontAnimate()
            )
            .into(binding.ivAvatar)

        // ── 展示照片（最多3张）──
        val exposeImgs = userInfo.exposeImgs
        // Each photo view is filled from its own index in exposeImgs. With a two-item list, photos
        // 1 and 2 load and photo 3 is cleared.
        setupExposeImg(binding.ivPhoto1, exposeImgs, 0)
        setupExposeImg(binding.ivPhoto2, exposeImgs, 1)
        setupExposeImg(binding.ivPhoto3, exposeImgs, 2)

        // ── 角色信息 ──
        binding.tvName.text = userInfo.name
        // Only gender 1 selects the male icon; any other value, including 0, shows the female
        // icon.
        binding.icGender.setImageResource(
            if (userInfo.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female
        )
        binding.tvAge.text = userInfo.age
        binding.tvCity.text = userInfo.city

        // 兴趣标签
        if (userInfo.interestTag?.isNotEmpty() == true) {
            // The tag is shown only when it is non-null and non-empty. Otherwise the view is set
            // to GONE, so a recycled holder does not keep an earlier user's tag.
            binding.tvHonor.visibility = View.VISIBLE
            binding.tvHonor.text = userInfo.interestTag
        } else {
            binding.tvHonor.visibility = View.GONE
        }

        // 个人签名
        val desc = userInfo.desc
        if (desc != null && desc.isNotEmpty()) {
            // Line breaks become spaces, and then spaces and control characters are trimmed from
            // both ends. For example, "hi\nthere\n" becomes "hi there".
            binding.tvSummary.text = desc.replace("\n", " ").trim { it <= ' ' }
            binding.tvSummary.alpha = 0.7f
        } else {
            // When there is no signature, this fixed placeholder text is shown at lower opacity
            // (0.5 instead of 0.7) so that it stands apart from real signatures.
            binding.tvSummary.text = "未填写个人签名"
            binding.tvSummary.alpha = 0.5f
        }
    }

    /**
     * 加载展示照片的辅助方法，没有对应照片时清空图片
     */
    private fun setupExposeImg(
        imageView: android.widget.ImageView,
        exposeImgs: List<MediaInfoBean>?,
        index: Int
    ) {
        // getOrNull covers both a null list and an index past the end, so either case falls
        // through to the else branch.
        val media = exposeImgs?.getOrNull(index)
        if (media != null) {
            Glide.with(imageView)
                .load(media.mediaCover)
                .apply(AppUtils.colorPlaceholder(media.mediaColor?.color))
                .into(imageView)
        } else {
            // The image is cleared so that a recycled view does not keep a photo from a previously
            // bound user when this user has fewer than three photos.
            imageView.setImageDrawable(null)
        }
    }

    interface UserCardListener {
        /**
         * 主要点击（okButton / 照片）
         */
        fun onItemClick(position: Int)

        /**
         * 次要点击（okButton2 独立点击）
         */
        fun onSecondaryClick(position: Int)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: UserCardListener
        ): UserCardHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendStyle157ItemBinding.inflate(inflater, parent, false)
            return UserCardHolder(binding, listener)
        }
    }
}
