/*
 * Shows a dialog described by a MainDialogInfo. show packs the info into the arguments, and
 * onViewCreated reads it back, loads its image, fills the title and content, and wires two action
 * buttons plus a cancel button. Each action button asks the fragment-scoped MainViewModel to open
 * its target, then dismisses; cancel only dismisses. Back press and outside taps cannot close the
 * dialog, and the lifecycle overrides forward their events to the analytics tracker.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.binding.DialogMainStyleBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.MainDialogInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import viewmodel.MainViewModel

class MainDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView; the view setup runs inside binding?.run, so nothing is wired while it
     * is null.
     */
    private var binding: DialogMainStyleBinding? = null

    /**
     * viewModels() scopes this instance to the fragment, so it is not shared with the hosting
     * activity.
     */
    private val viewModel: MainViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMainStyleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireDialog throws if the fragment is not showing as a dialog; with both flags set,
        // neither outside taps nor back press close it.
        requireDialog().setCanceledOnTouchOutside(false)
        isCancelable = false
        // Without dialog data there is nothing to show
        val mainDialogInfo =
            arguments?.getParcelable<MainDialogInfo>(EXTRA_DATA) ?: run {
                // The view creation is still reported to the tracker before the early return,
                // matching the last call on the normal path.
                dismissAllowingStateLoss()
                FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
                return
            }
        binding?.run {
            // The fragment is Glide's lifecycle owner, so the request follows the fragment's
            // lifecycle; the placeholder colour options are built by MediaImageUtils from a colour
            // resource.
            Glide.with(this@MainDialogFragment).load(mainDialogInfo.imageUrl).apply(
                MediaImageUtils.colorOptions(
                    ContextCompat.getColor(requireContext(), R.color.photo_placeholder_default_background_color)
                )
            ).into(ivImage)
            tvTitle.text = mainDialogInfo.title
            tvContent.text = mainDialogInfo.content
            btnOk1.text = mainDialogInfo.firstButtonTitle
            // Falls back to the default tint when firstButtonColor or its color is null; the
            // second button keeps the tint from its layout.
            btnOk1.backgroundTintList = ColorStateList.valueOf(
                mainDialogInfo.firstButtonColor?.color ?: DEFAULT_BACKGROUND_TINT_LIST
            )
            // The lambda's view parameter shadows the outer view; openLink receives the goto value
            // as is, and the dialog then closes.
            btnOk1.setOnClickListener { view ->
                viewModel.openLink(requireContext(), mainDialogInfo.firstButtonGoto)
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            btnOk2.text = mainDialogInfo.secondButtonTitle
            btnOk2.setOnClickListener { view ->
                viewModel.openLink(requireContext(), mainDialogInfo.secondButtonGoto)
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            btnCancel.setOnClickListener { view ->
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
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
        private const val EXTRA_DATA = "extra_data"
        /**
         * The hex literal is above Int's range, so Kotlin types it as Long; toInt keeps its low 32
         * bits as a colour int.
         */
        private const val DEFAULT_BACKGROUND_TINT_LIST = 0xff1a56ff.toInt()

        /**
         * The data travels in the arguments Bundle, which the fragment restores on recreation,
         * unlike plain fields.
         */
        fun show(fragmentManager: FragmentManager, data: MainDialogInfo) {
            val fragment = MainDialogFragment().apply {
                setStyle(STYLE_NORMAL, R.style.Soda_Dialog_MainStyle)
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DATA, data)
                }
            }
            fragment.show(fragmentManager, MainDialogFragment::class.java.simpleName)
        }
    }
}
