/*
 * Builds the network-error view for the page layout: a scrollable row holding an icon with the
 * message "网络异常，加载失败" and a bold blue "重试" label below it.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import app.ui.layout.PageLayout

/**
 * The factory is invoked with a Context that is not used; the views are created against
 * pageLayout's context.
 */
internal class NetworkErrorViewFactory(
    private val pageLayout: PageLayout,
    private val profileFragment: ProfileFeedListFragment
) : (Context) -> View {

    override fun invoke(it: Context): View {
        return AnkoContext.create(pageLayout.context).run {
            nestedScrollView {
                linearLayout {
                    // The FrameLayout parameters fit the NestedScrollView parent and give the row
                    // full width, horizontal centering and 32dp margins above and below.
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        setMargins(0, dip(32), 0, dip(32))
                    }
                    // The 64dp side padding and 32dp vertical padding enlarge the clickable area
                    // around both texts.
                    setPadding(dip(64), dip(32), dip(64), dip(32))
                    textView {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        // The icon is drawn above the text, 8dp away from it.
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_net_gardanex,
                            0,
                            0
                        )
                        compoundDrawablePadding = dip(8)
                        text = "网络异常，加载失败"
                        textColorResource = R.color.warm_grey
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                    // Only this label has a 6dp top margin, which separates it from the message.
                    textView {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                            topMargin = dip(6)
                        }
                        text = "重试"
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.vibrant_blue
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                }.setOnClickListener { view ->
                    profileFragment.onRetryClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
