package cn.com.cybetix.soda.framework.evolution.view.component

import android.view.View

/**
 * A piece of UI that builds its own view tree.
 */
interface IViewComponent {
    val renderedView: View?
}
