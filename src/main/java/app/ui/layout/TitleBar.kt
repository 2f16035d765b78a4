package app.ui.layout

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import cn.com.cybetix.soda.R
import component.BaseComponent
import org.jetbrains.anko.AnkoContext

/**
 * The bar at the top of a page: a view on the left (usually the back button), a title in the
 * middle and a view on the right, each made by its builder when the bar is built.
 */
class TitleBar : BaseComponent() {

    private var titleBuilder: (() -> View?)? = null
    private var leftBuilder: (() -> View?)? = null
    private var rightBuilder: (() -> View?)? = null

    fun setTitleBuilder(builder: () -> View?) {
        titleBuilder = builder
    }

    fun setLeftBuilder(builder: () -> View?) {
        leftBuilder = builder
    }

    fun setRightBuilder(builder: () -> View?) {
        rightBuilder = builder
    }

    override fun createView(ui: AnkoContext<Any?>): View {
        context = ui.ctx
        val bar = FrameLayout(context)
        bar.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.common_title_bar_height)
        )
        addPart(bar, leftBuilder?.invoke(), Gravity.START or Gravity.CENTER_VERTICAL)
        addPart(bar, titleBuilder?.invoke(), Gravity.CENTER)
        addPart(bar, rightBuilder?.invoke(), Gravity.END or Gravity.CENTER_VERTICAL)
        return bar
    }

    /** A view that brings its own FrameLayout params keeps them; any other is placed by gravity. */
    private fun addPart(bar: FrameLayout, part: View?, gravity: Int) {
        part ?: return
        (part.parent as? ViewGroup)?.removeView(part)
        val params = part.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                gravity
            )
        bar.addView(part, params)
    }
}

/** The bar's title: bold, one line, centred. */
fun TitleBar.createTitleText(text: CharSequence): TextView =
    TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }

/** The back button on the left of the bar; [init] sets what it does. */
fun TitleBar.backImageButton(init: ImageButton.() -> Unit): ImageButton =
    barImageButton(R.drawable.ic_back, init)

/** The close button on the left of the bar; [init] sets what it does. */
fun TitleBar.closeImageButton(init: ImageButton.() -> Unit): ImageButton =
    barImageButton(R.drawable.ic_close_dialog, init)

private fun TitleBar.barImageButton(icon: Int, init: ImageButton.() -> Unit): ImageButton =
    ImageButton(context).apply {
        setImageResource(icon)
        setBackgroundColor(Color.TRANSPARENT)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.START or Gravity.CENTER_VERTICAL
        )
        init()
    }
