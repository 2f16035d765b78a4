package cn.com.cybetix.soda.app.evolution.main.profile

import viewext.setTextColor as applyTextColor
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.ProfileSelfBinding
import app.profile.share.ProfileShareHelper
import app.text2.ContextResourceUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.entity.response.UploadProfilePhotoResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import hb.l_2

class ProfileFragment : Fragment() {
    companion object {
        @JvmStatic
        protected fun triggerCardOpen(fragment: ProfileFragment) {
        }

        @JvmStatic
        protected fun refreshBottomBadge(fragment: ProfileFragment) {
        }

        @JvmStatic
        protected fun refreshTopBadge(fragment: ProfileFragment) {
        }

        @JvmStatic
        protected fun applyThemeCountVisible(fragment: ProfileFragment, visible: Boolean) {
        }
    }

    /**
     * Soda 号按钮样式：
     * - 使用 profile_more_ic_soda 作为左侧图标
     * - 文案：Soda号：{singleId，为空时使用 id}
     */
    private class SodaIdStyler(
        private val userInfo: UserInfo,
    ) : BottomButtonsDialog.ButtonItem() {
        override fun bindText(view: TextView) {
            // Only the left drawable is set. The top, right and bottom drawables are cleared with
            // 0.
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextResourceUtils.resolveViewAttr(view, R.attr.profile_more_ic_soda),
                0, 0, 0
            )
            // The size is in dp, not sp, so this label does not scale with the system font size.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // singleId is used unless it is null or empty. For example, a singleId of "" shows the
            // numeric id instead.
            val acc = userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString()
            view.text = "Soda号：$acc"
            view.applyTextColor(
                ContextCompat.getColor(view.context, R.color.day_44_night_cf)
            )
        }
    }

    /**
     * 复制 SodaId 到剪贴板。
     */
    private class CopySodaIdAction(
        private val fragment: ProfileFragment,
    ) : (UserInfo?) -> Unit {
        override fun invoke(userInfo: UserInfo?) {
            copySodaId(userInfo)
        }

        private fun copySodaId(userInfo: UserInfo?) {
            try {
                val context = fragment.requireContext()
                // A null userInfo throws here. So does requireContext on a detached fragment. Both
                // cases end in the failure toast below, not a crash.
                ProfileShareHelper.copySingleIdToClipboard(context, userInfo!!)
                ToastUtils.showShort("Soda号已复制")
            } catch (e: Exception) {
                ToastUtils.showShort("复制失败")
            }
        }
    }

    /** 分享自己的名片样式 */
    private class ShareButtonStyler : BottomButtonsDialog.ButtonItem() {
        override fun bindText(view: TextView) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextResourceUtils.resolveViewAttr(view, R.attr.profile_more_ic_share),
                0, 0, 0
            )
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view.setText(R.string.profile_bottom_button_share_self_card)
            view.applyTextColor(
                ContextCompat.getColor(view.context, R.color.day_44_night_cf)
            )
        }
    }

    /**
     * 编辑按钮样式：
     * - 使用 profile_more_ic_edit 作为左侧图标
     * - 文案：profile_bottom_button_edit_button
     */
    private class EditButtonStyler : BottomButtonsDialog.ButtonItem() {
        override fun bindText(view: TextView) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                ContextResourceUtils.resolveViewAttr(view, R.attr.profile_more_ic_edit),
                0, 0, 0
            )
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view.setText(R.string.profile_bottom_button_edit_button)
            view.applyTextColor(
                ContextCompat.getColor(view.context, R.color.day_44_night_cf)
            )
        }
    }

    /**
     * btnSetting 布局完成后移除自身，并刷新底部角标。
     */
    private class FirstLayoutListener(
        private val binding: ProfileSelfBinding,
        private val fragment: ProfileFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before the refresh so the badge updates once. Otherwise it would run again
            // on every later layout pass.
            binding.btnSetting.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            refreshBottomBadge(fragment)
        }
    }

    /**
     * btnSetting2 布局完成后移除自身，并刷新顶部角标。
     */
    private class SecondLayoutListener(
        private val binding: ProfileSelfBinding,
        private val fragment: ProfileFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Same one-shot pattern as FirstLayoutListener, for the top badge.
            binding.btnSetting2.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            refreshTopBadge(fragment)
        }
    }

    /**
     * 打开相册页面。
     */
    private class OpenAlbumAction(
        private val fragment: ProfileFragment,
    ) : () -> Unit {
        override fun invoke() {
            openAlbum()
        }

        private fun openAlbum() {
            // On a detached fragment nothing is started and no result will arrive.
            val context = fragment.context ?: return
            // 231 is the request code the album result comes back with. The handler must check the
            // same value.
            fragment.startActivityForResult(
                AlbumActivity.newIntent(context, 1),
                231
            )
        }
    }

    /**
     * Tab 切换相关：字体样式 + 主题 Badge 显示逻辑。
     */
    private class TabSwitchListener(
        private val firstText: TextView,
        private val secondText: TextView,
        private val fragment: ProfileFragment,
    ) : TabLayout.OnTabSelectedListener {

        /**
         * Reselection and unselection need no handling, because onTabSelected sets the typeface of
         * both labels each time.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        /**
         * Position 0 bolds the first label and shows the theme count. Any other position bolds the
         * second label and hides the count. A null tab changes neither.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                if (tab.position == 0) {
                    firstText.typeface = Typeface.DEFAULT_BOLD
                    secondText.typeface = Typeface.DEFAULT
                    applyThemeCountVisible(fragment, true)
                } else {
                    firstText.typeface = Typeface.DEFAULT
                    secondText.typeface = Typeface.DEFAULT_BOLD
                    applyThemeCountVisible(fragment, false)
                }
            }
            // Tracking runs for every selection, including a null tab.
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }
    }

    /**
     * 资料照片上传完成后，继续请求 ProfileRepository.getCurrentUserInfo。
     */
    private class UploadAvatarAction(
        private val context: Context,
    ) : (UploadProfilePhotoResponse) -> l_2<*> {
        override fun invoke(response: UploadProfilePhotoResponse): l_2<*> {
            return onPhotoUploaded(response)
        }

        /**
         * The upload response itself is unused. The chain continues with a reload of the current
         * user's info.
         */
        private fun onPhotoUploaded(p: UploadProfilePhotoResponse): l_2<*> {
            return ProfileRepository.getCurrentUserInfo(context)
        }
    }

    /**
     * 忽略错误。
     */
    private object IgnoreErrorAction : (Throwable?) -> Unit {
        /**
         * Errors are swallowed: nothing is logged or shown.
         */
        override fun invoke(e: Throwable?) {
            ignoreError(e)
        }

        private fun ignoreError(e: Throwable?) {
        }
    }

    /**
     * 调用 triggerCardOpen。
     */
    private class RefreshAction(
        private val fragment: ProfileFragment,
    ) : () -> Unit {
        override fun invoke() {
            refresh()
        }

        private fun refresh() {
            // Delegates to the companion hook so the hook holds the refresh behaviour.
            triggerCardOpen(fragment)
        }
    }
}
