/*
 * Builds the join confirmation dialog from its binding and wires cancel and submit to dismissal.
 * Its callers pass a join callback into the constructor. The callback lives only in this instance,
 * so onCreate closes any instance created without one. The lifecycle overrides forward each event
 * to the Sensors Data tracker after super.
 */
package app.meetup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ApplyJoinMeetDialogBinding
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Confirmation dialog: submit runs joinAction and then closes, cancel only closes. One that the
 * fragment manager recreates (rotation, process restore) has no joinAction and closes at once.
 */
class JoinDialogFragment(private val joinAction: (() -> Unit)? = null) : DialogFragment() {
    /**
     * Applied before the dialog exists so the main dialog style is used.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.Soda_Dialog_MainStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager restores fragments through the no-argument constructor, which
        // leaves joinAction null; such an instance has nothing to run on submit, so it closes.
        if (joinAction == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ApplyJoinMeetDialogBinding.inflate(inflater, container, false)
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvSubmit.setOnClickListener {
            // The safe call still matters because a null-action instance can build its view before
            // the dismiss from onCreate takes effect. The action runs before the dialog closes.
            joinAction?.invoke()
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return binding.root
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
