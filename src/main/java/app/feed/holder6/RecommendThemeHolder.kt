/*
 * Shows a horizontal list of high-quality themes through FeedRecommendAdapter, with a title taken
 * from the theme's style description. The spacing decoration, adapter and layout manager are all
 * set once in init. Rebinding through bindTheme therefore only swaps data and never stacks
 * decorations.
 */
package app.feed.holder6

import ext.ColorResolver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HighQualityThemeItemBinding
import base.BaseBannerHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendHighQualityTheme
import cn.com.cybetix.soda.app.main.feed.FeedRecommendAdapter
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

class RecommendThemeHolder(
    private val binding: HighQualityThemeItemBinding,
    intentWeakReference: WeakReference<RouteNavigator.NavContext>
) : BaseBannerHolder(binding.root) {
    private val spacing: Int
    private val adapter: FeedRecommendAdapter

    init {
        adapter = FeedRecommendAdapter(intentWeakReference)
        // Resolves the large spacing dimension in pixels; this is the gap handed to
        // LinearSpacingItemDecoration.
        spacing = ColorResolver.getDimensionPixelSize(this, R.dimen.spacing_large)
        binding.rvHighQuality.setAdapter(adapter)
        binding.rvHighQuality.addItemDecoration(LinearSpacingItemDecoration(spacing, true))
        binding.rvHighQuality.setNestedScrollingEnabled(false)
        binding.rvHighQuality.setLayoutManager(
            WrapContentLinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL
            )
        )
    }

    public override fun recycle() {
    }

    fun bindTheme(theme: FeedRecommendHighQualityTheme?) {
        // A null theme changes nothing, so the row keeps the data and title from its previous
        // bind.
        if (theme == null) {
            return
        }
        val highQualityThemeList = theme.getHighQualityThemeList()
        adapter.setData(theme, highQualityThemeList)
        val styleDesc = theme.getFeedThemeStyleDesc()
        // Without a style description the title view is left as it was.
        if (styleDesc != null) {
            binding.tvTitle.setText(styleDesc.title)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            intentWeakReference: WeakReference<RouteNavigator.NavContext>
        ): RecommendThemeHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = HighQualityThemeItemBinding.inflate(inflater, parent, false)
            // No shared view pool is set on this inner list, unlike the other holders' factories.
            return RecommendThemeHolder(binding, intentWeakReference)
        }
    }
}
