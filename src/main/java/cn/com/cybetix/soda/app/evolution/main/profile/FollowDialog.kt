/*
 * Shows a confirmation dialog about following a user, filled from a UserInfo passed in the
 * fragment arguments. The companion show method builds the dialog, stores the user under
 * "extra_data" and keeps the confirm callback in a field. onCreateView inflates the binding, and
 * onViewCreated reads the user back to set the avatar, the gendered texts and the button handlers.
 * The binding is held only between onCreateView and onDestroyView.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.bumptech.glide.Glide
import app.binding.SpecialRelationTipBinding
import com.bumptech.glide.request.RequestOptions

class FollowDialog : DialogFragment() {

    companion object {
        /**
         * The dismiss parameter runs only when the OK button is tapped, not on cancel.
         */
        fun show(fragmentManager: FragmentManager, userInfo: UserInfo, dismiss: (() -> Unit)?) {
            FollowDialog().apply {
                arguments = Bundle().also {
                    it.putParcelable("extra_data", userInfo)
                }
                // The callback is kept in a field, not in the arguments Bundle like the user.
                onConfirm = dismiss
                // setStyle is called before show so that the style is in place when the dialog is
                // created.
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SpecialRelationDialogStyle)
            }.show(fragmentManager, FollowDialog::class.java.simpleName)
        }
    }

    private var onConfirm: (() -> Unit)? = null

    /**
     * The binding is nullable so that views are not kept after onDestroyView; onViewCreated
     * returns early when it is null.
     */
    private var binding: SpecialRelationTipBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SpecialRelationTipBinding.inflate(inflater).let {
        binding = it
        it.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Without a UserInfo under this key, no view is filled.
        val userInfo = arguments?.getParcelable<Parcelable>("extra_data") as? UserInfo
            ?: return

        // 设置头像
        Glide.with(this).load(
            userInfo.avatar?.takeIf {
                // Picks the first non-empty URL in the order avatar, avatarMiddleUrl,
                // avatarSmallUrl. The user's background color, or white when absent, fills the
                // placeholder and the error image.
                it.isNotEmpty()
            } ?: userInfo.avatarMiddleUrl?.takeIf {
                it.isNotEmpty()
            } ?: userInfo.avatarSmallUrl?.takeIf {
                it.isNotEmpty()
            } ?: ""
        ).apply(
            RequestOptions().placeholder(
                ColorDrawable(
                    userInfo.avatarBackgroundColor?.color ?: Color.WHITE
                )
            ).error(
                ColorDrawable(
                    userInfo.avatarBackgroundColor?.color ?: Color.WHITE
                )
            ).dontAnimate()
        ).into(binding.ivAvatar)

        // 设置名称
        binding.tvName.text = getString(
            R.string.special_relation_dialog_name_attention,
            if (userInfo.gender?.let {
                    // A null gender counts like 1: null != false is true, so null or 1 gives "他",
                    // and any other value, such as 2, gives "她".
                    it == 1
                } != false
            ) {
                "他"
            } else {
                "她"
            }
        )

        // 设置确定按钮
        binding.btnOk.text = getString(
            R.string.special_relation_dialog_ok_attention, if (userInfo.gender?.let {
                it == 1
            } != false
            ) {
                "他"
            } else {
                "她"
            }
        )
        binding.btnOk.setBackgroundResource(R.drawable.button_blue_ripple)
        binding.tvTip.setText(R.string.special_relation_dialog_ok_tip_attention)
        binding.btnCancel.setTextColor(
            ContextCompat.getColor(
                binding.btnCancel.context,
                R.color.day_00_night_1a
            )
        )

        // The confirm callback runs first, then the dialog is dismissed.
        binding.btnOk.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // 设置内容
        binding.tvContent.text = getString(
            R.string.special_relation_dialog_tip,
            if (userInfo.gender?.let {
                    // Both format arguments of the content string get the same pronoun, chosen by
                    // the same gender rule.
                    it == 1
                } != false
            ) {
                "他"
            } else {
                "她"
            },
            if (userInfo.gender?.let {
                    it == 1
                } != false
            ) {
                "他"
            } else {
                "她"
            }
        )
    }
}
