/*
 * Reports text pasted from the context menu to a PasteListener. onTextContextMenuItem raises the
 * pasting flag around the paste, and the watcher added while attached picks up the inserted range
 * in the next change and passes it on. The flag is then lowered, so later edits are not reported.
 */
package cn.com.cybetix.soda.app.evolution.main.message.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * Description：自定义输入框
 */
class MessageP2PEditText(context: Context, set: AttributeSet?) : AppCompatEditText(context, set) {

    private val textWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (pasting) {
                    pasting = false
                    if (s != null) {
                        // start and count describe the inserted text; for example, pasting "abc"
                        // at index 2 gives 2..5.
                        val text: CharSequence = s.subSequence(start, count + start)
                        pasteListener?.onPaste(text.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    private var pasting = false

    private var pasteListener: PasteListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with removal in onDetachedFromWindow, so the watcher is registered once per
        // attachment.
        addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(textWatcher)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            pasting = true
        }
        val handled = super.onTextContextMenuItem(id)
        // Lowered after super returns even if no change happened, so a paste that inserts nothing
        // leaves no flag for the next edit.
        pasting = false
        return handled
    }

    fun setOnPasteListener(listener: PasteListener) {
        pasteListener = listener
    }

    fun interface PasteListener {
        fun onPaste(content: String)
    }

}
