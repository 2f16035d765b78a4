/*
 * A screen for writing an answer to a question passed in through the "extra_data" extra. The user
 * types text, attaches album pictures up to a limit of six, can switch anonymous mode on, then
 * publishes. initView reads the question and sets up the screen, initData wires the listeners, and
 * picked pictures come back through onActivityResult, which keeps selectedItems and
 * remainingPicCount in step. On success, publishing posts an AnswerEvent to both event buses,
 * opens AnswerListActivity and returns the answer and question ids as the result. Touches outside
 * the focused EditText hide the keyboard, except touches on the title and content fields.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.events.EventHub
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.AnswerCreate
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import app.binding.QuestionAnswerCreateBinding
import event.AnswerEvent
import app.util.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import app.permission.AlbumPermission
import app.remote.publishAnswer

class CreateAnswerActivity : BaseActivity() {

    /**
     * Created on the first submit and reused after that; onDestroy dismisses it and clears it.
     */
    var loadingDialog: LoadingDialog? = null
        private set
    private var question: Question? = null
    /**
     * Changed only through the anonymous picker; submitAnswer sends it as 1 or 0 and
     * onAnonymousClick asks for confirmation when it is true.
     */
    private var anonymous = false
    lateinit var binding: QuestionAnswerCreateBinding
    private var selectedItems: ArrayList<AlbumItem> = arrayListOf()
    /**
     * Starts at six and falls by each accepted batch, so selecting 4 pictures leaves 2, which is
     * then passed to the album as "extra_max_count"; the remove listener adds one back.
     */
    private var remainingPicCount = 6
    /**
     * Acts only on ACTION_DOWN. A touch inside any excepted view leaves the keyboard up; otherwise
     * the keyboard is hidden when the focused view is an EditText and the touch falls outside it.
     */
    private fun dismissKeyboardOnTouchOutside(
        activity: Activity,
        event: MotionEvent,
        exceptView: ArrayList<View>
    ) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            for (view in exceptView) {
                if (isTouchInsideView(view, event)) return
            }
            val currentFocus = activity.currentFocus
            if (isTouchOutsideEditText(currentFocus, event)) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        }
    }

    private fun onAnonymousClick(view: View) {
        // In anonymous mode a confirmation dialog comes first: the positive button submits, and
        // cancel leaves the screen unchanged.
        if (anonymous) {
            CustomAlertDialog.Builder(this).setTitle(R.string.answer_create_anonymous_dialog_title)
                .setMessage(R.string.answer_create_anonymous_dialog_content).setPositiveButton(
                    R.string.anonymous_sure
                ) { _, _ -> submitAnswer() }.setNegativeButton(R.string.cancel, null).show3()
        } else {
            submitAnswer()
        }
    }

    private fun onAddPhotoClick(view: View) {
        if (remainingPicCount <= 0) {
            ToastUtils.showShort("最多可选择6张图片")
        } else {
            // Runs only once the album permissions are granted; request code 1 is the one
            // onActivityResult checks for.
            activityHelper.requestPermissionsWithSuccess(AlbumPermission.permissions()) {
                val bundle = Bundle()
                bundle.putInt("extra_max_count", remainingPicCount)
                val intent = Intent(this, AlbumActivity::class.java)
                intent.putExtras(bundle)
                RouteNavigator.startIntentWithOptions(this, intent, 1, null)
            }
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onMoreClick(view: View) {
        showAnonymousPicker()
    }

    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        return view is EditText && !isTouchInsideView(view, event)
    }

    /**
     * Uses strict bounds on screen coordinates, so edges count as outside: for a view at x=100
     * with width 50, rawX 100 or 150 is outside and 120 is inside. A null view is never touched.
     */
    private fun isTouchInsideView(view: View?, event: MotionEvent): Boolean {
        if (view == null) return false
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val top = location[1]
        val bottom = top + view.height
        val left = location[0]
        val right = left + view.width

        return event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom
    }

    /**
     * Filled in initView with the title and content fields, so touches on them never hide the
     * keyboard.
     */
    private var touchTargets: ArrayList<View> = arrayListOf()

    // Hides the keyboard when the touch lands outside the input fields.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            dismissKeyboardOnTouchOutside(this, event, touchTargets)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun initData() {
        binding.ok.setOnClickListener { onAnonymousClick(it) }
        binding.addPicRe.setOnClickListener {
            onAddPhotoClick(it)
        }
        // Called when a picture is removed; it gives one slot back and restores the normal colour
        // and icon of the add-picture control. Publish is disabled only if no picture is selected
        // and the trimmed text is blank.
        binding.addPic.setRemoveDateListener {
            remainingPicCount++
            binding.qaCreateAddPic.setTextColor(
                ContextCompat.getColor(
                    binding.qaCreateAddPic.context, R.color.brownish_grey
                )
            )
            binding.addPhoto.setImageResource(R.drawable.group_icon_add_photo)
            if (selectedItems.size == 0) {
                if (binding.content.text?.trim().isNullOrEmpty()) {
                    setPublishEnabled(false)
                }
            }
        }
        binding.back.setOnClickListener {
            onCloseClick(it)
        }
        binding.btnMore.setOnClickListener {
            onMoreClick(it)
        }
        binding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Publish stays enabled while either the trimmed text is non-blank or at least one
            // picture is selected.
            override fun afterTextChanged(s: Editable?) {
                if (s?.trim().isNullOrEmpty() && selectedItems.size == 0) {
                    setPublishEnabled(false)
                } else {
                    setPublishEnabled(true)
                }
            }
        })
    }

    override fun initView() {
        // Resizes the layout above the soft keyboard instead of covering the input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        touchTargets.add(binding.title)
        touchTargets.add(binding.content)
        question = intent.getParcelableExtra("extra_data")
        // Without a question the screen closes at once and skips the rest of the setup.
        if (question == null) {
            finish()
            return
        }

        binding.run {
            titleText.text = getString(R.string.answer_create_title)
            ok.text = getString(R.string.answer_create_publish)
            title.setText(question?.title)
            title.setTextColor(
                ContextCompat.getColor(title.context, R.color.day_44_night_cf)
            )
            // Shows the question title as read-only text.
            title.isEnabled = false
            content.hint = getString(R.string.answer_create_content_hint)
        }

        // Publish starts disabled until text or a picture is added.
        setPublishEnabled(false)
    }

    override fun getContentView(): View {
        // binding is lateinit and is assigned here; initView and initData read it, so they depend
        // on this having run first.
        binding = QuestionAnswerCreateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

        if (requestCode == 1 && resultCode == RESULT_OK) {
            val items = AlbumActivity.getResultItems(data)
            var itemsSize = items.size
            // A batch is accepted only as a whole: with 4 selected, a batch of 3 makes 7, so it is
            // dropped and nothing changes.
            if ((itemsSize + selectedItems.size) <= 6) {
                selectedItems.addAll(items)
                remainingPicCount -= itemsSize
                binding.addPic.setItems(selectedItems, true)
                setPublishEnabled(true)
                // With no slots left, the add-picture control switches to its disabled colour and
                // icon.
                if (remainingPicCount == 0) {
                    binding.qaCreateAddPic.setTextColor(
                        ContextCompat.getColor(
                            binding.qaCreateAddPic.context, R.color.createNot
                        )
                    )
                    binding.addPhoto.setImageResource(R.drawable.ic_group_icon_add_photo_not)
                }
            }
        }

    }

    private fun submitAnswer() {
        var content = binding.content.text?.toString() ?: ""
        // Only leading blank lines are removed, so "\n \nhi" becomes "hi" while trailing
        // whitespace is kept.
        content = trimLeadingNewlines(content)

        // Empty text with no pictures shows a toast and sends nothing.
        if (content.isEmpty() && selectedItems.size == 0) {
            ToastUtils.showShort("请输入内容")
            return
        }
        val images = arrayListOf<String>()
        selectedItems.forEach {
            images.add(it.path)
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        // The subscription is added to disposables, so it is tied to the activity's disposable
        // set.
        disposables?.apply {
            publishAnswer(
                AnswerCreate(
                    question?.id ?: -1,
                    content,
                    if (anonymous) 1 else 0
                ),
                images
            ).subscribe({
                loadingDialog?.dismiss()
                ToastUtils.showShort("回答成功")
                // The event carries the question id from the returned answer, or -1 when it is
                // absent.
                it.data?.let { answer ->
                    val event = AnswerEvent(answer.question?.id ?: -1, answer)
                    EventHub.post(event)
                    EventBus.getDefault().post(event)
                    LogUtils.logInfo("跳转新的", "AnswerListActivity")
                    AnswerListActivity.showDefault(
                        RouteNavigator.NavContext(this@CreateAnswerActivity), it.data.id, requestCode = 111
                    )
                }
                // The result holds the new answer id under "extra_data" and the question id under
                // "extra_qid", which getCreatedQuestionId reads back.
                val data = Intent().apply {
                    putExtra("extra_data", it.data?.id)
                    putExtra("extra_qid", question?.id ?: -1L)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }, {
                // On failure the dialog closes and the screen stays open with its input, so the
                // user can publish again.
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleError(this@CreateAnswerActivity, it)
            }).let { add(it) }
        }
    }

    /**
     * Switches clickability and the text colour between blue and grey; the enabled branch also
     * sets isEnabled to true.
     */
    private fun setPublishEnabled(enabled: Boolean) {
        binding.ok.run {
            isClickable = enabled
            if (enabled) {
                setTextColor(ContextCompat.getColor(context, R.color.soda_blue_day_night))
                isEnabled = true
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.pinkish_grey))
            }
        }
    }

    private fun showAnonymousPicker() {
        // The callback changes state and the more-button icon only when the chosen value differs
        // from the current one.
        AnonymousOptionDialogFragment.show(supportFragmentManager, 2, anonymous) {
            if (anonymous != it) {
                anonymous = it
                if (anonymous) {
                    binding.btnMore.setImageResource(R.drawable.icon_anoymous_selected)
                } else {
                    binding.btnMore.setImageResource(R.drawable.feed_more)
                }
            }
        }
    }

    /**
     * Focuses the content field and opens the keyboard once the enter animation has finished.
     */
    override fun onEnterAnimationComplete() {
        binding.content.requestFocus()
        KeyboardUtils.showSoftInput(binding.content)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHub.unregister(this)
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    companion object {
        /**
         * Puts the question under "extra_data", the same key initView reads.
         */
        fun createIntent(context: Context, question: Question): Intent {
            return Intent(context, CreateAnswerActivity::class.java)
                .apply { putExtra("extra_data", question) }
        }

        fun getCreatedQuestionId(data: Intent): Long {
            // Returns -1 when the extra is missing.
            return data.getLongExtra("extra_qid", -1L)
        }
    }

    // Removes leading blank lines, one per recursive call.
    private fun trimLeadingNewlines(content: String?): String {
        // Null or empty input gives an empty string.
        if (content.isNullOrEmpty()) return ""

        // Only the first line is checked, so "  \nabc" loses its blank first line and becomes
        // "abc", while "a\n\nb" is returned unchanged because its first line is not blank.
        if (content.contains("\n")) {
            val end = content.indexOf("\n")
            val sub = content.subSequence(0, end)
            if (sub.trim().isEmpty()) {
                val newContent = content.replaceRange(0, end + 1, "").toString()
                return trimLeadingNewlines(newContent)
            }
        }
        return content
    }

}
