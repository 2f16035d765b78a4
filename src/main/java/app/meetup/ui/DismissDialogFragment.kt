/*
 * Shows the meet guide layout as a dialog that closes when its submit view is tapped. Every
 * lifecycle override calls super first and then passes the same event to the Sensors Data fragment
 * tracking helper, so page analytics follow the dialog's visibility.
 */
package app.meetup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.MeetGuideDialogBinding
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DismissDialogFragment() : DialogFragment() {
    init {
        // Set in init so that the style is already in place when the dialog is built later in the
        // fragment's lifecycle.
        setStyle(STYLE_NORMAL, R.style.Soda_Dialog_MainStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MeetGuideDialogBinding.inflate(inflater, container, false)
        binding.tvSubmit.setOnClickListener {
            // The state-loss variant still closes the dialog after the host has saved its state,
            // where plain dismiss would throw; the click is recorded after the dismiss.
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
