/*
 * Drives a bottom text-input dialog through chained calls: callers set a tag, text and hint, call
 * show, and get the text back through InputListener. The tag marks which target the text belongs
 * to, and both submit and cancel events carry it. Once the dialog has been shown, each dismissal
 * reports onCancel with the text still in the box, so clear reports an empty string.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.StringUtils
import cn.com.cybetix.soda.app.widget.BottomInputDialog
import com.blankj.utilcode.util.ToastUtils

/**
 * Wraps one lazily built BottomInputDialog. The send and dismiss callbacks are attached on the first
 * show only, and later shows reuse them.
 */
class InputDialog(val context: Context, val listener: InputListener?) {
    private val dialog: BottomInputDialog by lazy { BottomInputDialog(context) }
    private var initialized = false

    interface InputListener {
        fun onSubmit(text: String, tag: Any?, checked: Boolean)
        fun onCancel(text: String, tag: Any?)
    }

    fun release() {
        dialog.dismiss()
        // This is posted to the main looper so it runs after the dismiss handling already queued,
        // and onCancel can still read the tag.
        Handler(Looper.getMainLooper()).post {
            dialog.setTag(null)
            dialog.setSendCallback(null)
        }
    }

    fun clear() {
        dialog.setText("")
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
        if (dialog.getTag() != tag) {
            withText("")
        }
        dialog.setTag(tag)
        return this
    }

    fun withText(text: String): InputDialog {
        dialog.setText(text)
        if (text.isEmpty()) {
            // Empty text also unchecks the box, so a new target starts unchecked.
            dialog.getCheckBox()?.isChecked = false
        }
        return this
    }

    fun show() {
        showDialog()
    }

    private fun showDialog() {
        if (initialized.not()) {
            val checkBox = dialog.getCheckBox()
            checkBox?.visibility = View.VISIBLE
            dialog.setSendCallback(object : BottomInputDialog.SendCallback {
                override fun onSend(text: String?) {
                    // Whitespace-only or null input gets a toast and never reaches onSubmit.
                    val isEmpty = StringUtils.isEmpty(StringUtils.trimWhitespace(text))
                    if (isEmpty) {
                        ToastUtils.showShort("请输入文字内容")
                        return
                    }
                    // The untrimmed text is passed on. The tag and checkbox state are read at send
                    // time, not at show time.
                    listener?.onSubmit(text ?: "", dialog.getTag(), checkBox?.isChecked ?: false)
                }
            })
            dialog.setOnDismissListener {
                listener?.onCancel(dialog.getText() ?: "", dialog.getTag())
            }
            initialized = true
        }
        dialog.show()
    }
}
