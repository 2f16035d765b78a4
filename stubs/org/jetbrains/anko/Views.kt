// Stand-in for Anko's view DSL builders (Anko 0.10.8 sdk27, not served by the registry): each makes the view
// in the parent's context, runs the init block on it and adds it to the parent (a ViewGroup or AnkoContext).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/** The factories the builders use, also called directly with a (theme-wrapped) context. */
object ViewFactories {
    @JvmField val VIEW: (Context) -> View = { View(it) }
    @JvmField val TEXT_VIEW: (Context) -> TextView = { TextView(it) }
    @JvmField val IMAGE_VIEW: (Context) -> ImageView = { ImageView(it) }
    @JvmField val IMAGE_BUTTON: (Context) -> ImageButton = { ImageButton(it) }
    @JvmField val BUTTON: (Context) -> Button = { Button(it) }
    @JvmField val EDIT_TEXT: (Context) -> EditText = { EditText(it) }
    @JvmField val PROGRESS_BAR: (Context) -> ProgressBar = { ProgressBar(it) }
}

object ViewGroupFactories {
    @JvmField val LINEAR_LAYOUT: (Context) -> _LinearLayout = { _LinearLayout(it) }
    @JvmField val VERTICAL_LAYOUT: (Context) -> _LinearLayout = { _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }
    @JvmField val FRAME_LAYOUT: (Context) -> _FrameLayout = { _FrameLayout(it) }
    @JvmField val RELATIVE_LAYOUT: (Context) -> _RelativeLayout = { _RelativeLayout(it) }
    @JvmField val SCROLL_VIEW: (Context) -> _ScrollView = { _ScrollView(it) }
}

inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView(ViewFactories.VIEW, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView(ViewFactories.TEXT_VIEW, 0, init)

/**
 * Anko runs init before setText, so there the text argument replaces any text set in init; this
 * stub sets the text first, so text set in init wins.
 */
inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit = {}): TextView =
    ankoView(ViewFactories.TEXT_VIEW, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(ViewFactories.IMAGE_VIEW, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit = {}): ImageButton =
    ankoView(ViewFactories.IMAGE_BUTTON, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button = ankoView(ViewFactories.BUTTON, 0, init)

inline fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText = ankoView(ViewFactories.EDIT_TEXT, 0, init)

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView(ViewFactories.PROGRESS_BAR, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(ViewGroupFactories.LINEAR_LAYOUT, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(ViewGroupFactories.VERTICAL_LAYOUT, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): android.widget.FrameLayout =
    ankoView(ViewGroupFactories.FRAME_LAYOUT, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): android.widget.RelativeLayout =
    ankoView(ViewGroupFactories.RELATIVE_LAYOUT, 0, init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): android.widget.ScrollView =
    ankoView(ViewGroupFactories.SCROLL_VIEW, 0, init)
