/*
 * Shows a frameless confirmation dialog with an OK button and a cancel text. show() creates the
 * fragment, stores the confirm callback, applies the frameless style and shows it. OK runs the
 * callback and then closes the dialog, and cancel only closes it. The binding exists only between
 * view creation and destruction. The remaining lifecycle overrides just report events to the
 * Sensors analytics tracker.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.CollectQuestionDialogBinding
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SpecialRelationDialogFragment : DialogFragment() {
    private var binding: CollectQuestionDialogBinding? = null
    /**
     * Runs only when OK is tapped; a null callback makes OK a plain close.
     */
    private var confirmCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CollectQuestionDialogBinding.inflate(inflater, container, false)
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
            btnOk.setOnClickListener { clickedView ->
                confirmCallback?.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }
            // Cancel closes without calling the callback.
            tvCancel.setOnClickListener { clickedView ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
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
        fun show(
            fragmentManager: FragmentManager,
            callback: (() -> Unit)?,
        ) {
            val dialog = SpecialRelationDialogFragment().setConfirmCallback(callback)
            // setStyle has to come before show(), because the style is read when the dialog is
            // created.
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SpecialRelationDialogStyle)
            dialog.show(fragmentManager, SpecialRelationDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Returns the fragment itself so show() can set the callback in the same expression that
     * creates it.
     */
    private fun setConfirmCallback(callback: (() -> Unit)?) = apply {
        this.confirmCallback = callback
    }
}
