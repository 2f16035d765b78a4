/*
 * Backs a two-page pager with two DiscoverFragment instances created up front, returning the
 * listType 0 fragment for position 0 and the listType 1 fragment for any other position.
 */
package app.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.app.main.BaseFragmentPagerAdapter

class TabPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
    private val firstFragment: DiscoverFragment
    private val secondFragment: DiscoverFragment

    /**
     * listType is set before either fragment is attached, so setup and the first load already see
     * it.
     */
    init {
        firstFragment = DiscoverFragment.newInstance()
        firstFragment.listType = 0

        secondFragment = DiscoverFragment.newInstance()
        secondFragment.listType = 1
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return firstFragment
        } else {
            return secondFragment
        }
    }
}
