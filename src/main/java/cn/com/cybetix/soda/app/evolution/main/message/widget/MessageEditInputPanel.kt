/*
 * Turns the chat input bar into a composer for text, voice and emoji, and passes what the user
 * makes to a MessageInputListener. setActivity must be called before the view is attached, because
 * onAttachedToWindow needs the activity to wire keyboard and panel switching, the emoji picker,
 * the send and sound buttons, the text watcher and voice-button touches. Pressing the voice button
 * creates the AudioRecorder on first use, then starts recording with an on-screen timer tip.
 * Dragging the finger out of the button switches the tip to its cancel text, and lifting it ends
 * the recording. Recorder results come back through the IAudioRecordCallback methods, and each
 * text send carries every string pasted since the last clearInput.
 */
package cn.com.cybetix.soda.app.evolution.main.message.widget

import app.text2.resolveThemeAttr
import app.text2.resolveViewAttr
import io.reactivex.disposables.CompositeDisposable
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.message.ChatMessageP2PActivity
import cn.com.cybetix.soda.app.utils.EmoticonLoader
import cn.com.cybetix.soda.app.widget.EmojiPickerView

import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType

import app.binding.MessageEditInputBinding
import app.text2.onViewClick
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import app.permission.AlbumPermission
import app.util.StringUtils
import app.view.ViewBackgroundHelper

import java.io.File

/**
 * Description：点对点消息编辑框输入面板
 */
class MessageEditInputPanel(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), IAudioRecordCallback {

    private val binding = MessageEditInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val disposable by lazy { CompositeDisposable() }
    /**
     * Each string pasted through the edit text's context menu, in paste order; it is passed with
     * the text to onSendText and emptied only by clearInput.
     */
    private val pasteText by lazy { mutableListOf<String>() }

    /**
     * True when the trimmed text is non-empty; it decides whether the send button sends text or
     * asks for a picture.
     */
    private var textContent = false
    /**
     * Set in onRecordStart and cleared in stopRecord; it gates cancel-tip updates and the failure
     * toast.
     */
    private var recording = false
    /**
     * Cancel state the tip currently shows, so updateCancelState redraws only when it flips.
     */
    private var cancelTip = false
    /**
     * True while a finger is on the voice button; startRecord goes no further when it is false.
     */
    private var touchRecord = false

    private var audioRecorder: AudioRecorder? = null
    private var chatActivity: ChatMessageP2PActivity? = null
    /**
     * Returned by KeyboardUtil.attach and handed back to KeyboardUtil.detach when the view is
     * detached.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    // 录音提示
    private var voiceTipToast: View? = null
    /**
     * Both are found inside the tip view when it is first inflated and stay null until then.
     */
    private var timer: Chronometer? = null
    private var timerTip: TextView? = null

    private var messageInputListener: MessageInputListener? = null

    val editContent: String?
        get() = binding.contentEdit.text?.toString()

    /**
     * Returns the live list itself, so later pastes and clearInput show through it.
     */
    val pasteTextList: List<String?>
        get() = pasteText

    /**
     * Acts only when an activity is set. It drops the keep-screen-on flag, passes sendRecord to
     * completeRecord, restores the button label and background and removes the tip. recording is
     * cleared first, so an onRecordFail arriving after this point shows no toast.
     */
    private fun stopRecord(sendRecord: Boolean) {
        recording = false
        chatActivity?.let {
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            audioRecorder?.completeRecord(sendRecord)
            binding.voiceButton.setText(R.string.record_audio)
            binding.voiceButton.setBackgroundResource(R.drawable.button_gray_frame)
            hideTip()
        }
    }

    /**
     * Keeps the screen on, then returns if the finger has already left. Otherwise it switches the
     * button to its end label, shows the tip in its normal state, starts the recorder and resets
     * cancelTip.
     */
    private fun startRecord() {
        chatActivity?.let { it ->
            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (!touchRecord) {
                return
            }
            binding.voiceButton.setText(R.string.record_audio_end)
            binding.voiceButton.setBackgroundResource(R.drawable.button_gray_n)
            showTip()
            updateTip(false)
            audioRecorder?.startRecord()
            cancelTip = false
        }
    }

    /**
     * Inflates the tip once and reuses it, at wrap-content size centred in the activity's decor
     * view, and adds it there on each call. The chronometer base is set one second back, so the
     * timer starts at 00:01 rather than 00:00.
     */
    @SuppressLint("InflateParams")
    private fun showTip() {
        if (chatActivity == null) {
            return
        }
        if (voiceTipToast == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            voiceTipToast = inflater.inflate(R.layout.voice_tip_toast, null)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            voiceTipToast?.layoutParams = layoutParams
            timer = voiceTipToast?.findViewById(R.id.timer)
            timerTip = voiceTipToast?.findViewById(R.id.timer_tip)
        }
        val decorView = chatActivity?.window?.decorView as ViewGroup
        decorView.addView(voiceTipToast)
        timer?.base = SystemClock.elapsedRealtime() - 1000
        timer?.start()
    }

    /**
     * 显示文字
     */
    private fun showTextInput() {
        // Gives the sound button the voice icon and the emoji button the keyboard icon, shows the
        // text field and hides the voice button; it runs when the panel switch reports that the
        // field gained focus.
        binding.contentEdit.clearFocus()
        binding.btnSound.setImageResource(this.resolveViewAttr(R.attr.message_input_ic_voice
            )
        )
        binding.btnEmoji.setImageResource(R.drawable.icon_keyboard_copy)
        binding.contentEdit.visibility = VISIBLE
        binding.voiceButton.visibility = GONE
    }

    /**
     * Hides the panel and keyboard and shows the voice button in place of the text field. The
     * sound button becomes a keyboard icon, and tapping it again takes the prepareVoiceInput path
     * back to text.
     */
    private fun showEmojiMode() {
        binding.btnEmoji.setImageResource(this.resolveViewAttr(R.attr.message_input_ic_emoji
            )
        )

        binding.btnSound.setImageResource(R.drawable.icon_keyboard_copy)
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.panelRoot)
        binding.voiceButton.visibility = VISIBLE
        binding.contentEdit.visibility = GONE
    }

    /**
     * Counterpart of showTip: it removes the tip from the decor view and stops the chronometer,
     * keeping the view for reuse.
     */
    private fun hideTip() {
        if (chatActivity == null) {
            return
        }
        val decorView = chatActivity?.window?.decorView as ViewGroup
        decorView.removeView(voiceTipToast)
        timer?.stop()
    }

    /**
     * 刷新发送按钮
     */
    private fun updateSendButton(isTextContent: Boolean) {
        // With text, the button gets the blue background and send icon; otherwise its background
        // resource is set to 0 and it shows the theme's picture icon, which the click handler
        // treats as a picture request.
        if (isTextContent) {
            textContent = true
            ViewBackgroundHelper.setBackground(binding.btnSendMessage, R.drawable.button_blue_selector)
            binding.btnSendMessage.setImageResource(R.drawable.ic_send_msg)
        } else {
            textContent = false
            ViewBackgroundHelper.setBackground(binding.btnSendMessage, 0)
            binding.btnSendMessage.setImageResource(this.resolveViewAttr(R.attr.message_input_ic_pic
                )
            )
        }
    }

    /**
     * 更新取消提示
     */
    private fun updateTip(cancel: Boolean) {
        // Before showTip has inflated the tip, timerTip is null and nothing is updated.
        val tip = timerTip
        if (tip != null) {
            // Stays 0 when not cancelling; cancelling sets it to coral.
            var resId = 0
            if (cancel) {
                tip.setText(R.string.recording_cancel_tip)
                resId = R.color.coral
            } else {
                tip.setText(R.string.recording_cancel)
            }
            ViewBackgroundHelper.setBackground(tip, resId)
        }
    }

    fun restoreKeyboard() {
        // Opens the keyboard through the panel-switch helper, so panelRoot is handled together
        // with it.
        KPSwitchConflictUtil.showKeyboard(binding.panelRoot, binding.contentEdit)
    }

    /**
     * 设置监听器
     */
    fun setOnMessageInputListener(l: MessageInputListener) {
        messageInputListener = l
    }

    fun setVoiceTouchListener(view: View) {
        // Lets the given view close the panel and keyboard on a press, unless voice mode is
        // showing; returning false leaves the event to that view.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !binding.voiceButton.isShown) {
                hideEmojiPanel()
            }
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an activity nothing below gets wired, so setActivity has to come before
        // attachment.
        val activity = chatActivity ?: return
        // When the keyboard becomes visible, both buttons go back to their theme icons and the
        // listener is told that input was focused.
        globalLayoutListener = KeyboardUtil.attach(activity, binding.panelRoot) { show ->
            if (show) {
                binding.btnSound.setImageResource(activity.resolveThemeAttr(R.attr.message_input_ic_voice
                    )
                )
                binding.btnEmoji.setImageResource(activity.resolveThemeAttr(R.attr.message_input_ic_emoji
                    )
                )
                messageInputListener?.onInputFocused()
            }
        }
        // When the field gains focus, text mode is shown and the listener told; when it loses
        // focus, the emoji icon is restored and focus is requested back onto the field.
        KPSwitchConflictUtil.attach(binding.panelRoot, binding.btnEmoji, binding.contentEdit) { _, hasFocus ->
            if (hasFocus) {
                showTextInput()
                messageInputListener?.onInputFocused()
            } else {
                restoreEmojiFocus()
            }
        }

        binding.emojiView.setOnEmojiClickListener(object : EmojiPickerView.OnEmojiClickListener {
            override fun onEmojiSelected(key: String?) {
                key?.let {
                    // A negative selection is clamped to 0, so the emoji goes at the start. For
                    // example, a selection of 3..5 with a key of length 4 replaces characters 3–4
                    // and leaves the cursor at 7.
                    var startIndex = binding.contentEdit.selectionStart
                    var endIndex = binding.contentEdit.selectionEnd
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    if (endIndex < 0) {
                        endIndex = 0
                    }
                    // The field stays disabled while the text is replaced and emoticon spans are
                    // applied, then it is enabled again.
                    binding.contentEdit.isEnabled = false
                    val editable = binding.contentEdit.text
                    editable?.replace(startIndex, endIndex, it)
                    EmoticonLoader.getInstance(context).applyEmoticonSpans(editable)
                    val selection = startIndex + it.length
                    binding.contentEdit.setSelection(if (selection >= 0) selection else 0)
                    binding.contentEdit.isEnabled = true
                }
            }

            override fun onDeleteClicked() {
                // Sends only a key-down for DEL, which removes one character the way the backspace
                // key does.
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                binding.contentEdit.dispatchKeyEvent(event)
            }
        })

        binding.btnSound.onViewClick {
            // Does nothing without an activity or a listener, or when the listener turns voice
            // off.
            if (chatActivity == null || messageInputListener == null || !messageInputListener!!.isVoiceEnabled) {
                return@onViewClick
            }
            // A visible voice button means voice mode, so this tap returns to text. Otherwise the
            // album permissions must be granted before showEmojiMode switches to voice.
            if (binding.voiceButton.isShown) {
                prepareVoiceInput()
            } else {
                chatActivity?.requestPermissionWrapper?.requestPermissionsWithSuccess(
                    AlbumPermission.permissions()
                ) { showEmojiMode() }
            }
        }

        binding.btnSendMessage.onViewClick {
            // textContent reflects the trimmed text, but the untrimmed string is sent, together
            // with the pasted strings.
            if (textContent) { // 发送文本
                val contentStr = binding.contentEdit.text?.toString()
                if (!StringUtils.isEmpty(contentStr)) {
                    messageInputListener?.onSendText(contentStr, pasteText)
                }
            } else { // 发送图片
                messageInputListener?.onPicClick()
            }
        }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Skips characters with code 32 or less at both ends, as String.trim does. For
                // example, "  hi " ends with st=2 and end=3, and "hi" turns the send icon on. Text
                // of only spaces pushes st past end, leaving an empty sequence and the picture
                // icon.
                val content: CharSequence = s.toString()
                // 去掉首尾空白字符
                var startFound = false
                var st = 0
                var end = content.length - 1
                while (st <= end) {
                    val match = (if (!startFound) content[st] else content[end]).code <= 32
                    if (!startFound) {
                        if (!match) {
                            startFound = true
                        } else {
                            st++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        end--
                    }
                }
                if (!StringUtils.isEmpty(content.subSequence(st, end + 1).toString())) {
                    updateSendButton(true)
                } else {
                    updateSendButton(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.contentEdit.setOnPasteListener(object :
            MessageP2PEditText.PasteListener {
            override fun onPaste(content: String) {
                // Each paste reported by MessageP2PEditText is kept here until clearInput.
                pasteText.add(content)
            }
        })

        // 语音按钮
        binding.voiceButton.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A press creates the recorder if needed and starts recording.
                touchRecord = true
                initRecorder()
                startRecord()
            } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                touchRecord = false
                // Ends the recording, passing whether the finger was released outside the button.
                stopRecord(isOutsideTouch(v, event))
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                touchRecord = true
                // Dragging switches the tip between its normal and cancel text as the finger
                // leaves or re-enters the area.
                updateCancelState(isOutsideTouch(v, event))
            }
            // Returning false leaves the touch to the button's own handling.
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.dispose()
        // Uses the listener saved in onAttachedToWindow, which stays null if no activity was set.
        KeyboardUtil.detach(chatActivity, globalLayoutListener)
        audioRecorder?.destroyAudioRecorder()
    }

    override fun onRecordReady() {}

    override fun onRecordStart(file: File?, recordType: RecordType?) {
        // Marks recording as running, which enables cancel-tip updates and the failure toast.
        recording = true
    }

    override fun onRecordSuccess(file: File?, audioLength: Long, recordType: RecordType?) {
        // Forwards only when the recorder supplies a file, together with the length it reports.
        if (file != null) {
            messageInputListener?.onSendVoice(file, audioLength)
        }
    }

    override fun onRecordFail() {
        // A failure after stopRecord has cleared recording shows no toast.
        if (!recording) {
            return
        }
        ToastUtils.showShort(R.string.recording_error)
    }

    override fun onRecordCancel() {
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // The recorder's limit, 59 as set in initRecorder, was reached: the recording is ended
        // through handleEndRecord with true and the tip is removed.
        audioRecorder?.handleEndRecord(true, maxTime)
        hideTip()
    }

    fun setActivity(activity: ChatMessageP2PActivity) {
        chatActivity = activity
    }

    /**
     * A touch on the message list closes the emoji panel and the keyboard; the touch itself still
     * reaches the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) hideEmojiPanel()
            false
        }
    }

    fun clearInput() {
        // Clearing non-empty text runs afterTextChanged, which sets the send button back to the
        // picture icon.
        pasteText.clear()
        binding.contentEdit.text?.clear()
    }

    fun handleBackKey(event: KeyEvent?): Boolean {
        // 拦截返回键
        if (event != null
            && event.action == KeyEvent.ACTION_UP
            && event.keyCode == KeyEvent.KEYCODE_BACK
        ) {
            // Consumes only the back key's UP event and only while panelRoot is not GONE; when
            // false is returned, the caller's normal back handling applies.
            if (binding.panelRoot.visibility != GONE) {
                hideEmojiPanel()
                return true
            }
        }
        return false
    }

    private fun restoreEmojiFocus() {
        // Restores the emoji icon and puts focus back on the text field.
        binding.btnEmoji.setImageResource(this.resolveViewAttr(R.attr.message_input_ic_emoji
            )
        )
        binding.contentEdit.requestFocus()
    }

    fun hideEmojiPanel() {
        // Hides the panel and keyboard and resets the emoji icon; called for list touches, the
        // back key and setVoiceTouchListener.
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.panelRoot)
        binding.btnEmoji.setImageResource(
            this.resolveViewAttr(R.attr.message_input_ic_emoji
            )
        )
    }

    private fun prepareVoiceInput() {
        // Switches from voice to text. The sound button is disabled and the field shown at once,
        // and 100 ms later the view's handler opens the keyboard and re-enables the button, so
        // taps in between are ignored.
        binding.btnSound.isEnabled = false
        binding.btnSound.setImageResource(this.resolveViewAttr(R.attr.message_input_ic_voice
            )
        )
        binding.contentEdit.visibility = VISIBLE
        binding.voiceButton.visibility = GONE
        handler.postDelayed({
            KPSwitchConflictUtil.showKeyboard(binding.panelRoot, binding.contentEdit)
            binding.btnSound.isEnabled = true
        }, 100)
    }

    /**
     * 初始化录音
     */
    private fun initRecorder() {
        // Created once with AAC and this panel as the callback, then reused by later presses.
        if (audioRecorder == null) {
            audioRecorder =
                AudioRecorder(context, RecordType.AAC, 59, this)
        }
    }

    private fun isOutsideTouch(v: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Outside means left or right of the button, or more than 160 pixels above its top;
        // sliding below never counts. For example, with the button at x=100, y=800 and width 200,
        // rawX 320 or rawY 630 is outside, while rawY 900 is not.
        return event.rawX < location[0]
                || event.rawX > location[0] + v.width
                || event.rawY < location[1] - 160
    }

    private fun updateCancelState(isCancel: Boolean) {
        // Ignored while not recording or when the state is unchanged, so MOVE events redraw the
        // tip only when the finger crosses the boundary.
        if (!recording) {
            return
        }
        if (cancelTip == isCancel) {
            return
        }
        cancelTip = isCancel
        updateTip(isCancel)
    }

    /**
     * Implemented by the host. isVoiceEnabled is checked on each sound-button tap, and onSendText
     * gets the raw text plus the pasted strings.
     */
    interface MessageInputListener {
        val isVoiceEnabled: Boolean
        fun onInputFocused()
        fun onSendText(text: String?, pasteText: List<String?>?)
        fun onSendVoice(file: File, duration: Long)
        fun onPicClick()
    }
}
