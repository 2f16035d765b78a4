/*
 * Shows a full-screen guide dialog that displays the saved friend filter as a tag and offers two
 * exits. The filter button dismisses the dialog and runs the onConfirm callback, while the OK
 * button only dismisses it. The window is made fullscreen behind a white status bar and navigation
 * bar, and an insets listener pushes the reference view down by the top system inset. The
 * lifecycle overrides pass each event to the analytics fragment tracker.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import app.account.AppPrefs
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.FeedFilterGuideDialogBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.feed.holder.format

class RecommendFilterDialog : DialogFragment() {
    /**
     * The binding exists only between onCreateView and onDestroyView. Every access goes through
     * ?., so clicks or insets that arrive after the view is destroyed do nothing.
     */
    private var binding: FeedFilterGuideDialogBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FeedFilterGuideDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * This is set only by show(), not passed in the fragment arguments.
     */
    private var onConfirm: (() -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            onConfirm: (() -> Unit)?
        ) {
            // The style is set before show() so that the dialog is created with no frame and with
            // the given theme.
            val frag = RecommendFilterDialog().also { d ->
                d.onConfirm = onConfirm
                d.setStyle(STYLE_NO_FRAME, R.style.FullDialogWithOutAnimationStyle)
            }
            frag.show(fragmentManager, RecommendFilterDialog::class.java.simpleName)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog?.apply {
            // Touching outside the dialog does not dismiss it, so the user must use one of the two
            // buttons.
            setCanceledOnTouchOutside(false)
        }

        dialog?.window?.let { window ->
            StatusBarUtils.setWindowStatusBarColor(window, Color.WHITE)
            StatusBarUtils.setNavigationBarColorAdaptive(window, Color.WHITE)
            // With these flags the content is laid out beneath the status bar, which is why
            // applyInsets adds the top inset to the reference view's margin.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog
        if (dialog != null) {
            val win = dialog.window
            if (win != null) {
                // Translucent status bar and translucent navigation bar.
                win.setFlags(64 shl 20, 64 shl 20)
                win.setFlags(128 shl 20, 128 shl 20)
            }
        }

        // The stored friend-filter value is formatted into the tag shown on the sample list item.
        val filterValue = AppPrefs.getFriendFilter(requireContext())
        binding?.filterListItem?.tvTag?.text = format(filterValue)

        // The filter button on the sample item is the confirming action, and btnOk only closes the
        // dialog.
        binding?.filterListItem?.btnFilter?.setOnClickListener { onConfirmClick(it) }
        binding?.btnOk?.setOnClickListener { onCloseClick(it) }

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> applyInsets(v, insets) }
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

    private var lastInsets: WindowInsetsCompat? = null

    private fun onConfirmClick(view: View) {
        // Because state loss is allowed, dismissing does not throw after the host has saved its
        // state. The callback runs after the dismiss has been requested.
        dismissAllowingStateLoss()
        onConfirm?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // The top margin is taken from the first insets received only.
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // lastInsets serves only as a "seen once" flag. For example, if the first insets report a
        // top inset of 72 px, the reference view's top margin becomes 72, and later insets leave
        // the margin unchanged.
        if (lastInsets == null) {
            lastInsets = insets

            // If reference has no margin params, nothing changes, yet these insets still count
            // as the first.
            val topMarginFix = binding?.reference?.layoutParams as? ViewGroup.MarginLayoutParams
            topMarginFix?.topMargin = insets.systemWindowInsetTop
            binding?.reference?.requestLayout()
        }
        // The system-window insets are consumed, so child views do not receive them a second time.
        return insets.consumeSystemWindowInsets()
    }
}
