/*
 * Shows a bottom sheet with three share buttons and a cancel button. Each button dismisses the
 * sheet, and each share button then runs its stored action. The caller creates the fragment,
 * passes up to three lambdas through the setters and shows it. The view binding exists only from
 * onCreateView to onDestroyView, and onViewCreated wires the clicks to it. The lifecycle overrides
 * also forward events to the Sensors Data tracking helpers.
 */
package app.profile3

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PosterShareDialogBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 拉起带有三个分享操作的底部弹窗
 */
internal class ActionSheetFragment : DialogFragment() {
    /**
     * Non-null only while the fragment has a view; onViewCreated reads it and onDestroyView clears
     * it.
     */
    private var binding: PosterShareDialogBinding? = null
    /**
     * Nullable, so a button whose action was never set only dismisses the sheet. The actions are
     * kept only in these fields and not in the fragment arguments, so a recreated instance starts
     * with all three null.
     */
    private var actionOne: (() -> Unit)? = null
    private var actionTwo: (() -> Unit)? = null
    private var actionThree: (() -> Unit)? = null

    fun setActionOne(action: () -> Unit) {
        this.actionOne = action
    }

    fun setActionTwo(action: () -> Unit) {
        this.actionTwo = action
    }

    fun setActionThree(action: () -> Unit) {
        this.actionThree = action
    }

    /**
     * Replaces the default dialog with a BottomSheetDialog in the app's bottom dialog style, so
     * the content appears as a sheet from the bottom of the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), R.style.BottomDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Runs in onStart because the dialog window exists by then. Any exception from the
            // colour call is caught and dropped, so onStart still completes.
            StatusBarUtils.setNavigationBarColorAdaptive(dialog?.window, Color.WHITE)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Kept in a field so onViewCreated can reach the buttons.
        binding = PosterShareDialogBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copied to a local so the null check holds for the whole wiring block.
        val localBinding = binding
        if (localBinding != null) {
            // The button order does not follow the setter names: friend calls actionThree, moment
            // calls actionTwo and weibo calls actionOne.
            localBinding.shareWechatFriendButton.setOnClickListener { clicked ->
                dismissAllowingStateLoss()
                // The sheet is dismissed before the action runs. Allowing state loss keeps the
                // dismissal from throwing if the host has already saved its state.
                actionThree?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
            }
            localBinding.shareWechatMomentButton.setOnClickListener { clicked ->
                dismissAllowingStateLoss()
                actionTwo?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
            }
            localBinding.shareWeiboButton.setOnClickListener { clicked ->
                dismissAllowingStateLoss()
                actionOne?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
            }
            // Cancel has no action; it only dismisses the sheet and records the click.
            localBinding.cancelButton.setOnClickListener { clicked ->
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
            }
        }
        // Runs whether or not the binding was present, so view-creation tracking is always
        // reported.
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
}
