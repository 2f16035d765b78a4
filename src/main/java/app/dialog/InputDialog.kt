package app.dialog

import android.content.Context
import android.view.View
import app.util.StringUtils
import cn.com.cybetix.soda.app.widget.InputWidget
import com.blankj.utilcode.util.ToastUtils

/**
 * Wraps one lazily built InputWidget. The send and dismiss callbacks are attached on the first
 * show only, and later shows reuse them.
 */
class InputDialog(val context: Context, val listener: InputListener?) {
    private val dialog: InputWidget by lazy { InputWidget(context) }
    private var initialized = false

    interface InputListener {
        fun onSubmit(text: String, tag: Any?, checked: Boolean)
        fun onCancel(text: String, tag: Any?)
    }

    /**
     * Dismisses before clearing the tag, so the dismiss listener still passes the current tag to
     * onCancel.
     */
    fun release() {
        dialog.dismiss()
        dialog.tag = null
        dialog.setSendCallback(null)
    }

    fun clear() {
        dialog.text = ""
        dialog.dismiss()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun withHint(hint: String): InputDialog {
        dialog.setHint(hint)
        return this
    }

    fun withTag(tag: Any?): InputDialog {
        // A different tag means a different target, so the previous text is dropped
        if (dialog.tag != tag) {
            withText("")
        }
        dialog.tag = tag
        return this
    }

    fun withText(text: String): InputDialog {
        dialog.text = text
        // Empty text also unticks the checkbox, so a tag change resets both the text and the
        // checkbox.
        if (text.isEmpty()) {
            dialog.checkBox?.isChecked = false
        }
        return this
    }

    fun show() {
        showDialog()
    }

    private fun showDialog() {
        if (initialized.not()) {
            val checkBox = dialog.checkBox
            checkBox?.visibility = View.VISIBLE
            dialog.setSendCallback(object : InputWidget.SendCallback {
                override fun onSend(text: String?) {
                    // Whitespace-only input counts as empty. A toast is shown and onSubmit is not
                    // called.
                    val isEmpty = StringUtils.isEmpty(StringUtils.trimWhitespace(text))
                    if (isEmpty) {
                        ToastUtils.showShort("请输入文字内容")
                        return
                    }
                    listener?.onSubmit(text ?: "", dialog.tag, checkBox?.isChecked ?: false)
                }
            })
            // Runs on every dismiss, including from clear() and release(), with whatever text
            // remains.
            dialog.setOnDismissListener {
                listener?.onCancel(dialog.text ?: "", dialog.tag)
            }
            initialized = true
        }
        dialog.show()
    }
}
