/*
 * Shows a guide banner row: a title, a subtitle, a background image loaded with Glide and a
 * horizontal strip of sub-buttons fed by SubButtonAdapter. The Factory inflates the binding and
 * builds the holder, then gives the inner list the shared view pool. bindGuidePublish is called
 * for each item, and recycle runs when the row is recycled.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendGuideItemBinding
import app.feed.adapter.SubButtonAdapter
import base.BaseBannerHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.lang.ref.WeakReference

class GuideBannerHolder(
    private val binding: RecommendGuideItemBinding,
    disposableWeakReference: WeakReference<Any>
) : BaseBannerHolder(binding.root) {
    private val adapter: SubButtonAdapter = SubButtonAdapter()
    /**
     * Built once in init and reused by every background load, with the same drawable as both
     * placeholder and error image.
     */
    private val options: RequestOptions

    init {
        binding.guideRecyclerView.setAdapter(adapter)
        binding.guideRecyclerView.setLayoutManager(
            WrapContentLinearLayoutManager(
                itemView.context,
                RecyclerView.HORIZONTAL
            )
        )
        this.options = RequestOptions()
            .placeholder(R.drawable.gray_linear_shadow)
            .error(R.drawable.gray_linear_shadow)
    }

    public override fun recycle() {
        recycleViews(binding.guideBgView, binding.userAvatarView)
    }

    fun bindGuidePublish(bean: GuidePublishBean?) {
        bindBannerContainer(binding.guideRecyclerView, bean)
        if (bean != null) {
            adapter.updateButtons(bean)
            binding.guideTitleText.setText(bean.title)
            binding.guideSubtitleText.setText(bean.subtitle)

            Glide.with(binding.guideBgView)
                .load(bean.bgPic)
                .apply(this.options)
                .into(binding.guideBgView)
        } else {
            // A null bean still resets every view, so a reused holder shows no text or buttons
            // from the item it showed before. The Glide call starts a new request that replaces
            // the one left on the view by the earlier bind.
            binding.guideTitleText.setText("")
            binding.guideSubtitleText.setText("")
            adapter.updateButtons(null)
            Glide.with(binding.guideBgView)
                .load("")
                .apply(this.options)
                .into(binding.guideBgView)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            viewPool: RecyclerView.RecycledViewPool,
            disposableWeakReference: WeakReference<Any>
        ): GuideBannerHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendGuideItemBinding.inflate(inflater, parent, false)
            val holder = GuideBannerHolder(binding, disposableWeakReference)
            // The pool is set after the constructor has already attached the adapter and layout
            // manager. Nested scrolling is turned off so the inner list does not pass nested
            // scroll events up to the outer feed.
            binding.guideRecyclerView.setRecycledViewPool(viewPool)
            binding.guideRecyclerView.setNestedScrollingEnabled(false)
            return holder
        }
    }
}
