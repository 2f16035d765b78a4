/*
 * Gives FeedPosterLoadingView a rounded-rectangle outline over its full bounds with a 16dp corner
 * radius.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import org.jetbrains.anko.dip


class LoadingOutlineProvider(private val loadingView: FeedPosterLoadingView) :
    ViewOutlineProvider() {
    override fun getOutline(
        view: View,
        outline: Outline
    ) {
        // Recomputed from the view's current size; loadingView only supplies the dip conversion
        // for the radius.
        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            loadingView.dip(16).toFloat()
        )
    }
}
