/*
 * Fills a feed's summary text and applies its optional text theme, then folds long text to six
 * lines once layout has measured it. The one-shot pre-draw listener runs after layout, when
 * lineCount is known.
 */
package app.feed.holder2

import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

import app.view.ImageViewUtils
import app.view.ViewBackgroundHelper

import app.binding.SummaryItemBinding
import app.util.StringUtils

object FeedTextBinder {
    fun bindText(binding: SummaryItemBinding, feed: Feed) {
        feed.feedInfo?.let { info ->
            binding.tvSummary.text = StringUtils.removeBlankLines(info.desc)
            // Resets any fold left by a previous bind of this recycled view, so the pre-draw check
            // counts every line of the new text.
            binding.tvAll.isVisible = false
            binding.tvSummary.maxLines = Int.MAX_VALUE
            // With no textBackground, the background, divider and text colours are left as they
            // were before.
            info.show?.textBackground?.let { t ->
                ImageViewUtils.setImageResource(binding.textBackground, t.textBackground)
                ViewBackgroundHelper.setBackground(binding.divider1, t.strokeColor)
                ViewBackgroundHelper.setBackground(binding.divider2, t.strokeColor)
                binding.tvSummary.setTextColor(
                    ContextCompat.getColor(
                        binding.tvSummary.context,
                        t.textColor
                    )
                )
                binding.tvAll.setTextColor(
                    ContextCompat.getColor(
                        binding.tvAll.context,
                        t.textColor
                    )
                )
            }
        }
        // 超过6行时折叠并显示"全部"
        binding.tvSummary.viewTreeObserver?.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // The listener removes itself first, so it runs once per bind. Worked cases: 8 lines
            // become 6 with tvAll shown, and 6 lines stay with tvAll hidden.
            override fun onPreDraw(): Boolean {
                binding.tvSummary.viewTreeObserver?.removeOnPreDrawListener(this)

                if (binding.tvSummary.lineCount > 6) {
                    binding.tvSummary.maxLines = 6
                    binding.tvAll.isVisible = true

                } else {
                    binding.tvAll.isVisible = false
                }

                // Returning true lets this frame draw.
                return true
            }
        })
    }
}
