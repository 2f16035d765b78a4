/*
 * Keeps one constructor lambda per Anko support-library layout wrapper, each building a new view
 * from the given Context whenever it is invoked; only nestedScrollViewFactory is visible outside
 * the object.
 */
package view.factory

import android.content.Context
import org.jetbrains.anko.support.v4._DrawerLayout
import org.jetbrains.anko.support.v4._FragmentTabHost
import org.jetbrains.anko.support.v4._NestedScrollView
import org.jetbrains.anko.support.v4._SlidingPaneLayout
import org.jetbrains.anko.support.v4._ViewPager

/**
 * 支持库中的 View factory
 * */
object SupportViewFactories {
    private val fragmentTabHostFactory: (Context) -> _FragmentTabHost = { _FragmentTabHost(it) }

    private val viewPagerFactory: (Context) -> _ViewPager = { _ViewPager(it) }

    private val drawerLayoutFactory: (Context) -> _DrawerLayout = { _DrawerLayout(it) }

    val nestedScrollViewFactory: (Context) -> _NestedScrollView = { _NestedScrollView(it) }

    private val slidingPaneLayoutFactory: (Context) -> _SlidingPaneLayout = { _SlidingPaneLayout(it) }

}
