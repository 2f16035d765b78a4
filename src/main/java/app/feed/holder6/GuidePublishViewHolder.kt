/*
 * Binds a banner card that encourages publishing: a title, a subtitle, the signed-in user's avatar
 * and a horizontal row of sub-buttons. init attaches one button adapter and a horizontal layout
 * manager to the inner list. create also gives that list the caller's view pool and turns off its
 * nested scrolling. bind with a bean fills the texts and buttons, then loads the avatar after
 * fetching the current user's info. A null bean clears the texts and buttons and puts the gray
 * placeholder drawable in the background image.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuideButtonsUserOutBinding
import app.feed.adapter.SubButtonAdapter
import base.BaseBannerHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.lang.ref.WeakReference

class GuidePublishViewHolder(
    private val binding: GuideButtonsUserOutBinding,
    disposableWeakReference: WeakReference<*>,
) : BaseBannerHolder(binding.root) {
    /**
     * A single adapter per holder; each bind refills it through updateButtons, including with
     * null.
     */
    private val adapter = SubButtonAdapter()

    init {
        binding.rvGuideCardviewOut.adapter = adapter
        binding.rvGuideCardviewOut.layoutManager =
            WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL)
    }

    fun resetImages() {
        clearImages(binding.ivGuideBg, binding.ivUserAvatar)
    }

    fun bind(bean: GuidePublishBean?) {
        bindList(binding.rvGuideCardviewOut, bean)
        if (bean != null) {
            adapter.updateButtons(bean)

            binding.tvTitle.text = bean.title
            binding.tvSubTitle.text = bean.subtitle

            val context = Utils.getApp()
            // The avatar is loaded only when the user-info request delivers a result; errors are
            // ignored, and no image load starts.
            ProfileRepository.getCurrentUserInfo(context).subscribe({ userInfo ->
                Glide.with(binding.ivUserAvatar)
                    .load(userInfo.avatar)
                    .apply(MediaImageUtils.sdColorOptions(userInfo.avatarBackgroundColor))
                    .into(binding.ivUserAvatar)
            }) { }
        } else {
            binding.tvTitle.text = ""
            binding.tvSubTitle.text = ""
            adapter.updateButtons(null)

            // requestOptions uses the gray shadow drawable as both placeholder and error image, so
            // this load leaves that drawable in the background.
            Glide.with(binding.ivGuideBg)
                .load("")
                .apply(requestOptions)
                .into(binding.ivGuideBg)
        }
    }

    /**
     * Initialized during construction, before any call to bind can use it, even though it is
     * declared below bind.
     */
    private val requestOptions =
        RequestOptions()
            .placeholder(R.drawable.gray_linear_shadow)
            .error(R.drawable.gray_linear_shadow)

    companion object {
        fun create(
            parent: ViewGroup,
            pool: RecyclerView.RecycledViewPool?,
            disposableWeakReference: WeakReference<*>,
        ): GuidePublishViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = GuideButtonsUserOutBinding.inflate(layoutInflater, parent, false)
            val holder = GuidePublishViewHolder(binding, disposableWeakReference)

            // The pool comes from the caller, so several holders can share one pool for their
            // button views.
            binding.rvGuideCardviewOut.setRecycledViewPool(pool)
            // With nested scrolling off, the inner horizontal list does not pass its scrolls on to
            // an enclosing scrolling parent.
            binding.rvGuideCardviewOut.isNestedScrollingEnabled = false
            return holder
        }
    }
}
