/*
 * Screen for writing and publishing a question with a title, a description, up to six pictures and
 * an optional anonymous flag. The title's text watcher and validateTitle decide whether the send
 * button is enabled and cap the title's length, while the focus listener and submit both append a
 * question mark. Pictures come back from AlbumActivity through onActivityResult, and picRemaining
 * tracks how many more may be picked. submit shows a reused loading dialog, calls publishQuestion
 * and closes the screen on success. Touches outside the focused EditText hide the keyboard.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.remote.publishQuestion
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity

import com.blankj.utilcode.util.ToastUtils

import app.binding.QuestionAnswerCreateBinding
import app.util.KeyboardUtils
import app.permission.AlbumPermission

import java.util.regex.Pattern

class CreateQuestionActivity : BaseActivity() {
    lateinit var binding: QuestionAnswerCreateBinding
    /**
     * Starts at 6 and is passed to the album as its limit. It drops by the number of pictures
     * returned and rises by one for each removal, so it stays 6 minus the pictures currently held.
     */
    private var picRemaining = 6
    private val selectedItems = arrayListOf<AlbumItem>()

    private var isAnonymous = false
    var progressDialog: LoadingDialog? = null
        private set
    private var focusRequested = false

    private val inputViews = arrayListOf<View>()

    /**
     * Lazy so that setTextWithoutListener can remove and re-add this same instance. onTextChanged
     * and beforeTextChanged record the edit, and afterTextChanged then uses that record to undo or
     * trim it.
     */
    private val textWatcher: TextWatcher by lazy {
        object : TextWatcher {
            private var changeStart = 0
            private var changeCount = 0
            private var previousText: CharSequence? = null

            override fun afterTextChanged(s: Editable?) {
                if (s?.toString().validateTitle()) {
                    setSendEnabled(true)
                    // The 50-character cap is applied only while the title passes validateTitle.
                    // Text that is too short to validate is never trimmed.
                    s?.trim()?.toString()?.takeIf { it.length >= 50 }?.let {
                        // If the text was already over 50 before this edit and something was
                        // inserted, the whole edit is reverted and the cursor returns to where it
                        // started.
                        if (previousText?.length ?: 0 > 50 && changeCount > 0) {
                            binding.title.setTextWithoutListener(previousText)
                            binding.title.setSelection(changeStart)
                        } else {
                            // Otherwise only the excess at the end of the inserted run is cut. For
                            // example, 48 characters with 5 pasted at index 10 gives changeStart
                            // 10, changeCount 5 and length 53, so end is 15 and start is 12.
                            // Characters 12 to 14 are removed, leaving 50.
                            val end = changeStart + changeCount
                            val start = end - (it.length - 50)
                            binding.title.setTextWithoutListener(s.toString().replaceRange(start, end, "").toString())
                            binding.title.setSelection(start)
                        }
                    }
                } else {
                    setSendEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Copies the text as it was before the edit so the revert branch can restore it.
                previousText = s?.subSequence(0, s.length)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeStart = start
                changeCount = count
            }
        }
    }

    override fun initData() {
        binding.ok.setOnClickListener {
            // An anonymous post needs a confirmation dialog first. Confirming reaches the same
            // submit as a direct click.
            if (isAnonymous) {
                CustomAlertDialog.Builder(this)
                    .setTitle(R.string.question_create_anonymous_dialog_title)
                    .setMessage(R.string.question_create_anonymous_dialog_content)
                    .setPositiveButton(R.string.anonymous_sure) { _, _ -> onAnonymousConfirm(this) }
                    .setNegativeButton(R.string.cancel, null)
                    .show3()
            } else {
                submit()
            }
        }

        binding.addPicRe.setOnClickListener {
            // Blocks a new pick once six pictures are held. The album is opened only after the
            // read permission is granted.
            if (picRemaining <= 0) {
                ToastUtils.showShort("最多可选择6张图片")
                return@setOnClickListener
            }
            //request permission, if success, goto album
            activityHelper.requestPermissionsWithSuccess(AlbumPermission.read()) {
                val bundle = Bundle()
                bundle.putInt("extra_max_count", picRemaining)
                val intent = Intent(this, AlbumActivity::class.java)
                intent.putExtras(bundle)
                RouteNavigator.startIntentWithOptions(this, intent, REQUEST_CODE_PICK, null)
            }
        }

        // Called when the picture widget removes an item. It frees one slot and restores the add
        // button's normal colour and icon, which onActivityResult greys out at zero.
        binding.addPic.setRemoveDateListener {
            picRemaining++
            binding.qaCreateAddPic.setTextColor(ContextCompat.getColor(binding.qaCreateAddPic.context, R.color.brownish_grey))
            binding.addPhoto.setImageResource(R.drawable.group_icon_add_photo)
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.btnMore.setOnClickListener {
            showAnonymousDialog()
        }

        binding.title.addTextChangedListener(textWatcher)

        // Leaving the title with a valid text appends a question mark, the same as submit does.
        binding.title.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding.title.text?.toString().validateTitle()) {
                    appendQuestionMark()
                }
            }
        }
    }

    private fun onAnonymousConfirm(activity: CreateQuestionActivity) {
        activity.submit()
    }

    /**
     * Counts characters in the CJK range into chineseCharCount and ASCII letters into
     * chineseCount, skipping whitespace at both ends. It returns true as soon as there are 5 of
     * the first or 10 of the second. Digits and punctuation count toward neither, and null or
     * empty text is false.
     */
    private fun String?.validateTitle(): Boolean {
        if (this.isNullOrEmpty()) return false
        val regexChinese =
            Pattern.compile("[\\u4E00-\\u9FA5]+") // 匹配中文
        var chineseCount = 0
        var chineseCharCount = 0

        trim().forEach {
            when {
                regexChinese.matcher(it.toString()).matches() -> chineseCharCount++
                it in 'a'..'z' || it in 'A'..'Z' -> chineseCount++
            }

            if (chineseCharCount >= 5 || chineseCount >= 10) return true
        }

        return false
    }

    private fun showAnonymousDialog() {
        // The icon changes only when the selection really differs from the current isAnonymous.
        AnonymousOptionDialogFragment.show(supportFragmentManager, mode = 1, selected = isAnonymous) { isSelected ->
            if (isAnonymous != isSelected) {
                isAnonymous = isSelected
                if (isAnonymous) {
                    binding.btnMore.setImageResource(R.drawable.icon_anoymous_selected)
                } else {
                    binding.btnMore.setImageResource(R.drawable.feed_more)
                }
            }
        }
    }

    private fun appendQuestionMark() {
        // The title is written back trimmed. A full-width mark is added only when neither a
        // half-width nor a full-width mark appears anywhere, so "How to X " becomes "How to X？".
        val text = binding.title.text?.toString()?.trim() ?: return
        if (!text.contains("?") && !text.contains("？")) {
            binding.title.setTextWithoutListener(text + "？")
        }
    }

    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.setNavBarColor(this, Color.WHITE)

        // These views are exempt from keyboard hiding in hideKeyboardIfOutside, so tapping between
        // title and content keeps the keyboard open.
        inputViews.add(binding.title)
        inputViews.add(binding.content)

        binding.titleText.text = getString(R.string.question_create_title)
        binding.ok.text = getString(R.string.question_create_publish)

        binding.title.hint = getString(R.string.question_create_name_hint)
        binding.content.hint = getString(R.string.question_create_desc_hint)

        setSendEnabled(false)

        // Enter in the title moves focus to the description with the cursor at its end. Returning
        // true consumes the key so no newline reaches the title.
        binding.title.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val et = binding.content
                et.requestFocus()
                et.setSelection(et.text?.length ?: 0)
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    override fun getContentView(): View {
        // binding is assigned here and must exist before initView and initData use it.
        binding = QuestionAnswerCreateBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Detaching the watcher keeps programmatic setText from running afterTextChanged again, where
     * the trimming logic would see its own change.
     */
    private fun TextView.setTextWithoutListener(text: CharSequence?) {
        removeTextChangedListener(textWatcher)
        setText(text)
        addTextChangedListener(textWatcher)
    }

    /**
     * Enabling also sets isEnabled. Disabling only clears clickability and greys the text, leaving
     * isEnabled as it was.
     */
    fun setSendEnabled(isEnabled: Boolean) {
        binding.ok.isClickable = isEnabled
        if (isEnabled) {
            binding.ok.setTextColor(ContextCompat.getColor(binding.ok.context, R.color.soda_blue_day_night))
            binding.ok.isEnabled = true
        } else {
            binding.ok.setTextColor(ContextCompat.getColor(binding.ok.context, R.color.pinkish_grey))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == REQUEST_CODE_PICK && resultCode == Activity.RESULT_OK) {
            val items = AlbumActivity.getResultItems(data)
            val count = items.size
            // A batch that would push the total past six is dropped entirely and none of its items
            // are added. For example, 2 held plus 3 picked gives 5 held and 1 remaining.
            if (items.size + selectedItems.size > 6) return
            selectedItems.addAll(items)
            picRemaining -= count
            binding.addPic.setItems(selectedItems, true)
            if (picRemaining == 0) {
                binding.qaCreateAddPic.setTextColor(ContextCompat.getColor(binding.qaCreateAddPic.context, R.color.createNot))
                binding.addPhoto.setImageResource(R.drawable.ic_group_icon_add_photo_not)
            }
        }
    }

    private fun submit() {
        // The title is validated again because the button can also be reached from the anonymous
        // dialog. A valid title gets its question mark before being read below.
        if (!binding.title.text?.toString().validateTitle()) {
            ToastUtils.showShort("标题不足4个字")
            return
        } else {
            appendQuestionMark()
        }
        val pics = arrayListOf<String>()
        selectedItems.forEach {
            pics.add(it.path)
        }

        // The dialog is created once and reused across repeated submits.
        if (progressDialog == null) {
            progressDialog = LoadingDialog(this)
        }
        progressDialog?.show()


        // The request is tracked in disposables. The title is sent trimmed and the content as
        // typed.
        disposables?.apply {

            add(
                binding.title.text?.trim()?.toString().orEmpty().let { title ->
                    binding.content.text?.toString().orEmpty().let { content ->
                        publishQuestion(title, content, isAnonymous, pics)
                    }
                }
                    .subscribe({

                        progressDialog?.dismiss()

                        ToastUtils.showShort("已提交，感谢你的提问")

                        // Finishes only on success. On error the screen stays so the user can
                        // retry.
                        finish()

                    }, {
                        progressDialog?.dismiss()
                        NetworkErrorHandler.handleError(this@CreateQuestionActivity, it)
                    })
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog does not stay attached after the activity's window is gone.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            hideKeyboardIfOutside(this, it, inputViews)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onEnterAnimationComplete() {
        // The flag lets focus and the soft keyboard be requested only on the first call of this
        // callback.
        if (!focusRequested) {
            focusRequested = true
            binding.title.requestFocus()
            KeyboardUtils.showSoftInput(binding.title)
        }
    }

    private fun hideKeyboardIfOutside(activity: Activity, event: MotionEvent, disallowIntercept: ArrayList<View>) {
        when (event.action) {
            // Acts only on ACTION_DOWN. Touches that land on any exempt input view return early
            // without hiding.
            MotionEvent.ACTION_DOWN -> {
                disallowIntercept.forEach {
                    if (activity.isTouchInView(it, event)) return
                }

                // Hide the keyboard if the touch is outside of the focused EditText.
                val v = activity.currentFocus
                if (v.isOutsideEditText(event)) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v?.windowToken, 0)
                }
            }
            else -> {
            }
        }
    }

    private fun View?.isOutsideEditText(event: MotionEvent): Boolean {
        // True only when the focused view is an EditText and the touch lies outside its on-screen
        // bounds. A null or non-EditText focus never hides the keyboard.
        return this is EditText && !this@CreateQuestionActivity.isTouchInView(this, event)
    }

    private fun Activity.isTouchInView(view: View?, event: MotionEvent): Boolean {
        view?.let {
            val location = intArrayOf(0, 0)
            it.getLocationOnScreen(location)
            val viewX = location[0]
            val viewY = location[1]
            val bottom = viewY + it.height
            val right = viewX + it.width
            val eventX = event.rawX
            val eventY = event.rawY

            // Compares raw screen coordinates with strict bounds, so edges count as outside. A
            // view at y 100 with height 50 does not contain a touch at rawY 100.
            if (eventX > viewX && eventX < right && eventY > viewY && eventY < bottom) {
                return true
            }

            return false
        }
        return false
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, CreateQuestionActivity::class.java)

        /**
         * Matches the album result in onActivityResult to the request made from the add-picture
         * button.
         */
        private const val REQUEST_CODE_PICK = 1
    }
}
