package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Behavior of the profile top bar: follows the AppBarLayout sibling and reports how far (in
 * pixels) it has scrolled up, so the screen can switch its status bar colour.
 */
class ProfileTopBarBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    private var listener: ((Int) -> Unit)? = null

    fun setOnOffsetChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        listener?.invoke(-dependency.top)
        return false
    }
}
