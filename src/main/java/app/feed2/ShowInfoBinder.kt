/*
 * Shared by both card holders: it finds the common info views inside a card's root by binding
 * InfoLayoutBinding to it. It fills their text from a Show and moves them with the refresh offset.
 */
package app.feed2

import androidx.core.view.isVisible
import app.binding.InfoLayoutBinding
import cn.com.cybetix.soda.app.entity.Show
import androidx.viewbinding.ViewBinding

abstract class ShowInfoBinder {

    companion object {

        /**
         * Title and firstInfo are always set. Subtitle, second and third info are shown only when
         * non-empty and hidden otherwise. The target calls this at load start and again on
         * success, so it must stay idempotent.
         */
        @JvmStatic
        fun bindInfo(parentBinding: ViewBinding, show: Show) {
            val binding = InfoLayoutBinding.bind(parentBinding.root)
            binding.tvName.text = show.title
            if (!show.subTitle.isNullOrEmpty()) {
                binding.tvSubTitle.text = show.subTitle
                binding.tvSubTitle.isVisible = true
            } else {
                binding.tvSubTitle.isVisible = false
            }
            binding.tvFirstInfo.text = show.firstInfo
            if (!show.secondInfo.isNullOrEmpty()) {
                binding.tvSecondInfo.isVisible = true
                binding.tvSecondInfo.text = show.secondInfo
            } else {
                binding.tvSecondInfo.isVisible = false
            }
            if (!show.thirdInfo.isNullOrEmpty()) {
                binding.tvThirdInfo.isVisible = true
                binding.tvThirdInfo.text = show.thirdInfo
            } else {
                binding.tvThirdInfo.isVisible = false
            }
        }

        @JvmStatic
        fun applyTranslation(parentBinding: ViewBinding, offset: Int) {
            val binding = InfoLayoutBinding.bind(parentBinding.root)
            binding.infoLayout.translationY = offset / 2f
            if (binding.tvName.isShown) {
                binding.tvName.translationY = offset / 2f
            }
            if (binding.tvSubTitle.isShown) {
                binding.tvSubTitle.translationY = offset / 2f
            }
            if (binding.tvThirdInfo.isShown) {
                binding.tvThirdInfo.translationY = offset / 2f
            }
            if (binding.tvSecondInfo.isShown) {
                binding.tvSecondInfo.translationY = offset / 2f
            }
            if (binding.tvFirstInfo.isShown) {
                binding.tvFirstInfo.translationY = offset / 2f
            }
        }
    }
}
