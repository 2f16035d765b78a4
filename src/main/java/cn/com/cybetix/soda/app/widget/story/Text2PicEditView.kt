package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import cn.com.cybetix.soda.framework.evolution.extensions.addUI
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.extensions.markAsAddUi
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import com.aliyun._soda.AliyunGlobal
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.editText
import org.jetbrains.anko.relativeLayout
import util.BitmapUtil
import java.io.File

/**
 * Text-to-picture editor: a toolbar on top and the text typed on a gradient card. The keyboard's
 * done key reports onDoneListener; saveToFile writes the card as a picture next to the story's
 * temporary text picture.
 */
class Text2PicEditView : ViewComponent() {
    val toolbar = StoryNavBar()
    var onDoneListener: (() -> Unit)? = null

    private var card: View? = null

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.relativeLayout {
            setBackgroundColor(Color.BLACK)
            addUI(toolbar.renderedView) {
                markAsAddUi()
                params<RelativeLayout.LayoutParams>(matchParentSize, dp(56)) {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
            }
            card = editText {
                params<RelativeLayout.LayoutParams>(matchParentSize, matchParentSize) {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    topMargin = dp(56)
                }
                background = GradientViewHelper.builder.createDrawable("", "")
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 28f
                imeOptions = EditorInfo.IME_ACTION_DONE
                setSingleLine(false)
                // The text still wraps, but the keyboard is told of a one-line field, so it shows
                // the done key instead of a newline key.
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onDoneListener?.invoke()
                        true
                    } else false
                }
            }
        }
        return ui.view
    }

    /** Draws the card into a picture named fileName in the story folder; its path, or null. */
    fun saveToFile(fileName: String): String? {
        val view = card as? EditText ?: return null
        if (view.width <= 0 || view.height <= 0) return null
        view.isCursorVisible = false
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        view.isCursorVisible = true
        val folder = File(AliyunGlobal.INSTANCE.textPicTmpPath).parentFile
        return BitmapUtil.saveBitmap(bitmap, File(folder, fileName).absolutePath, true)
    }

    private val matchParentSize = RelativeLayout.LayoutParams.MATCH_PARENT
}
