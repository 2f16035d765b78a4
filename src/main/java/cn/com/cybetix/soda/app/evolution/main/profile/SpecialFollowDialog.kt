/*
 * Confirmation dialog for a special follow of one user, opened through the companion show method,
 * which parcels the UserInfo into the arguments and keeps the onConfirm callback in a field.
 * onViewCreated fills the avatar, name, message and buttons from that user, choosing pronouns by
 * gender, and wires OK to run the callback and dismiss and Cancel to dismiss only. Every lifecycle
 * override shown forwards to the Sensors Analytics FragmentTrackHelper after calling super.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.SpecialRelationTipBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.bumptech.glide.request.RequestOptions

class SpecialFollowDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: SpecialRelationTipBinding? = null

    /**
     * Held only in memory and assigned only by show, not saved in the arguments; when it is null,
     * OK just dismisses.
     */
    private var onConfirm: (() -> Unit)? = null

    private fun onOkClick(v: View) {
        // The callback runs first, then the dialog closes and the click is reported to tracking.
        onConfirm?.invoke()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onCancelClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for onViewCreated, and its root becomes the dialog's content.
        return SpecialRelationTipBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.let {
            // Without a UserInfo argument the views keep their layout defaults and no click
            // handlers are set.
            val userInfo = arguments?.getParcelable<UserInfo>(EXTRA_DATA) ?: run {
                // the view-created tracking hook runs on every exit path
                FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
                return
            }
            // Uses the first non-empty of avatar, avatarMiddleUrl and avatarSmallUrl, falling back
            // to an empty string.
            val avatar = userInfo.avatar?.takeIf { it.isNotEmpty() }
                ?: userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                ?: userInfo.avatarSmallUrl?.takeIf { it.isNotEmpty() } ?: ""
            // The user's avatar background color, or white when it is absent, fills both the
            // placeholder and error drawables, and dontAnimate skips Glide's transition.
            val backgroundColor = userInfo.avatarBackgroundColor?.color ?: Color.WHITE
            val options = RequestOptions()
                .placeholder(ColorDrawable(backgroundColor))
                .error(ColorDrawable(backgroundColor))
                .dontAnimate()
            Glide.with(this).load(avatar).apply(options).into(it.ivAvatar)
            // Gender 1 picks 他 and every other value, including unset ones, picks 她; the tip
            // string takes the pronoun twice.
            it.tvContent.text =
                getString(
                    R.string.special_relation_dialog_tip,
                    if (userInfo.gender == 1) {
                        "他"
                    } else {
                        "她"
                    },
                    if (userInfo.gender == 1) {
                        "他"
                    } else {
                        "她"
                    },
                )
            it.tvName.text =
                getString(
                    R.string.special_relation_dialog_name_no_attention,
                    if (userInfo.gender == 1) {
                        "他"
                    } else {
                        "她"
                    }
                )
            it.btnOk.text =
                getString(
                    R.string.special_relation_dialog_ok_no_attention,
                    if (userInfo.gender == 1) {
                        "他"
                    } else {
                        "她"
                    }
                )
            // The OK button and the tip use the no-attention text variants together with a gray
            // button background.
            it.btnOk.setBackgroundResource(R.drawable.button_gray_n_2_ripple)
            it.tvTip.setText(R.string.special_relation_dialog_ok_tip_no_attention)

            it.btnCancel.setTextColor(
                ContextCompat.getColor(
                    it.btnCancel.context,
                    R.color.vibrant_blue
                )
            )
            it.btnOk.setOnClickListener(this::onOkClick)
            it.btnCancel.setOnClickListener(this::onCancelClick)
        }
        // Tracking hook for the normal path; the early return calls it itself.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * Bundle key for the parcelled UserInfo that onViewCreated reads.
         */
        const val EXTRA_DATA = "extra_data"

        fun show(
            fragmentManager: FragmentManager,
            userInfo: UserInfo,
            onConfirm: (() -> Unit)?
        ) {
            val f = SpecialFollowDialog()
            val args = Bundle().apply {
                putParcelable(EXTRA_DATA, userInfo)
            }
            f.arguments = args
            f.onConfirm = onConfirm
            // STYLE_NO_FRAME with the custom theme leaves the framing to the layout, and the
            // simple class name serves as the fragment tag.
            f.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SpecialRelationDialogStyle)
            f.show(fragmentManager, SpecialFollowDialog::class.java.simpleName)
        }
    }
}
