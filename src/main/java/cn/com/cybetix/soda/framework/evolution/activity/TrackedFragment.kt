package cn.com.cybetix.soda.framework.evolution.activity

import androidx.fragment.app.Fragment

/** A fragment whose events go to its page's tracker. */
open class TrackedFragment : Fragment() {
    fun pageTracker(): EventTracker? = (activity as? BaseActivity)?.tracker
}
