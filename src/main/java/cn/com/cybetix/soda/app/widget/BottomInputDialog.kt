/*
 * Shows a full-width, bottom-anchored input dialog that also lets the caller attach an image
 * preview and insert emoji from a horizontal list. Each edit runs updateCounter, which keeps the
 * overLimit flag and the remaining-characters label in step. submit checks that flag, trims the
 * text and hands it to the SendCallback without dismissing the dialog. On show, focusInputOnShow
 * posts a message to DialogHandler, which opens the soft keyboard, and dismiss drops any message
 * still pending. The caller drives the dialog through setters for the text, hint, image URL, tag
 * and the two callbacks.
 */
package cn.com.cybetix.soda.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomInputTextDialogBinding
import app.util.KeyboardUtils
import app.util.ScreenUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.view.InputDialogEditText
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

class BottomInputDialog(context: Context) : Dialog(context, R.style.BottomInputDialogStyle) {
    private val binding: BottomInputTextDialogBinding = BottomInputTextDialogBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Posts the keyboard message; dismiss clears its queue.
     */
    private val handler: DialogHandler

    private var sendCallback: SendCallback? = null
    private var dismissCallback: DismissCallback? = null

    /**
     * True while the text is longer than MAX_LENGTH; only updateCounter sets it, and submit
     * refuses to send while it holds.
     */
    private var overLimit = false
    /**
     * Stored only for the caller through setTag and getTag; the dialog itself never reads it.
     */
    private var tag: Any? = null
    /**
     * Null or empty means no image is attached; submit accepts empty text only when this is
     * non-empty.
     */
    private var imageUrl: String? = null
    private var emojiAdapter: EmojiAdapter? = null

    init {
        // Created before any listener is registered, so focusInputOnShow always has a handler to
        // post to.
        this.handler = DialogHandler(this)
        this.setContentView(binding.root)

        // The attributes are read, changed and assigned back; the assignment is what applies the
        // full width and bottom gravity.
        val window = window
        val lp = window?.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            window?.attributes = lp
        }

        // Focus and keyboard are requested once the dialog is shown, not during construction.
        setOnShowListener { this.focusInputOnShow() }
        // When the edit text reports that its input was hidden, the whole dialog is dismissed
        // along with it.
        binding.edContent.setOnHideInputListener(object : InputDialogEditText.OnHideInputListener {
            override fun onHideInput() {
                this@BottomInputDialog.dismiss()
            }
        })
        this.setupEmojiList()

        // Every edit, including setText and emoji inserts, re-runs the counter, so overLimit
        // always matches the current text.
        this.binding.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@BottomInputDialog.updateCounter(s)
            }
        })

        // The reference view and the OK button both submit; trackViewOnClick afterwards only
        // records the click for analytics.
        for (v in listOf(binding.reference, binding.btnOk)) v.setOnClickListener({ view ->
            submit()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        // Clears imageUrl and hides the preview controls through setImageUrl(null).
        binding.btnRemove.setOnClickListener({ view ->
            clearImage()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                view
            )
        })

        // These taps open nothing here: they only call notifyDismiss, and the dialog stays open.
        for (v in listOf(
            binding.tvAddPhoto, binding.ivPhoto
        )) v.setOnClickListener({ view ->
            notifyDismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

    /**
     * The mask, preview and remove button always share one visibility, so the remove button never
     * shows without an image.
     */
    private fun setControlsVisibility(visibility: Int) {
        binding.ivMask.setVisibility(visibility)
        binding.ivPhoto.setVisibility(visibility)
        binding.btnRemove.setVisibility(visibility)
    }

    override fun dismiss() {
        // Removes any pending keyboard message so it cannot run after the dialog has closed.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun focusInputOnShow() {
        binding.edContent.requestFocus()
        // The keyboard is opened from a queued message, so it runs after the current show callback
        // has returned.
        handler.sendEmptyMessage(0)
    }

    /**
     * Called from the photo taps; does nothing when no DismissCallback is set.
     */
    fun notifyDismiss() {
        if (dismissCallback != null) {
            dismissCallback!!.onDismiss()
        }
    }

    /**
     * Checks run in order: over the limit, then nothing to send, then delivery. Text "  hi " sends
     * "hi"; text "   " with an imageUrl set sends "", so an image-only post still goes through.
     */
    fun submit() {
        if (overLimit) {
            ToastUtils.showShort(R.string.feed_content_limit_toast)
            return
        }
        val origin = binding.edContent.getText().toString()
        // Strip leading and trailing whitespace and control characters
        val text = origin.trim { it <= ' ' }
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showShort("请输入文字内容")
            return
        }
        // With no SendCallback the trimmed text is silently dropped.
        if (sendCallback != null) {
            sendCallback!!.onSend(text)
        }
    }

    /**
     * Three bands of length: above 800 shows "-N" in coral and blocks submit, 791 to 800 shows the
     * remaining count in black, and 790 or less hides the label. For example, 805 characters shows
     * "-5" and 795 shows "5". A null editable counts as length 0.
     */
    fun updateCounter(editable: Editable?) {
        val length = editable?.length ?: 0
        val error = binding.tvError
        if (length > MAX_LENGTH) {
            error.setVisibility(View.VISIBLE)
            error.setTextColor(ContextCompat.getColor(error.getContext(), R.color.coral))
            error.setText("-" + (length - MAX_LENGTH))
            overLimit = true
        } else if (length > ALERT_LENGTH) {
            error.visibility = View.VISIBLE
            error.setTextColor(ContextCompat.getColor(error.getContext(), R.color.black))
            error.setText(Integer.toString(MAX_LENGTH - length))
            overLimit = false
        } else {
            // INVISIBLE rather than GONE keeps the label's space reserved in the layout.
            error.visibility = View.INVISIBLE
            overLimit = false
        }
    }

    /**
     * Looks the checkbox up by id in the dialog's content and returns null if no such view exists.
     */
    fun getCheckBox(): CheckBox? {
        return this.findViewById<CheckBox>(R.id.cb_check_box)
    }

    fun getTag(): Any? {
        return tag
    }

    fun getText(): String? {
        return binding.edContent.getText()?.toString()
    }

    fun getHint(): CharSequence? {
        return binding.edContent.getHint()
    }

    fun getImageUrl(): String? {
        return imageUrl
    }


    /**
     * Stores the URL before loading, so submit sees it at once; null or empty hides the preview
     * controls, otherwise Glide loads the image into ivPhoto.
     */
    fun setImageUrl(url: String?) {
        imageUrl = url
        if (TextUtils.isEmpty(url)) {
            setControlsVisibility(View.GONE)
        } else {
            Glide.with(this.getContext()).load(url).into(binding.ivPhoto)
            setControlsVisibility(View.VISIBLE)
        }
    }

    override fun show() {
        super.show()
        // Scrolls the emoji list back to its first item every time the dialog is shown.
        binding.emojiRecyclerView.scrollToPosition(0)
    }

    /**
     * When shown, tvAddPhoto gets a tinted copy of the follow icon; mutate() keeps the tint from
     * reaching other users of the same drawable.
     */
    fun setFollowButtonVisible(visible: Boolean) {
        binding.tvAddPhoto.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val icon = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_follow_add)?.mutate()
            icon?.setColorFilter(Color.parseColor("#99000000"), PorterDuff.Mode.SRC_IN)
            binding.tvAddPhoto.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    fun setHint(hint: CharSequence?) {
        this.binding.edContent.setHint(hint)
    }

    fun setTag(tag: Any?) {
        this.tag = tag
    }

    /**
     * Places the cursor after the new text; null text leaves the field empty with the cursor at 0.
     */
    fun setText(text: String?) {
        binding.edContent.setText(text)
        binding.edContent.setSelection(text?.length ?: 0)
    }

    fun setDismissCallback(dismissCallback: DismissCallback?) {
        this.dismissCallback = dismissCallback
    }

    fun setSendCallback(sendCallback: SendCallback?) {
        this.sendCallback = sendCallback
    }


    fun clearImage() {
        setImageUrl(null)
    }

    private fun setupEmojiList() {
        emojiAdapter = EmojiAdapter(object :
            TextCallback {
            override fun onResult(text: String?) {
                val editable: Editable? = binding.edContent.getText()
                // Inserts at selectionStart, so any selected range is kept and the emoji goes in
                // front of it.
                editable?.insert(binding.edContent.selectionStart, text)
            }
        })
        binding.emojiRecyclerView.adapter = emojiAdapter
        binding.emojiRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first item gets a 16dp left inset and every item a 22dp right gap, converted
                // to pixels for the current screen.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils.dpToPx(this@BottomInputDialog.getContext(), 16.0f)
                }
                outRect.right = ScreenUtils.dpToPx(this@BottomInputDialog.getContext(), 22.0f)
            }
        })
    }


    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Declared as a fun interface, so callers may pass a lambda.
     */
    fun interface SendCallback {
        fun onSend(text: String?)
    }

    /**
     * Holds the dialog only weakly, so a message still queued after the dialog is released does
     * nothing.
     */
    private class DialogHandler(dialog: BottomInputDialog) : Handler() {
        private val dialogRef = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            val dialog = dialogRef.get()
            if (dialog != null) {
                val editText = dialog.binding.edContent
                KeyboardUtils.showKeyboard(editText)
            }
        }
    }

    companion object {
        /**
         * ALERT_LENGTH is where the countdown label starts to show; beyond MAX_LENGTH submit is
         * refused.
         */
        private const val MAX_LENGTH = 800
        private const val ALERT_LENGTH = 790
    }
}
