/*
 * Shows a bottom-sheet dialog with a single toggleable row and hands the final on/off state back
 * through a callback. The companion show() builds the fragment, stores the callback, mode and
 * starting state through private chained setters, then shows it. When the view exists,
 * onViewCreated picks the texts by mode, draws the check icon from the current state and wires two
 * clicks. A row tap flips the state and redraws the icon, and the OK button passes the state to
 * the callback and closes the dialog. The lifecycle overrides only forward events to the Sensors
 * analytics tracker.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.CreateQaBottomDialogBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.view.ImageViewUtils

class AnonymousOptionDialogFragment : DialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; every access goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: CreateQaBottomDialogBinding? = null
    /**
     * Defaults to 1, which the branch in onViewCreated reads as the question texts; show() always
     * overwrites it.
     */
    private var mode: Int = 1
    /**
     * Starts from the value passed to show() and is flipped by each row tap; this is the value
     * reported on OK.
     */
    private var selected: Boolean = false
    /**
     * Invoked only by the OK button, so closing the sheet any other way reports nothing.
     */
    private var resultCallback: ((selected: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateQaBottomDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // mode 1 shows the question texts, any other mode the answer texts
            if (mode == 1) {
                tvName.text = getString(R.string.question_create_anonymous_title)
                tvContent.text = getString(R.string.question_create_anonymous_content)
            } else {
                tvName.text = getString(R.string.answer_create_anonymous_title)
                tvContent.text = getString(R.string.answer_create_anonymous_content)
            }
            // Drawn once before any tap so the icon matches the starting state passed to show().
            updateCheckIcon()
            // The callback runs before dismiss(), so it sees the state as last toggled, e.g. true
            // after one tap from false.
            btnOk.setOnClickListener { clickedView ->
                resultCallback?.invoke(selected)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }
            // Each tap inverts the state and redraws the icon; two taps return to the starting
            // value.
            itemContainer.setOnClickListener { clickedView ->
                selected = !selected
                updateCheckIcon()
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Returning a BottomSheetDialog makes the content appear as a bottom sheet styled by
        // BottomDialogStyle.
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomDialogStyle)
        StatusBarUtils.setNavigationBarColorAdaptive(dialog.window, Color.parseColor("#f2ffffff"))
        return dialog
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

    /**
     * These setters return the fragment itself so show() can chain them; they run before the
     * fragment is shown.
     */
    private fun setSelected(selected: Boolean) = apply {
        this.selected = selected
    }

    private fun setMode(mode: Int) = apply {
        this.mode = mode
    }

    private fun setResultCallback(resultCallback: ((selected: Boolean) -> Unit)?) = apply {
        this.resultCallback = resultCallback
    }

    /**
     * Chooses the checked or unchecked drawable from selected; does nothing when the view is gone.
     */
    private fun updateCheckIcon() {
        if (selected) {
            binding?.btnSelected?.let { ImageViewUtils.setImageResource(it, R.drawable.ic_select_checked) }
        } else {
            binding?.btnSelected?.let { ImageViewUtils.setImageResource(it, R.drawable.ic_select_uncheck) }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            mode: Int,
            selected: Boolean,
            resultCallback: ((selected: Boolean) -> Unit)?
        ) {
            val fragment = AnonymousOptionDialogFragment()
                .setResultCallback(resultCallback)
                .setMode(mode)
                .setSelected(selected)
            // The class's simple name is used as the fragment tag.
            fragment.show(fragmentManager, AnonymousOptionDialogFragment::class.java.simpleName)
        }
    }
}
