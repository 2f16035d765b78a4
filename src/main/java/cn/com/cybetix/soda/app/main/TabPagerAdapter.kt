/*
 * Keeps the fragment the pager last made primary so callers can ask whether the current page is
 * active; a null behavior falls back to 0.
 */
package cn.com.cybetix.soda.app.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pages.PageFragment

abstract class TabPagerAdapter(fragmentManager: FragmentManager, behavior: Int? = null) :
    FragmentStatePagerAdapter(fragmentManager, behavior ?: 0) {

    private var primaryFragment : Fragment? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryFragment = `object` as? Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    fun isCurrentFragmentActive() : Boolean {
        // False when no fragment has been made primary yet or the primary fragment is not a
        // PageFragment.
        return (primaryFragment as? PageFragment)?.isActive()?: false
    }
}
