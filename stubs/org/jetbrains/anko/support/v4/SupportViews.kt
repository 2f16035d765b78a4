// Stand-in for Anko's support-v4 layouts (Anko 0.10.8 anko-support-v4, not served by the registry): the
// AndroidX widgets under Anko's names, the nestedScrollView builder and Fragment.dip.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.ViewManager
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTabHost
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx)

open class _ViewPager(ctx: Context) : ViewPager(ctx)

open class _DrawerLayout(ctx: Context) : DrawerLayout(ctx)

@Suppress("DEPRECATION")
open class _FragmentTabHost(ctx: Context) : FragmentTabHost(ctx)

open class _SlidingPaneLayout(ctx: Context) : SlidingPaneLayout(ctx)

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)

/** dp to pixels with the density of the fragment's activity. */
fun androidx.fragment.app.Fragment.dip(value: Int): Int =
    (value * requireActivity().resources.displayMetrics.density).toInt()
