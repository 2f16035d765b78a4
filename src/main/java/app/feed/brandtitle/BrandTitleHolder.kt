/*
 * Shows a brand title's background image in a RecyclerView row: the Factory inflates the binding
 * and wraps it in a holder, then bind loads the bean's background URL into the title bar image
 * through Glide, using options built from the bean's background color.
 */
package app.feed.brandtitle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecialTopicHeadImageBinding
import cn.com.cybetix.soda.app.entity.response.FeedBrandTitleBean
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide

class BrandTitleHolder (private val binding: SpecialTopicHeadImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: FeedBrandTitleBean?) {
        // A null bean skips the load entirely, so a recycled row keeps whatever image it last
        // showed.
        bean?.let {
            Glide.with(itemView)
                .load(it.background)
                .apply(MediaImageUtils.sdColorOptions(it.backgroundColor))
                .into(binding.ivTitleBar)
        }

    }

    companion object Factory {
        fun create(parent: ViewGroup): BrandTitleHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SpecialTopicHeadImageBinding.inflate(inflater, parent, false)
            return BrandTitleHolder(binding)
        }
    }
}
