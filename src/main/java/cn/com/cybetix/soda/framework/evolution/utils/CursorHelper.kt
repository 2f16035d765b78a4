package cn.com.cybetix.soda.framework.evolution.utils

import android.view.View
import android.view.ViewGroup

/** Puts views built in code into a screen's layout. */
object CursorHelper {
    /** Adds each view to the group, in order. */
    @JvmStatic
    fun bindViews(group: ViewGroup, views: Array<View>) {
        views.forEach { group.addView(it) }
    }
}
