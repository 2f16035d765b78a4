/*
 * Hosts a screen for composing a group topic with a title field, a content field, an optional
 * photo picker and an optional vote editor. initView builds the input state, reads the group id
 * from the intent, disables publishing and registers extra edit fields that arrive as
 * EditTextHolder events; initData attaches every listener. The photo row, onActivityResult and the
 * photo view's removal listener all update the shared selectedAlbumItems and remainingPhotoCount.
 * onPublish validates the input, shows a dialog and submits through GroupTopicRepository, and the
 * callbacks dismiss the dialog and then either finish the screen or hand the error to
 * NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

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
import androidx.fragment.app.Fragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.ValueResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupTopicCreate
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.dip
import app.widget.edit.EditTextHolder
import event.RefreshRequestEvent
import app.events.EventHub
import io.reactivex.disposables.CompositeDisposable
import app.layout.GroupCreateTopicView
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.group.topic.GroupTopicRepository
import app.text2.getColorCompat
import app.topic.detail.FunctionConsumer3

/**
 * 帖子创建
 */
class CreateTopicUseCodeLayoutActivity : BaseActivity() {


    /**
     * Built when the activity is constructed, so getContentView can return its root before
     * initView and initData run.
     */
    private val views = GroupCreateTopicView()

    override fun getContentView(): View? = views.rootView()

    /**
     * onActivityResult only accepts album results that carry this request code.
     */
    private val albumRequestCode: Int = 1
    private val selectedAlbumItems = ArrayList<AlbumItem>()
    /**
     * Starts at 6 and drops by the number of photos accepted in onActivityResult; the photo view's
     * removal listener raises it by one per removal. It is also passed to the album as
     * extra_max_count.
     */
    private var remainingPhotoCount = 6
    /**
     * Stays -1 until initView reads the "groupID" extra.
     */
    private var groupId: Long = -1
    private var topicType: Int = -1
    private var draftList: ArrayList<Any>? = null

    /**
     * Touches inside any of these views never dismiss the keyboard; initView adds both inputs and
     * every EditTextHolder event adds one more.
     */
    private val editTexts = ArrayList<View>()

    /**
     * Runs before any child view sees the touch, so the keyboard check applies wherever the user
     * taps; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            hideKeyboardIfOutside(this, ev, editTexts)
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Acts only on ACTION_DOWN. For example, tapping the photo row while the title has focus hides
     * the keyboard, but tapping the content field keeps it open because that field is tracked.
     */
    private fun hideKeyboardIfOutside(
            activity: Activity,
            ev: MotionEvent,
            editTexts: ArrayList<View>
    ) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            for (v in editTexts) {
                if (isTouchInsideView(v, ev)) {
                    return
                }
            }
            val currentFocusedView = activity.currentFocus
            if (isEditTextTouched(currentFocusedView, ev)) {
                val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
            }
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; a null or non-EditText focus gives false.
     */
    private fun isEditTextTouched(currentFocusedView: View?, ev: MotionEvent): Boolean {
        return if (currentFocusedView is EditText) {
            !isTouchInsideView(currentFocusedView, ev)
        } else {
            false
        }
    }


    private fun isTouchInsideView(
            currentFocusedView: View?,
            ev: MotionEvent
    ): Boolean {
        // A null view counts as not touched. For example, a 50x40 view at screen (100,200)
        // contains rawX 101..149 and rawY 201..239.
        if (currentFocusedView != null) {
            val location = intArrayOf(0, 0)
            currentFocusedView.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + currentFocusedView.width
            val bottom = top + currentFocusedView.height
            // Raw screen coordinates are compared with the view's screen location; the
            // inequalities are strict, so the border pixels count as outside.
            if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom
            ) {
                return true
            }
        }
        return false
    }

    override fun initData() {
        views.presenter.actionLabel.setOnClickListener {
            onPublish(it)
        }

        // The vote view reports true when the vote is removed, which restores the enabled look of
        // the add-vote row. False greys the row, and its clickability follows the same flag.
        views.voteView.setRemoveDateListener { it: Boolean ->
            if(it) {
                views.voteLabel?.setTextColor(getColorCompat(R.color.brownish_grey))
                views.voteIcon?.setImageResource(R.drawable.group_icon_add_vote)
            } else {
                views.voteLabel?.setTextColor(getColorCompat(R.color.createNot))
                views.voteIcon?.setImageResource(R.drawable.ic_group_icon_add_vote_not)
            }
            views.voteRow.isClickable = it
        }

        // Opens the vote editor and makes the row unclickable, so a second vote cannot be added
        // until the removal listener reports true.
        views.voteRow.setOnClickListener { v ->
            views.voteView.setVisibleAndVotable(true, true)
            views.voteLabel?.setTextColor(getColorCompat(R.color.createNot))
            views.voteIcon?.setImageResource(R.drawable.ic_group_icon_add_vote_not)
            views.voteRow.isClickable = false
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // At zero or fewer remaining slots only a toast is shown; otherwise the album opens after
        // the permissions are granted, capped at the remaining count.
        views.photoRow.setOnClickListener { v ->
            if (remainingPhotoCount <= 0) {
                ToastUtils.showShort("最多可选择6张图片")
            } else {
                activityHelper.requestPermissions(
                    AlbumPermission.getPermissions(),
                    object : PermissionRequester.PermissionCallback {
                        override fun onGranted() {
                            val bundle = Bundle()
                            bundle.putInt("extra_max_count", remainingPhotoCount)
                            // Typed as Any so the when can test it; this activity matches the
                            // Activity branch.
                            val target: Any = this@CreateTopicUseCodeLayoutActivity
                            val intent = Intent(this@CreateTopicUseCodeLayoutActivity, AlbumActivity::class.java)
                            intent.putExtras(bundle)
                            when (target) {
                                is Fragment -> RouteNavigator.startIntentWithOptions(
                                        target.activity,
                                        intent,
                                        albumRequestCode,
                                        null
                                )
                                is Activity -> RouteNavigator.startIntentWithOptions(
                                        target,
                                        intent,
                                        albumRequestCode,
                                        null
                                )
                                else -> LogUtils.logInfo("e", "only support startActivityForResult in Activity or Fragment.... ")
                            }
                        }
                    }
                )
            }
            // The click is tracked whether or not the album was opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Each removed photo frees one slot and returns the photo row to its enabled colour and
        // icon.
        views.photoView.setRemoveDateListener {
            remainingPhotoCount++
            views.photoLabel?.setTextColor(getColorCompat(R.color.brownish_grey))
            views.photoIcon?.setImageDrawable(ContextCompat.getDrawable(this@CreateTopicUseCodeLayoutActivity, R.drawable.group_icon_add_photo))
        }

        views.presenter.iconView.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        views.titleInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val length = getWeightedLength(s.toString())
                // count is 2000 minus the weighted length. The counter appears once the weighted
                // length reaches 60, for example 30 Chinese characters give count 1940, which
                // displays 970.
                val count = 2000 - length
               if(count <= 1940) {
                   // The bottom padding drops to 0 while the counter is visible and goes back to
                   // dip(24) when it is hidden.
                   views.titleInput.setPadding(0,dip(24),0,0)
                   views.counter.visibility = View.VISIBLE
                   // Above 2000 weighted units the raw negative count is shown in shadow_color;
                   // otherwise half the count is shown, for example 100 ASCII letters give 1900
                   // and display 950.
                   if (count < 0) {
                       views.counter.setTextColor(getColorCompat(R.color.shadow_color))
                       views.counter.text = count.toString()
                   } else {
                       views.counter.text = (count / 2).toString()
                       views.counter.setTextColor(getColorCompat(R.color.primary))
                   }
               } else {
                   views.counter.visibility = View.GONE
                   views.titleInput.setPadding(0,dip(24),0,dip(24))
               }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })

        views.contentInput.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Publishing follows the content field only, enabled for any non-empty text and
                // disabled when it is emptied.
                if (s.toString().length > 0) {
                    setPublishEnabled(true)
                } else {
                    setPublishEnabled(false)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
    /**
     * Clickability follows the flag and the colour switches between soda_blue_day_night and
     * pinkish_grey; setEnabled(true) is called only when enabling.
     */
    fun setPublishEnabled(enable: Boolean) {
        views.presenter.actionLabel.setClickable(enable)
        if (enable) {
            views.presenter.actionLabel.setTextColor(
                ContextCompat.getColor(
                    views.presenter.actionLabel.context, R.color.soda_blue_day_night
                )
            )
            views.presenter.actionLabel.setEnabled(true)
        } else {
            views.presenter.actionLabel.setTextColor(
                ContextCompat.getColor(
                    views.presenter.actionLabel.context, R.color.pinkish_grey
                )
            )

        }
    }

    /**
     * Walks the string one UTF-16 char at a time; for example "ab汉" weighs 1+1+2 = 4.
     */
    fun getWeightedLength(inputStr: String) : Int {
        var inputLength = 0
        val len =  inputStr.length
        for (i in 0..len-1) {
            val temp = inputStr.substring(i, i+1)
            try {
                //UTF-8 编码占三个字节的字符（如汉字）按两个长度计算
                inputLength += if (temp.toByteArray(Charsets.UTF_8).size == 3) {
                    2
                } else {
                    1
                }
            } catch (e1: Exception) {
            }
        }
        return inputLength
    }

    private fun onPublish(view: View) {
        // The content must hold at least 4 chars and the title must be non-empty. Each failure
        // shows a toast, tracks the click and returns before any dialog or request.
        if (views.contentInput.text.length < 4) {
            ToastUtils.showShort("标题不足4个字")
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return
        }
        if (views.titleInput.text.isEmpty()) {
            ToastUtils.showShort("发布内容不能为空")
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return
        }
        val imageUriList = ArrayList<String>()
        for(item in selectedAlbumItems) {
            imageUriList.add(item.path)
        }
        // topicType ends up 1 on every path that reaches submission.
        topicType = 1
        val vote = views.voteView.getVoteData()
        // An empty vote means no vote is attached; exactly one option is rejected.
        if(vote.size > 0) {
            if (vote.size < 2) {
                ToastUtils.showShort("选项至少为两个")
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return
            } else {
                topicType = 1
            }
        }
        // The dialog stays up until onPublishSuccess or onPublishError dismisses it.
        DialogUtils.showDialog(this)

        // With at least one image the topic goes through submitTopicCreate with the group id;
        // without images it goes through submitTopicDraft. Both paths build the same
        // GroupTopicCreate.
        if (imageUriList.size > 0) {
            val create = GroupTopicCreate(
                groupId,
                topicType,
                views.contentInput.text.toString(),
                views.titleInput.text.toString(),
                imageUriList,
                vote,
            )
            // Because of the safe call, the argument, and with it the subscription and request, is
            // evaluated only when disposables is non-null.
            disposables?.add(
                GroupTopicRepository.submitTopicCreate(create, groupId)
                    .subscribe(PublishSuccessCallback(this), PublishErrorCallback(this))
            )
        } else {
            val create = GroupTopicCreate(
                groupId,
                topicType,
                views.contentInput.text.toString(),
                views.titleInput.text.toString(),
                imageUriList,
                vote,
            )
            disposables?.add(
                    GroupTopicRepository.submitTopicDraft(create)
                            .subscribe(PublishNoVoteSuccessCallback(this), PublishNoVoteErrorCallback(this))
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Small callback classes hold the activity and forward the result to its private handlers; the
     * draft path has its own pair that calls the same handlers.
     */
    private class PublishSuccessCallback(private val activity: CreateTopicUseCodeLayoutActivity) : (ValueResponse<String>) -> Unit {
        override fun invoke(response: ValueResponse<String>) {
            activity.onPublishSuccess(response)
        }
    }
    /**
     * The response value is not read. The handler dismisses the dialog, shows a toast, posts
     * RefreshRequestEvent on EventHub and closes the screen.
     */
    private fun onPublishSuccess(response: ValueResponse<String>) {
        DialogUtils.dismissCustomDialog(this)
        ToastUtils.showShort("发布成功")
        EventHub.post(RefreshRequestEvent())
        finish()
    }
    private class PublishErrorCallback(private val activity: CreateTopicUseCodeLayoutActivity) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            activity.onPublishError(e)
        }
    }
    /**
     * Dismisses the dialog first so it does not stay over whatever NetworkErrorHandler shows.
     */
    private fun onPublishError(e : Throwable) {
        DialogUtils.dismissCustomDialog(this)
        NetworkErrorHandler.handleError(this, e)
    }

    private class PublishNoVoteSuccessCallback(private val activity: CreateTopicUseCodeLayoutActivity) : (ValueResponse<String>) -> Unit {
        override fun invoke(response: ValueResponse<String>) {
            activity.onPublishSuccess(response)
        }
    }
    private class PublishNoVoteErrorCallback(private val activity: CreateTopicUseCodeLayoutActivity) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            activity.onPublishError(e)
        }
    }

    override fun initView() {
        // The vote editor starts hidden until the vote row is tapped.
        views.voteView.visibility = View.GONE

        // Resizes the window when the keyboard opens, so the inputs stay above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        editTexts.add(views.contentInput)
        editTexts.add(views.titleInput)
        // Without extras the id becomes 0L, not the field's default of -1.
        groupId = intent?.getExtras()?.getLong("groupID") ?: 0L
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.setNavBarColor(this,0xFFFFFFFF.toInt())
        draftList = ArrayList()
        views.presenter.centerLabel.text = "发言"
        views.presenter.actionLabel.text = "发布"
        // Publishing starts disabled until the content watcher sees text.
        setPublishEnabled(false)

        // 订阅输入框事件，并把订阅登记到本页面的 CompositeDisposable 中
        val eventHub = EventHub
        // Any EditTextHolder event posted on the bus adds its editText to the views that keep the
        // keyboard open.
        val disposable = eventHub.bus.ofType(EditTextHolder::class.java)
                .subscribe(FunctionConsumer3 {
                    editTexts.add((it as EditTextHolder).editText)
                })
        // One CompositeDisposable per activity is kept in EventHub.subscribers, created on first
        // use; onDestroy calls EventHub.unregister(this) with the same key.
        var compositeDisposable = eventHub.subscribers[this]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            eventHub.subscribers[this] = compositeDisposable
        }
        compositeDisposable.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent is ignored, even for the album request code.
        if (data == null) {
            return
        }
        if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            val photos = AlbumActivity.getResultItems(data)
            val count = photos.size
            // A batch is accepted only if the total stays at 6 or fewer; otherwise the whole batch
            // is dropped without a message. For example, 4 selected plus 3 returned gives 7, so
            // nothing is added.
            if(photos.size + selectedAlbumItems.size <= 6) {
                selectedAlbumItems.addAll(photos)
                remainingPhotoCount -= count
                views.photoView.setItems(selectedAlbumItems, true)
                // The photo row is greyed only when the slots reach exactly zero.
                if(remainingPhotoCount == 0) {
                    views.photoLabel?.setTextColor(getColorCompat(R.color.createNot))
                    views.photoIcon?.setImageResource(R.drawable.ic_group_icon_add_photo_not)
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHub.unregister(this)
        // Dismisses any dialog still showing, for example when the screen closes while a
        // submission is pending.
        DialogUtils.dismissCustomDialog(this)
    }
}
