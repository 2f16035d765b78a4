/*
 * Shows a full-width, bottom-anchored input dialog for text only, with no image, emoji or counter
 * label. Each edit runs updateCounter, which sets overLimit. submit rejects text that is over the
 * limit, null or blank after trimming, and passes the trimmed string to the TextSubmitListener
 * without dismissing. Showing the dialog focuses the field and opens the keyboard through
 * DialogHandler after 50 ms, and dismiss cancels that message if it is still pending.
 */
package cn.com.cybetix.soda.app.widget

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import java.lang.ref.WeakReference
import app.binding.MeetUpBottomInputDialogBinding
import app.util.KeyboardUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.view.InputDialogEditText
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TextInputDialog(context: Context) : Dialog(context, R.style.BottomInputDialogStyle) {
    private val binding: MeetUpBottomInputDialogBinding = MeetUpBottomInputDialogBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Carries the delayed keyboard message; dismiss clears its queue.
     */
    private val handler: DialogHandler

    private var sendCallback: TextSubmitListener? = null
    /**
     * The only flag submit consults besides the text itself; only updateCounter sets it.
     */
    private var overLimit = false

    init {
        this.handler = DialogHandler(this)
        this.setContentView(binding.root)

        // The attributes are read, changed and assigned back; the assignment applies the full
        // width and bottom gravity.
        val window = window
        val lp = window?.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            window?.attributes = lp
        }

        setOnShowListener { this.focusInputOnShow() }
        binding.edContent.setOnHideInputListener(object : InputDialogEditText.OnHideInputListener {
            override fun onHideInput() {
                // Hiding the input closes the whole dialog.
                dismiss()
            }
        })

        // setText also fires this watcher, so text placed by the caller is measured too.
        this.binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@TextInputDialog.updateCounter(s)
            }
        })

        this.binding.okButton.setOnClickListener { view: View? ->
            submit()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun focusInputOnShow() {
        binding.edContent.requestFocus()
        // Opens the keyboard 50 ms after focus is requested; dismiss removes the message if the
        // dialog closes first.
        handler.sendEmptyMessageDelayed(0, 50)
    }

    /**
     * Checks run in order: over the limit, then null text, then blank after trimming, then
     * delivery. Text "  a  " sends "a", while "   " only shows a toast.
     */
    fun submit() {
        if (overLimit) {
            ToastUtils.showShort(R.string.feed_content_limit_toast)
            return
        }
        val origin = binding.edContent.text
        if (origin == null) {
            ToastUtils.showShort("请输入文字内容")
            return
        }
        val source = origin.toString()
        // Strip leading and trailing whitespace and control characters
        val text = source.trim { it <= ' ' }

        if (text.isEmpty()) {
            ToastUtils.showShort("请输入文字内容")
            return
        }

        // Without a listener the trimmed text is dropped.
        if (sendCallback != null) {
            sendCallback!!.onSend(text)
        }
    }

    /**
     * Only the threshold at 800 affects overLimit: 801 characters sets it and blocks submit, and
     * any length up to 800 clears it. A null editable counts as 0.
     */
    fun updateCounter(editable: Editable?) {
        val length = editable?.length ?: 0
        if (length > MAX_LENGTH) {
            overLimit = true
        } else if (length > ALERT_LENGTH) {
            overLimit = false
        } else {
            overLimit = false
        }
    }

    fun getText(): String? {
        return binding.edContent.text?.toString()
    }

    fun setText(text: String?) {
        binding.edContent.setText(text)
        // Moves the cursor to the end of the new text, or to 0 for null.
        binding.edContent.setSelection(text?.length ?: 0)
    }

    /**
     * Takes only a TextSubmitListener. That type extends SendCallback with no extra members, but
     * it is not a fun interface, so a lambda cannot be passed here directly.
     */
    fun setSendCallback(sendCallback: TextSubmitListener?) {
        this.sendCallback = sendCallback
    }

    interface TextSubmitListener : SendCallback {
    }

    fun interface SendCallback {
        fun onSend(text: String?)
    }

    /**
     * Holds the dialog only weakly, so a late message finds null and does nothing.
     */
    private class DialogHandler(dialog: TextInputDialog) : Handler() {
        private val dialogRef: WeakReference<TextInputDialog> = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            val dialog = dialogRef.get()
            if (dialog != null) {
                val editText = dialog.binding.edContent
                KeyboardUtils.showKeyboard(editText)
            }
        }
    }

    companion object {
        private const val MAX_LENGTH = 800
        private const val ALERT_LENGTH = 790
    }
}
