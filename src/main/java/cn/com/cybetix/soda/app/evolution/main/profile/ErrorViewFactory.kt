/*
 * Builds the page shown when loading a user profile fails: a centered vertical layout holding an
 * icon-topped message and a bold retry label. The whole layout is clickable, and a click calls the
 * fragment's loadUserFromArguments and then reports the click to analytics. The class is a
 * (Context) -> View function, so invoke simply returns createView, which lets PageLayout-style
 * code treat it as a view factory.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import density.DensityUtils as DimensionUtils
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import app.ui.layout.PageLayout

/**
 * Builds the network-error view; a tap anywhere on it reloads the user via loadUserFromArguments.
 */
class ErrorViewFactory(private val pageLayout: PageLayout, private val fragment: OtherProfileFragment) : (Context) -> View {
    /**
     * The reload is started before tracking, so the analytics call cannot delay the retry.
     */
    private fun onRetryClick(fragment: OtherProfileFragment, v: View) {
        fragment.loadUserFromArguments()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun createView(ctx: Context): View {
        // Views are created from pageLayout's context, not from the ctx argument.
        return AnkoContext.create(pageLayout.context).verticalLayout {
            // FrameLayout params imply that the view is added to a FrameLayout parent, where
            // Gravity.CENTER places it in the middle of the page.
            layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).also {
                it.gravity = Gravity.CENTER
            }
            // 64dp of padding on every side enlarges the clickable area around the text, because
            // the click listener sits on this layout.
            setPadding(
                DimensionUtils.dp(context, 64),
                DimensionUtils.dp(context, 64),
                DimensionUtils.dp(context, 64),
                DimensionUtils.dp(context, 64)
            )
            // Message line with the network-error drawable above the text, 8dp apart.
            textView {
                this.gravity = Gravity.CENTER
                this.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).also {
                    it.gravity = Gravity.CENTER
                }
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                compoundDrawablePadding = DimensionUtils.dp(context, 8)
                text = "网络异常，加载失败"
                this.textColorResource = R.color.warm_grey
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }

            // The retry label has no listener of its own; a tap on it reaches the layout's click
            // listener, which starts the reload.
            textView {
                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).also {
                    it.topMargin = DimensionUtils.dp(context, 6)
                    it.gravity = Gravity.CENTER
                }
                text = "重试"
                typeface = Typeface.DEFAULT_BOLD
                this.textColorResource = R.color.soda_blue_day_night
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }.also { layout ->
            // The whole error page acts as the retry button
            layout.setOnClickListener { v -> onRetryClick(fragment, v) }
        }
    }

    /**
     * Each call builds a new view tree with a new click listener.
     */
    override fun invoke(ctx: Context): View {
        return createView(ctx)
    }
}
