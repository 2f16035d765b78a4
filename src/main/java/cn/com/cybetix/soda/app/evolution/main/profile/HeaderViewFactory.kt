/*
 * Provides the loading view for the page layout. The Context argument is ignored and the view is
 * built from pageLayout itself.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.view.View
import ui.loading.createLoadingView
import app.ui.layout.PageLayout

internal class HeaderViewFactory(
    private val pageLayout: PageLayout
) : (Context) -> View {

    override fun invoke(it: Context): View {
        return pageLayout.createLoadingView()
    }
}
