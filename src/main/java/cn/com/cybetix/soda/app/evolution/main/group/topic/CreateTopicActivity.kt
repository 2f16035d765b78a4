/*
 * Screen for writing a new group topic with a title, a body, up to six photos picked on the album
 * screen and an optional vote. initView and initData wire the views: typing in the title toggles
 * the publish button, typing in the body drives a remaining-length counter, and the photo and vote
 * widgets change how their add entries look and respond. Picked photos return through
 * onActivityResult into selectedPhotos, while remainingPhotoCount tracks how many more may be
 * chosen. onPublishClick validates the input, builds a GroupTopicCreate and submits it through
 * GroupTopicRepository, then posts a RefreshRequestEvent and finishes on success.
 * dispatchTouchEvent checks every touch so that a tap outside all input views hides the soft
 * keyboard.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.Fragment
import cn.com.cybetix.soda.R
import app.binding.GroupTopicCreateActivityBinding
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupTopicCreate
import app.group.topic.GroupTopicRepository
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.events.EventHub
import app.widget.edit.EditTextHolder
import event.RefreshRequestEvent
import app.text2.getColorCompat
import org.jetbrains.anko.dip
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import io.reactivex.disposables.CompositeDisposable
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseFragment

class CreateTopicActivity : BaseActivity() {

    /**
     * Assigned in getContentView; initView, initData and every click handler read it, so they
     * depend on getContentView having run first.
     */
    lateinit var binding: GroupTopicCreateActivityBinding

    private lateinit var tempList: ArrayList<Any>

    /**
     * Passed to the album screen and matched again in onActivityResult to recognise its result.
     */
    private val requestCodeAlbum = 1
    /**
     * Photos picked so far, in the order they came back; only their paths are sent when
     * publishing.
     */
    private var selectedPhotos = ArrayList<AlbumItem>()
    /**
     * How many more photos the album screen may return; it starts at the limit of six and is sent
     * as extra_max_count.
     */
    private var remainingPhotoCount: Int = 6

    /**
     * Stays -1 until initView reads the "groupID" extra, which start writes; a missing extra gives
     * 0.
     */
    private var groupId: Long = -1
    /**
     * Set in onPublishClick: 0 for a plain topic, 1 when a vote with at least two options is
     * attached.
     */
    private var topicType = 0
    /**
     * Views whose area does not hide the keyboard when touched; it starts with the title and body
     * and grows with EditTextHolder events.
     */
    private var inputViews: ArrayList<View> = ArrayList()

    override fun initView() {
        binding.run {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            inputViews.add(topicCreateTitle)
            inputViews.add(topicCreateContent)
            groupId = intent?.extras?.getLong("groupID", 0) ?: 0

            StatusBarUtils.updateStatusBarTheme(this@CreateTopicActivity)
            StatusBarUtils.resetNavigationBarColor(this@CreateTopicActivity)
            tempList = ArrayList<Any>()
            tvTitle.text = "\u53d1\u8a00"
            btnOk.text = "\u53d1\u5e03"
            // Publishing starts disabled and is turned on by the title watcher once the title has
            // any text.
            setPublishEnabled(false)
            // 添加编辑框
            val subscription = EventHub.bus.ofType(
                EditTextHolder::class.java
            ).subscribe {
                // Each EditTextHolder posted on the bus adds its EditText here, so fields created
                // after this screen opens also count as input areas for
                // hideKeyboardOnOutsideTouch.
                inputViews.add(it.editText)
            }
            // The subscription goes into this activity's CompositeDisposable in
            // EventHub.subscribers. One is created on first use.
            var composite = EventHub.subscribers[this]
            if (composite == null) {
                composite = CompositeDisposable()
                EventHub.subscribers[this] = composite
            }
            composite.add(subscription)
            // 标题底部输入时回车跳转到下一个输入框
            topicCreateTitle.setOnEditorActionListener { v, actionId, event -> onEditorSend(binding, v, actionId, event) }

        }
    }

    override fun initData() {
        binding.run {
            btnOk.setOnClickListener { view ->
                onPublishClick(this, view)
            }
            // The vote widget reports whether it still holds data; with data the add-vote entry is
            // fully opaque and clickable, without data it is dimmed to 0.6 and not clickable.
            addVote.setRemoveDateListener { isHasData ->
                if (isHasData) {
                    addvoteRe.alpha = 1.0f
                } else {
                    addvoteRe.alpha = 0.6f
                }
                addvoteRe.isClickable = isHasData
            }
            // Tapping the add-vote entry opens the vote widget for editing through
            // onVoteClearClick.
            addvoteRe.setOnClickListener { view ->
                onVoteClearClick(this, view)
            }
            addPicRe.setOnClickListener { view ->
                onAddPhotoClick(view)
            }
            // Removing a photo frees one slot, so the add-photo entry is shown fully opaque again.
            addPic.setRemoveDateListener { _ ->
                // 删除图片
                remainingPhotoCount += 1
                addPicRe.alpha = 1.0f
            }
            btnBack.setOnClickListener { view ->
                onBackClick(view)
            }
            topicCreateContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The budget is 2000 weighted units, where characters weigh 2 or 1 as
                    // countWeightedLength decides; for example 30 three-byte characters weigh 60,
                    // leaving 1940.
                    val resetNum = 2000 - countWeightedLength(s.toString())
                    // The counter appears only once at least 60 units are used; below that it is
                    // hidden.
                    if (resetNum <= 1940) {
                        topicCreateContent.setPadding(0, dip(24), 0, 0)
                        topicCreatePromptTv.visibility = View.VISIBLE
                        // Past the budget the overrun is shown as it is, for example -10 after
                        // 2010 units, in the shadow colour.
                        if (resetNum <0){
                            topicCreatePromptTv.setTextColor(getColorCompat(R.color.shadow_color))
                            topicCreatePromptTv.text = "$resetNum"
                        }else{
                            // Within the budget the remainder is halved, so 1940 units left shows
                            // 970.
                            topicCreatePromptTv.text = "${resetNum / 2}"
                            topicCreatePromptTv.setTextColor(getColorCompat(R.color.primary))
                        }
                    } else{
                        // With the counter hidden, bottom padding is added back to the body field.
                        topicCreatePromptTv.visibility = View.GONE
                        topicCreateContent.setPadding(0, dip(24), 0, dip(24))
                    }
                }
            })
            // 发布按钮交互判断
            topicCreateTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any character, spaces included, enables publishing here, although
                    // onPublishClick still requires at least four characters after trimming.
                    if (s.toString().isNotEmpty()) {
                        //不为0
                        setPublishEnabled(true)
                    } else {
                        //为0
                        setPublishEnabled(false)
                    }
                }
            })
        }
    }

    /**
     * 发布按钮样式
     * 当点击事件可用时 1.点击事件（可点击状态）、2.发布字体换色（蓝色）
     * 当点击事件不可用时 1.灰色（不可点击）
     */
    private fun setPublishEnabled(enabled: Boolean) {
        // Clickability follows the flag; the disabled branch changes only clickability and text
        // colour and leaves isEnabled as it was.
        binding.btnOk.isClickable = enabled
        if (enabled) {
            binding.btnOk.setTextColor(getColorCompat(R.color.soda_blue_day_night))
            binding.btnOk.isEnabled = true
        } else {
            binding.btnOk.setTextColor(getColorCompat(R.color.pinkish_grey))

        }
    }

    override fun getContentView(): View {
        // Inflates the layout and keeps the binding for the rest of the activity.
        binding = GroupTopicCreateActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 计算字符串的输入数
     */
    private fun countWeightedLength(input: String): Int {
        // Characters encoding to three UTF-8 bytes count as 2 and all others as 1, so "ab"
        // followed by one three-byte character gives 1 + 1 + 2 = 4.
        var weightedLength = 0
        for (i in input.indices) {
            // Each UTF-16 unit is measured on its own through a one-character substring.
            val oneWord = input.substring(i, i + 1)
            try {
                val bytes = oneWord.toByteArray(charset("UTF-8"))
                weightedLength += if (bytes.size == 3) {
                    //长度为3是汉字
                    2
                } else {
                    1
                }
            } catch (ex: Exception) {
            }
        }
        return weightedLength
    }


    /**
     * 点击非输入区域后隐藏输入键盘
     */
    private fun hideKeyboardOnOutsideTouch(act: Activity, ev: MotionEvent, editTextList: List<View?>) {
        // Only the start of a gesture is checked, so moves and lifts never hide the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            for (view in editTextList) {
                // A press inside any registered input view keeps the keyboard open and ends the
                // check.
                if (isTouchInsideView(view, ev)) {
                    return
                }
            }
            val v = act.currentFocus
            // The keyboard is hidden only when the focused view is an EditText and the press falls
            // outside it.
            if (isOutsideEditText(v, ev)) {
                val imm = act.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
            }
        }
    }

    private fun onEditorSend(binding: GroupTopicCreateActivityBinding, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Enter in the title moves focus to the body with the cursor at its end and consumes the
        // event; other actions, or a null event, return false so default handling continues.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            binding.topicCreateContent.requestFocus()
            binding.topicCreateContent.setSelection(binding.topicCreateContent.text?.length ?: 0)
            return true
        }
        return false
    }

    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAddPhotoClick(view: View) {
        // When no slots remain, a toast is shown and the album screen is not opened.
        if (remainingPhotoCount <= 0) {
            ToastUtils.showShort("\u6700\u591a\u53ef\u9009\u62e96\u5f20\u56fe\u7247")
        } else {
            //这个地方用于获取媒体库的权限
            activityHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {

                override fun onGranted() {
                    val bd = Bundle()
                    // The album screen is limited to the photos still allowed, so with two already
                    // picked it may return at most four.
                    bd.putInt("extra_max_count", remainingPhotoCount)
                    val target: Any = this@CreateTopicActivity
                    val intent = Intent(this@CreateTopicActivity, AlbumActivity::class.java)
                    intent.putExtras(bd)
                    // target is this activity, so the Activity branch is the one that runs.
                    when (target) {
                        is Fragment -> RouteNavigator.startIntentWithOptions(target.activity, intent, requestCodeAlbum, null)
                        is Activity -> RouteNavigator.startIntentWithOptions(target, intent, requestCodeAlbum, null)
                        else -> LogUtils.logInfo("e", "only support startActivityForResult in Activity or Fragment.... ")
                    }
                }
            })
        }
        // The click is tracked on both paths, after the toast or after the permission request is
        // made.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onVoteClearClick(binding: GroupTopicCreateActivityBinding, view: View) {
        // Opens the vote widget in edit mode and dims the add-vote entry so it cannot be tapped
        // again until the removal listener reports that no vote data remains.
        binding.addVote.setEditMode(open = true, editMode = true)
        binding.addvoteRe.alpha = 0.6f
        binding.addvoteRe.isClickable = false
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPublishClick(binding: GroupTopicCreateActivityBinding, view: View) {
        // The title must have at least four characters after trimming; otherwise a toast is shown
        // and nothing is sent.
        if ((binding.topicCreateTitle.text?.trim()?.length ?: 0) >= 4) {
            if ((binding.topicCreateContent.text?.toString() ?: "").isNotEmpty()) {

                val photos = ArrayList<String>()
                // Only the file paths of the picked photos go into the request.
                for (photo in selectedPhotos) {
                    photos.add(photo.path)
                }
                val voteData = binding.addVote.getVoteData()
                topicType = 0
                // No options means a plain topic; exactly one option is rejected with a toast; two
                // or more make it a vote topic.
                if (voteData.size > 0) {
                    if (voteData.size < 2) {
                        ToastUtils.showShort("\u9009\u9879\u81f3\u5c11\u4e3a\u4e24\u4e2a")
                        // Tracked here because the early return skips the tracking call at the end
                        // of the method.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    } else {
                        topicType = 1
                    }
                }
                //弹框loading
                DialogUtils.showDialog(this) // means show loading
                // With photos the request goes through submitTopicCreate with the trimmed title
                // and groupId passed separately; without photos it goes through submitTopicDraft
                // with the untrimmed title.
                if (photos.size > 0) {
                    // 有图
                    val createData = GroupTopicCreate(groupId,topicType,binding.topicCreateTitle.text?.trim()?.toString() ?: "",binding.topicCreateContent.text.toString(),photos, voteData)
                    // On success the loading dialog closes, a RefreshRequestEvent asks listeners
                    // to reload, and the screen finishes; on error the dialog closes and
                    // NetworkErrorHandler reports the exception.
                    disposables?.add(GroupTopicRepository
                            .submitTopicCreate(createData, groupId)
                            .subscribe(
                                    { _ ->
                                        DialogUtils.dismissCustomDialog(this)
                                        ToastUtils.showShort("\u53d1\u5e03\u6210\u529f")
                                        EventHub.post(RefreshRequestEvent())
                                        finish()
                                    }) {  exception ->
                                DialogUtils.dismissCustomDialog(this)
                                NetworkErrorHandler.handleError(this, exception)
                            }
                    )

                } else {
                    // 无图
                    val createData = GroupTopicCreate(groupId,topicType,binding.topicCreateTitle.text.toString(),binding.topicCreateContent.text.toString(),photos, voteData)
                    // groupId reaches submitTopicDraft only inside createData; the success and
                    // error handling match the photo branch.
                    disposables?.add(GroupTopicRepository
                            .submitTopicDraft(createData)
                            .subscribe(
                                    { _ ->
                                        DialogUtils.dismissCustomDialog(this)
                                        ToastUtils.showShort("\u53d1\u5e03\u6210\u529f")
                                        EventHub.post(RefreshRequestEvent())
                                        finish()
                                    }) { exception ->
                                DialogUtils.dismissCustomDialog(this)
                                NetworkErrorHandler.handleError(this, exception)
                                 }
                            )
                }

            } else {
                ToastUtils.showShort("\u53d1\u5e03\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a")
            }
        } else {
            ToastUtils.showShort("\u6807\u9898\u4e0d\u8db34\u4e2a\u5b57")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only an OK result for the album request code with data is handled; cancelled picks
            // change nothing.
            if (requestCode == requestCodeAlbum && resultCode == Activity.RESULT_OK) {
                val tempAlbumItems = AlbumActivity.getResultItems(data)
                val pickedCount = tempAlbumItems.size
                // The whole batch is dropped if it would pass six, so with four selected a pick of
                // three is ignored without a message.
                if (pickedCount + selectedPhotos.size <= 6) {
                    selectedPhotos.addAll(tempAlbumItems)
                    remainingPhotoCount -= pickedCount
                    binding.addPic.setItems(selectedPhotos, true)
                    // With no slots left, the add-photo entry is dimmed.
                    if (remainingPhotoCount==0){
                        binding.addPicRe.alpha = 0.6f
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is checked before normal dispatch, and the event is always passed on.
        if (ev != null)
            hideKeyboardOnOutsideTouch(this, ev, inputViews)
        return super.dispatchTouchEvent(ev)
    }

    private fun  isOutsideEditText(v: View?, ev: MotionEvent): Boolean{
        // Only an EditText holding focus can trigger hiding; any other focused view, or none,
        // returns false.
        if (v is EditText) {
            return !isTouchInsideView(v, ev)
        }
        return false
    }

    private fun  isTouchInsideView(v: View?, ev: MotionEvent): Boolean {
        if (v != null) {
            //获取输入框当前的location位置
            val leftTop = intArrayOf(0, 0)
            // Bounds are in screen coordinates and are strict, so a view at (100, 200) sized 50 by
            // 40 counts x only between 100 and 150 and y only between 200 and 240, with the edges
            // outside.
            v.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from EventHub, whose subscribers map holds the EditTextHolder
        // subscription under this activity.
        EventHub.unregister(this)
        // Closes a loading dialog left open if the activity is destroyed mid-request.
        DialogUtils.dismissDialog(this)
    }

    companion object {

        /**
         * Opens this screen for groupId, written under the "groupID" key that initView reads.
         */
        fun start(context: Context, groupId: Long) {
            val bundle = Bundle()
            // -1 is passed as the request code to RouteNavigator.
            val requestCode: Int = -1
            bundle.putLong("groupID", groupId)
            // Contexts that are neither BaseActivity nor BaseFragment start nothing.
            when (val host: Any = context) {
                is BaseActivity -> {
                    val intent = Intent(context, CreateTopicActivity::class.java).apply {
                        putExtras(bundle)
                    }
                    RouteNavigator.startIntentWithOptions(context, intent, requestCode, null)
                }

                is BaseFragment -> {
                    val activity = host.activity
                    // A fragment without an activity falls back to the application context; if
                    // that is null too, nothing starts.
                    val hostContext: Context? = activity ?: AppContexts.context()
                    if (hostContext != null) {
                        val intent = Intent(hostContext, CreateTopicActivity::class.java).apply {
                            if (activity == null) {
                                // Starting an activity from a non-activity context needs a new
                                // task on Android, so the flag is added only in the fallback case.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            putExtras(bundle)
                        }
                        RouteNavigator.startIntentWithOptions(hostContext, intent, requestCode, null)
                    }
                }
            }
        }
    }
}
