/*
 * Builds and shows an alert with up to two buttons whose clicks are routed through a Handler
 * rather than handled directly. Builder collects text, colors, listeners and window options, and
 * create copies them into a new CustomAlertDialog, showing only the title, message, icon and
 * buttons that were given. Each button listener is stored as a template Message. A click sends a
 * copy of that message and then a dismiss message to DialogHandler, so the listener runs first and
 * the dialog closes after, both on the handler's thread. show3 makes sure create and show run on
 * the main thread.
 */
package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.AlertDialogBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.StringUtils
import java.lang.ref.WeakReference

/**
 * 弹窗封装
 */
class CustomAlertDialog(context: Context, theme: Int = R.style.DialogStyle) :
    AppCompatDialog(context, theme) {

    /**
     * Inflated in init and handed to Builder.create through getBinding, which fills its views.
     */
    private val binding: AlertDialogBinding

    /**
     * Internal handler, used for posting a dismiss() after a button click
     *
     * 1.内部处理，在按钮点击后发布一个关闭窗口dismiss
     */
    private val handler: DialogHandler
    /**
     * Template messages, each set at most once by setPositiveButton or setNegativeButton; while
     * null, the matching button only dismisses.
     */
    private var positiveMessage: Message? = null
    private var negativeMessage: Message? = null

    init {
        setContentView(R.layout.alert_dialog)
        binding = AlertDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Handler() binds to the looper of the constructing thread and throws if that thread has
        // none; Builder.show3 makes sure construction happens on the main thread.
        handler = DialogHandler(this)

        //关联按钮
        bindButtons()
    }

    private fun bindButtons() {
        binding.buttonLayout.okButton.setOnClickListener { v: View ->
            onPositiveButtonClicked(v)
        }
        binding.buttonLayout.cancelButton.setOnClickListener { v: View ->
            onNegativeButtonClicked(v)
        }
    }

    private fun onPositiveButtonClicked(v: View) {
        triggerPositive()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onNegativeButtonClicked(v: View) {
        triggerNegative()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun getBinding(): AlertDialogBinding {
        return binding
    }

    fun triggerNegative() {
        negativeMessage?.let {
            // Message.obtain(it) sends a copy with the same what, obj and target, because a sent
            // Message is recycled after dispatch; the stored template stays usable for later
            // clicks.
            Message.obtain(it)?.sendToTarget()
        }
        // This message is queued after the listener message on the same handler, so the listener's
        // onClick runs before dismiss; both run later, not inside this call.
        handler.obtainMessage(DialogHandler.DIALOG_DISMISS, this)
            .sendToTarget()
    }

    /**
     * Same sequence as triggerNegative, using the positive template.
     */
    fun triggerPositive() {
        positiveMessage?.let {
            Message.obtain(it)?.sendToTarget()
        }
        handler.obtainMessage(DialogHandler.DIALOG_DISMISS, this)
            .sendToTarget()
    }

    fun setNegativeButton(onNegativeListener: DialogInterface.OnClickListener?) {
        // A null listener is ignored, and only the first non-null listener is kept; later calls
        // return early.
        if (onNegativeListener == null) return
        negativeMessage?.let {
            return
        }

        // Sets what = BUTTON_NEGATIVE (-2) and obj = the listener, and DialogHandler reads both
        // back; the button constants differ from DIALOG_DISMISS (1), so the cases never clash.
        negativeMessage = handler.obtainMessage(
            DialogInterface.BUTTON_NEGATIVE,
            onNegativeListener
        )
    }

    fun setPositiveButton(onPositiveListener: DialogInterface.OnClickListener?) {
        if (onPositiveListener == null) return
        positiveMessage?.let {
            return
        }

        positiveMessage = handler.obtainMessage(
            DialogInterface.BUTTON_POSITIVE,
            onPositiveListener
        )
    }

    /**
     * Holds mutable options that are read only when create runs; each setter returns the builder
     * so calls chain, and one builder can create several dialogs.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        /**
         * 0 means keep the layout's color, so fully transparent black (0) cannot be chosen as a
         * text color.
         */
        private var positiveTextColor = 0
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var windowWidth: Int? = null
        private var windowHeight: Int? = null
        private var windowGravity: Int? = null
        private var windowPadding: Int? = null
        private var iconResId: Int? = null
        /**
         * Drives both back-press cancel and outside-touch cancel in create.
         */
        private var cancelable = true
        private var paddingBottom = -1

        fun create(): CustomAlertDialog {
            // A fresh dialog is made on each create; only the parts that were provided are
            // switched to visible.
            val dialog = CustomAlertDialog(context)
            val binding = dialog.getBinding()

            //关联title
            if (!StringUtils.isEmpty(title)) {
                binding.tvTitle.setVisibility(View.VISIBLE)
                binding.tvTitle.setText(title)
            }
            if (paddingBottom > 0) {
                binding.tvTitle.setPadding(
                    binding.tvTitle.getPaddingLeft(),
                    binding.tvTitle.getPaddingTop(),
                    binding.tvTitle.getPaddingRight(),
                    paddingBottom
                )
            }

            //关联message
            if (!StringUtils.isEmpty(message)) {
                binding.tvMessage.setVisibility(View.VISIBLE)
                binding.tvMessage.setText(message)
            }

            val buttonLayout = binding.buttonLayout
            if (!StringUtils.isEmpty(positiveText)) {
                //关联确认按钮
                buttonLayout.okButton.visibility = View.VISIBLE
                buttonLayout.okButton.text = positiveText

                if (positiveTextColor != 0) {
                    buttonLayout.okButton.setTextColor(positiveTextColor)
                }

                // The listener is registered only when text is set; with a null listener the
                // button still dismisses, since triggerPositive sends the dismiss message
                // regardless.
                dialog.setPositiveButton(positiveListener)
            }
            if (!StringUtils.isEmpty(negativeText)) {
                //关联取消按钮
                buttonLayout.cancelButton.visibility = View.VISIBLE
                buttonLayout.cancelButton.text = negativeText

                dialog.setNegativeButton(negativeListener)
            }

            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            if (iconResId != null) {
                binding.ivHead.setImageResource(iconResId!!)
                binding.ivHead.setVisibility(View.VISIBLE)
            }

            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener)
            }
            // getWindow can return null, and then all window options are skipped.
            val window = dialog.getWindow()
            if (window != null) {
                if (windowGravity != null) {
                    StatusBarUtils.setWindowStatusBarColor(
                        window,
                        windowGravity!!
                    )
                }
                if (windowPadding != null) {
                    StatusBarUtils.applyStatusBarStyle(window, windowPadding!!)
                }
                if (windowPadding != null) {
                    StatusBarUtils.applyStatusBarStyle(window, windowPadding!!)
                }

                if (windowHeight != null) {
                    StatusBarUtils.setNavigationBarColorAdaptive(window, windowHeight!!)
                }
                if (windowWidth != null) {
                    // Only the width changes; the window's current attribute height is passed back
                    // unchanged.
                    window.setLayout(windowWidth!!, window.attributes.height)
                }
            }
            return dialog
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setMessage(messageId: Int): Builder {
            // Text resources are resolved at set time with the builder's context, and getText
            // keeps any styled spans.
            this.message = context.getText(messageId)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun setWindowWidth(width: Int): Builder {
            this.windowWidth = width
            return this
        }

        fun setNegativeButton(
            textId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeText = context.getText(textId)
            this.negativeListener = listener
            return this
        }

        fun setNegativeButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeText = text
            this.negativeListener = listener
            return this
        }

        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): Builder {
            cancelListener = onCancelListener
            return this
        }

        fun setPositiveButton(
            textId: Int,
            textColor: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveText = context.getText(textId)
            // Only this overload sets a color; the other overloads leave whatever color was set
            // before.
            this.positiveTextColor = textColor
            this.positiveListener = listener
            return this
        }

        fun setPositiveButton(
            textId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveText = context.getText(textId)
            this.positiveListener = listener
            return this
        }

        fun setPositiveButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveText = text
            this.positiveListener = listener
            return this
        }

        fun setTitle(titleId: Int): Builder {
            this.title = context.getText(titleId)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * On the main looper the dialog is created and shown at once. From any other thread the
         * work is posted to the main thread. Exceptions are printed on the direct path and
         * discarded on the posted path.
         */
        /** The name most callers use for show3. */
        fun show() = show3()

        /**
         * Looper.myLooper() returns null on a thread without a looper, so such a thread also takes
         * the posted path.
         */
        fun show3() {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    create().show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Posting moves create onto the main thread, and with it the DialogHandler's
                // looper; the builder is captured by reference, so setter calls made before the
                // task runs still apply.
                AndroidSchedulers.mainThread().scheduleDirect {
                    showDialog(
                        this@Builder
                    )
                }
            }
        }

        private fun showDialog(builder: Builder) {
            try {
                builder.create().show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handler for message dispatch
     *
     * 1.消息调度的处理程序
     */
    private class DialogHandler(dialog: DialogInterface) :
        Handler() {
        /**
         * Held weakly so that a queued click does not keep the dialog alive; onClick may receive
         * null if the dialog was collected.
         */
        private val dialogRef: WeakReference<DialogInterface> = WeakReference<DialogInterface>(dialog)

        override fun handleMessage(msg: Message) {
            // what picks the case: BUTTON_POSITIVE and BUTTON_NEGATIVE carry the listener in obj,
            // DIALOG_DISMISS carries the dialog itself, and any other value is ignored.
            when (msg.what) {
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE -> (msg.obj as DialogInterface.OnClickListener)
                    .onClick(
                        dialogRef.get(),
                        msg.what
                    )

                DIALOG_DISMISS -> (msg.obj as DialogInterface).dismiss()
            }
        }

        companion object {
            const val DIALOG_DISMISS = 1
        }
    }
}
