/*
 * Builds a PageLayout with a title bar header, a data layout whose callback counts how often it is
 * inflated, and an offline view. It then switches between states and checks that only one state is
 * visible and the data layout was inflated once.
 */
package app.ui.layout

import android.app.Application
import android.view.View
import android.widget.TextView
import cn.com.cybetix.soda.R
import org.jetbrains.anko.AnkoContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A page shows one state at a time under its title bar, and inflates its data layout once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PageLayoutTest {

    @Test
    fun showsOneStateAtATimeAndInflatesTheDataOnce() {
        val context = RuntimeEnvironment.getApplication()
        var inflated = 0
        val page = PageLayout()
        // The header is a TitleBar whose title text is set through its own builder.
        page.setHeaderBuilder {
            TitleBar().apply { setTitleBuilder { createTitleText("关于") } }
                .createView(AnkoContext.create(page.context))
        }
        page.setDataLayout(R.layout.setting_about_layout) { inflated++ }
        page.setOfflineBuilder { TextView(page.context) }
        page.createView(AnkoContext.create(context))

        // Data, then offline, then data again. The second showData must reuse the first inflation,
        // so the callback runs exactly once.
        page.showData()
        page.showOffline()
        page.showData()

        assertEquals(1, inflated)
        assertNotNull(page.headerView)
        assertEquals(View.VISIBLE, page.dataView!!.visibility)
        // Counts the visible children of the data view's parent. After the last switch, only the
        // data view should be shown.
        val body = page.dataView!!.parent as android.view.ViewGroup
        assertEquals(1, (0 until body.childCount).count { body.getChildAt(it).visibility == View.VISIBLE })
    }
}
